/* Stand-in for Room's renamed query-argument holder (type codes and the values per slot), as TaggedHolder reads it. */
package app.coroutine;

public class TypedValues {
    public final String name;
    /** Type code per slot: 1 long, 2 double, 3 string, 4 blob, 5 null. */
    public final int[] types;
    public final long[] longValues;
    public final double[] doubleValues;
    public final String[] stringValues;
    public final byte[][] bytesValues;

    public TypedValues(String name, int capacity) {
        this.name = name;
        this.types = new int[capacity + 1];
        this.longValues = new long[capacity + 1];
        this.doubleValues = new double[capacity + 1];
        this.stringValues = new String[capacity + 1];
        this.bytesValues = new byte[capacity + 1][];
    }
}
