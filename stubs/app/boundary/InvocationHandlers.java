/* Stand-in for androidx.webkit's renamed boundary reflection helper, as TaggedHolder wraps an invocation handler as a boundary interface: a dynamic proxy does it. */
package app.boundary;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public final class InvocationHandlers {
    private InvocationHandlers() {
    }

    /** A proxy of the interface that sends its calls to the handler, or null for a null handler. */
    public static Object wrap(Class<?> boundaryInterface, InvocationHandler handler) {
        if (handler == null) {
            return null;
        }
        return Proxy.newProxyInstance(boundaryInterface.getClassLoader(), new Class<?>[]{boundaryInterface}, handler);
    }
}
