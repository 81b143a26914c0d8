/* Stand-in for androidx.webkit's boundary interface to the WebView provider factory (webkit is not in the build), as TaggedHolder's webkit branch calls it. */
package org.chromium.support_lib_boundary;

import android.webkit.WebView;

import java.lang.reflect.InvocationHandler;

public interface WebViewProviderFactoryBoundaryInterface {
    InvocationHandler createWebView(WebView webView);

    String[] getSupportedFeatures();

    InvocationHandler getStatics();
}
