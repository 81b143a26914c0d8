/* Stand-in for the maker's ads helper library (not served by any registry): one instance per argument, made on first use. */
package common;

import kotlin.jvm.functions.Function1;

public class SingletonHolder<T, A> {
    private final Function1<A, T> creator;
    private T instance;
    private A argument;

    public SingletonHolder(Function1<A, T> creator) {
        this.creator = creator;
    }

    public synchronized T getInstance(A arg) {
        if (instance == null || argument != arg) {
            instance = creator.invoke(arg);
            argument = arg;
        }
        return instance;
    }
}
