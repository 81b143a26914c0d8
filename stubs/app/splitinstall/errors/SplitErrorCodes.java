/* Stand-in for Play feature delivery's table of SplitInstallErrorCode names, as TaggedHolder maps a local-testing errorCode attribute. */
package app.splitinstall.errors;

import java.util.HashMap;
import java.util.Map;

public final class SplitErrorCodes {
    public static final Map<String, Integer> errorCodes = new HashMap<>();

    static {
        errorCodes.put("NO_ERROR", 0);
        errorCodes.put("ACTIVE_SESSIONS_LIMIT_EXCEEDED", -1);
        errorCodes.put("MODULE_UNAVAILABLE", -2);
        errorCodes.put("INVALID_REQUEST", -3);
        errorCodes.put("SESSION_NOT_FOUND", -4);
        errorCodes.put("API_NOT_AVAILABLE", -5);
        errorCodes.put("NETWORK_ERROR", -6);
        errorCodes.put("ACCESS_DENIED", -7);
        errorCodes.put("INCOMPATIBLE_WITH_EXISTING_SESSION", -8);
        errorCodes.put("INSUFFICIENT_STORAGE", -10);
        errorCodes.put("SPLITCOMPAT_VERIFICATION_ERROR", -11);
        errorCodes.put("SPLITCOMPAT_EMULATION_ERROR", -12);
        errorCodes.put("SPLITCOMPAT_COPY_ERROR", -13);
        // SplitInstallErrorCode defines SERVICE_DIED as -9 and -14 as PLAY_STORE_NOT_FOUND, a name
        // this stub lacks.
        errorCodes.put("SERVICE_DIED", -14);
        errorCodes.put("APP_NOT_OWNED", -15);
        errorCodes.put("INTERNAL_ERROR", -100);
    }

    private SplitErrorCodes() {
    }
}
