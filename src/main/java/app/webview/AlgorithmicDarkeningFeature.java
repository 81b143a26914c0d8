/*
 * Reports whether algorithmic darkening can be used. Support needs API 33 or higher. When the base
 * check passes on an API level below 29, the installed WebView package must also report a major
 * version of at least 105. That package info comes from WebViewPackageInfo on API 26 to 28 and
 * from VersionUtils.loadPackageInfo below 26, where any reflection failure leaves it null and the
 * feature counts as off.
 */
package app.webview;

import android.content.pm.PackageInfo;
import android.os.Build;

import compat.VersionUtils;

import java.lang.reflect.InvocationTargetException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AlgorithmicDarkeningFeature extends FeatureBase {
    /**
     * \A anchors at the start of the input, so only the leading digit run, the major version, is
     * matched.
     */
    public final Pattern versionPattern = Pattern.compile("\\A\\d+");

    public AlgorithmicDarkeningFeature() {
        super("ALGORITHMIC_DARKENING", "ALGORITHMIC_DARKENING");
    }

    @Override
    public final boolean isSupported() {
        return Build.VERSION.SDK_INT >= 33;
    }

    @Override
    public final boolean isEnabled() {
        boolean enabled = super.isEnabled();
        if (enabled) {
            int sdk = Build.VERSION.SDK_INT;
            if (sdk < 29) {
                int loadState = VersionUtils.LOAD_STATE;
                PackageInfo info;
                if (sdk >= 26) {
                    info = WebViewPackageInfo.current();
                } else {
                    info = null;
                    try {
                        info = VersionUtils.loadPackageInfo();
                    } catch (ClassNotFoundException | IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                    }
                }
                if (info == null) {
                    return false;
                }
                // Older WebView packages need a major version of at least 105.
                Matcher matcher = versionPattern.matcher(info.versionName);
                // A version name with no leading digits reports false; otherwise "104.0.1" gives
                // 104 and fails, while "105.2" passes.
                return matcher.find()
                        && Integer.parseInt(info.versionName.substring(matcher.start(), matcher.end())) >= 105;
            }
        }
        return enabled;
    }
}
