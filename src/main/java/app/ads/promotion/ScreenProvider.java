/*
 * Extends Screen with one method, getSpec, that returns a ScreenSpec.
 */
package app.ads.promotion;

import screens.Screen;

import specs.ScreenSpec;

public interface ScreenProvider extends Screen {
    ScreenSpec getSpec();
}
