/*
 * Accumulates one app's filter outcomes, keyed by the int index that each CacheKey's proto
 * reports. It then serialises them into an S0_2 proto. addEvent folds each key into two bitsets, a
 * latest-time map and a per-index list of times, all kept in whole seconds. toProto reads the same
 * state back out. One constructor starts empty and marks the state complete. The other rebuilds
 * from earlier bitsets and maps, carries over a previous l1_2, and marks the state incomplete.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.c2_2;
import com.google.android.gms.internal.measurement.q3_2;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class FilterState {
    public final String appId;
    public final AppContext owner;
    public final BitSet filterBits;
    public final BitSet presenceBits;
    /**
     * Index to the largest timestamp seen, in seconds.
     */
    public final collection.ArrayBackedMap eventTimes;
    /**
     * Index to a list of sequence timestamps in seconds. The list is sorted in place only when
     * toProto runs.
     */
    public final collection.ArrayBackedMap eventTimeLists;
    /**
     * True for a freshly built state, false for one restored from earlier data. It is written into
     * the proto as given.
     */
    public final boolean complete;
    /**
     * An earlier l1_2 result that toProto copies into the output when non-null.
     */
    public com.google.android.gms.internal.measurement.l1_2 filter;

    public FilterState(AppContext appContext, String str) {
        Objects.requireNonNull(appContext);
        this.owner = appContext;
        this.appId = str;
        this.complete = true;
        this.filterBits = new BitSet();
        this.presenceBits = new BitSet();
        this.eventTimes = new collection.ArrayBackedMap(0);
        this.eventTimeLists = new collection.ArrayBackedMap(0);
    }

    /**
     * Type 0 keys carry an n0_2 proto, and every other type carries a u0_2. Either way, q()
     * supplies the index that all four collections are keyed by.
     */
    public final void addEvent(CacheKey cacheKey) {
        int i;
        switch (cacheKey.type) {
            case 0:
                i = ((com.google.android.gms.internal.measurement.n0_2) cacheKey.filterProto).q();
                break;
            default:
                i = ((com.google.android.gms.internal.measurement.u0_2) cacheKey.filterProto).q();
                break;
        }
        // A true evaluated flag sets the presence bit. Other values leave it untouched, so
        // presence is never cleared here.
        if (cacheKey.evaluated != null && cacheKey.evaluated.booleanValue()) {
            this.presenceBits.set(i, true);
        }
        Boolean bool = cacheKey.result;
        // A null result leaves the existing bit as it was. A non-null result overwrites it, so the
        // last non-null result for an index wins.
        if (bool != null) {
            this.filterBits.set(i, bool.booleanValue());
        }
        if (cacheKey.timestampMillis != null) {
            Integer valueOf = Integer.valueOf(i);
            collection.BaseArrayBackedMap times = this.eventTimes;
            Long l = (Long) times.get(valueOf);
            // Milliseconds become whole seconds, and only a strictly larger value replaces the
            // stored one. For example, 1500 ms stores 1, then 2999 ms replaces it with 2, and a
            // later 900 ms (0) is ignored.
            long longValue = cacheKey.timestampMillis / 1000;
            if (l == null || longValue > l.longValue()) {
                times.put(valueOf, Long.valueOf(longValue));
            }
        }
        if (cacheKey.sequenceTimestampMillis != null) {
            collection.BaseArrayBackedMap timeLists = this.eventTimeLists;
            Integer valueOf2 = Integer.valueOf(i);
            List list = (List) timeLists.get(valueOf2);
            // The list is created on first use and stored at once, so later adds go into the map's
            // own list.
            if (list == null) {
                ArrayList arrayList = new ArrayList();
                timeLists.put(valueOf2, arrayList);
                list = arrayList;
            }
            int i2 = 0;
            switch (cacheKey.type) {
                case 0:
                    i2 = 0;
                    break;
                default:
                    i2 = 1;
                    break;
            }
            // For any key type other than 0, earlier times are dropped, leaving only the time
            // added below.
            if (i2 != 0) {
                list.clear();
            }
            q3_2.a();
            AppMeasurementImpl appMeasurementImpl = (AppMeasurementImpl) this.owner.host;
            // With the flag on, a type 0 key whose proto reports v() as true also clears the list.
            if (appMeasurementImpl.config.isFlagEnabled(this.appId, MeasurementFlags.dedupeSequenceTimesFlag)) {
                boolean z = false;
                switch (cacheKey.type) {
                    case 0:
                        z = ((com.google.android.gms.internal.measurement.n0_2) cacheKey.filterProto).v();
                        break;
                }
                if (z) {
                    list.clear();
                }
            }
            q3_2.a();
            // With the flag on, each timestamp in seconds is stored only once.
            if (appMeasurementImpl.config.isFlagEnabled(this.appId, MeasurementFlags.dedupeSequenceTimesFlag)) {
                // With the flag on, 1200 ms and 1800 ms both become 1 second, so the second is
                // skipped.
                Long valueOf3 = Long.valueOf(cacheKey.sequenceTimestampMillis.longValue() / 1000);
                if (list.contains(valueOf3)) {
                    return;
                }
                list.add(valueOf3);
                return;
            }
            // With the flag off, equal seconds values are appended again.
            list.add(Long.valueOf(cacheKey.sequenceTimestampMillis.longValue() / 1000));
        }
    }

    /**
     * The int argument is written into the top-level proto as given. The bitsets become lists
     * through ListUtils.bitSetToList.
     */
    public final com.google.android.gms.internal.measurement.S0_2 toProto(int i) {
        ArrayList arrayList;
        c2_2 stateBuilder = com.google.android.gms.internal.measurement.S0_2.w();
        stateBuilder.b();
        ((com.google.android.gms.internal.measurement.S0_2) stateBuilder.Y).x(i);
        stateBuilder.b();
        ((com.google.android.gms.internal.measurement.S0_2) stateBuilder.Y).A(this.complete);
        com.google.android.gms.internal.measurement.l1_2 currentFilter = this.filter;
        if (currentFilter != null) {
            stateBuilder.b();
            ((com.google.android.gms.internal.measurement.S0_2) stateBuilder.Y).z(currentFilter);
        }
        c2_2 resultsBuilder = com.google.android.gms.internal.measurement.l1_2.x();
        ArrayList resultBits = ListUtils.bitSetToList(this.filterBits);
        resultsBuilder.b();
        ((com.google.android.gms.internal.measurement.l1_2) resultsBuilder.Y).B(resultBits);
        ArrayList presenceList = ListUtils.bitSetToList(this.presenceBits);
        resultsBuilder.b();
        ((com.google.android.gms.internal.measurement.l1_2) resultsBuilder.Y).z(presenceList);
        collection.ArrayBackedMap timesMap = this.eventTimes;
        // A null map produces no time entries, and D() is skipped altogether.
        if (timesMap == null) {
            arrayList = null;
        } else {
            arrayList = new ArrayList(timesMap.size);
            collection.ArrayBackedMap timesMap2 = this.eventTimes;
            Iterator it = ((collection.ArrayBackedKeySet) timesMap2.keySet()).iterator();
            while (it.hasNext()) {
                int intValue = ((Integer) it.next()).intValue();
                Long l = (Long) timesMap2.get(Integer.valueOf(intValue));
                // Indexes whose stored value is null are left out of the output.
                if (l != null) {
                    c2_2 timeBuilder = com.google.android.gms.internal.measurement.Y0_2.t();
                    timeBuilder.b();
                    ((com.google.android.gms.internal.measurement.Y0_2) timeBuilder.Y).u(intValue);
                    long longValue = l.longValue();
                    timeBuilder.b();
                    ((com.google.android.gms.internal.measurement.Y0_2) timeBuilder.Y).v(longValue);
                    arrayList.add((com.google.android.gms.internal.measurement.Y0_2) timeBuilder.e());
                }
            }
        }
        if (arrayList != null) {
            resultsBuilder.b();
            ((com.google.android.gms.internal.measurement.l1_2) resultsBuilder.Y).D(arrayList);
        }
        collection.ArrayBackedMap timeListsMap = this.eventTimeLists;
        // A null map yields an empty list, so F() is still called, unlike the time-entry branch
        // above.
        List arrayList2 = timeListsMap == null ? Collections.emptyList() : new ArrayList(timeListsMap.size);
        if (timeListsMap != null) {
            Iterator it2 = ((collection.ArrayBackedKeySet) timeListsMap.keySet()).iterator();
            while (it2.hasNext()) {
                int intValue2 = ((Integer) it2.next()).intValue();
                c2_2 timeListBuilder = com.google.android.gms.internal.measurement.n1_2.u();
                timeListBuilder.b();
                ((com.google.android.gms.internal.measurement.n1_2) timeListBuilder.Y).v(intValue2);
                List list = (List) timeListsMap.get(Integer.valueOf(intValue2));
                if (list != null) {
                    // Sorting mutates the stored list, so the times stay ordered after this call.
                    Collections.sort(list);
                    timeListBuilder.b();
                    ((com.google.android.gms.internal.measurement.n1_2) timeListBuilder.Y).w(list);
                }
                // Each index gets an entry, even when its list is null and no times are set.
                arrayList2.add((com.google.android.gms.internal.measurement.n1_2) timeListBuilder.e());
            }
        }
        resultsBuilder.b();
        ((com.google.android.gms.internal.measurement.l1_2) resultsBuilder.Y).F(arrayList2);
        stateBuilder.b();
        ((com.google.android.gms.internal.measurement.S0_2) stateBuilder.Y).y((com.google.android.gms.internal.measurement.l1_2) resultsBuilder.e());
        return (com.google.android.gms.internal.measurement.S0_2) stateBuilder.e();
    }

    /**
     * The bitsets and the times map are used directly as passed. Each single time in
     * singleTimesMap becomes a one-element list, so later addEvent calls can append to it.
     */
    public FilterState(AppContext appContext, String str, com.google.android.gms.internal.measurement.l1_2 previousFilter, BitSet bitSet, BitSet bitSet2, collection.ArrayBackedMap timesMap, collection.ArrayBackedMap singleTimesMap) {
        Objects.requireNonNull(appContext);
        this.owner = appContext;
        this.appId = str;
        this.filterBits = bitSet;
        this.presenceBits = bitSet2;
        this.eventTimes = timesMap;
        this.eventTimeLists = new collection.ArrayBackedMap(0);
        Iterator it = ((collection.ArrayBackedKeySet) singleTimesMap.keySet()).iterator();
        while (it.hasNext()) {
            Integer num = (Integer) it.next();
            ArrayList arrayList = new ArrayList();
            arrayList.add((Long) singleTimesMap.get(num));
            this.eventTimeLists.put(num, arrayList);
        }
        this.complete = false;
        this.filter = previousFilter;
    }
}
