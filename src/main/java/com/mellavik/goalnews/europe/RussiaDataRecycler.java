/*
 * Lists three fixed news sources in a scrolling list, opens a tapped one in the in-app web view,
 * and lets the user tick a checkbox to follow it. onCreate reads the saved ticks from the default
 * shared preferences into three boolean fields before initViews builds the rows, so each row
 * starts with its stored state. A tick or untick writes the matching boolean key with a
 * synchronous commit. It then adds or deletes the source, by display name, through the database
 * wrapper, so the preference and the database entry change together.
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

public class RussiaDataRecycler extends AppCompatActivity implements DataAdapter.RecyclerViewClickListener {

    private ListView listView;
    private ArrayList<Country> countryList;
    private CheckBox cb;
    /**
     * Preference keys. Each holds whether one source is ticked, and the same key has to be used
     * when writing in the add and remove methods and when reading in getPreferences.
     */
    public static final String SPORTS = "sports";
    public static final String RUSSIAN_FOOTBALLER = "russian.footballer";
    // Shared preferences
    public static final String SOVSPORT = "soy.sport";
    private AdView mAdView;
    private AdRequest adRequest;
    private DataBaseWrapper dataBase;
    /**
     * Ticked states loaded by getPreferences and read only when initViews builds the rows; later
     * ticks change the Country objects and the stored keys, not these fields.
     */
    private boolean sports;
    private boolean sovSport;
    private boolean russianFootballer;
    private static SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler);

        dataBase = new DataBaseWrapper(getApplicationContext());

        iconToolBar();

        // Must run before initViews because each row copies its boolean field when it is
        // constructed; with the order reversed, every checkbox would start unticked whatever is
        // stored.
        getPreferences();

        initViews();

        getAdMob();

    }

    public void iconToolBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbaRecycler);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {


            // This is used for back arrow Icon
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // This is used for set the icon
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            // This is used for show the name on title
            getSupportActionBar().setDisplayShowTitleEnabled(false);

        }
    }

    private void initViews () {
        RecyclerView recyclerView = (RecyclerView)
                findViewById(R.id.card_recycler_view);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        countryList = new ArrayList<>();
        // The order rows are added in fixes the positions used by onRowClicked: for example,
        // position 2 is the third row added here, so tapping it passes that row's URL on.
        Country country = new Country("Russian Football News", "http://russianfootballnews.com/", russianFootballer);
        countryList.add(country);
        country = new Country("SovSport", "http://www.sovsport.ru/football/", sovSport);
        countryList.add(country);
        country = new Country("Sports", "http://www.sports.ru/tribuna/", sports);
        countryList.add(country);
        // The activity is passed both as context and as the click listener, so row and checkbox
        // taps come back to onRowClicked and onCheckBoxClicked.
        RecyclerView.Adapter<DataAdapter.ViewHolder> adapter = new DataAdapter(this, countryList, this);
        recyclerView.setAdapter(adapter);
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        // New and removed rows each animate over 1000 ms.
        itemAnimator.setAddDuration(1000);
        itemAnimator.setRemoveDuration(1000);
        recyclerView.setItemAnimator(itemAnimator);
    }

    /**
     * Looks up the row by adapter position and, if its name equals one of the three known names,
     * starts the web view with the row's URL under the "newspaper_url" extra; a name matching none
     * of them opens nothing.
     */
    public void onRowClicked(View view, int position) {
        Country country = countryList.get(position);
        if (country.getName().equals("SovSport")) {
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        }
        else if (country.getName().equals("Sports")) {
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        }
        else if (country.getName().equals("Russian Football News")) {
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        }
    }

    /**
     * Expects the checkbox's tag to hold the row's Country, otherwise the cast throws. The tick is
     * copied into the Country before it is persisted, so the model and the stored key agree.
     */
    public void onCheckBoxClicked(View view, int position) {
        CheckBox cb = (CheckBox) view;
        Country country = (Country) cb.getTag();
        country.setSelected(cb.isChecked());
        if (cb.isChecked()) {
            addPreferencesAndDataBase(country.getName(), country.getUrl());
        }
        else {
            removePreferencesAndDataBase(country.getName());
        }
    }

    public void getAdMob () {
        mAdView = (AdView) findViewById(R.id.adViewList);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }


        /**
         * The name must equal one of the three display names exactly, case included. The key is
         * set to true and committed synchronously before the database entry is added; an unknown
         * name writes nothing to either store.
         */
        public void addPreferencesAndDataBase (String name, String url) {
            SharedPreferences data = PreferenceManager.getDefaultSharedPreferences(RussiaDataRecycler.this);
            SharedPreferences.Editor editor = data.edit();
            if (name.equals("SovSport")) {
                editor.putBoolean(SOVSPORT, true);
                editor.commit();
                dataBase.addNewspaperAndUrl(name, url);
            }
            else if (name.equals("Sports")) {
                editor.putBoolean(SPORTS, true);
                editor.commit();
                dataBase.addNewspaperAndUrl(name, url);
            }
            else if (name.equals("Russian Football News")) {
                editor.putBoolean(RUSSIAN_FOOTBALLER, true);
                editor.commit();
                dataBase.addNewspaperAndUrl(name, url);
            }

        }

        /**
         * Mirror of addPreferencesAndDataBase: stores false under the matching key and deletes the
         * database entry looked up by the same display name; an unknown name leaves both stores
         * untouched.
         */
        public void removePreferencesAndDataBase(String name) {
            SharedPreferences data = PreferenceManager.getDefaultSharedPreferences(RussiaDataRecycler.this);
            SharedPreferences.Editor editor = data.edit();
            if (name.equals("SovSport")) {
                editor.putBoolean(SOVSPORT, false);
                editor.commit();
                dataBase.deleteNewspaper(name);
            }
            else if (name.equals("Sports")) {
                editor.putBoolean(SPORTS, false);
                editor.commit();
                dataBase.deleteNewspaper(name);
            }
            else if (name.equals("Russian Football News")) {
                editor.putBoolean(RUSSIAN_FOOTBALLER, false);
                editor.commit();
                dataBase.deleteNewspaper(name);
            }
        }

    private void getPreferences(){

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // A key that was never written reads as false, so every source starts unticked on first
        // launch.
        sovSport = preferences.getBoolean(SOVSPORT,false);
        sports = preferences.getBoolean(SPORTS,false);
        russianFootballer = preferences.getBoolean(RUSSIAN_FOOTBALLER,false);

    }



}
