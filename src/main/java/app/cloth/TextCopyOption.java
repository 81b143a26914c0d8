/*
 * Edit option identified only by a timestamp: two copy options are equal exactly when their
 * timestamps match, so requests made at different times stay distinct values.
 */
package app.cloth;

public final class TextCopyOption extends EditOption {
    public final long timestamp;

    public TextCopyOption(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || ((other instanceof TextCopyOption) && this.timestamp == ((TextCopyOption) other).timestamp);
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.timestamp);
    }

    @Override
    public final String toString() {
        return "TextCopy(timestamp=" + this.timestamp + ')';
    }
}
