/* Stand-in for Play Feature Delivery (com.google.android.play:feature-delivery, not served by Maven Central): the modules a split install asks for. */
package com.google.android.play.core.splitinstall;

import java.util.ArrayList;
import java.util.List;

public final class SplitInstallRequest {
    private final List<String> modules;

    private SplitInstallRequest(List<String> modules) {
        this.modules = modules;
    }

    public List<String> getModuleNames() {
        return modules;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final List<String> modules = new ArrayList<>();

        public Builder addModule(String name) {
            modules.add(name);
            return this;
        }

        public SplitInstallRequest build() {
            return new SplitInstallRequest(modules);
        }
    }
}
