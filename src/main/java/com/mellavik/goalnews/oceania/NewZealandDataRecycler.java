/*
 * Shows the same eight New Zealand football sources as NewZealand, but in a RecyclerView driven by
 * DataAdapter, and acts on the row and checkbox clicks that adapter reports through
 * RecyclerViewClickListener. onCreate sets up the toolbar, reads the saved booleans, builds the
 * Country list from them and then loads a banner ad. A row click opens the source's URL in
 * Webview; a checkbox click stores the new state under a preference key and adds or deletes the
 * source through DataBaseWrapper. The key strings equal those in NewZealand, so both screens share
 * one saved selection.
 */
package com.mellavik.goalnews.oceania;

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

public class NewZealandDataRecycler extends AppCompatActivity implements DataAdapter.RecyclerViewClickListener {

    /**
     * Static and reassigned by getPreferences on each onCreate, so every instance of this activity
     * shares it.
     */
    private static SharedPreferences preferences;
    /**
     * Initial ticked state per source, copied into each Country at construction and not updated
     * afterwards.
     */
    private boolean nzFootball, nzHerald, newsHub, tvnz, stuff, ultimatezSoccer, sportsWebSoccer, radioSport;
    /**
     * Must stay equal to the matching keys in NewZealand, since both activities read and write the
     * same default preferences.
     */
    public static final String NZHERALD = "nz.herald";
    public static final String NZ_FOOTBALL = "nz.football";
    public static final String NEWS_HUB = "news.hub";
    public static final String TVNZ = "tvnz";
    public static final String STUFF = "stuff";
    public static final String ULTIMATENZ_SOCCER = "ultimatenz.soccer";
    public static final String SPORTS_WEB_SOCCER = "sports.web.soccer";
    public static final String RADIOSPORT = "radio.sport";

    private AdRequest adRequest;
    private AdView mAdView;

    private ListView listView;
    private ArrayList<Country> countryList;
    private CheckBox cb;

    private DataBaseWrapper dataBase;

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
     * Installs toolbaRecycler as the action bar with an up arrow and no title; the null check
     * covers getSupportActionBar returning null.
     */
    public void iconToolBar(){
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbaRecycler);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * Builds the sources in display order, position 0 NzFootball through position 7 Tvnz, and
     * hands the list to DataAdapter with this activity as its click listener.
     */
    private void initViews(){
        RecyclerView recyclerView = (RecyclerView)findViewById(R.id.card_recycler_view);
        // Lets RecyclerView skip a full re-layout when item changes leave its own size unchanged.
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        countryList = new ArrayList<Country>();

        Country country = new Country("NzFootball",
                "http://www.nzfootball.co.nz/asb-premiership/", nzFootball);
        countryList.add(country);
        Country country1 = new Country("NzHerald", "http://www.nzherald.co.nz/soccer-football/news/headlines.cfm?c_id=86", nzHerald);
        countryList.add(country1);
        Country country2 = new Country("News Hub", "http://www.newshub.co.nz/Sport/Football", newsHub);
        countryList.add(country2);
        Country country3 = new Country("Radio Sport", "http://www.radiosport.co.nz/sport-news/football/", radioSport);
        countryList.add(country3);
        Country country4 = new Country("Sports Web Soccer", "http://www.sportswebsoccer.com/cgi-bin/control.pl", sportsWebSoccer);
        countryList.add(country4);
        Country country5 = new Country("Stuff", "http://www.stuff.co.nz/sport/football", stuff);
        countryList.add(country5);
        Country country6 = new Country("The Ultimate New Zealand Soccer", "http://www.ultimatenzsoccer.com/", ultimatezSoccer);
        countryList.add(country6);
        Country country7 = new Country("Tvnz", "https://www.tvnz.co.nz/one-news/sport/football", tvnz);
        countryList.add(country7);

        // The adapter gets this same list, so the positions it reports to onRowClicked index
        // countryList directly.
        DataAdapter adapter = new DataAdapter(this, countryList, this);
        recyclerView.setAdapter(adapter);
        // Add and remove animations each last 1000 ms.
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setAddDuration(1000);
        itemAnimator.setRemoveDuration(1000);
        recyclerView.setItemAnimator(itemAnimator);
    }

    @Override
    public void onRowClicked(View view, int position) {
        Country country = countryList.get(position);
        if (country.getName().equals("NzHerald")) {
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        } else if (country.getName().equals("NzFootball")) {
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        } else if (country.getName().equals("News Hub")) {
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        } else if (country.getName().equals("Tvnz")) {
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        } else if (country.getName().equals("Stuff")) {
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        } else if (country.getName().equals("The Ultimate New Zealand Soccer")) {
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        } else if (country.getName().equals("Sports Web Soccer")) {
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        } else if (country.getName().equals("Radio Sport")) {
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        }
    }

    @Override
    public void onCheckBoxClicked(View view, int position) {
        CheckBox cb = (CheckBox) view;
        Country country = (Country) cb.getTag();
        country.setSelected(cb.isChecked());

        if (cb.isChecked()){
            addPreferencesAndDataBase(country.getName(), country.getUrl());
        }
        else{
            removePreferencesAndDataBase(country.getName());
        }
    }

    /**
     * Needs adViewList in activity_recycler, which setContentView loaded before onCreate calls
     * this.
     */
    public void getAdMob(){
        mAdView = (AdView) findViewById(R.id.adViewList);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Maps the display name to its preference key, commits true synchronously on the calling
     * thread, then passes the name and URL to the database wrapper. Example: Radio Sport sets
     * radio.sport to true. Unknown names change nothing; a null name throws NullPointerException
     * at the first equals.
     */
    public void addPreferencesAndDataBase(String name, String url){
        SharedPreferences data = PreferenceManager.getDefaultSharedPreferences(this);
        final SharedPreferences.Editor editor = data.edit();

        if (name.equals("NzHerald")){
            editor.putBoolean(NZHERALD, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        }
        else if (name.equals("NzFootball")){
            editor.putBoolean(NZ_FOOTBALL, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        }
        else if (name.equals("News Hub")){
            editor.putBoolean(NEWS_HUB, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        }
        else if (name.equals("Tvnz")){
            editor.putBoolean(TVNZ, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        }
        else if (name.equals("Stuff")){
            editor.putBoolean(STUFF, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        }
        else if (name.equals("The Ultimate New Zealand Soccer")){
            editor.putBoolean(ULTIMATENZ_SOCCER, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        }
        else if (name.equals("Sports Web Soccer")){
            editor.putBoolean(SPORTS_WEB_SOCCER, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        }
        else if (name.equals("Radio Sport")){
            editor.putBoolean(RADIOSPORT, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        }
    }

    /**
     * Stores false under the matching key and asks the database wrapper to delete the entry by
     * name only; unknown names are ignored.
     */
    public void removePreferencesAndDataBase(String name){
        SharedPreferences data = PreferenceManager.getDefaultSharedPreferences(this);
        final SharedPreferences.Editor editor = data.edit();

        if (name.equals("NzHerald")){
            editor.putBoolean(NZHERALD, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        }
        else if (name.equals("NzFootball")){
            editor.putBoolean(NZ_FOOTBALL, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        }
        else if (name.equals("News Hub")){
            editor.putBoolean(NEWS_HUB, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        }
        else if (name.equals("Tvnz")){
            editor.putBoolean(TVNZ, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        }
        else if (name.equals("Stuff")){
            editor.putBoolean(STUFF, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        }
        else if (name.equals("The Ultimate New Zealand Soccer")){
            editor.putBoolean(ULTIMATENZ_SOCCER, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        }
        else if (name.equals("Sports Web Soccer")){
            editor.putBoolean(SPORTS_WEB_SOCCER, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        }
        else if (name.equals("Radio Sport")){
            editor.putBoolean(RADIOSPORT, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        }
    }

    /**
     * Reads the eight keys with a default of false, so before any checkbox has ever been clicked
     * every source starts unticked.
     */
    private void getPreferences() {

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        nzHerald = preferences.getBoolean(NZHERALD, false);
        nzFootball = preferences.getBoolean(NZ_FOOTBALL, false);
        newsHub = preferences.getBoolean(NEWS_HUB, false);
        tvnz = preferences.getBoolean(TVNZ, false);
        stuff = preferences.getBoolean(STUFF, false);
        ultimatezSoccer = preferences.getBoolean(ULTIMATENZ_SOCCER, false);
        sportsWebSoccer = preferences.getBoolean(SPORTS_WEB_SOCCER, false);
        radioSport = preferences.getBoolean(RADIOSPORT, false);

    }

}
