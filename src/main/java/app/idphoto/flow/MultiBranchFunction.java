package app.idphoto.flow;

import Na.n_2;

import bb.i_2;

import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;

import java.util.Iterator;
import java.util.List;

import rc.m_2;
import rc.u_2;

import uc.Y_2;
import uc.f0_2;
import uc.j_2;
import uc.r_2;

import yc.A_2;

import zc.p_2;

/**
 * Four unrelated two-argument functions are chosen by kind. The types of captured and of both
 * arguments depend on kind, and a mismatch fails with ClassCastException.
 */
public final class MultiBranchFunction implements ab.c_2 {
    public final int kind;
    public final Object captured;

    public MultiBranchFunction(int kind, Object captured) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public final Object f(Object flow, Object target) {
        switch (kind) {
            case 0: {
                SpecificIDPhoto currentPhoto = (SpecificIDPhoto) flow;
                SpecificIDPhoto targetPhoto = (SpecificIDPhoto) target;
                String currentLocale = currentPhoto != null ? currentPhoto.locale : null;
                String expected = (String) this.captured;
                boolean matchedCurrent = i_2.a(expected, currentLocale);
                boolean matchedTarget = i_2.a(expected, targetPhoto != null ? targetPhoto.locale : null);
                // Returns 1 only when the target matches the expected locale and the current photo
                // does not. Every other case, including both matching, gives -1 and never 0. A
                // null photo counts as a null locale.
                return !matchedCurrent && matchedTarget ? 1 : -1;
            } case 1: {
                CharSequence text = (CharSequence) flow;
                int startIndex = (Integer) target;
                i_2.e(text, "$this$DelimitedRangesSequence");
                // Finds the earliest index at or after startIndex where any captured string
                // occurs. The result is (index, length), or null when nothing is found.
                List strings = (List) this.captured;
                int size = strings.size();
                Ma.i_2 range = null;
                Ma.i_2 match;
                search: {
                    // A single string goes straight to m_2.n0, and the scan below handles several
                    // candidates.
                    if (size == 1) {
                        String single = (String) n_2.r0(strings);
                        int index = m_2.n0(text, single, startIndex, 4);
                        if (index >= 0) {
                            match = new Ma.i_2(index, single);
                        } else {
                            match = null;
                        }
                    } else {
                        // Negative starts are clamped to 0 only on this multi-string path.
                        if (startIndex < 0) {
                            startIndex = 0;
                        }
                        gb.a_2 indices = new gb.c_2(startIndex, text.length(), 1);
                        // The String and CharSequence branches differ only in the helper that
                        // compares a candidate at the current index.
                        boolean isString = text instanceof String;
                        int step = indices.Z;
                        int last = indices.Y;
                        if (isString) {
                            if (step > 0 && startIndex <= last || step < 0 && last <= startIndex) {
                                while (true) {
                                    Iterator iterator = strings.iterator();
                                    Object candidate;
                                    String candidateString;
                                    String textString;
                                    // At each index the candidates are tried in list order and the
                                    // first hit wins, even if a later one is longer. An earlier
                                    // index always beats list order.
                                    do {
                                        if (!iterator.hasNext()) {
                                            candidate = null;
                                            break;
                                        }
                                        candidate = iterator.next();
                                        candidateString = (String) candidate;
                                        textString = (String) text;
                                    } while (!u_2.c0(0, startIndex, candidateString.length(), candidateString, textString, false));
                                    String found = (String) candidate;
                                    if (found != null) {
                                        match = new Ma.i_2(startIndex, found);
                                        break search;
                                    }
                                    // This check comes before stepping, so the index never moves
                                    // past last.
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
                                } while (!m_2.t0(candidateString, 0, text, startIndex, candidateString.length(), false));
                                String found = (String) candidate;
                                if (found != null) {
                                    match = new Ma.i_2(startIndex, found);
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
                    Integer length = ((String) match.Y).length();
                    // The pair is (start, matched length), e.g. "ab" found at 3 becomes (3, 2).
                    range = new Ma.i_2(match.X, length);
                }
                return range;
            } case 2: {
                CharSequence text = (CharSequence) flow;
                int startIndex = (Integer) target;
                i_2.e(text, "$this$DelimitedRangesSequence");
                int index = m_2.o0(text, (char[]) this.captured, startIndex, false);
                Ma.i_2 range;
                if (index < 0) {
                    range = null;
                } else {
                    // A character match always has length 1, and a negative index means none was
                    // found.
                    range = new Ma.i_2(index, 1);
                }
                return range;
            } default: {
                // Folds over context elements. It counts those equal to the element under the same
                // key in captured's p0 context and checks that the job belongs to the collector.
                int accumulator = (Integer) flow;
                Qa.f_2 element = (Qa.f_2) target;
                Qa.g_2 key = element.getKey();
                Qa.f_2 collectElement = ((A_2) this.captured).p0.q(key);
                if (key == r_2.Y) {
                    Y_2 parent = (Y_2) collectElement;
                    Y_2 job = (Y_2) element;

                    // Walk up through scope coroutines to the emitting coroutine's parent job
                    while (true) {
                        if (job == null) {
                            job = null;
                            break;
                        }
                        // The walk stops at the collector's job or at the first job that is not a
                        // p_2.
                        if (job == parent || !(job instanceof p_2)) {
                            break;
                        }
                        p_2 scope = (p_2) job;
                        j_2 handle = (j_2) f0_2.Y.get(scope);
                        if (handle != null) {
                            job = handle.getParent();
                            continue;
                        }
                        // A p_2 with no handle ends the walk with null, which passes the check
                        // below only when parent is also null.
                        job = null;
                    }

                    if (job != parent) {
                        String message = "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + job + ", expected child of " + parent + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'";
                        throw new IllegalStateException(message.toString());
                    }

                    // The job element adds to the count only when the collector has a job.
                    if (parent != null) {
                        accumulator++;
                    }
                } else if (element != collectElement) {
                    // A mismatched element drives the count to Integer.MIN_VALUE. Later increments
                    // keep it negative, so it cannot equal a real element count.
                    accumulator = Integer.MIN_VALUE;
                } else {
                    accumulator++;
                }

                return accumulator;
            }
        }
    }

}
