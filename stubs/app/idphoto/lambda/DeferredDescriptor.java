/* Stand-in for kotlinx.serialization's deferred descriptor, as a merged library lambda (IdPhotoLambda kind 0) uses it. */
package app.idphoto.lambda;

import kotlin.jvm.functions.Function0;

public final class DeferredDescriptor {
    private final Function0<?> factory;
    private Object value;

    public DeferredDescriptor(Function0<?> factory) {
        this.factory = factory;
    }

    public Object get() {
        if (value == null) {
            value = factory.invoke();
        }
        return value;
    }
}
