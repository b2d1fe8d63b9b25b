/*
 * Shows a list of US soccer news sources, each with a checkbox, above a banner ad. On creation it
 * reads one boolean per source from the default SharedPreferences, builds a Country for each
 * source from its display name, URL and that flag, and hands the list to a DataAdapter that calls
 * back into this activity. Tapping a row opens Webview with that source's URL. Ticking or clearing
 * a checkbox writes the flag back to preferences and adds the source to, or deletes it from,
 * DataBaseWrapper. The display name strings join initViews, onRowClicked and both preference
 * methods, so they must match character for character in all four places.
 */
package com.mellavik.goalnews.america;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.mellavik.goalnews.Country;
import com.mellavik.goalnews.R;
import com.mellavik.goalnews.database.DataBaseWrapper;
import com.mellavik.goalnews.europe.DataAdapter;
import com.mellavik.goalnews.webview.Webview;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

/**
 * Implements DataAdapter.RecyclerViewClickListener so that the adapter, given this activity in
 * initViews, can send row taps to onRowClicked and checkbox taps to onCheckBoxClicked.
 */
public class EeUuDataRecycler extends AppCompatActivity implements DataAdapter.RecyclerViewClickListener {
    private ListView listView;
    private CheckBox cb;
    private DataBaseWrapper dataBase;
    /**
     * Filled once in initViews. Its order fixes which position maps to which source when
     * onRowClicked looks a row up by index.
     */
    private ArrayList<Country> countryList;
    private AdRequest adRequest;
    private AdView mAdView;
    /**
     * Per-source flags cached from preferences in getPreferences and read only in initViews to
     * build each Country. Checkbox clicks update the Country and the stored preferences but never
     * these fields, so they reflect the state at creation time only.
     */
    private boolean espnDeportes;
    private boolean medioTiempo;
    private boolean goalEeUu;
    private boolean mlsSoccer;
    private boolean sbiSoccer;
    private boolean yanksAbroad;
    private boolean equalizerSoccer;
    private boolean usaToday;
    private boolean soccerAmerica;
    private boolean nyTimes;
    private boolean fourfourtwo;
    private boolean starsandstripesfc;
    private boolean nasl;
    private boolean empireOfSoccer;
    private boolean soccerWire;
    private boolean totalMls;
    private boolean uslSoccer;
    private boolean nwslsoccer;


    /**
     * Preference keys, one per source, used by getPreferences, addPreferencesAndDataBase and
     * removePreferencesAndDataBase. Changing a value would make existing stored selections
     * unreachable, and the new key would read as false.
     */
    public static final String ESPN_DEPORTES = "espn.deportes";
    public static final String MEDIO_TIEMPO = "medio.tiempo.eeuu";
    public static final String GOAL_EEUU = "goal.eeuu";
    public static final String MLSOCCER = "mls.soccer";
    public static final String SBISOCCER = "sbi.soccer";
    public static final String YANKS_ABROAD = "yanks.abroad";
    public static final String EQUALIZERSOCCER = "equalizer.soccer";
    public static final String USATODAY = "usa.today";
    public static final String SOCCERAMERICA = "soccer.america";
    public static final String STARSANDSTRIPESFC = "stanrsandstripesfc";
    public static final String NYTIMES = "ny.times";
    public static final String NASL = "nasl";
    public static final String EMPIREOFSOCCER = "empire.of.soccer";
    public static final String SOCCERWIRE = "soccer.wire";
    public static final String TOTALMLS = "total.mls";
    public static final String USLSOCCER = "usl.soccer";
    public static final String NWSLSOCCER = "nwslsoccer";

    /**
     * Static, so it is shared by every instance of this activity. It is reassigned each time
     * getPreferences runs.
     */
    private static SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler);
        // Built from the application context rather than the activity, so the wrapper does not
        // hold on to this activity instance.
        dataBase = new DataBaseWrapper(getApplicationContext());
        iconToolBar();
        // Must come before initViews, which reads the flag fields. Called after it, every Country
        // would be built with Java's default false.
        getPreferences();
        initViews();
        getAdMob();

    }

    /**
     * Installs the layout's toolbar as the action bar. It shows the up/home affordance and hides
     * the title text.
     */
    public void iconToolBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbaRecycler);
        setSupportActionBar(toolbar);
        // getSupportActionBar can return null, so the calls that configure it are guarded.
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }




    /**
     * To initialise the views.
     */
    private void initViews() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.card_recycler_view);
        // Tells the RecyclerView that item changes never alter its own size, so it can skip a full
        // re-layout when the adapter changes.
        recyclerView.setHasFixedSize(true);

        // LinearLayoutManager defaults to a vertical list, so the sources appear top to bottom in
        // the order they are added below.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);

        countryList = new ArrayList<>();

        // Each entry pairs a display name with its URL and the flag loaded from preferences. The
        // name must match the strings tested in onRowClicked and in the two preference methods, or
        // taps and checkbox toggles on that row do nothing.
        Country country = new Country("ESPN Deportes", "http://espndeportes.espn.go.com/futbol/liga/_/name/usa.1/mls"
                , espnDeportes);
        countryList.add(country);
        country = new Country("Medio Tiempo", "http://www.mediotiempo.com/futbol/mls/"
                , medioTiempo);
        countryList.add(country);
        country = new Country("Goal EEUU", "http://www.goal.com/es-us"
                , goalEeUu);
        countryList.add(country);

        country = new Country("MLS Soccer", "http://www.mlssoccer.com/"
                , mlsSoccer);
        countryList.add(country);

        country = new Country("SBI Soccer", "http://sbisoccer.com/"
                , sbiSoccer);
        countryList.add(country);

        country = new Country("Yanks Abroad", "http://yanks-abroad.com/"
                , yanksAbroad);
        countryList.add(country);

        country = new Country("The Equalizer", "http://equalizersoccer.com/"
                , equalizerSoccer);
        countryList.add(country);

        country = new Country("USA Today", "http://www.usatoday.com/sports/soccer/"
                , usaToday);
        countryList.add(country);

        country = new Country("Soccer America", "http://www.socceramerica.com/"
                , soccerAmerica);
        countryList.add(country);

        country = new Country("NY Times", "http://www.nytimes.com/pages/sports/soccer/index.html"
                , nyTimes);
        countryList.add(country);

        // This row's name is "SB Nation", yet it is stored under the STARSANDSTRIPESFC key and the
        // starsandstripesfc flag. The key is chosen by this name in the preference methods.
        country = new Country("SB Nation", "http://www.starsandstripesfc.com/"
                , starsandstripesfc);
        countryList.add(country);

        country = new Country("NASL", "http://www.nasl.com/news"
                , nasl);
        countryList.add(country);

        country = new Country("Empire Of Soccer", "http://www.empireofsoccer.com/"
                , empireOfSoccer);
        countryList.add(country);

        country = new Country("Soccer Wire", "http://www.soccerwire.com/"
                , soccerWire);
        countryList.add(country);

        // The name here is "Total MSL", and the same spelling is compared in every other method.
        // Correcting it in one place only would break the match.
        country = new Country("Total MSL", "http://total-mls.com/"
                , totalMls);
        countryList.add(country);

        country = new Country("USL Soccer", "http://www.uslsoccer.com/"
                , uslSoccer);
        countryList.add(country);

        country = new Country("NWSL Soccer", "http://nwslsoccer.com/"
                , nwslsoccer);
        countryList.add(country);

        // countryList is the adapter's data, and this activity is passed in as the implementation
        // of the adapter's click listener interface.
        RecyclerView.Adapter<DataAdapter.ViewHolder> adapter = new DataAdapter(EeUuDataRecycler.this, countryList, EeUuDataRecycler.this);
        recyclerView.setAdapter(adapter);
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        // Add and remove animations each run for 1000 ms, that is one second.
        itemAnimator.setAddDuration(1000);
        itemAnimator.setRemoveDuration(1000);
        recyclerView.setItemAnimator(itemAnimator);
    }

    @Override
    public void onRowClicked(View caller, int position) {
        // position indexes countryList as built in initViews. For example, 3 gives "MLS Soccer",
        // and a position outside 0..16 throws IndexOutOfBoundsException.
        final Country country = countryList.get(position);
        // Every branch performs the same launch. A name with no matching branch opens nothing, so
        // a new source added to initViews also needs a branch here.
        if (country.getName().equals("ESPN Deportes")){
            Intent myIntent = new Intent(this, Webview.class);
            // "newspaper_url" is the Intent extra key that carries the page address to the Webview
            // activity.
            myIntent.putExtra("newspaper_url",country.getUrl());
            startActivity(myIntent);
        } else if (country.getName().equals("Medio Tiempo")){
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url",country.getUrl());
            startActivity(myIntent);
        } else if (country.getName().equals("Goal EEUU")){
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url",country.getUrl());
            startActivity(myIntent);
        } else if (country.getName().equals("MLS Soccer")){
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url",country.getUrl());
            startActivity(myIntent);
        } else if (country.getName().equals("SBI Soccer")){
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url",country.getUrl());
            startActivity(myIntent);
        } else if (country.getName().equals("Yanks Abroad")){
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url",country.getUrl());
            startActivity(myIntent);
        } else if (country.getName().equals("The Equalizer")){
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url",country.getUrl());
            startActivity(myIntent);
        } else if (country.getName().equals("USA Today")){
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url",country.getUrl());
            startActivity(myIntent);
        } else if (country.getName().equals("Soccer America")){
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url",country.getUrl());
            startActivity(myIntent);
        } else if (country.getName().equals("NY Times")){
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url",country.getUrl());
            startActivity(myIntent);
        } else if (country.getName().equals("SB Nation")){
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url",country.getUrl());
            startActivity(myIntent);
        } else if (country.getName().equals("NASL")){
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url",country.getUrl());
            startActivity(myIntent);
        } else if (country.getName().equals("Empire Of Soccer")){
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url",country.getUrl());
            startActivity(myIntent);
        } else if (country.getName().equals("Soccer Wire")){
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url",country.getUrl());
            startActivity(myIntent);
        } else if (country.getName().equals("Total MSL")){
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url",country.getUrl());
            startActivity(myIntent);
        } else if (country.getName().equals("USL Soccer")){
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url",country.getUrl());
            startActivity(myIntent);
        } else if (country.getName().equals("NWSL Soccer")){
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url",country.getUrl());
            startActivity(myIntent);
        }
    }

    @Override
    public void onCheckBoxClicked(View caller, int position) {
        // Reads the row's Country from the checkbox tag rather than from the position. If the tag
        // is not a Country, the cast throws ClassCastException, and a null tag makes setSelected
        // throw NullPointerException.
        CheckBox cb = (CheckBox) caller;
        Country country = (Country) cb.getTag();

        // Copies the new checked state into the Country first, then persists it. Checked calls the
        // add path and unchecked calls the remove path, both keyed by the Country's name.
        country.setSelected(cb.isChecked());
        if (cb.isChecked()) {
           addPreferencesAndDataBase(country.getName(),country.getUrl());
        } else {
            removePreferencesAndDataBase(country.getName());
        }
    }
    /**
     * Loads a banner into the layout's AdView using a default request. The request object is kept
     * in the adRequest field.
     */
    public void getAdMob(){
        mAdView = (AdView) findViewById(R.id.adViewList);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Marks a source as chosen. The display name selects the preference key, that key is set to
     * true and committed, then the name and URL are added to the database. A name that matches no
     * branch writes nothing to either store.
     */
    public void addPreferencesAndDataBase(final String name, final String url){
        SharedPreferences data = PreferenceManager.getDefaultSharedPreferences(EeUuDataRecycler.this);
        SharedPreferences.Editor editor = data.edit();
        if (name.equals("ESPN Deportes")){
            editor.putBoolean(ESPN_DEPORTES, true);
            // commit writes synchronously before returning, so the preference is on disk before
            // the database call below. Its boolean result is not checked.
            editor.commit();
            // Runs only after the preference commit. If this database call throws, the preference
            // already says true.
            dataBase.addNewspaperAndUrl(name,url);
        } else if (name.equals("Goal EEUU")){
            editor.putBoolean(GOAL_EEUU, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name,url);
        } else if (name.equals("Medio Tiempo")){
            editor.putBoolean(MEDIO_TIEMPO, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name,url);
        } else if (name.equals("MLS Soccer")){
            editor.putBoolean(MLSOCCER, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name,url);
        } else if (name.equals("SBI Soccer")){
            editor.putBoolean(SBISOCCER, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name,url);
        } else if (name.equals("Yanks Abroad")){
            editor.putBoolean(YANKS_ABROAD, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name,url);
        } else if (name.equals("The Equalizer")){
            editor.putBoolean(EQUALIZERSOCCER, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name,url);
        } else if (name.equals("USA Today")){
            editor.putBoolean(USATODAY, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name,url);
        } else if (name.equals("Soccer America")){
            editor.putBoolean(SOCCERAMERICA, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name,url);
        } else if (name.equals("NY Times")){
            editor.putBoolean(NYTIMES, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name,url);
        }  else if (name.equals("SB Nation")){
            // The "SB Nation" row maps to the STARSANDSTRIPESFC key, the same key that
            // removePreferencesAndDataBase clears and getPreferences reads.
            editor.putBoolean(STARSANDSTRIPESFC, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name,url);
        } else if (name.equals("NASL")){
            editor.putBoolean(NASL, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name,url);
        } else if (name.equals("Empire Of Soccer")){
            editor.putBoolean(EMPIREOFSOCCER, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name,url);
        } else if (name.equals("Soccer Wire")){
            editor.putBoolean(SOCCERWIRE, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name,url);
        } else if (name.equals("Total MSL")){
            editor.putBoolean(TOTALMLS, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name,url);
        } else if (name.equals("USL Soccer")){
            editor.putBoolean(USLSOCCER, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name,url);
        } else if (name.equals("NWSL Soccer")){
            editor.putBoolean(NWSLSOCCER, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name,url);
        }

    }
    /**
     * Mirror of addPreferencesAndDataBase. It sets the matching key to false, commits, then
     * deletes the row with that name from the database. An unmatched name changes nothing.
     */
    public void removePreferencesAndDataBase(final String name){
        SharedPreferences data = PreferenceManager.getDefaultSharedPreferences(EeUuDataRecycler.this);
        SharedPreferences.Editor editor = data.edit();
        if (name.equals("ESPN Deportes")){
            editor.putBoolean(ESPN_DEPORTES, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        } else if (name.equals("Goal EEUU")){
            editor.putBoolean(GOAL_EEUU, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        } else if (name.equals("Medio Tiempo")){
            editor.putBoolean(MEDIO_TIEMPO, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        } else if (name.equals("USA Today")){
            editor.putBoolean(USATODAY, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        } else if (name.equals("MLS Soccer")){
            editor.putBoolean(MLSOCCER, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        } else if (name.equals("SBI Soccer")){
            editor.putBoolean(SBISOCCER, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        } else if (name.equals("Yanks Abroad")){
            editor.putBoolean(YANKS_ABROAD, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        } else if (name.equals("The Equalizer")){
            editor.putBoolean(EQUALIZERSOCCER, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        } else if (name.equals("Soccer America")){
            editor.putBoolean(SOCCERAMERICA, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        } else if (name.equals("NY Times")){
            editor.putBoolean(NYTIMES, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        }  else if (name.equals("SB Nation")){
            // Clears the same STARSANDSTRIPESFC key that the "SB Nation" branch of the add method
            // set. Keeping this mapping aligned across all three methods keeps the row's saved
            // state consistent.
            editor.putBoolean(STARSANDSTRIPESFC, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        } else if (name.equals("NASL")){
            editor.putBoolean(NASL, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        } else if (name.equals("Empire Of Soccer")){
            editor.putBoolean(EMPIREOFSOCCER, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        } else if (name.equals("Soccer Wire")){
            editor.putBoolean(SOCCERWIRE, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        } else if (name.equals("Total MSL")){
            editor.putBoolean(TOTALMLS, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        } else if (name.equals("USL Soccer")){
            editor.putBoolean(USLSOCCER, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        } else if (name.equals("NWSL Soccer")){
            editor.putBoolean(NWSLSOCCER, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        }


    }

    /**
     * Loads every per-source flag from the default SharedPreferences into the fields that
     * initViews uses.
     */
    private void getPreferences() {
        // Stores the preferences in the static field as well as using them here. The same default
        // preferences file is what the add and remove methods write to.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Defaults to false when a key has never been written. On a first launch, therefore, every
        // checkbox flag starts unselected.
        espnDeportes = preferences.getBoolean(ESPN_DEPORTES, false);
        medioTiempo = preferences.getBoolean(MEDIO_TIEMPO, false);
        goalEeUu = preferences.getBoolean(GOAL_EEUU, false);
        mlsSoccer = preferences.getBoolean(MLSOCCER, false);
        sbiSoccer = preferences.getBoolean(SBISOCCER, false);
        yanksAbroad = preferences.getBoolean(YANKS_ABROAD, false);
        nwslsoccer = preferences.getBoolean(NWSLSOCCER, false);
        equalizerSoccer = preferences.getBoolean(EQUALIZERSOCCER, false);
        usaToday = preferences.getBoolean(USATODAY, false);
        soccerAmerica = preferences.getBoolean(SOCCERAMERICA, false);
        nyTimes = preferences.getBoolean(NYTIMES, false);
        starsandstripesfc = preferences.getBoolean(STARSANDSTRIPESFC, false);
        nasl = preferences.getBoolean(NASL, false);
        empireOfSoccer = preferences.getBoolean(EMPIREOFSOCCER, false);
        soccerWire = preferences.getBoolean(SOCCERWIRE, false);
        totalMls = preferences.getBoolean(TOTALMLS, false);
        uslSoccer = preferences.getBoolean(USLSOCCER, false);
        nwslsoccer = preferences.getBoolean(NWSLSOCCER, false);

    }
}
