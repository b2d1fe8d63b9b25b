/*
 * Drives each country screen in Robolectric, one row of the SCREENS table at a time. For each
 * screen it lays out the whole list and compares the shown site names with the expected order. It
 * then taps each site to check the Webview intent and its URL, and toggles each checkbox to check
 * the preference flags and database rows. The first test needs every screen to end with no flags
 * and no rows, because the next screen's counts start from zero. The second test clears the
 * preferences itself and compares the flag keys of every pair of screens. The helpers read rows,
 * names and stored state the same way for RecyclerView and ListView screens.
 */
package com.mellavik.goalnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.mellavik.goalnews.africa.*;
import com.mellavik.goalnews.america.*;
import com.mellavik.goalnews.asia.*;
import com.mellavik.goalnews.database.DataBaseWrapper;
import com.mellavik.goalnews.europe.*;
import com.mellavik.goalnews.oceania.*;
import com.mellavik.goalnews.webview.Webview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Every country screen, as a user runs it: its sites in order, a tap opens the site in Webview,
 * and a checkbox keeps the site as a favourite in the preferences and the database.
 */
@RunWith(RobolectricTestRunner.class)
public class CountryScreensTest {

    /** Australia and New Zealand each have a RecyclerView screen and a ListView one. */
    private static final String[] AUSTRALIA = {"Abc.net", "Australian Football", "Football Australia",
            "Football NSW", "Football Today", "Football West", "Four Four Two", "Fox Sports Pulse",
            "Goal Australia", "News", "Soccerroos", "The Australian", "The Roar", "The World Game"};
    private static final String[] NEW_ZEALAND = {"NzFootball", "NzHerald", "News Hub", "Radio Sport",
            "Sports Web Soccer", "Stuff", "The Ultimate New Zealand Soccer", "Tvnz"};

    /**
     * Each row holds the country name, the screen class and the expected site names in shown
     * order. Australia and New Zealand appear twice, and the second test relies on that repeated
     * name to expect equal flag keys.
     */
    private static final Object[][] SCREENS = {
            screen("England", EnglandDataRecycler.class, "BBC", "Caught Offside", "ESPN",
                    "Football Insider 247", "Football365", "Goal.com", "Independent", "Mirror",
                    "TeamTalk", "The Guardian", "Total Football Magazine", "Telegraph", "Sky Sports",
                    "SoccerLens", "Sport Witness", "Squawka", "World Soccer"),
            screen("France", FranceDataRecycler.class, "Butfootball", "Eurosport", "L Equipe",
                    "Football.fr", "Football365", "Footmercato.net", "France Football",
                    "French Football Weekly", "Get Football News", "Goal France", "Lemonde",
                    "Live Foot", "Maxifoot.fr", "Sports.fr"),
            screen("Germany", GermanyDataRecycler.class, "Bundesliga Fanatic",
                    "Deutscher Fussball-Bund", "ESPN Germany", "German Football Team",
                    "Goal Germany", "Kicker", "Spielverlagerung", "Sport Bild", "Sueddeutsche",
                    "Welt"),
            screen("Holland", HollandDataRecycler.class, "Benefoot", "Br Bleacher Report",
                    "De Telegraaf", "DNA", "Football Oranje", "Goal Holland", "Total Dutch Football",
                    "Vi"),
            screen("Italy", ItalyDataRecycler.class, "Calcio Mercato", "Calcio Web",
                    "Corriere Dello Sport", "Data Sport", "Goal Italy", "ESPN Italy",
                    "Football Italy", "La Gazzetta", "La Repubblica", "Tutto Mercato", "TuttoSport",
                    "Web Calcio"),
            screen("Portugal", PortugalDataRecycler.class, "A Bola", "Desporto ao Minuto",
                    "ESPN Portugal", "Fichajes.com", "Mais Futebol", "O jogo", "Record",
                    "Sapo Desporto"),
            screen("Russia", RussiaDataRecycler.class, "Russian Football News", "SovSport", "Sports"),
            screen("Spain", SpainDataRecycler.class, "As", "Defensa central", "Diario Sport",
                    "El Desmarque", "El gol digital", "El Mundo", "El País", "ESPN",
                    "Estadio Deportivo", "Fichajes.net", "Goal.com", "Los otros 18", "Marca",
                    "Mundo Deportivo", "Navarra Sport", "Superdeporte"),
            screen("Argentina", ArgetinaDataRecycler.class, "Clarín", "El Gráfico", "Fox Sports",
                    "Fútbol Argentino", "Fútbol para todos", "Goal Argentina", "La Razón", "Olé",
                    "TyC Sports", "Universo Futbol"),
            screen("Brazil", BrazilDataRecycler.class, "Esporte uol", "Futebol", "Futebol Interior",
                    "Gazeta Esportiva", "Globo Esporte", "Goal Brasil", "Lance", "Superesportes",
                    "Tercerio Tempo", "90min"),
            screen("Chile", ChileDataRecycler.class, "Chile As", "Chilevisión", "Fútbol Chileno",
                    "Goal Chile", "La Tercera", "Prensa Fútbol", "Redgol", "24Horas"),
            screen("Colombia", ColombiaDataRecycler.class, "Golgolgol.net", "Caracol", "Colombia As",
                    "Dimayor", "El Colombiano", "Fútbol Red", "Goal Colombia", "Gol Caracol",
                    "Liga Postobon"),
            screen("Ecuador", EcuadorDataRecycler.class, "Ecuafutbol", "Studio Fútbol", "Ecuagol",
                    "Estadio", "El Universo", "Fútbol Ecuador", "Futbolizados", "Mi Fútbol Ecuador"),
            screen("United States", EeUuDataRecycler.class, "ESPN Deportes", "Medio Tiempo",
                    "Goal EEUU", "MLS Soccer", "SBI Soccer", "Yanks Abroad", "The Equalizer",
                    "USA Today", "Soccer America", "NY Times", "SB Nation", "NASL",
                    "Empire Of Soccer", "Soccer Wire", "Total MSL", "USL Soccer", "NWSL Soccer"),
            screen("Mexico", MexicoDataRecycler.class, "ESPN México", "Goal México", "Medio Tiempo",
                    "Fútbol Total", "Univisión", "La Afición", "Estadio Deportes", "Récord",
                    "El universal", "Esto", "Mexico As"),
            screen("Uruguay", UruguayDataRecycler.class, "FutbolCom", "La Oral Deportiva",
                    "Ovación Digigal", "Tenfield", "Urugol"),
            screen("Nigeria", NigeriaDataRecycler.class, "All Nigeria Soccer",
                    "Complete Sports Nigeria", "Football 411", "Goal Nigeria", "Sl10"),
            screen("South Africa", SudafricaDataRecycler.class, "Goal Sudafrica",
                    "Premier Soccer League", "Soccer Laduma"),
            screen("China", ChinaDataRecycler.class, "China Daily", "Sports sina",
                    "Wild East Football"),
            screen("India", IndiaDataRecycler.class, "Goal India", "Indian Football",
                    "India Tv News", "Indian Super League", "The Hindu", "The Times of India",
                    "Zeenews"),
            screen("Japan", JapanDataRecycler.class, "Goal Japan", "Japan League", "Japan Soccer",
                    "Japan Times", "Jfa"),
            screen("Australia", AustraliaDataRecycler.class, AUSTRALIA),
            screen("New Zealand", NewZealandDataRecycler.class, NEW_ZEALAND),
            screen("Australia", Australia.class, AUSTRALIA),
            screen("New Zealand", NewZealand.class, NEW_ZEALAND)
    };

    /**
     * Packs one SCREENS row. The varargs are wrapped as a List so that assertEquals compares them
     * with names() element by element, in order.
     */
    private static Object[] screen(String country, Class<? extends Activity> screen, String... sites) {
        return new Object[]{country, screen, Arrays.asList(sites)};
    }

    /**
     * Both tests read the default preferences of the Robolectric application, the same store the
     * screens write their flags to.
     */
    private final SharedPreferences preferences =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    private final DataBaseWrapper dataBase = new DataBaseWrapper(RuntimeEnvironment.getApplication());

    @Test
    public void everyScreenListsItsSitesOpensThemAndKeepsFavourites() {
        for (Object[] row : SCREENS) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) row[1];
            // setupActivity runs the activity through create, start and resume and makes it
            // visible, so its list has been laid out once before rows() measures it again.
            Activity activity = Robolectric.setupActivity(screen);
            List<View> rows = rows(activity);
            // The screen's simple name is the failure message, and the comparison fails on a
            // missing, extra or reordered site.
            assertEquals(screen.getSimpleName(), row[2], names(rows));
            // Only screens whose layout has the toolbaRecycler toolbar get the parent check;
            // getParentActivityIntent resolves the parent from the manifest.
            if (activity.findViewById(R.id.toolbaRecycler) != null) {
                // The toolbar's up arrow goes to the parent the manifest names: the region tabs.
                assertEquals(MainActivity.class.getName(), activity.getParentActivityIntent().getComponent().getClassName());
            }

            for (int i = 0; i < rows.size(); i++) {
                View site = rows.get(i);
                CheckBox box = site.findViewById(R.id.checkBox1);
                Country country = (Country) box.getTag();
                // Every box starts unchecked, which holds only because the previous screen in the
                // loop unchecked all of its boxes and emptied the database.
                assertTrue(country.getName(), !box.isChecked());

                // The tap goes through the same path a user's tap takes: an item click on ListView
                // screens, and a plain click on the row view on RecyclerView screens.
                click(activity, site, i);
                // getNextStartedActivity takes the next intent from the shadow's queue, so each
                // tap's intent is consumed here and the next site sees only its own.
                Intent opened = Shadows.shadowOf(activity).getNextStartedActivity();
                assertNotNull(country.getName() + " opens", opened);
                assertEquals(country.getName(), Webview.class.getName(), opened.getComponent().getClassName());
                // The URL travels under the newspaper_url extra, the key Webview reads, and must
                // equal the URL of the Country tagged on the checkbox.
                assertEquals(country.getUrl(), opened.getStringExtra("newspaper_url"));

                box.performClick();
                // Each site has a flag of its own, and the database gains its row.
                assertEquals(country.getName(), i + 1, flagsSet());
                // One row per checked site. After the third site, where i is 2, the table holds
                // exactly three rows.
                assertEquals(i + 1, dataBase.getAllData().size());
                assertTrue(country.getName(), kept(country.getName(), country.getUrl()));
            }

            // A new instance of the screen has to show the boxes as checked from the saved state
            // alone.
            rows = rows(Robolectric.setupActivity(screen));
            for (int i = 0; i < rows.size(); i++) {
                CheckBox box = rows.get(i).findViewById(R.id.checkBox1);
                assertTrue("saved state shown", box.isChecked());
                box.performClick();
                // Unchecking drops one flag at a time. With 8 sites, unchecking the first leaves 7
                // flags, and unchecking the last leaves 0.
                assertEquals(rows.size() - i - 1, flagsSet());
                assertTrue(!kept(((Country) box.getTag()).getName(), ((Country) box.getTag()).getUrl()));
            }
            // An empty table here is what lets the next screen's row count start again at one.
            assertEquals(0, dataBase.getAllData().size());
            // A third instance has to read the cleared state and show every box unchecked.
            for (View site : rows(Robolectric.setupActivity(screen))) {
                assertTrue("cleared state shown", !((CheckBox) site.findViewById(R.id.checkBox1)).isChecked());
            }
        }
    }

    /** All screens share the default preferences, so one country's flags must not set another's. */
    @Test
    public void screensOfDifferentCountriesKeepSeparateFlags() {
        List<Set<String>> keys = new ArrayList<>();
        for (Object[] row : SCREENS) {
            // Clearing before each screen makes the captured key set hold only this screen's keys,
            // and commit writes the change before the clicks.
            preferences.edit().clear().commit();
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) row[1];
            // Every site is checked, so each flag key this screen writes ends up in the
            // preferences.
            for (View site : rows(Robolectric.setupActivity(screen))) {
                site.findViewById(R.id.checkBox1).performClick();
            }
            // The key set is copied, because the next clear would otherwise empty the stored set
            // too.
            keys.add(new HashSet<>(preferences.getAll().keySet()));
        }
        // Starting b at a + 1 visits each unordered pair once. The 25 rows give 25 × 24 / 2 = 300
        // pairs.
        for (int a = 0; a < SCREENS.length; a++) {
            for (int b = a + 1; b < SCREENS.length; b++) {
                // The copy is narrowed by retainAll to the keys the two screens share, leaving
                // keys.get(a) itself unchanged.
                Set<String> shared = new HashSet<>(keys.get(a));
                shared.retainAll(keys.get(b));
                String pair = ((Class<?>) SCREENS[a][1]).getSimpleName() + " / " + ((Class<?>) SCREENS[b][1]).getSimpleName();
                // Only the two Australia rows, and the two New Zealand rows, have equal country
                // names, so only those pairs must write identical keys.
                if (SCREENS[a][0].equals(SCREENS[b][0])) {
                    // The ListView and RecyclerView screens of one country show the same flags.
                    assertEquals(pair, keys.get(a), keys.get(b));
                } else {
                    // Screens of different countries must share no flag key at all, or checking a
                    // site on one screen would also show it checked on another.
                    assertEquals(pair, new HashSet<String>(), shared);
                }
            }
        }
    }

    /** The screen's rows, all laid out at once; a RecyclerView or ListView binds only what fits. */
    private static List<View> rows(Activity activity) {
        // RecyclerView screens use card_recycler_view and ListView screens use listview1, and
        // exactly one of the two is expected to be found.
        View list = activity.findViewById(R.id.card_recycler_view);
        if (list == null) {
            list = activity.findViewById(R.id.listview1);
        }
        // A height of zero would mean the activity gave the list no room, and the relayout below
        // would then hide that.
        assertTrue("the list has room on the screen", list.getHeight() > 0);
        // Measuring at exactly 1080 by 20000 pixels and laying out at that size makes the list
        // bind rows for far more items than a real screen shows, so long lists such as England's
        // 17 sites are complete.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<View> rows = new ArrayList<>();
        // Children are read in order from the top of an unscrolled list, so child i is taken to be
        // item i.
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            rows.add(((ViewGroup) list).getChildAt(i));
        }
        return rows;
    }

    /**
     * Each row's site name comes from its newspaperName TextView, in the same order as the rows.
     */
    private static List<String> names(List<View> rows) {
        List<String> names = new ArrayList<>();
        for (View row : rows) {
            names.add(((TextView) row.findViewById(R.id.newspaperName)).getText().toString());
        }
        return names;
    }

    /**
     * A ListView fires its item listener only through performItemClick, here given the position as
     * both position and id. A RecyclerView row handles its own click, so the row view is clicked
     * directly.
     */
    private static void click(Activity activity, View row, int position) {
        View list = activity.findViewById(R.id.listview1);
        if (list != null) {
            ((ListView) list).performItemClick(row, position, position);
        } else {
            row.performClick();
        }
    }

    /**
     * Only values equal to Boolean.TRUE count. A flag stored as false and a removed key both lower
     * the count in the same way.
     */
    private int flagsSet() {
        int set = 0;
        for (Object value : preferences.getAll().values()) {
            if (Boolean.TRUE.equals(value)) {
                set++;
            }
        }
        return set;
    }

    /**
     * A site counts as kept only when some row matches both its name and its URL, so a same-named
     * row with another URL does not match.
     */
    private boolean kept(String name, String url) {
        for (Country country : dataBase.getAllData()) {
            if (country.getName().equals(name) && country.getUrl().equals(url)) {
                return true;
            }
        }
        return false;
    }
}
