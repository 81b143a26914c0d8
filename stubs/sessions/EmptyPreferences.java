/* Stand-in for DataStore's empty preferences, as a merged library lambda (IdPhotoLambda kind 14, Firebase sessions) returns them. */
package sessions;

public final class EmptyPreferences {
    public static final EmptyPreferences INSTANCE = new EmptyPreferences();

    private EmptyPreferences() {
    }
}
