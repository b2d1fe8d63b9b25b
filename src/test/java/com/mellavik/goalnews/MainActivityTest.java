/*
 * Starts MainActivity and checks its pager: five region tabs titled in order, a tab strip that
 * shows the current title, and for each tab the country list and the screen each row opens. The
 * REGIONS table mirrors the order and pairing that the region fragments set up.
 */
package com.mellavik.goalnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.mellavik.goalnews.africa.NigeriaDataRecycler;
import com.mellavik.goalnews.africa.SudafricaDataRecycler;
import com.mellavik.goalnews.america.*;
import com.mellavik.goalnews.asia.ChinaDataRecycler;
import com.mellavik.goalnews.asia.IndiaDataRecycler;
import com.mellavik.goalnews.asia.JapanDataRecycler;
import com.mellavik.goalnews.europe.*;
import com.mellavik.goalnews.oceania.AustraliaDataRecycler;
import com.mellavik.goalnews.oceania.NewZealandDataRecycler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The titles are expected in the order the tabs are added, which the pager's positions follow.
     */
    private static final List<String> TITLES = Arrays.asList("Europe", "America", "Africa", "Asia", "Oceania");

    /** Per tab, in order: each country's name, then the screen a tap on it opens. */
    private static final Object[][] REGIONS = {
            {"England", EnglandDataRecycler.class, "France", FranceDataRecycler.class,
                    "Germany", GermanyDataRecycler.class, "Holland", HollandDataRecycler.class,
                    "Italy", ItalyDataRecycler.class, "Portugal", PortugalDataRecycler.class,
                    "Russia", RussiaDataRecycler.class, "Spain", SpainDataRecycler.class},
            {"Argentina", ArgetinaDataRecycler.class, "Brazil", BrazilDataRecycler.class,
                    "Chile", ChileDataRecycler.class, "Colombia", ColombiaDataRecycler.class,
                    "Ecuador", EcuadorDataRecycler.class, "United States", EeUuDataRecycler.class,
                    "Mexico", MexicoDataRecycler.class, "Uruguay", UruguayDataRecycler.class},
            {"Nigeria", NigeriaDataRecycler.class, "South Africa", SudafricaDataRecycler.class},
            {"China", ChinaDataRecycler.class, "India", IndiaDataRecycler.class, "Japan", JapanDataRecycler.class},
            {"Australia", AustraliaDataRecycler.class, "New Zealand", NewZealandDataRecycler.class},
    };

    @Test
    public void startShowsFiveRegionTabs() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals(TITLES.size(), pager.getAdapter().getCount());
        for (int i = 0; i < TITLES.size(); i++) {
            assertEquals(TITLES.get(i), pager.getAdapter().getPageTitle(i));
        }
        // The PagerTabStrip is taken to be the pager's first child, as activity_main nests it.
        PagerTabStrip strip = (PagerTabStrip) pager.getChildAt(0);
        assertTrue(hasText(strip, "Europe"));
        // Jumping to index 3 without animation selects Asia, the fourth title, which the strip
        // then has to show as text.
        pager.setCurrentItem(3, false);
        assertTrue(hasText(strip, "Asia"));
    }

    @Test
    public void eachRegionTabListsItsCountriesAndOpensTheirScreens() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ViewPager pager = activity.findViewById(R.id.viewPager);
        for (int region = 0; region < REGIONS.length; region++) {
            // The tab fragment is created by a fragment transaction on the main looper, so the
            // looper is idled before the lookup or the fragment may not exist yet.
            pager.setCurrentItem(region, false);
            Shadows.shadowOf(activity.getMainLooper()).idle();
            // The lookup expects the tag form FragmentPagerAdapter gives its fragments, built from
            // the pager's view id and the position.
            Fragment tab = activity.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + region);
            assertNotNull(TITLES.get(region), tab);
            // A RegionFragment's view is its ListView itself, so the cast needs no lookup by id.
            ListView countries = (ListView) tab.getView();
            // REGIONS rows alternate names and classes, so the country count is half the length.
            // Europe's 16 entries mean 8 countries.
            assertEquals(REGIONS[region].length / 2, countries.getAdapter().getCount());
            for (int i = 0; i < countries.getAdapter().getCount(); i++) {
                assertEquals(REGIONS[region][2 * i], countries.getAdapter().getItem(i));
                // A null view is enough here, because RegionFragment's listener uses only the
                // position.
                countries.performItemClick(null, i, i);
                Intent opened = Shadows.shadowOf(activity).getNextStartedActivity();
                // The class sits right after its name. For America's sixth country, i is 5, so
                // entry 10 is United States and entry 11 is EeUuDataRecycler.
                assertEquals(((Class<?>) REGIONS[region][2 * i + 1]).getName(), opened.getComponent().getClassName());
            }
        }
    }

    /**
     * Only TextView children are checked, and contentEquals matches the title by its characters
     * whatever CharSequence type it is held in.
     */
    private static boolean hasText(PagerTabStrip strip, String text) {
        for (int i = 0; i < strip.getChildCount(); i++) {
            if (strip.getChildAt(i) instanceof TextView
                    && text.contentEquals(((TextView) strip.getChildAt(i)).getText())) {
                return true;
            }
        }
        return false;
    }
}
