/*
 * Lists eight Dutch football news sites in a RecyclerView, opening a tapped site in the in-app
 * Webview and recording checkbox selections. onCreate loads one stored boolean per site, builds
 * Country rows from them and gives the list to DataAdapter, which calls back into this activity on
 * taps. A checkbox change updates the Country, writes the matching preference key and adds the
 * site to or removes it from DataBaseWrapper. The display name string is what ties a row to its
 * preference key and its database entry.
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
 * Registered with DataAdapter as the listener, so row and checkbox taps arrive here with the
 * tapped view and the adapter position.
 */
public class HollandDataRecycler extends AppCompatActivity implements
        DataAdapter.RecyclerViewClickListener {
    /**
     * Preference keys for the eight sites, stored in the same default SharedPreferences file the
     * other screens use, so they must stay distinct across the app; renaming one loses the saved
     * selection for that site.
     */
    public static final String GOAL_HOLLAND = "goal.holland";
    public static final String VI = "vi.holland";
    public static final String TELEGRAAF = "telegraf.the";
    public static final String DNAINDIA = "dnaindia";
    public static final String BENEFOOT = "benefoot";
    public static final String TOTAL_DUCHT = "total.ducht";
    public static final String BLEACHERREPORT = "bleacherreport"; //Br
    public static final String FOOTBALL_ORANJE = "football.oranje";

    private CheckBox cb;
    private ListView listView;
    private AdView mAdView;
    private AdRequest adRequest;
    private DataBaseWrapper dataBase;
    private ArrayList<Country> countryList;
    /**
     * Static and shared by all instances; getPreferences reassigns it on every onCreate.
     */
    private static SharedPreferences preferences;
    /**
     * Flags read from preferences before the rows are built; they seed each Country's selected
     * state and are not written back afterwards.
     */
    private boolean goalHolland;
    private boolean vi;
    private boolean telegraaf;
    private boolean dna;
    private boolean benefoot;
    private boolean totalDucht;
    private boolean blecherreport;
    private boolean footballOranje;

    /**
     * getPreferences must precede initViews, because initViews passes these fields into each
     * Country; in the reverse order every row would start unselected.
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
     * Makes the layout's Toolbar the action bar with the up arrow and icon shown and the title
     * hidden, but only if an action bar was actually installed.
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
     * Eight rows in alphabetical order of display name: position 0 is Benefoot, position 1 Br
     * Bleacher Report and position 7 Vi.
     */
    private void initViews() {

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.card_recycler_view);
        recyclerView.setHasFixedSize(true);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);

        //ArrayList<Country> with the country information
        countryList = new ArrayList<>();

        // Display names are matched verbatim in onRowClicked and the two preference methods. The
        // DNA row stores its flag under the DNAINDIA key and the Bleacher Report row under
        // BLEACHERREPORT.
        Country country2 = new Country("Benefoot", "http://www.benefoot.net/", benefoot);
        countryList.add(country2);

        Country country3 = new Country("Br Bleacher Report", "http://bleacherreport.com/netherlands", blecherreport);
        countryList.add(country3);

        Country country4 = new Country("De Telegraaf", "http://www.telegraaf.nl/telesport/", telegraaf);
        countryList.add(country4);

        Country country5 = new Country("DNA", "http://www.dnaindia.com/topic/dutch-football", dna);
        countryList.add(country5);

        Country country6 = new Country("Football Oranje", "http://www.football-oranje.com/", footballOranje);
        countryList.add(country6);

        Country country7 = new Country("Goal Holland", "http://www.goal.com/nl", goalHolland);
        countryList.add(country7);

        Country country8 = new Country("Total Dutch Football", "http://totaldutchfootball.com/", totalDucht);
        countryList.add(country8);

        Country country9 = new Country("Vi", "http://www.vi.nl/", vi);
        countryList.add(country9);

        // The activity serves both as the adapter's context and as its click listener.
        RecyclerView.Adapter<DataAdapter.ViewHolder> adapter = new DataAdapter(this, countryList, this);
        recyclerView.setAdapter(adapter);

        // Add and remove animations run for 1000 ms each.
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setAddDuration(1000);
        itemAnimator.setRemoveDuration(1000);
        recyclerView.setItemAnimator(itemAnimator);
    }

    @Override
    public void onRowClicked(View caller, int position) {
        // The position is used directly as an index into countryList, so it must refer to the list
        // given to the adapter.
        Country country = countryList.get(position);

        // Each recognised name starts Webview with the row URL in the newspaper_url extra; an
        // unrecognised name leaves the tap without effect.
        if (country.getName().equals("Goal Holland")) {
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        } else if (country.getName().equals("Vi")) {
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        } else if (country.getName().equals("De Telegraaf")) {
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        } else if (country.getName().equals("DNA")) {
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        } else if (country.getName().equals("Benefoot")) {
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        } else if (country.getName().equals("Total Dutch Football")) {
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        } else if (country.getName().equals("Br Bleacher Report")) {
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        } else if (country.getName().equals("Football Oranje")) {
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        }
    }

    @Override
    public void onCheckBoxClicked(View caller, int position) {
        CheckBox cb = (CheckBox) caller;
        // The tag must hold the row's Country, otherwise the cast throws ClassCastException.
        Country country = (Country) cb.getTag();
        country.setSelected(cb.isChecked());

        // On check, the preference is set to true and name plus URL are added to the database; on
        // uncheck, the preference is set to false and the entry is deleted by name.
        if (cb.isChecked()) {
            addPreferencesAndDataBase(country.getName(), country.getUrl());
        } else {
            removePreferencesAndDataBase(country.getName());
        }
    }


    /**
     * Loads a default banner ad into the AdView from the layout; this is called after
     * setContentView in onCreate.
     */
    public void getAdMob() {
        mAdView = (AdView) findViewById(R.id.adViewList);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Translates a display name into its preference key, commits true, then inserts name and URL
     * into the database. Names not in the eight branches change nothing.
     */
    public void addPreferencesAndDataBase(String name, String url) {
        SharedPreferences data = PreferenceManager
                .getDefaultSharedPreferences(this);

        SharedPreferences.Editor editor = data.edit();

        if (name.equals("Goal Holland")) {
            editor.putBoolean(GOAL_HOLLAND, true);
            // commit stores the flag synchronously, so the preference is saved before the database
            // insert.
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        } else if (name.equals("De Telegraaf")) {
            editor.putBoolean(TELEGRAAF, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        } else if (name.equals("Vi")) {
            editor.putBoolean(VI, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        } else if (name.equals("DNA")) {
            editor.putBoolean(DNAINDIA, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        } else if (name.equals("Benefoot")) {
            editor.putBoolean(BENEFOOT, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        } else if (name.equals("Total Dutch Football")) {
            editor.putBoolean(TOTAL_DUCHT, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        } else if (name.equals("Br Bleacher Report")) {
            editor.putBoolean(BLEACHERREPORT, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        } else if (name.equals("Football Oranje")) {
            editor.putBoolean(FOOTBALL_ORANJE, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        }
    }

    /**
     * Same name-to-key mapping as addPreferencesAndDataBase, but it commits false and deletes the
     * site from the database by name.
     */
    public void removePreferencesAndDataBase(String name) {
        SharedPreferences data = PreferenceManager
                .getDefaultSharedPreferences(this);

        SharedPreferences.Editor editor = data.edit();

        // Each name matches at most one branch, so the branch order does not affect the result.
        if (name.equals("Goal Holland")) {
            editor.putBoolean(GOAL_HOLLAND, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        } else if (name.equals("De Telegraaf")) {
            editor.putBoolean(TELEGRAAF, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        } else if (name.equals("Vi")) {
            editor.putBoolean(VI, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        } else if (name.equals("DNA")) {
            editor.putBoolean(DNAINDIA, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        } else if (name.equals("Benefoot")) {
            editor.putBoolean(BENEFOOT, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        } else if (name.equals("Total Dutch Football")) {
            editor.putBoolean(TOTAL_DUCHT, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        } else if (name.equals("Br Bleacher Report")) {
            editor.putBoolean(BLEACHERREPORT, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        } else if (name.equals("Football Oranje")) {
            editor.putBoolean(FOOTBALL_ORANJE, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        }
    }

    /**
     * Reads the eight flags from the default SharedPreferences; a key that was never written
     * defaults to false, so no site starts selected.
     */
    private void getPreferences() {
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        goalHolland = preferences.getBoolean(GOAL_HOLLAND, false);
        vi = preferences.getBoolean(VI, false);
        telegraaf = preferences.getBoolean(TELEGRAAF, false);
        dna = preferences.getBoolean(DNAINDIA, false);
        benefoot = preferences.getBoolean(BENEFOOT, false);
        totalDucht = preferences.getBoolean(TOTAL_DUCHT, false);
        blecherreport = preferences.getBoolean(BLEACHERREPORT, false);
        footballOranje = preferences.getBoolean(FOOTBALL_ORANJE, false);
    }
}
