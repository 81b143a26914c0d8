/* Stand-in for the navigation library's renamed iterator over a graph's child nodes, as NavEntry (merged library lambda, graph kind) uses it. */
package iterators;

import androidx.collection.SparseArrayCompat;

import java.util.Iterator;

public class SparseIterator implements Iterator<Object> {
    private final SparseArrayCompat<?> array;
    private int index;

    public SparseIterator(int kind, SparseArrayCompat<?> array) {
        this.array = array;
    }

    @Override
    public boolean hasNext() {
        return index < array.size();
    }

    @Override
    public Object next() {
        return array.valueAt(index++);
    }
}
