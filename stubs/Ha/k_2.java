/* Stand-in for play-services-basement's renamed dynamite loader thread, as the library leftover merged into app.util.CommonUtils (getDynamiteClassLoader) starts it: it only holds its context class loader and waits. */
package Ha;

public class k_2 extends Thread {
    public k_2(ThreadGroup group, String name) {
        super(group, name);
        setDaemon(true);
    }

    @Override
    public void run() {
        synchronized (this) {
            while (true) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }
}
