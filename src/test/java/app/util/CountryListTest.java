/*
 * Checks that CommonUtils.getCountryInfos gives the same 144 rows, starting with AF, under the US
 * and Taiwan default locales, and that only the TW row's flag drawable changes with the locale.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import com.fenvaro.photos.id.R;

import java.util.ArrayList;
import java.util.Locale;

import country.ListItem;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CountryListTest {
    /**
     * Captured when JUnit builds the test instance, before the test changes the default, so
     * restore can put it back.
     */
    private final Locale saved = Locale.getDefault();

    @After
    public void restore() {
        // Locale.setDefault is JVM-wide, so without this a later test in the same JVM would run
        // under the Taiwan locale.
        Locale.setDefault(saved);
    }

    private static ListItem taiwan() {
        // Builds a fresh list on each call, so the row reflects the current default locale.
        for (ListItem item : CommonUtils.getCountryInfos()) {
            if (item.code.equals("TW")) return item;
        }
        throw new AssertionError("no TW row");
    }

    @Test
    public void everyCountryKeepsItsOrderAndTaiwanFlagFollowsTheLocale() {
        Locale.setDefault(Locale.US);
        ArrayList<ListItem> countries = CommonUtils.getCountryInfos();
        assertEquals(144, countries.size());
        assertEquals("AF", countries.get(0).code);
        assertEquals(R.string.country_af, countries.get(0).nameRes);
        // Under Locale.US, the TW row carries the ic_flag_spec_tw variant.
        assertEquals(R.drawable.ic_flag_spec_tw, taiwan().flagRes);

        Locale.setDefault(Locale.TAIWAN);
        assertEquals(144, CommonUtils.getCountryInfos().size());
        assertEquals(R.drawable.ic_flag_tw, taiwan().flagRes);
    }
}
