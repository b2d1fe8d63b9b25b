/*
 * Shows a fixed list of ten German football news sites in a RecyclerView, lets the user open one
 * in the in-app Webview, and lets them mark sites with a checkbox, keeping each mark in two
 * places. On creation the activity reads one boolean per site from the default SharedPreferences
 * into fields. It builds Country rows from those flags and hands them to DataAdapter, which
 * reports row and checkbox taps back through the RecyclerViewClickListener methods. Checking a box
 * writes true under the site's preference key and adds the name and URL through DataBaseWrapper;
 * unchecking writes false and deletes by name. A banner ad is loaded last.
 */
package com.mellavik.goalnews.europe;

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
import com.mellavik.goalnews.webview.Webview;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

/**
 * Acts as its own click listener: DataAdapter is given this activity and calls onRowClicked or
 * onCheckBoxClicked with the tapped view and its adapter position.
 */
public class GermanyDataRecycler extends AppCompatActivity implements
        DataAdapter.RecyclerViewClickListener {
    /**
     * Keys in the app's default SharedPreferences, one per site. That file is shared by the whole
     * app, so each string must differ from keys written by other screens, and changing one makes a
     * previously stored selection read as false.
     */
    public static final String GOAL_GERMANY = "el.goalGermany";
    public static final String ESPN_GERMANY = "periodico.espnGermany";
    public static final String KICKER = "kicker";
    public static final String SPORT_BILD = "sportBild";
    public static final String SUEDDEUTSCHE = "sueddeutsche.germany";
    public static final String WELT = "welt.germany";
    public static final String GERMAN_fOOTBALL_TEAM = "german.football.team";
    public static final String DFB = "dfb";
    public static final String BUNDESLIGA_FANATIC = "bundesliga.fanatic";
    public static final String SPIELVERLAGERUNG = "spielverlagerung";

    private CheckBox cb;
    private ListView listView;
    private AdView mAdView;
    private AdRequest adRequest;
    private DataBaseWrapper dataBase;
    private ArrayList<Country> countryList;
    /**
     * Static, so every instance of this activity shares the reference; getPreferences reassigns it
     * on each onCreate and is the only place it is read.
     */
    private static SharedPreferences preferences;

    /**
     * Selection flags loaded from preferences; initViews reads them once when building the rows,
     * and later checkbox changes go to the Country objects and storage rather than back into these
     * fields.
     */
    private boolean goalGermany;
    private boolean espnGermany;
    private boolean kicker;
    private boolean sportBild;
    private boolean welt;
    private boolean germanFootballTeam;
    private boolean dfb;
    private boolean spielverlagerung;
    private boolean bundesligaFanatic;
    private boolean sueddeutsche;

    /**
     * Order matters: the layout must be set before any findViewById, and getPreferences must run
     * before initViews, otherwise every Country would be built from the fields' default false
     * instead of the stored selections.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler);
        dataBase = new DataBaseWrapper(getApplicationContext());
        iconToolBar();
        getPreferences();
        initViews();
        getAdMob();
    }

    /**
     * Installs the layout's Toolbar as the action bar and shows the up arrow and icon without a
     * title, checking getSupportActionBar for null first.
     */
    public void iconToolBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbaRecycler);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * Builds the rows in a fixed alphabetical order, so an adapter position maps to one site:
     * position 0 is Bundesliga Fanatic and position 9 is Welt. Each Country gets its display name,
     * URL and stored flag.
     */
    private void initViews() {

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.card_recycler_view);
        // Tells the RecyclerView that adapter content changes do not change its own size, so it
        // can skip re-measuring itself.
        recyclerView.setHasFixedSize(true);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);

        //ArrayList<Country> with the country information
        countryList = new ArrayList<>();

        // The display name is also the lookup key in onRowClicked and in both preference methods,
        // so it must match those string literals exactly or taps on the row are silently ignored.
        Country country1 = new Country("Bundesliga Fanatic", "http://bundesligafanatic.com/", bundesligaFanatic);
        countryList.add(country1);

        Country country2 = new Country("Deutscher Fussball-Bund", "http://www.dfb.de/en/news/ ", dfb);
        countryList.add(country2);

        Country country3 = new Country("ESPN Germany", "http://espndeportes.espn.go.com/futbol/liga/_/name/ger.1/bundesliga-de-alemania", espnGermany);
        countryList.add(country3);

        Country country4 = new Country("German Football Team", "http://germanfootballteam.com/", germanFootballTeam);
        countryList.add(country4);

        Country country5 = new Country("Goal Germany", "http://www.goal.com/de", goalGermany);
        countryList.add(country5);

        Country country6 = new Country("Kicker", "http://www.kicker.de/", kicker);
        countryList.add(country6);

        Country country7 = new Country("Spielverlagerung", "http://spielverlagerung.com/", spielverlagerung);
        countryList.add(country7);

        Country country8 = new Country("Sport Bild", "http://sportbild.bild.de/", sportBild);
        countryList.add(country8);

        Country country9 = new Country("Sueddeutsche", "http://www.sueddeutsche.de/sport", sueddeutsche);
        countryList.add(country9);

        Country country10 = new Country("Welt", "http://www.welt.de/sport/", welt);
        countryList.add(country10);

        // The adapter receives the activity twice, once as context and once as the listener for
        // row and checkbox taps.
        RecyclerView.Adapter<DataAdapter.ViewHolder> adapter = new DataAdapter(this, countryList, this);
        recyclerView.setAdapter(adapter);

        // Add and remove animations each last 1000 ms.
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setAddDuration(1000);
        itemAnimator.setRemoveDuration(1000);
        recyclerView.setItemAnimator(itemAnimator);
    }

    @Override
    public void onRowClicked(View caller, int position) {
        // position indexes countryList directly, so it must come from the same list that was
        // handed to the adapter.
        Country country = countryList.get(position);

        // Every branch opens Webview with the row's URL under the newspaper_url extra; a name that
        // matches none of the literals does nothing.
        if (country.getName().equals("ESPN Germany")) {
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        } else if (country.getName().equals("Welt")) {
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        } else if (country.getName().equals("Goal Germany")) {
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        } else if (country.getName().equals("Sport Bild")) {
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        } else if (country.getName().equals("Sueddeutsche")) {
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        } else if (country.getName().equals("Kicker")) {
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        } else if (country.getName().equals("Bundesliga Fanatic")) {
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        } else if (country.getName().equals("Deutscher Fussball-Bund")) {
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        } else if (country.getName().equals("German Football Team")) {
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        } else if (country.getName().equals("Spielverlagerung")) {
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        }
    }

    @Override
    public void onCheckBoxClicked(View caller, int position) {
        CheckBox cb = (CheckBox) caller;
        // The cast requires the checkbox's tag to hold this row's Country; any other tag type
        // throws ClassCastException.
        Country country = (Country) cb.getTag();
        // The in-memory Country is updated to the new checkbox state first, then storage follows.
        country.setSelected(cb.isChecked());

        // Checked means persist: the preference is set to true and the name and URL are inserted
        // into the database; unchecked sets the preference to false and deletes the database row
        // by name.
        if (cb.isChecked()) {
            addPreferencesAndDataBase(country.getName(), country.getUrl());
        } else {
            removePreferencesAndDataBase(country.getName());
        }
    }

    /**
     * Requests a default banner ad into the layout's AdView; it runs last in onCreate, after the
     * content view exists.
     */
    public void getAdMob() {
        mAdView = (AdView) findViewById(R.id.adViewList);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Maps the display name to its preference key, writes true, then adds the name and URL to the
     * database. A name outside the ten known ones writes nothing and adds nothing.
     */
    public void addPreferencesAndDataBase(String name, String url) {
        SharedPreferences data = PreferenceManager
                .getDefaultSharedPreferences(this);

        // One editor per call, and each branch puts a single key.
        SharedPreferences.Editor editor = data.edit();

        if (name.equals("ESPN Germany")) {
            editor.putBoolean(ESPN_GERMANY, true);
            // commit writes to disk synchronously before returning, so the flag is stored before
            // the database insert runs.
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        } else if (name.equals("Sueddeutsche")) {
            editor.putBoolean(SUEDDEUTSCHE, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        } else if (name.equals("Sport Bild")) {
            editor.putBoolean(SPORT_BILD, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        } else if (name.equals("Goal Germany")) {
            editor.putBoolean(GOAL_GERMANY, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        } else if (name.equals("Welt")) {
            editor.putBoolean(WELT, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        } else if (name.equals("Kicker")) {
            editor.putBoolean(KICKER, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        } else if (name.equals("Bundesliga Fanatic")) {
            editor.putBoolean(BUNDESLIGA_FANATIC, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        } else if (name.equals("Deutscher Fussball-Bund")) {
            editor.putBoolean(DFB, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        } else if (name.equals("German Football Team")) {
            editor.putBoolean(GERMAN_fOOTBALL_TEAM, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        } else if (name.equals("Spielverlagerung")) {
            editor.putBoolean(SPIELVERLAGERUNG, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        }
    }

    /**
     * Mirror of addPreferencesAndDataBase: same name-to-key mapping, but it writes false and
     * removes the site from the database by name only.
     */
    public void removePreferencesAndDataBase(String name) {
        SharedPreferences data = PreferenceManager
                .getDefaultSharedPreferences(this);

        SharedPreferences.Editor editor = data.edit();

        // The branch order differs from onRowClicked; this is harmless because each name matches
        // at most one literal.
        if (name.equals("ESPN Germany")) {
            editor.putBoolean(ESPN_GERMANY, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        } else if (name.equals("Sueddeutsche")) {
            editor.putBoolean(SUEDDEUTSCHE, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        } else if (name.equals("Sport Bild")) {
            editor.putBoolean(SPORT_BILD, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        } else if (name.equals("Goal Germany")) {
            editor.putBoolean(GOAL_GERMANY, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        } else if (name.equals("Welt")) {
            editor.putBoolean(WELT, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        } else if (name.equals("Kicker")) {
            editor.putBoolean(KICKER, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        } else if (name.equals("Bundesliga Fanatic")) {
            editor.putBoolean(BUNDESLIGA_FANATIC, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        } else if (name.equals("Deutscher Fussball-Bund")) {
            editor.putBoolean(DFB, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        } else if (name.equals("German Football Team")) {
            editor.putBoolean(GERMAN_fOOTBALL_TEAM, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        } else if (name.equals("Spielverlagerung")) {
            editor.putBoolean(SPIELVERLAGERUNG, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        }
    }

    /**
     * Loads all ten flags from the default SharedPreferences, treating a missing key as false, so
     * on first launch nothing is selected.
     */
    private void getPreferences() {
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        espnGermany = preferences.getBoolean(ESPN_GERMANY, false);
        goalGermany = preferences.getBoolean(GOAL_GERMANY, false);
        sportBild = preferences.getBoolean(SPORT_BILD, false);
        sueddeutsche = preferences.getBoolean(SUEDDEUTSCHE, false);
        welt = preferences.getBoolean(WELT, false);
        kicker = preferences.getBoolean(KICKER, false);
        germanFootballTeam = preferences.getBoolean(GERMAN_fOOTBALL_TEAM, false);
        bundesligaFanatic = preferences.getBoolean(BUNDESLIGA_FANATIC, false);
        dfb = preferences.getBoolean(DFB, false);
        spielverlagerung = preferences.getBoolean(SPIELVERLAGERUNG, false);
    }
}
