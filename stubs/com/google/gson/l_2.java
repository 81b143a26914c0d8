/* Stand-in for Gson's JsonIOException, as TaggedDelegate throws it under this renamed name. */
package com.google.gson;

public class l_2 extends RuntimeException {
    public l_2(String message, int code) {
        super(message);
    }
}
