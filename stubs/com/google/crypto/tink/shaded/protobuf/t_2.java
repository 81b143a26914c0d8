/* Stand-in for Tink's renamed protobuf message builder (tink is not in the build), as b_2's keyset-manager branch builds a key with it. */
package com.google.crypto.tink.shaded.protobuf;

public class t_2 {
    /** The message being built. */
    public Object Y;

    public t_2(Object message) {
        this.Y = message;
    }

    /** Makes the message private to this builder before a change; the message here is never shared. */
    public void c() {
    }

    /** The built message. */
    public Object a() {
        return Y;
    }
}
