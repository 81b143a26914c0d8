/*
 * Reports multi-process WebView mode only when the base conditional check passes and MULTI_PROCESS
 * is reported supported. It then reads the flag from the provider statics in
 * ProviderFactoryHolder, but throws UnsupportedOperationException if the MULTI_PROCESS_QUERY flag
 * is off.
 */
package app.webview;

import compat.VersionUtils;

import util.BitmapUtils;

public final class MultiProcessFeature extends ConditionalFeature {
    @Override
    public final boolean isEnabled() {
        if (!super.isEnabled()) {
            return false;
        }
        if (BitmapUtils.isFeatureSupported("MULTI_PROCESS")) {
            int loadState = VersionUtils.LOAD_STATE;
            if (!FeatureFlags.MULTI_PROCESS_QUERY.isEnabled()) {
                throw new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
            }
            return ProviderFactoryHolder.INSTANCE.getStatics().isMultiProcessEnabled();
        }
        return false;
    }

    public MultiProcessFeature(String publicName, String internalName, int version) {
        super(publicName, internalName, version);
    }
}
