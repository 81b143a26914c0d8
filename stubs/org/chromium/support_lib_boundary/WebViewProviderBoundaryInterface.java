/* Stand-in for androidx.webkit's boundary interface to one WebView's provider (webkit is not in the build), as TaggedHolder's webkit branch wraps it. */
package org.chromium.support_lib_boundary;

public interface WebViewProviderBoundaryInterface {
}
