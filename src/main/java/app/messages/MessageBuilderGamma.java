/*
 * Final builder over the protobuf T_2 base that also implements H0_2. Each override except
 * getDefaultInstanceForType forwards to an inherited method, and getDefaultInstanceForType returns
 * the inherited field X. F, K and f return the builder itself so calls can be chained.
 */
package app.messages;

import com.google.protobuf.F0;
import com.google.protobuf.G0_2;
import com.google.protobuf.H0_2;
import com.google.protobuf.T_2;
import com.google.protobuf.a0_2;

public final class MessageBuilderGamma extends T_2
        implements H0_2
{
@Override
public final T_2 D(G0_2 other)
{
return j(other);
}

@Override
public final G0_2 getDefaultInstanceForType()
{
return X;
}

@Override
public final F0 F(com.google.protobuf.m_2 input, com.google.protobuf.F_2 extensionRegistry)
{
g(input,extensionRegistry);
return this;
}

@Override
public final void k(com.google.protobuf.r_2 inputBuffer, com.google.protobuf.F_2 extensionRegistry)
{
// Makes the same h call as K but returns nothing, so a caller cannot chain from it.
h(inputBuffer, extensionRegistry);
}

    @Override
    public final F0 K(com.google.protobuf.r_2 inputBuffer, com.google.protobuf.F_2 extensionRegistry)
{
h(inputBuffer, extensionRegistry);
return this;
}

    @Override
    public final a0_2 build()
{
return a();
}

@Override
public final T_2 f(com.google.protobuf.a_2 other)
{
// The cast throws ClassCastException for an a_2 that is not an a0_2, before i is reached.
i((a0_2) other);
return this;
}

public MessageBuilderGamma(a0_2 instance)
{
super(instance);
}
}
