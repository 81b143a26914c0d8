/*
 * Holds one AtomicInteger that starts at zero; both constructors leave it there, and the marker
 * argument is ignored.
 */
package app.datastore;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CounterHolder {
   public final AtomicInteger counter = new AtomicInteger(0);

   public CounterHolder() {
   }

   public CounterHolder(DefaultConstructorMarker marker) {
   }
}
