/*
 * Suspend lambdas that combine lists for the ID photo screens, in two kinds fixed at construction.
 * Kind 0 packs three lists into a Clothes whose first argument is an empty string. Kind 1 takes a
 * leading SpecificGroup, the group list and the loaded photos. It merges the photos into the
 * common group, sorts three named groups by the device country, and returns the leading group
 * followed by all the groups. Kind 1 changes the groups' specifics lists and the photos in place,
 * so the caller's objects change too.
 */
package app.cloth;

import com.fenvaro.photos.id.common.data.clothes.Clothes;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import comparators.ComparatorAdapter;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import app.idphoto.flow.MultiBranchFunction;
import specific.SpecificGroup;

public final class SpecificListLoader extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    /**
     * first, second and third carry the arguments into invokeSuspend; which argument lands in
     * which field depends on kind, as set in invoke.
     */
    public List first;
    public List second;
    public Object third;
    public final int kind;

    public SpecificListLoader(int arity, Continuation continuation, int kind) {
        super(arity, continuation);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object firstArg, Object secondArg, Object thirdArg, Object continuationArg) {
        // Every call builds a fresh instance of the same kind and runs invokeSuspend at once, so
        // argument fields are never shared between calls.
        switch (kind) {
            case 0: {
                List list = (List) firstArg;
                List list2 = (List) secondArg;
                List list3 = (List) thirdArg;
                Continuation continuation = (Continuation) continuationArg;
                SpecificListLoader specificListLoader = new SpecificListLoader(4, continuation, 0);
                specificListLoader.first = list;
                specificListLoader.second = list2;
                specificListLoader.third = list3;
                return specificListLoader.invokeSuspend(Unit.INSTANCE);
            }
            default: {
                SpecificGroup group = (SpecificGroup) firstArg;
                List list = (List) secondArg;
                List list2 = (List) thirdArg;
                Continuation continuation = (Continuation) continuationArg;
                SpecificListLoader specificListLoader = new SpecificListLoader(4, continuation, 1);
                // Kind 1 puts the group in third, while first and second hold the group list and
                // the photo list.
                specificListLoader.third = group;
                specificListLoader.first = list;
                specificListLoader.second = list2;
                return specificListLoader.invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (kind) {
            case 0: {
                ResultKt.throwOnFailure(obj);
                List list = this.first;
                List list2 = this.second;
                List list3 = (List) this.third;
                // The three lists go into Clothes in the order they were passed.
                return new Clothes("", list, list2, list3);
            }
            default: {
                ResultKt.throwOnFailure(obj);
                SpecificGroup leadingGroup = (SpecificGroup) this.third;
                List groups = this.first;
                List photos = this.second;
                String country = Locale.getDefault().getCountry();
                // Merging and sorting are skipped only when the country is CN and no photos were
                // loaded; with CN and two photos, or with any other country, both steps run.
                if (!Intrinsics.areEqual(country, "CN") || !photos.isEmpty()) {
                    for (SpecificGroup group : (List<SpecificGroup>) groups) {
                        String groupKey = group.info.key;
                        boolean isCommon = "specific_group_common_key".equals(groupKey);
                        ArrayList specifics = group.specifics;
                        if (isCommon) {
                            // The loaded photos join the common group ahead of its own specifics.
                            Iterator iterator = photos.iterator();
                            // Each photo takes the common group's key as its categoryKey, which
                            // alters the caller's photo objects.
                            while (iterator.hasNext()) {
                                ((SpecificIDPhoto) iterator.next()).categoryKey = groupKey;
                            }
                            // The merged order is the photos in their given order, then the
                            // group's own specifics whose key matches no photo. For example,
                            // photos keyed a and b with specifics b and c give a, b (the photo)
                            // and c.
                            ArrayList merged = new ArrayList<>();
                            merged.addAll(photos);
                            Intrinsics.checkNotNullExpressionValue(specifics, "getSpecifics(...)");
                            // A photo merged on an earlier run is matched by key, since a
                            // re-emitted photo list holds new objects for the same sizes.
                            HashSet photoKeys = new HashSet();
                            for (SpecificIDPhoto photo : (List<SpecificIDPhoto>) photos) {
                                photoKeys.add(photo.key);
                            }
                            for (SpecificIDPhoto specific : (List<SpecificIDPhoto>) specifics) {
                                if (!photoKeys.contains(specific.key)) {
                                    merged.add(specific);
                                }
                            }
                            // The group's existing list object is cleared and refilled rather than
                            // replaced, so anything holding that list sees the merged contents.
                            List mergedList = CollectionsKt.toList(merged);
                            specifics.clear();
                            specifics.addAll(mergedList);
                            continue;
                        }
                        // Only the other, passport and ID card groups are sorted; every other
                        // group is left unchanged.
                        if (!"specific_group_other_key".equals(groupKey) && !"specific_group_passport_key".equals(groupKey)
                                && !"specific_group_idcard_key".equals(groupKey)) {
                            continue;
                        }
                        Intrinsics.checkNotNullExpressionValue(specifics, "getSpecifics(...)");
                        // Sorts in place with a comparator built around the device country.
                        CollectionsKt.sortWith(specifics, new ComparatorAdapter(2, new MultiBranchFunction(0, country)));
                    }
                }
                ArrayList all = new ArrayList<>();
                // The leading group comes first in the result and is never merged or sorted by the
                // loop above.
                all.add(leadingGroup);
                all.addAll(groups);
                List result;
                // For TW, every group, including the leading one, is scanned. Each photo whose
                // locale equals the country, or whose key is the visa136 key, gets the same fixed
                // icon resource.
                if ("TW".equals(country)) {
                    for (SpecificGroup group : (ArrayList<SpecificGroup>) all) {
                        ArrayList specifics = group.specifics;
                        Intrinsics.checkNotNullExpressionValue(specifics, "getSpecifics(...)");
                        for (SpecificIDPhoto photo : (ArrayList<SpecificIDPhoto>) specifics) {
                            if (!Intrinsics.areEqual(country, photo.locale) && !"specific_id_photo_visa136_key".equals(photo.key)) {
                                continue;
                            }
                            photo.iconRes = 2131689696;
                        }
                    }
                    // Both branches return a new list copied from all.
                    result = CollectionsKt.toList(all);
                } else {
                    result = CollectionsKt.toList(all);
                }
                return result;
            }
        }
    }
}
