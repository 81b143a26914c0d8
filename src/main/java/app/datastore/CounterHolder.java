package app.datastore;

import java.util.concurrent.atomic.AtomicInteger;

public final class CounterHolder {
   public final AtomicInteger counter = new AtomicInteger(0);

   public CounterHolder() {
   }

   /**
    * The marker is ignored, and both constructors start counter at 0.
    */
   public CounterHolder(I.i_2 marker) {
   }
}
