/*
 * Builds the default capture configuration once, at class load. It combines a resolution policy
 * made from the default aspect rule and the standard size rule with priority 4, aspect 0, strategy
 * 0 and the standard range spec. All of these are written into a mutable option set, which is then
 * turned into the options of the final configuration.
 */
package app.capture;

import core.UseCaseSettings;

public final class DefaultSettings {
    public static final core.CaptureConfig defaults;

    static {
        resolution.AspectRule aspectRule = resolution.AspectRule.DEFAULT;
        resolution.SizeRule sizeRule = resolution.SizeRule.STANDARD;
        resolution.ResolutionPolicy policy = new resolution.ResolutionPolicy(aspectRule, sizeRule);
        RangeSpec rangeSpec = RangeSpec.STANDARD;
        app.webview.TypedHolder holder = new app.webview.TypedHolder(2);
        core.ConfigOption priorityOption = UseCaseSettings.PRIORITY_OPTION;
        Integer integer = 4;
        // The holder built with type 2 must carry a mutable option set, or this cast fails.
        core.MutableOptions mutableOptions = (core.MutableOptions) holder.value;
        mutableOptions.put(priorityOption, integer);
        mutableOptions.put(core.OutputSettings.ASPECT_OPTION, 0);
        mutableOptions.put(core.OutputSettings.RESOLUTION_OPTION, policy);
        mutableOptions.put(core.CaptureConfig.STRATEGY_OPTION, 0);
        mutableOptions.put(core.InputSettings.RANGE_OPTION, rangeSpec);
        defaults = new core.CaptureConfig(core.Options.from(mutableOptions));
    }
}
