/*
 * Shows a fixed list of seventeen football news sites as checkable cards and opens a site's URL in
 * the Webview activity when its row is tapped. Favourites are kept in two stores at once: a
 * boolean per site in the default SharedPreferences and a name and URL row in the DataBaseWrapper
 * table. On creation the saved flags are read first and then used to build the Country list, so
 * each card starts checked or unchecked as last saved. A checkbox click flips the Country's
 * selected flag, then writes to both stores or clears both for that site's name.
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
 * The activity registers itself as the adapter's listener, so the row and checkbox callbacks from
 * DataAdapter arrive in onRowClicked and onCheckBoxClicked.
 */
public class EnglandDataRecycler extends AppCompatActivity implements DataAdapter.RecyclerViewClickListener {

    /**
     * These are preference keys, one per site. The add and remove methods write them and
     * getPreferences reads them, so a key changed in one place must change in all three. The
     * values stored are these key strings, not the display names.
     */
    public static final String WORLDSOCCER = "periodico.worldsoccer";
    public static final String TELEGRAPH = "periodico.telegraph";
    public static final String GOAL_UK = "goal.com";
    public static final String FOOTBALL365 = "football.365";
    public static final String SKYSPORTS = "sky.sports";
    public static final String THEGUARDIAN = "the.guardian";
    public static final String BBC = "bbc";
    public static final String MIRROR = "mirror";
    public static final String ESPN_UK = "espn.uk";
    public static final String INDEPENDENT = "independent";
    public static final String TEAMTALK = "team.talk";
    public static final String SPORT_WITNESS = "sport.witness";
    public static final String TOTAL_FOOTBALL_MAG = "total.football.mag";
    public static final String FOOTBALL_INSIDER = "football.insider";
    public static final String SQUAWKA = "sqawka";
    public static final String CAUGHT_OFFISDE = "caucht.offside";
    public static final String SOCCERLENS = "soccerlens";
    /**
     * This is the same list instance the adapter holds, so a position from the adapter's callbacks
     * indexes the row the user touched.
     */
    private ArrayList<Country> countryList;
    private ListView listView;
    private CheckBox cb;
    private DataBaseWrapper dataBase;

    /**
     * The field is static, so all instances of this activity share it; it is reassigned each time
     * getPreferences runs.
     */
    private static SharedPreferences preferences;

    /**
     * Flags copied from preferences in getPreferences and passed into the Country constructors in
     * initViews. They are not updated later; a checkbox click changes the Country's selected flag
     * and the stored preference instead.
     */
    private boolean worldsoccer;
    private boolean telegraph;
    private boolean goal;
    private boolean football365;
    private boolean skysports;
    private boolean theGuardian;
    private boolean bbc;
    private boolean mirror;
    private boolean espnUk;
    private boolean independent;
    private boolean teamTalk;
    private boolean sportWitness;
    private boolean totalFootballMag;
    private boolean footballInsider;
    private boolean sqawka;
    private boolean caughtOffside;
    private boolean soccerlens;
    private AdRequest adRequest;
    private AdView mAdView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler);

        // The helper gets the application context rather than the activity.
        dataBase = new DataBaseWrapper(getApplicationContext());
        iconToolBar();
        // getPreferences must run before initViews, because initViews reads the boolean fields it
        // fills when building each Country. With the order swapped, every card would start
        // unchecked, since the fields would still be false.
        getPreferences();
        initViews();
        // Ads load last, after setContentView has supplied the view that holds them.
        getAdMob();
    }

    public void iconToolBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbaRecycler);
        setSupportActionBar(toolbar);
        // getSupportActionBar is checked for null before the up and home icons are shown and the
        // title is hidden.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);

        }
    }

    private void initViews() {

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.card_recycler_view);
        // A fixed size tells RecyclerView that changes to the adapter's content do not resize the
        // view itself, so it can skip a full layout pass for them.
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);

        // A new list is built on each call; items are added in display order, and the adapter
        // reads them by index.
        countryList = new ArrayList<>();

        // The third argument is the site's saved flag; DataAdapter uses it to set the checkbox
        // when binding the row.
        Country country = new Country("BBC", "http://www.bbc.co.uk/sport/football", bbc);
        countryList.add(country);

        Country country1 = new Country("Caught Offside", "http://www.caughtoffside.com/ ", caughtOffside);
        countryList.add(country1);

        Country country2 = new Country("ESPN","http://www.espn.co.uk/football/", espnUk);
        countryList.add(country2);

        Country country3 = new Country("Football Insider 247", "http://www.footballinsider247.com/", footballInsider);
        countryList.add(country3);

        Country country4 = new Country("Football365", "http://www.football365.com/", football365);
        countryList.add(country4);

        Country country5 = new Country("Goal.com","http://www.goal.com/en-gb", goal);
        countryList.add(country5);

        Country country6 = new Country("Independent", "http://www.independent.co.uk/sport/football", independent);
        countryList.add(country6);

        Country country7 = new Country("Mirror", "http://www.mirror.co.uk/sport/football/", mirror);
        countryList.add(country7);

        Country country8 = new Country("TeamTalk","http://www.teamtalk.com/", teamTalk);
        countryList.add(country8);

        Country country9 = new Country("The Guardian","http://www.theguardian.com/football", theGuardian);
        countryList.add(country9);

        Country country10 = new Country("Total Football Magazine","http://www.totalfootballmag.com/", totalFootballMag);
        countryList.add(country10);

        Country country11 = new Country("Telegraph", "http://www.telegraph.co.uk/sport/football/", telegraph);
        countryList.add(country11);

        Country country12 = new Country("Sky Sports","http://www.skysports.com/football", skysports);
        countryList.add(country12);

        Country country13 = new Country("SoccerLens", "http://soccerlens.com/", soccerlens);
        countryList.add(country13);

        Country country14 = new Country("Sport Witness", "http://sportwitness.ning.com/", sportWitness);
        countryList.add(country14);

        Country country15 = new Country("Squawka", "http://www.squawka.com/", sqawka);
        countryList.add(country15);

        // This is the last entry, so the list holds seventeen items, matching the seventeen keys,
        // flags and branches used below. A site added here needs a key, a flag and a branch in
        // each of those methods.
        Country country16 = new Country("World Soccer", "http://www.worldsoccer.com/alt-home", worldsoccer);
        countryList.add(country16);

        // The activity is passed both as the context and as the click listener.
        RecyclerView.Adapter adapter = new DataAdapter(this, countryList, this);
        recyclerView.setAdapter(adapter);

        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        // The add and remove animations each last 1000 ms; the scale animation on bind is set
        // separately in DataAdapter.
        itemAnimator.setAddDuration(1000);
        itemAnimator.setRemoveDuration(1000);
        recyclerView.setItemAnimator(itemAnimator);
    }

    @Override
    public void onRowClicked(View view, int position) {
        // All seventeen branches below do the same thing: start Webview with the site's URL under
        // the extra key newspaper_url. The name only decides which branch runs, and a name that
        // matches none of them leaves the tap without effect.
        Country country = countryList.get(position);

        // Names are compared exactly, case included, against the display names given in initViews.
        // If a site is renamed there but not here, taps on it start nothing.
        if (country.getName().equals("World Soccer")) {
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        }
        else if ((country.getName().equals("Telegraph"))) {
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        }
        else if ((country.getName().equals("Football365"))) {
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        }
        else if ((country.getName().equals("Sky Sports"))) {
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        }
        else if ((country.getName().equals("The Guardian"))) {
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        }
        else if (country.getName().equals("BBC")) {
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        }
        else if (country.getName().equals("Mirror")) {
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        }
        else if (country.getName().equals("ESPN")) {
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        }
        else if (country.getName().equals("Independent")) {
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        }
        else if (country.getName().equals("SoccerLens")) {
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        }
        else if (country.getName().equals("TeamTalk")) {
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        }
        else if (country.getName().equals("Goal.com")) {
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        }
        else if (country.getName().equals("Caught Offside")) {
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        }
        else if (country.getName().equals("Squawka")) {
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        }
        else if (country.getName().equals("Sport Witness")) {
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        }
        else if (country.getName().equals("Football Insider 247")) {
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        }
        else if (country.getName().equals("Total Football Magazine")) {
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        }
    }

    @Override
    public void onCheckBoxClicked(View view, int position) {
        // The view is the checkbox itself, because DataAdapter registers this callback on the
        // checkbox.
        CheckBox cb = (CheckBox) view;
        // The Country comes from the tag set at bind time, not from the position, so it is the
        // item that row currently shows.
        Country country = (Country) cb.getTag();
        // The model is updated first so the checkbox stays correct when the row is recycled, since
        // binding reads isSelected.
        country.setSelected(cb.isChecked());

        // After the click, isChecked already holds the new state: checked adds the site to
        // favourites, unchecked removes it.
        if(cb.isChecked()) {
            addPreferencesAndDataBase(country.getName(), country.getUrl());
        }
        else{
            // Only the name is needed, because rows are deleted by name.
            removePreferencesAndDataBase(country.getName());
        }
    }

    public void getAdMob() {
        // The layout must contain adViewList, because the view is used without a null check. A
        // default AdRequest with no extra options is then loaded into it.
        mAdView = (AdView) findViewById(R.id.adViewList);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }


    public void addPreferencesAndDataBase(String name, String url) {

        // Each branch sets the site's key to true, commits, then inserts a name and URL row, so on
        // return both stores hold the site. The insert is unconditional and the table has no
        // unique column, so a second call for the same name adds a second row.
        SharedPreferences data = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = data.edit();

        // For example, the first branch stores true under the WORLDSOCCER key and inserts the
        // matching name with the URL passed in. A name matching no branch changes neither store.
        if (name.equals("World Soccer") ) {
            editor.putBoolean(WORLDSOCCER, true);
            // commit writes synchronously, so the flag is saved before the database insert begins;
            // apply would write in the background instead.
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        }
        else if (name.equals("Telegraph")) {
            editor.putBoolean(TELEGRAPH, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        }
        else if (name.equals("Football365")) {
            editor.putBoolean(FOOTBALL365, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        }
        else if (name.equals("Sky Sports")) {
            editor.putBoolean(SKYSPORTS, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        }
        else if (name.equals("The Guardian")) {
            editor.putBoolean(THEGUARDIAN, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        }
        else if (name.equals("BBC")) {
            editor.putBoolean(BBC, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        }
        else if (name.equals("Mirror") ) {
            editor.putBoolean(MIRROR, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        }
        else if (name.equals("ESPN") ) {
            editor.putBoolean(ESPN_UK, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        }
        else if (name.equals("Independent") ) {
            editor.putBoolean(INDEPENDENT, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        }
        else if (name.equals("SoccerLens")) {
            editor.putBoolean(SOCCERLENS, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        }
        else if (name.equals("TeamTalk") ) {
            editor.putBoolean(TEAMTALK, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        }
        else if (name.equals("Goal.com")) {
            editor.putBoolean(GOAL_UK, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        }
        else if (name.equals("Sport Witness") ) {
            editor.putBoolean(SPORT_WITNESS, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        }
        else if (name.equals("Total Football Magazine") ) {
            editor.putBoolean(TOTAL_FOOTBALL_MAG, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        }
        else if (name.equals("Football Insider 247")){
            editor.putBoolean(FOOTBALL_INSIDER, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        }
        else if (name.equals("Squawka")){
            editor.putBoolean(SQUAWKA, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        }
        else if (name.equals("Caught Offside") ) {
            editor.putBoolean(CAUGHT_OFFISDE, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        }
    }

    public void removePreferencesAndDataBase(String name) {

        // This mirrors the add method: each branch stores false under the site's key, commits,
        // then deletes by name. The branch order differs, but the same seventeen names are
        // covered.
        SharedPreferences data = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = data.edit();

        if (name.equals("World Soccer")) {
            // Storing false gives getPreferences the same value it would get for a missing key, so
            // the card starts unchecked next time.
            editor.putBoolean(WORLDSOCCER, false);
            editor.commit();
            // deleteNewspaper removes every row with this name, so any duplicates left by repeated
            // adds are removed together.
            dataBase.deleteNewspaper(name);
        }
        else if (name.equals("Football365")) {
            editor.putBoolean(FOOTBALL365, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        }
        else if (name.equals("Sky Sports")) {
            editor.putBoolean(SKYSPORTS, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        }
        else if (name.equals("The Guardian")) {
            editor.putBoolean(THEGUARDIAN, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        }
        else if (name.equals("BBC")) {
            editor.putBoolean(BBC, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        }
        else if (name.equals("Mirror") ) {
            editor.putBoolean(MIRROR, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        }
        else if (name.equals("ESPN") ) {
            editor.putBoolean(ESPN_UK, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        }
        else if (name.equals("Independent") ) {
            editor.putBoolean(INDEPENDENT, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        }
        else if (name.equals("SoccerLens")) {
            editor.putBoolean(SOCCERLENS, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        }
        else if (name.equals("TeamTalk") ) {
            editor.putBoolean(TEAMTALK, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        }
        else if (name.equals("Goal.com")) {
            editor.putBoolean(GOAL_UK, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        }
        else if (name.equals("Telegraph")) {
            editor.putBoolean(TELEGRAPH, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        }
        else if (name.equals("Caught Offside") ) {
            editor.putBoolean(CAUGHT_OFFISDE, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        }
        else if (name.equals("Squawka")){
            editor.putBoolean(SQUAWKA, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        }
        else if (name.equals("Football Insider 247")) {
            editor.putBoolean(FOOTBALL_INSIDER, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        }
        else if (name.equals("Total Football Magazine")){
            editor.putBoolean(TOTAL_FOOTBALL_MAG, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        }
        else if (name.equals("Sport Witness")) {
            editor.putBoolean(SPORT_WITNESS,false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        }
    }

    private  void getPreferences() {
        // This reads the same default preferences file that the add and remove methods write, and
        // keeps it in the static field.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // A missing key yields false, so on a first run every site starts unchecked.
        worldsoccer = preferences.getBoolean(WORLDSOCCER, false);
        telegraph = preferences.getBoolean(TELEGRAPH, false);
        goal = preferences.getBoolean(GOAL_UK, false);
        football365 = preferences.getBoolean(FOOTBALL365, false);
        skysports = preferences.getBoolean(SKYSPORTS, false);
        theGuardian = preferences.getBoolean(THEGUARDIAN, false);
        bbc = preferences.getBoolean(BBC, false);
        mirror = preferences.getBoolean(MIRROR, false);
        espnUk = preferences.getBoolean(ESPN_UK, false);
        independent = preferences.getBoolean(INDEPENDENT, false);
        teamTalk = preferences.getBoolean(TEAMTALK, false);
        sportWitness = preferences.getBoolean(SPORT_WITNESS, false);
        totalFootballMag = preferences.getBoolean(TOTAL_FOOTBALL_MAG, false);
        footballInsider = preferences.getBoolean(FOOTBALL_INSIDER, false);
        sqawka = preferences.getBoolean(SQUAWKA, false);
        caughtOffside = preferences.getBoolean(CAUGHT_OFFISDE, false);
        soccerlens = preferences.getBoolean(SOCCERLENS, false);
    }
}
