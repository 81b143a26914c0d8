/*
 * Holds the banner alternation counter and each ad id's recorded mode.
 */
package app.common;

import java.util.LinkedHashMap;

public abstract class AdPeriodState {

    public static int adPeriodCounter = 2;
    public static final LinkedHashMap bannerModes = new LinkedHashMap();
}
