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

import com.mellavik.goalnews.Country;
import com.mellavik.goalnews.R;
import com.mellavik.goalnews.database.DataBaseWrapper;
import com.mellavik.goalnews.webview.Webview;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

/**
 * <p>
 *   Dedicated class for Italy newspapers.
 */
public class ItalyDataRecycler extends AppCompatActivity implements DataAdapter.RecyclerViewClickListener {

    /** AdMob object. Show the advertising banner. */
    private AdView mAdView;
    /** Reference of SharedPreferences that contain the information
     * that activate or deactivate a newspapers. For example, it can
     * be true or false the newspapers La Gazzetta dello Sport and
     * Goal Italy */
    private static SharedPreferences preferences;
    /** Preference keys of the newspapers */
    public static final String GAZZETA = "periodico.gazzeta";
    /**
     * These values must stay identical to the string literals used in addPreferencesAndDataBase,
     * removePreferencesAndDataBase and getPreferences. Changing only one side makes a saved choice
     * unreadable. The keys live in the default preferences file that every country screen uses, so
     * each one must differ from the keys of the other countries. Renaming one also drops a
     * selection the user already stored under the old key.
     */
    public static final String GOAL_ITALY = "goal.italy";
    public static final String FOOTBALL_ITALY = "football.italy";
    public static final String CALCIOWEB = "calcio.web";
    public static final String TUTTOMERCATO = "tutto.mercato";
    public static final String WEBCALCIO = "webcalcio";
    public static final String CALCIOMERCATO = "calciomercato";
    public static final String CORRIERO_DELLO_SPORT = "corriero.dello.sport";
    public static final String REPUBBLICA = "repubblica";
    public static final String ESPN_ITALY = "espn.italy";
    public static final String DATASPORT = "datasport";
    public static final String TUTTOSPORT = "tuttosport";
    /** Reference of DataBaseWrapper */
    private DataBaseWrapper dataBase;
    /** ArrayList containing the objects Country */
    private ArrayList<Country> countryList;
    /** Classes to create Banner of AdMob */
    private AdRequest adRequest;
    /** Boolean activate or deactivate newspapers from SharedPreferences */
    private boolean gazzeta;
    private boolean goalItaly;
    private boolean footballItaly;
    private boolean calcioWeb;
    private boolean tuttoMercato;
    private boolean webCalcio;
    private boolean calcioMercato;
    private boolean corriereDelloSport;
    private boolean espnItaly;
    private boolean datasport;
    private boolean repubblica;
    private boolean tuttosport;

    /** Overrides method onCreate from AppCompatActivitity superclass. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler);
        // Created before the views exist, so the checkbox callbacks that write through it cannot
        // run while it is still null.
        dataBase = new DataBaseWrapper(getApplicationContext());
        iconToolBar();
        // Must run before initViews(): each Country row takes its checked state from these boolean
        // fields. If preferences were read later, every checkbox would appear unchecked whatever
        // was saved.
        getPreferences();
        initViews();
        // The banner view is found in the inflated layout, so this call must stay after
        // setContentView().
        getAdMob();
    }

    /** Method that create the icon back and the tittle to ToolBar */
    public void iconToolBar() {
        // Create the variable with the object's java of Toolbar.
        Toolbar toolbal = findViewById(R.id.toolbaRecycler);
        // Set the variable of ToolBar like SupportActionBar
        setSupportActionBar(toolbal);
        // Create the icon back in SupportActionBar
        if (getSupportActionBar() != null){
            // Enable the icon back in SupportActionBar
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            // Disable or enable the tittle SupportActionBar
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

    }

    /** Method that init the views
     *
     * */
    private void initViews() {
        // Create the objects RecyclerView and LayoutManager
        RecyclerView recyclerView = findViewById(R.id.card_recycler_view);
        // Allowed because all twelve rows are added before the adapter is set, and this class
        // never resizes the list afterwards.
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);

        // Create an ArrayList of Country and add all newspapers in this list
        countryList = new ArrayList<>();

        // Create an object of Country and add it to the list
        Country c1 = new Country("Calcio Mercato", "http://www.calciomercato.com/", calcioMercato);
        // Insertion order fixes the row positions, because onRowClicked maps a position straight
        // back into this list. Position 0 is "Calcio Mercato" and position 11 is "Web Calcio". The
        // display name is also the lookup key in onRowClicked, in both preference methods and in
        // the database. Any rename must be repeated in all of them.
        countryList.add(c1);

        Country c2 = new Country("Calcio Web", "http://www.calcioweb.eu/", calcioWeb);
        countryList.add(c2);

        Country c3 = new Country("Corriere Dello Sport", "http://www.corrieredellosport.it/calcio/", corriereDelloSport);
        countryList.add(c3);

        Country c4 = new Country("Data Sport", "http://www.datasport.it/calcio/", datasport);
        countryList.add(c4);

        Country c5 = new Country("Goal Italy", "http://www.goal.com/it", goalItaly);
        countryList.add(c5);

        Country c6 = new Country("ESPN Italy", "http://espndeportes.espn.go.com/futbol/liga/_/name/ita.1/serie-a-de-italia", espnItaly);
        countryList.add(c6);

        Country c7 = new Country("Football Italy", "http://www.football-italia.net/", footballItaly);
        countryList.add(c7);

        Country c8 = new Country("La Gazzetta", "http://www.gazzetta.it/Calcio/", gazzeta);
        countryList.add(c8);

        Country c9 = new Country("La Repubblica", "http://www.repubblica.it/sport/calcio/serie-a/", repubblica);
        countryList.add(c9);

        Country c10 = new Country("Tutto Mercato", "http://www.tuttomercatoweb.com/", tuttoMercato);
        countryList.add(c10);

        Country c11 = new Country("TuttoSport", "http://www.tuttosport.com/calcio/", tuttosport);
        countryList.add(c11);

        Country c12 = new Country("Web Calcio", "http://www.webcalcio.net/", webCalcio);
        countryList.add(c12);

        // Create the object RecyclerView.Adapter
        RecyclerView.Adapter mAdapter = new DataAdapter(this, countryList, this);
        // Set an adapter for RecyclerView
        recyclerView.setAdapter(mAdapter);

        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        // Durations are in milliseconds, so row add and remove animations each last one second.
        itemAnimator.setAddDuration(1000);
        itemAnimator.setRemoveDuration(1000);
        recyclerView.setItemAnimator(itemAnimator);
    }

    /** Method that create an listener to the RecyclerView and if
     * the user click in one newspapers, the application open a
     * Webview */
    @Override
    public void onRowClicked(View view, int position) {
        // Get the clicked newspaper from the list
        Country country = countryList.get(position);
        // Newspaper "La Gazzetta"
        if (country.getName().equals("La Gazzetta")) {
            // Open the Webview
            Intent myIntent = new Intent(this, Webview.class);
            // Put extra with the site of newspaper in Webview
            myIntent.putExtra("newspaper_url", country.getUrl());
            // Every branch does the same thing, and a name that matches no branch opens nothing.
            // Webview receives the page address under the extra key "newspaper_url".
            startActivity(myIntent);
            // Newspaper "Goal Italy"
        } else if (country.getName().equals("Goal Italy")) {
            // Open the Webview
            Intent myIntent = new Intent(this, Webview.class);
            // Put extra with the site of newspaper in Webview
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
            // Newspaper "Football Italy"
        } else if (country.getName().equals("Football Italy")) {
            // Open the Webview
            Intent myIntent = new Intent(this, Webview.class);
            // Put extra with the site of newspaper in Webview
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
            // Newspaper "Calcio Web"
        } else if (country.getName().equals("Calcio Web")) {
            // Open the Webview
            Intent myIntent = new Intent(this, Webview.class);
            // Put extra with the site of newspaper in Webview
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
            // Newspaper "Tutto Mercato"
        } else if (country.getName().equals("Tutto Mercato")) {
            // Open the Webview
            Intent myIntent = new Intent(this, Webview.class);
            // Put extra with the site of newspaper in Webview
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
            // Newspaper "Web Calcio"
        } else if (country.getName().equals("Web Calcio")) {
            // Open the Webview
            Intent myIntent = new Intent(this, Webview.class);
            // Put extra with the site of newspaper in Webview
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
            // Newspaper "Calcio Mercato"
        } else if (country.getName().equals("Calcio Mercato")) {
            // Open the Webview
            Intent myIntent = new Intent(this, Webview.class);
            // Put extra with the site of newspaper in Webview
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        } else if (country.getName().equals("Corriere Dello Sport")) {
            // Open the Webview
            Intent myIntent = new Intent(this, Webview.class);
            // Put extra with the site of newspaper in Webview
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        } else if (country.getName().equals("TuttoSport")) {
            // Open the Webview
            Intent myIntent = new Intent(this, Webview.class);
            // Put extra with the site of newspaper in Webview
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        } else if (country.getName().equals("ESPN Italy")) {
            // Open the Webview
            Intent myIntent = new Intent(this, Webview.class);
            // Put extra with the site of newspaper in Webview
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        } else if (country.getName().equals("Data Sport")) {
            // Open the Webview
            Intent myIntent = new Intent(this, Webview.class);
            // Put extra with the site of newspaper in Webview
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        } else if (country.getName().equals("La Repubblica")) {
            // Open the Webview
            Intent myIntent = new Intent(this, Webview.class);
            // Put extra with the site of newspaper in Webview
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        }
    }

    /** Method that create the check box listener to Italy activity */
    @Override
    public void onCheckBoxClicked(View view, int position) {
        // Create the check box object
        CheckBox cb = (CheckBox)view;
        // Get the newspaper attached to the check box
        Country country = (Country) cb.getTag();
        // The Country is taken from the checkbox tag, not looked up by position. Its selected flag
        // is updated so the in-memory list matches what the checkbox shows.
        country.setSelected(cb.isChecked());
        // Verify if is checked or not a newspaper
        if (cb.isChecked()) {
            // Checking sets the preference to true and stores both name and URL. Unchecking sets
            // it to false and deletes by name only.
            addPreferencesAndDataBase(country.getName(), country.getUrl());
        } else {
            removePreferencesAndDataBase(country.getName());
        }
    }

    /** Method that load AdMob Banner under the program */
    public void getAdMob(){
        // Create the object AdMob and the object AdRequest
        mAdView = findViewById(R.id.adViewList);
        adRequest = new AdRequest.Builder().build();
        // The ad request completes asynchronously, and onCreate does not wait for the banner.
        mAdView.loadAd(adRequest);
    }

    /** Method that save the preferences and the url
     * of the newspapers in database.
     * @param newspaper name the newspaper
     * @param url url web of the newspaper */
    public void addPreferencesAndDataBase (String newspaper, String url) {
        // This is the same default file getPreferences reads, so the next onCreate restores the
        // checkbox from the value written here.
        SharedPreferences data = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = data.edit();

        // Names are matched exactly and case-sensitively against those built in initViews. A name
        // that matches no branch writes nothing to preferences or the database. newspaper must not
        // be null, since equals is called on it.
        if (newspaper.equals("La Gazzetta")) {
            // commit() writes synchronously on this thread before the database insert. The flag is
            // therefore already stored if the insert fails afterwards. The boolean result of
            // commit() is ignored.
            editor.putBoolean("periodico.gazzeta", true);
            editor.commit();
            dataBase.addNewspaperAndUrl(newspaper, url);
        } else if (newspaper.equals("Football Italy")) {
            editor.putBoolean("football.italy", true);
            editor.commit();
            dataBase.addNewspaperAndUrl(newspaper, url);
        } else if (newspaper.equals("Calcio Web")) {
            editor.putBoolean("calcio.web", true);
            editor.commit();
            dataBase.addNewspaperAndUrl(newspaper, url);
        } else if(newspaper.equals("Tutto Mercato")) {
            editor.putBoolean("tutto.mercato", true);
            editor.commit();
            dataBase.addNewspaperAndUrl(newspaper, url);
        } else if (newspaper.equals("Corriere Dello Sport")) {
            editor.putBoolean("corriero.dello.sport", true);
            editor.commit();
            dataBase.addNewspaperAndUrl(newspaper, url);
        } else if (newspaper.equals("Calcio Mercato")) {
            editor.putBoolean("calciomercato", true);
            editor.commit();
            dataBase.addNewspaperAndUrl(newspaper, url);
        } else if (newspaper.equals("Goal Italy")) {
            editor.putBoolean("goal.italy", true);
            editor.commit();
            dataBase.addNewspaperAndUrl(newspaper, url);
        } else if (newspaper.equals("Web Calcio")) {
            editor.putBoolean("webcalcio", true);
            editor.commit();
            dataBase.addNewspaperAndUrl(newspaper, url);
        } else if (newspaper.equals("La Repubblica")) {
            editor.putBoolean("repubblica", true);
            editor.commit();
            dataBase.addNewspaperAndUrl(newspaper, url);
        } else if (newspaper.equals("Data Sport")) {
            editor.putBoolean("datasport", true);
            editor.commit();
            dataBase.addNewspaperAndUrl(newspaper, url);
        } else if (newspaper.equals("ESPN Italy")) {
            editor.putBoolean("espn.italy", true);
            editor.commit();
            dataBase.addNewspaperAndUrl(newspaper, url);
        } else if (newspaper.equals("TuttoSport")) {
            editor.putBoolean("tuttosport", true);
            editor.commit();
            dataBase.addNewspaperAndUrl(newspaper, url);
        }
    }

    /** Method that delete the preferences and the url
     * of the newspapers in database
     * @param newspaper name the newspaper */
    public void removePreferencesAndDataBase (String newspaper) {
        SharedPreferences data = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = data.edit();

        // Matching works as in addPreferencesAndDataBase. Deletion goes by name alone, so the
        // display name is what identifies a row in the database.
        if (newspaper.equals("La Gazzetta")) {
            // Writing false reads back the same as a missing key, because getPreferences defaults
            // every key to false.
            editor.putBoolean("periodico.gazzeta", false);
            editor.commit();
            dataBase.deleteNewspaper(newspaper);
        } else if (newspaper.equals("Football Italy")) {
            editor.putBoolean("football.italy", false);
            editor.commit();
            dataBase.deleteNewspaper(newspaper);
        } else if (newspaper.equals("Calcio Web")) {
            editor.putBoolean("calcio.web", false);
            editor.commit();
            dataBase.deleteNewspaper(newspaper);
        } else if (newspaper.equals("Tutto Mercato")) {
            editor.putBoolean("tutto.mercato", false);
            editor.commit();
            dataBase.deleteNewspaper(newspaper);
        } else if (newspaper.equals("Goal Italy")) {
            editor.putBoolean("goal.italy", false);
            editor.commit();
            dataBase.deleteNewspaper(newspaper);
        } else if (newspaper.equals("Calcio Mercato")) {
            editor.putBoolean("calciomercato", false);
            editor.commit();
            dataBase.deleteNewspaper(newspaper);
        } else if (newspaper.equals("Corriere Dello Sport")) {
            editor.putBoolean("corriero.dello.sport", false);
            editor.commit();
            dataBase.deleteNewspaper(newspaper);
        } else if (newspaper.equals("Web Calcio")) {
            editor.putBoolean("webcalcio", false);
            editor.commit();
            dataBase.deleteNewspaper(newspaper);
        } else if (newspaper.equals("La Repubblica")) {
            editor.putBoolean("repubblica", false);
            editor.commit();
            dataBase.deleteNewspaper(newspaper);
        } else if (newspaper.equals("Data Sport")) {
            editor.putBoolean("datasport", false);
            editor.commit();
            dataBase.deleteNewspaper(newspaper);
        } else if (newspaper.equals("TuttoSport")) {
            editor.putBoolean("tuttosport", false);
            editor.commit();
            dataBase.deleteNewspaper(newspaper);
        } else if (newspaper.equals("ESPN Italy")) {
            editor.putBoolean("espn.italy", false);
            editor.commit();
            dataBase.deleteNewspaper(newspaper);
        }
    }

    /** Method that get the preferences of newspapers. */
    private void getPreferences() {
        // Static field, reassigned on every onCreate and shared by all instances of this activity.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Have a default to false for all newspapers.
        gazzeta = preferences.getBoolean("periodico.gazzeta", false);
        goalItaly = preferences.getBoolean("goal.italy", false);
        footballItaly = preferences.getBoolean("football.italy", false);
        calcioWeb = preferences.getBoolean("calcio.web", false);
        tuttoMercato = preferences.getBoolean("tutto.mercato", false);
        webCalcio = preferences.getBoolean("webcalcio", false);
        calcioMercato = preferences.getBoolean("calciomercato", false);
        corriereDelloSport = preferences.getBoolean("corriero.dello.sport", false);
        espnItaly = preferences.getBoolean("espn.italy", false);
        datasport = preferences.getBoolean("datasport", false);
        repubblica = preferences.getBoolean("repubblica", false);
        tuttosport = preferences.getBoolean("tuttosport", false);
    }
}
