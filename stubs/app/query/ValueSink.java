/* Stand-in for the SQLite program that Room's query arguments are bound into, as TaggedHolder.writeBundle binds them. */
package app.query;

public interface ValueSink {
    void putLong(long value, int index);

    void putDouble(int index, double value);

    void putString(int index, String value);

    void putBytes(int index, byte[] value);

    void putNull(int index);
}
