/*
 * Declares no members of its own; it only extends H0_2.
 */
package app.messages;

import com.google.protobuf.H0_2;

public interface IotaBuilderContract
        extends H0_2
{
}
