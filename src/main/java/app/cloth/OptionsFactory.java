/*
 * Provider whose get result depends on kind. Kind 0 loads from the owner's repository, and kind 1
 * returns an options builder filled from the owner's state. Any other kind creates an object
 * through Factory from the application and the owner's listener. Each get runs its branch again,
 * so nothing is cached between calls.
 */
package app.cloth;

import java.util.Optional;

import detection.Factory;
import detection.Options;
import detection.OptionsBuilder;
import functions.Provider;
import tasks.BaseOptions;

public final class OptionsFactory implements Provider {
    public final int kind;
    public final ModelHost owner;

    public OptionsFactory(ModelHost modelHost, int kind) {
        this.kind = kind;
        this.owner = modelHost;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0: {
                return this.owner.repository.load();
            }
            case 1: {
                ModelHost modelHost = this.owner;
                OptionsBuilder optionsBuilder = Options.builder();
                Object value2 = modelHost.baseOptionsState.getValue();
                // baseOptions must already be set on the owner; a null value throws
                // NullPointerException before any builder field is written.
                if (value2 == null) {
                    throw new NullPointerException("Null baseOptions");
                } else {
                    optionsBuilder.baseOptions = (BaseOptions) value2;
                    // Score threshold 0.7, an allowlist holding only the model path, and at most
                    // one result. The builder is returned unbuilt, so the caller builds it.
                    optionsBuilder.scoreThreshold = 0.7F;
                    optionsBuilder.allowlist = Optional.of(modelHost.modelPath);
                    optionsBuilder.maxResults = 1;
                    return optionsBuilder;
                }
            }
            default: {
                return Factory.create(this.owner.getApplication(), this.owner.listener);
            }
        }
    }
}
