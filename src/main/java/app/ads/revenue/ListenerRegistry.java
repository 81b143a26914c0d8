/*
 * Keeps an ordered list of records with two readers: a synchronized lookup by class and an
 * unsynchronized dispatch to a consumer. Each reader casts entries to its own record type, so a
 * given registry's list must hold only the kind its caller reads.
 */
package app.ads.revenue;

import L2.m_2;

import java.util.ArrayList;
import java.util.Iterator;

public final class ListenerRegistry {
    public final ArrayList entries;

    /**
     * Every argument value creates the same empty list.
     */
    public ListenerRegistry(int i) {
        switch (i) {
            case 0:
            default:
                this.entries = new ArrayList();
                break;
            case 1:
                this.entries = new ArrayList();
                break;
            case 2:
                this.entries = new ArrayList();
        }
    }

    /**
     * The first match wins: it returns b of the earliest record whose class a is key or a
     * supertype of it, and null if none matches.
     */
    public final synchronized m_2 findEntry(Class key) {
        int n = entries.size();

        for(int i = 0; i < n; ++i) {
            c3.d_2 record = (c3.d_2)entries.get(i);
            if (record.a.isAssignableFrom(key)) {
                return record.b;
            }
        }

        return null;
    }

    public final void dispatchTo(ld.a_2 consumer) {
        Iterator iterator = entries.iterator();

        while(iterator.hasNext()) {
            ld.b_2 record = (ld.b_2)iterator.next();
            // Routing code 0 goes to k, code 1 to i, and any other value to c.
            switch (record.b) {
                case 0:
                    consumer.k(record.a);
                    break;
                case 1:
                    consumer.i(record.a);
                    break;
                default:
                    consumer.c(record.a);
            }
        }

    }
}
