/*
 * Holds the resume state for PreferenceDataSource.a: r stores the resumed value in result, sets
 * label's sign bit, then re-enters a with this object.
 */
package app.preferences;

public final class ProviderContinuation extends Sa.c_2 {
    public final PreferenceDataSource owner;
    public Object result;
    public int label;
    public PreferenceDataSource source;

    public ProviderContinuation(PreferenceDataSource preferenceDataSource, Sa.c_2 continuation) {
        super(continuation);
        this.owner = preferenceDataSource;
    }

    @Override
    public final Object r(Object obj) {
        this.result = obj;
        // Setting the sign bit changes label while keeping its lower bits.
        this.label |= Integer.MIN_VALUE;
        return this.owner.a(null, this);
    }
}
