/*
 * Implements four two-argument functions chosen by kind, each reading its own captured value. Kind
 * 0 compares two photos by whether their locale equals a captured string. Kind 1 finds the next
 * occurrence of any string in a captured list, and kind 2 finds the next occurrence of any char in
 * a captured array. Any other kind folds one coroutine context element into a count checked
 * against a SafeCollector's context. Kinds 1 and 2 return a Pair of start index and match length,
 * or null when nothing is found.
 */
package app.idphoto.flow;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgression;
import kotlin.text.StringsKt;

import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;

import java.util.Iterator;
import java.util.List;

import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;
import kotlinx.coroutines.flow.internal.SafeCollector;
import kotlinx.coroutines.internal.ScopeCoroutine;

public final class MultiBranchFunction implements Function2 {
    public final int kind;
    public final Object captured;

    public MultiBranchFunction(int kind, Object captured) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object flow, Object target) {
        switch (kind) {
            case 0: {
                SpecificIDPhoto currentPhoto = (SpecificIDPhoto) flow;
                SpecificIDPhoto targetPhoto = (SpecificIDPhoto) target;
                String currentLocale = currentPhoto != null ? currentPhoto.locale : null;
                String expected = (String) this.captured;
                // areEqual is null-safe. With expected "fr", a current photo in "fr" and a target
                // in "de", the result is -1.
                boolean matchedCurrent = Intrinsics.areEqual(expected, currentLocale);
                boolean matchedTarget = Intrinsics.areEqual(expected, targetPhoto != null ? targetPhoto.locale : null);
                // Returns 1 only when the target matches the expected locale and the current photo
                // does not. Equal match status gives 0, and a current-only match gives -1. A
                // null photo counts as a null locale.
                return matchedCurrent == matchedTarget ? 0 : (matchedTarget ? 1 : -1);
            } case 1: {
                CharSequence text = (CharSequence) flow;
                int startIndex = (Integer) target;
                // Throws if text is null.
                Intrinsics.checkNotNullParameter(text, "$this$DelimitedRangesSequence");
                List strings = (List) this.captured;
                int size = strings.size();
                Pair range = null;
                Pair match;
                search: {
                    // A single string goes straight to StringsKt.indexOf, and the scan below handles several
                    // candidates.
                    if (size == 1) {
                        // The list's single element is searched for case-sensitively, because
                        // ignoreCase is false.
                        String single = (String) CollectionsKt.single(strings);
                        int index = StringsKt.indexOf(text, single, startIndex, false);
                        if (index >= 0) {
                            match = new Pair(index, single);
                        } else {
                            match = null;
                        }
                    } else {
                        if (startIndex < 0) {
                            startIndex = 0;
                        }
                        // Positions run from startIndex up to text.length() in steps of 1. If
                        // startIndex is past the end, the range check below fails and no match is
                        // returned.
                        IntProgression indices = IntProgression.Companion.fromClosedRange(startIndex, text.length(), 1);
                        // Strings use the String overload of regionMatches, and other
                        // CharSequences use regionMatchesImpl. Apart from that, both branches scan
                        // the same way.
                        boolean isString = text instanceof String;
                        int step = indices.getStep();
                        int last = indices.getLast();
                        if (isString) {
                            if (step > 0 && startIndex <= last || step < 0 && last <= startIndex) {
                                while (true) {
                                    // At each position the candidates are tried in list order, and
                                    // the first one that matches wins, not the longest. With
                                    // ["ab", "abc"] and text "xabc" from 0, position 1 matches
                                    // "ab" and the result is (1, 2).
                                    Iterator iterator = strings.iterator();
                                    Object candidate;
                                    String candidateString;
                                    String textString;
                                    do {
                                        if (!iterator.hasNext()) {
                                            candidate = null;
                                            break;
                                        }
                                        candidate = iterator.next();
                                        candidateString = (String) candidate;
                                        textString = (String) text;
                                    } while (!StringsKt.regionMatches(candidateString, 0, textString, startIndex, candidateString.length(), false));
                                    String found = (String) candidate;
                                    if (found != null) {
                                        match = new Pair(startIndex, found);
                                        break search;
                                    }
                                    // Reaching the last position without a match ends the scan
                                    // with null.
                                    if (startIndex == last) {
                                        break;
                                    }
                                    startIndex += step;
                                }
                                match = null;
                            } else {
                                match = null;
                            }
                        } else if (step > 0 && startIndex <= last || step < 0 && last <= startIndex) {
                            while (true) {
                                Iterator iterator = strings.iterator();
                                Object candidate;
                                String candidateString;
                                do {
                                    if (!iterator.hasNext()) {
                                        candidate = null;
                                        break;
                                    }
                                    candidate = iterator.next();
                                    candidateString = (String) candidate;
                                } while (!StringsKt.regionMatchesImpl(candidateString, 0, text, startIndex, candidateString.length(), false));
                                String found = (String) candidate;
                                if (found != null) {
                                    match = new Pair(startIndex, found);
                                    break search;
                                }
                                if (startIndex == last) {
                                    break;
                                }
                                startIndex += step;
                            }
                            match = null;
                        } else {
                            match = null;
                        }
                    }
                }
                if (match != null) {
                    // The matched string is replaced by its length, so the caller gets the start
                    // and the length.
                    Integer length = ((String) match.getSecond()).length();
                    range = new Pair(match.getFirst(), length);
                }
                return range;
            } case 2: {
                CharSequence text = (CharSequence) flow;
                int startIndex = (Integer) target;
                Intrinsics.checkNotNullParameter(text, "$this$DelimitedRangesSequence");
                // Matches any single char of the captured array, case-sensitively. A hit at index
                // 4 gives (4, 1).
                int index = StringsKt.indexOfAny(text, (char[]) this.captured, startIndex, false);
                Pair range;
                if (index < 0) {
                    range = null;
                } else {
                    range = new Pair(index, 1);
                }
                return range;
            } default: {
                int accumulator = (Integer) flow;
                // captured is the SafeCollector. Each element of the emitting context is looked up
                // by its key in the collector's context.
                CoroutineContext.Element element = (CoroutineContext.Element) target;
                CoroutineContext.Key key = element.getKey();
                CoroutineContext.Element collectElement = ((SafeCollector) this.captured).collectContext.get(key);
                // Jobs are compared through the parent walk below rather than by identity, so
                // emission from a scope coroutine nested inside the collector's job still passes.
                if (key == Job.Key) {
                    Job parent = (Job) collectElement;
                    Job job = (Job) element;

                    // Walk up through scope coroutines to the emitting coroutine's parent job
                    while (true) {
                        if (job == null) {
                            job = null;
                            break;
                        }
                        // The walk stops at the collector's job or at the first job that is not a
                        // ScopeCoroutine.
                        if (job == parent || !(job instanceof ScopeCoroutine)) {
                            break;
                        }
                        ScopeCoroutine scope = (ScopeCoroutine) job;
                        ChildHandle handle = ((JobSupport) scope).getParentHandle$kotlinx_coroutines_core();
                        if (handle != null) {
                            job = handle.getParent();
                            continue;
                        }
                        // A ScopeCoroutine with no handle ends the walk with null, which passes the check
                        // below only when parent is also null.
                        job = null;
                    }

                    // If the collector has no job but the emitter has one that is not a
                    // ScopeCoroutine, the walk ends on that job and this check throws.
                    if (job != parent) {
                        String message = "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + job + ", expected child of " + parent + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'";
                        throw new IllegalStateException(message.toString());
                    }

                    // A job element adds one only when the collector has a job, so when both jobs
                    // are null the count is unchanged.
                    if (parent != null) {
                        accumulator++;
                    }
                } else if (element != collectElement) {
                    // A differing non-job element sets the count to Integer.MIN_VALUE. Later
                    // increments leave it far below zero, so the mismatch still shows in the
                    // result.
                    accumulator = Integer.MIN_VALUE;
                } else {
                    // Equal elements add one each, so two matching elements raise the count by 2.
                    accumulator++;
                }

                return accumulator;
            }
        }
    }

}
