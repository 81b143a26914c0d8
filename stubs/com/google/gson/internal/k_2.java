/* Stand-in for Gson's ObjectConstructor, as TaggedDelegate implements it under this renamed name. */
package com.google.gson.internal;

public interface k_2 {
    Object s();
}
