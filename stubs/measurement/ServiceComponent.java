/* Stand-in for a renamed Google Analytics for Firebase measurement internal (play-services-measurement is not in the build) (a component of the service), as s_2's log dispatch (kind 7) reaches the service through it. */
package measurement;

public class ServiceComponent {
    public final Object target;

    public ServiceComponent(Object target) {
        this.target = target;
    }
}
