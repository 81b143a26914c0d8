/* Stand-in for Dagger's renamed application module, as s_2.create() reads the application from it. */
package common;

public class EventInterceptorHolder {
    public final Object target;

    public EventInterceptorHolder(Object target) {
        this.target = target;
    }
}
