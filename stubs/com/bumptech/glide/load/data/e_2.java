/* Stand-in for Glide's DataFetcher, as TaggedDelegate returns it under this renamed name. */
package com.bumptech.glide.load.data;

public interface e_2 {
}
