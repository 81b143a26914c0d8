/* Stand-in for androidx.webkit's boundary interface to the WebView statics (webkit is not in the build), as TaggedHolder's webkit branch wraps it. */
package org.chromium.support_lib_boundary;

public interface StaticsBoundaryInterface {
}
