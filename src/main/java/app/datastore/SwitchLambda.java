/*
 * One-argument function object whose kind picks one of ten branches in k, all sharing the captured
 * target. The branches finish a data store (record an error, close its core), create a FileTask,
 * cancel the target, query WorkManager's workspec table from a filter spec, or run UI callbacks
 * that refresh media items, album lists or a camera detail screen. The work query assembles SQL
 * with an argument list, reads rows in two passes over one cursor and hands the list to a mapper.
 */
package app.datastore;

import android.database.Cursor;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;

import com.fenvaro.photos.gallery.data.bean.AlbumItem;
import com.fenvaro.photos.gallery.data.bean.MediaItem;
import com.fenvaro.photos.gallery.simple.ui.detail.camera.CameraSimpleDetailActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.UUID;

public final class SwitchLambda extends bb.k_2 implements ab.b_2 {
    public final int kind;
    public final Object target;

    public SwitchLambda(int kind, Object target) {
        super(1);
        this.kind = kind;
        this.target = target;
    }

    // Each case is the body of a different one-argument lambda, chosen by kind.
    @Override
    public final Object k(Object value) {
        // fallback is the index kind 5 uses when the reported position is negative.
        int fallback = 0;
        Ma.x_2 unit = Ma.x_2.a;
        Object captured = target;
        switch (kind) {
            case 0: {
                Throwable error = (Throwable) value;
                DataStoreImpl store = (DataStoreImpl) captured;
                // Only a non-null error is wrapped in ErrorMessage and passed to state.d. The core
                // is closed either way, but only when store.core.a() is true, so getValue is not
                // called otherwise.
                if (error != null) {
                    store.state.d(new ErrorMessage(error));
                }
                if (store.core.a()) {
                    ((DataStoreCore) store.core.getValue()).close();
                }
                return unit;
            }
            case 1: {
                File file = (File) value;
                bb.i_2.e(file, "it");
                // Each file gets its own FileTask built with the Y field of the captured d0.o_2.
                Qa.h context = ((d0.o_2) captured).Y;
                return new FileTask(context, file);
            }
            case 2: {
                // The throwable is read but not used; any value, null included, leads to
                // cancel(false) on the target.
                Throwable error = (Throwable) value;
                ((i8.b_2) captured).cancel(false);
                return unit;
            }
            case 3: {
                WorkDatabase database = (WorkDatabase) value;
                bb.i_2.e(database, "db");
                // Turns the captured filter into one SELECT over workspec. Each WHERE clause is
                // added only for a non-empty list, and the clauses are joined with AND.
                e9.o_2 mapper = h2.p_2.z;
                h2.f_2 dao = database.z();
                h2.m_2 query = (h2.m_2) captured;
                bb.i_2.e(query, "<this>");
                ArrayList arguments = new ArrayList<>();
                StringBuilder builder = new StringBuilder("SELECT * FROM workspec");
                ArrayList states = (ArrayList) query.p0;
                boolean empty = states.isEmpty();
                // conjunction is the word for the next clause: WHERE while nothing has been
                // written, AND after a state or id clause. The tag branch doesn't update
                // conjunction, so nameConjunction stays AND when tags exist and copies conjunction
                // when they don't.
                String nameConjunction = " AND";
                String conjunction;
                if (!empty) {
                    // Each state becomes an Integer via X6.a_2.B. Arguments collect in clause
                    // order (states, ids, tags, names) so they line up with the SQL text.
                    int capacity = Na.p_2.O(states, 10);
                    ArrayList stateValues = new ArrayList<>(capacity);
                    for (Y1.J_2 state : (ArrayList<Y1.J_2>) states) {
                        stateValues.add(Integer.valueOf(X6.a_2.B(state)));
                    }
                    builder.append(" WHERE state IN (");
                    // i2.i_2.a gets the value count and the builder between the parentheses, so
                    // each clause's length follows its list size.
                    i2.i_2.a(stateValues.size(), builder);
                    builder.append(")");
                    arguments.addAll(stateValues);
                    conjunction = " AND";
                } else {
                    conjunction = " WHERE";
                }
                ArrayList ids = (ArrayList) query.Y;
                if (!ids.isEmpty()) {
                    int capacity = Na.p_2.O(ids, 10);
                    ArrayList idValues = new ArrayList<>(capacity);
                    for (UUID uuid : (ArrayList<UUID>) ids) {
                        idValues.add(uuid.toString());
                    }
                    builder.append(conjunction.concat(" id IN ("));
                    i2.i_2.a(ids.size(), builder);
                    builder.append(")");
                    arguments.addAll(idValues);
                    conjunction = " AND";
                }
                ArrayList tags = (ArrayList) query.o0;
                if (!tags.isEmpty()) {
                    builder.append(conjunction.concat(" id IN (SELECT work_spec_id FROM worktag WHERE tag IN ("));
                    i2.i_2.a(tags.size(), builder);
                    builder.append("))");
                    arguments.addAll(tags);
                } else {
                    nameConjunction = conjunction;
                }
                // Example: one state, no ids, tags [t] and names [n] give SELECT * FROM workspec
                // WHERE state IN (...) AND id IN (SELECT work_spec_id FROM worktag WHERE tag IN
                // (...)) AND id IN (SELECT work_spec_id FROM workname WHERE name IN (...)). With
                // all four lists empty the query is just SELECT * FROM workspec; with only names
                // it begins WHERE id IN.
                ArrayList names = (ArrayList) query.Z;
                if (!names.isEmpty()) {
                    builder.append(nameConjunction.concat(" id IN (SELECT work_spec_id FROM workname WHERE name IN ("));
                    i2.i_2.a(names.size(), builder);
                    builder.append("))");
                    arguments.addAll(names);
                }
                String sql = builder.append(";").toString();
                bb.i_2.d(sql, "builder.toString()");
                Object[] bindArgs = arguments.toArray(new Object[0]);
                h2.b_2 rawQuery = new h2.b_2(sql, bindArgs, 7, false);
                z1.E_2 roomDatabase = (WorkDatabase_Impl) dao.Y;
                roomDatabase.b();
                Cursor cursor = H2.a_2.H(roomDatabase, rawQuery, true);
                ArrayList workInfos;
                // The finally block closes the cursor even when a dao call or reading a row
                // throws.
                try {
                    int idIndex = H.p_2.l(cursor, "id");
                    int stateIndex = H.p_2.l(cursor, "state");
                    int outputIndex = H.p_2.l(cursor, "output");
                    int initialDelayIndex = H.p_2.l(cursor, "initial_delay");
                    int intervalDurationIndex = H.p_2.l(cursor, "interval_duration");
                    int flexDurationIndex = H.p_2.l(cursor, "flex_duration");
                    int runAttemptCountIndex = H.p_2.l(cursor, "run_attempt_count");
                    int backoffPolicyIndex = H.p_2.l(cursor, "backoff_policy");
                    int backoffDelayIndex = H.p_2.l(cursor, "backoff_delay_duration");
                    int lastEnqueueTimeIndex = H.p_2.l(cursor, "last_enqueue_time");
                    int periodCountIndex = H.p_2.l(cursor, "period_count");
                    int generationIndex = H.p_2.l(cursor, "generation");
                    int nextScheduleOverrideIndex = H.p_2.l(cursor, "next_schedule_time_override");
                    int stopReasonIndex = H.p_2.l(cursor, "stop_reason");
                    int networkTypeIndex = H.p_2.l(cursor, "required_network_type");
                    int networkRequestIndex = H.p_2.l(cursor, "required_network_request");
                    int chargingIndex = H.p_2.l(cursor, "requires_charging");
                    int deviceIdleIndex = H.p_2.l(cursor, "requires_device_idle");
                    int batteryNotLowIndex = H.p_2.l(cursor, "requires_battery_not_low");
                    int storageNotLowIndex = H.p_2.l(cursor, "requires_storage_not_low");
                    int contentUpdateDelayIndex = H.p_2.l(cursor, "trigger_content_update_delay");
                    int maxContentDelayIndex = H.p_2.l(cursor, "trigger_max_content_delay");
                    int contentUriTriggersIndex = H.p_2.l(cursor, "content_uri_triggers");
                    // First pass: every distinct id gets one empty list in each of two maps, even
                    // if it appears in several rows. Both maps reach dao.k and dao.g before any
                    // row object is built, and each row later looks up its own lists by id.
                    HashMap firstRelations = new HashMap<>();
                    HashMap secondRelations = new HashMap<>();
                    while (cursor.moveToNext()) {
                        String workId = cursor.getString(idIndex);
                        if (!firstRelations.containsKey(workId)) {
                            firstRelations.put(workId, new ArrayList<>());
                        }
                        String secondWorkId = cursor.getString(idIndex);
                        if (!secondRelations.containsKey(secondWorkId)) {
                            secondRelations.put(secondWorkId, new ArrayList<>());
                        }
                    }
                    // Rewinding to -1 makes the second loop's first moveToNext land on row 0
                    // again; without it the second pass would see no rows.
                    cursor.moveToPosition(-1);
                    dao.k(firstRelations);
                    dao.g(secondRelations);
                    int count = cursor.getCount();
                    workInfos = new ArrayList<>(count);
                    while (cursor.moveToNext()) {
                        // When H.p_2.l returns -1 for a column, its field takes a default. That is
                        // null for id, state, output, network request and triggers, 0 for numbers,
                        // and false for the constraint flags.
                        String id = idIndex == -1 ? null : cursor.getString(idIndex);
                        Y1.J_2 state = stateIndex == -1 ? null : X6.a_2.o(cursor.getInt(stateIndex));
                        Y1.i_2 output;
                        if (outputIndex == -1) {
                            output = null;
                        } else {
                            byte[] blob = cursor.getBlob(outputIndex);
                            Y1.i_2 emptyData = Y1.i_2.b;
                            output = dd.l_2.h(blob);
                        }
                        long maxContentDelay = 0L;
                        long initialDelay = initialDelayIndex == -1 ? 0L : cursor.getLong(initialDelayIndex);
                        long intervalDuration = intervalDurationIndex == -1 ? 0L : cursor.getLong(intervalDurationIndex);
                        long flexDuration = flexDurationIndex == -1 ? 0L : cursor.getLong(flexDurationIndex);
                        int runAttemptCount = runAttemptCountIndex == -1 ? 0 : cursor.getInt(runAttemptCountIndex);
                        int backoffPolicy = backoffPolicyIndex == -1 ? 0 : X6.a_2.l(cursor.getInt(backoffPolicyIndex));
                        long backoffDelay = backoffDelayIndex == -1 ? 0L : cursor.getLong(backoffDelayIndex);
                        long lastEnqueueTime = lastEnqueueTimeIndex == -1 ? 0L : cursor.getLong(lastEnqueueTimeIndex);
                        int periodCount = periodCountIndex == -1 ? 0 : cursor.getInt(periodCountIndex);
                        int generation = generationIndex == -1 ? 0 : cursor.getInt(generationIndex);
                        long nextScheduleOverride = nextScheduleOverrideIndex == -1 ? 0L : cursor.getLong(nextScheduleOverrideIndex);
                        int stopReason = stopReasonIndex == -1 ? 0 : cursor.getInt(stopReasonIndex);
                        int networkType = networkTypeIndex == -1 ? 0 : X6.a_2.m(cursor.getInt(networkTypeIndex));
                        i2.h networkRequest = networkRequestIndex == -1 ? null : X6.a_2.D(cursor.getBlob(networkRequestIndex));
                        // Constraint flags are stored as integers, and any non-zero value reads as
                        // true, so 2 counts the same as 1.
                        boolean requiresCharging = chargingIndex == -1 ? false : cursor.getInt(chargingIndex) != 0;
                        boolean requiresDeviceIdle = deviceIdleIndex == -1 ? false : cursor.getInt(deviceIdleIndex) != 0;
                        boolean requiresBatteryNotLow = batteryNotLowIndex == -1 ? false : cursor.getInt(batteryNotLowIndex) != 0;
                        boolean requiresStorageNotLow = storageNotLowIndex == -1 ? false : cursor.getInt(storageNotLowIndex) != 0;
                        long contentUpdateDelay = contentUpdateDelayIndex == -1 ? 0L : cursor.getLong(contentUpdateDelayIndex);
                        if (maxContentDelayIndex != -1) {
                            maxContentDelay = cursor.getLong(maxContentDelayIndex);
                        }
                        LinkedHashSet triggers = contentUriTriggersIndex == -1 ? null : X6.a_2.c(cursor.getBlob(contentUriTriggersIndex));
                        Y1.d_2 constraints = new Y1.d_2(networkRequest, networkType, requiresCharging, requiresDeviceIdle,
                                requiresBatteryNotLow, requiresStorageNotLow, contentUpdateDelay, maxContentDelay, triggers);
                        // Both maps already hold an entry for every id from the first pass, so
                        // these lookups find the lists filled in by the dao calls.
                        ArrayList firstRelated = (ArrayList) firstRelations.get(cursor.getString(idIndex));
                        ArrayList secondRelated = (ArrayList) secondRelations.get(cursor.getString(idIndex));
                        workInfos.add(new h2.o_2(id, state, output, initialDelay, intervalDuration, flexDuration, constraints,
                                runAttemptCount, backoffPolicy, backoffDelay, lastEnqueueTime, periodCount, generation,
                                nextScheduleOverride, stopReason, firstRelated, secondRelated));
                    }
                } finally {
                    cursor.close();
                }
                // The complete list goes through the h2.p_2.z mapper once, after the cursor is
                // closed, and the mapped result is returned as a List.
                Object result = mapper.apply_2(workInfos);
                bb.i_2.d(result, "WORK_INFO_MAPPER.apply(d\u2026(querySpec.toRawQuery()))");
                return (List) result;
            }
            case 4: {
                ((Boolean) value).getClass();
                m4.b_2 fragment = (m4.b_2) captured;
                int mode = fragment.J1;
                ArrayList updatedItems = fragment.p1;
                // Mode 0 with Y3.a_2.a() true hands the items to A.d_2.j; any other combination
                // launches z4.a_2 on the view model's scope with the fragment's U1 callback.
                if (mode == 0 && Y3.a_2.a()) {
                    A.d_2.j(fragment, updatedItems);
                } else {
                    z4.c_2 viewModel = (z4.c_2) fragment.H1.getValue();
                    bb.i_2.e(updatedItems, "mUpdatedMediaItems");
                    W0.a_2 scope = androidx.lifecycle.i0_2.i(viewModel);
                    com.google.android.material.internal.s_2 callback = fragment.U1;
                    uc.w_2.s(scope, null, null, new z4.a_2(viewModel, updatedItems, callback, null), 3);
                }
                return unit;
            }
            case 5: {
                Ma.i_2 pair = (Ma.i_2) value;
                // pair.Y reaches e4.a_2.b on every call, but the rest runs once per activity
                // because v0 is set before v(). A negative pair.X is replaced by fallback, so -1
                // becomes 0 while 4 stays 4.
                e4.a_2.b.l(pair.Y);
                CameraSimpleDetailActivity activity = (CameraSimpleDetailActivity) captured;
                if (!activity.v0) {
                    activity.v0 = true;
                    activity.v();
                    Number number = (Number) pair.X;
                    int index = number.intValue() >= 0 ? number.intValue() : fallback;
                    e4.a_2.a.l(index);
                }
                return unit;
            }
            case 6: {
                ((Boolean) value).getClass();
                p4.f_2 fragment = (p4.f_2) captured;
                MediaItem item = fragment.A0();
                if (item != null) {
                    // The current item is wrapped in a one-element list; when A0 returns null
                    // nothing happens.
                    ArrayList items = Na.o_2.K(new MediaItem[]{item});
                    if (Y3.a_2.a()) {
                        A.d_2.j(fragment, items);
                    } else {
                        ((z4.q_2) fragment.x1.getValue()).a(items);
                    }
                }
                return unit;
            }
            case 7: {
                ((Boolean) value).getClass();
                q4.c_2 fragment = (q4.c_2) captured;
                MediaItem item = fragment.A0();
                if (item != null) {
                    ArrayList items = Na.o_2.K(new MediaItem[]{item});
                    // Unlike kind 6, A.d_2.j is chosen only when F1 is also 0.
                    if (Y3.a_2.a() && fragment.F1 == 0) {
                        A.d_2.j(fragment, items);
                    } else {
                        ((z4.q_2) fragment.x1.getValue()).a(items);
                    }
                }
                return unit;
            }
            case 8: {
                d4.a_2 albumResult = (d4.a_2) value;
                // A null result is ignored. The list is cleared with h(null) and O1 and P1 are
                // re-recorded when O1 differs from N1, or when they match but bb.i_2.a finds the
                // album ids differ (a null album gives a null id). The new items then always go to
                // h.
                if (albumResult != null) {
                    List items = albumResult.a;
                    boolean empty = items.isEmpty();
                    x4.i_2 fragment = (x4.i_2) captured;
                    fragment.A0(empty);
                    fragment.Q1 = albumResult.b;
                    if (fragment.O1 == fragment.N1) {
                        AlbumItem album = fragment.M1;
                        Integer albumId = album != null ? Integer.valueOf(album.u0) : null;
                        AlbumItem previousAlbum = fragment.P1;
                        if (!bb.i_2.a(albumId, previousAlbum != null ? Integer.valueOf(previousAlbum.u0) : null)) {
                            fragment.F0().h(null);
                            fragment.O1 = fragment.N1;
                            fragment.P1 = fragment.M1;
                        }
                    } else {
                        fragment.F0().h(null);
                        fragment.O1 = fragment.N1;
                        fragment.P1 = fragment.M1;
                    }
                    fragment.F0().h(items);
                }
                return unit;
            }
            default: {
                List items = (List) value;
                x4.n_2 fragment = (x4.n_2) captured;
                // Replaces Z1's contents with the given list; bb.i_2.b is called on items before
                // addAll.
                fragment.Z1.clear();
                ArrayList current = fragment.Z1;
                bb.i_2.b(items);
                current.addAll(items);
                return unit;
            }
        }
    }
}
