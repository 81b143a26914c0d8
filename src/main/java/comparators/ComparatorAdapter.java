package comparators;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;

/** A Comparator that asks a two-argument function for the order of two items. */
public final class ComparatorAdapter implements Comparator<Object> {
    public final int kind;
    public final Function2<Object, Object, Integer> compare;

    public ComparatorAdapter(int kind, Function2 compare) {
        this.kind = kind;
        this.compare = compare;
    }

    @Override
    public int compare(Object first, Object second) {
        return compare.invoke(first, second);
    }
}
