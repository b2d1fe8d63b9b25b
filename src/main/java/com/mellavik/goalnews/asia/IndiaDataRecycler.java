/*
 * Builds a screen listing seven Indian football news sources as Country rows, each row's checked
 * state restored from the default shared preferences before the rows are created. Tapping a row
 * starts the Webview activity with that row's URL. Ticking or unticking a row's checkbox stores a
 * boolean under the source's preference key and adds or deletes the source by name through
 * DataBaseWrapper. The display names are the only link between initViews, onRowClicked and the add
 * and remove methods, so a name must be spelled identically in each or that action is silently
 * skipped. Adding a source needs a new key, field, row and a branch in each of the three chains.
 */
package com.mellavik.goalnews.asia;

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
 * Class that shows the news from the Indian sports newspapers.
 * If the user chooses one specific newspaper URL,
 * there is a RecyclerView adapter linked to it.
 *
 */
public class IndiaDataRecycler extends AppCompatActivity implements DataAdapter.RecyclerViewClickListener {


    /**
     * Rows in the order initViews adds them: 0 Goal India, 1 Indian Football, 2 India Tv News, 3
     * Indian Super League, 4 The Hindu, 5 The Times of India, 6 Zeenews; row positions index this
     * list.
     */
    private ArrayList<Country> countryList;
    private DataBaseWrapper dataBase;
    private ListView listView;
    private CheckBox cb;
    private AdRequest adRequest;
    private AdView mAdView;
    /**
     * Static, so every instance of this activity shares it; getPreferences reassigns it on each
     * onCreate.
     */
    private static SharedPreferences preferences;
    /**
     * Saved selection states read by getPreferences and handed to the Country constructors in
     * initViews; checkbox taps afterwards change the Country objects and preferences, not these
     * fields.
     */
    private boolean goalIndia,indianFootball,indianSuperleague,indiaTvNews,
    timesOFIndia,theIndu,zeenews;
    /**
     * Preference keys; a renamed key no longer finds the value stored under the old one, so that
     * source would reload as unchecked.
     */
    public static final String GOAL_INDIA = "goal.india";
    public static final String INDIAN_FOOTBALL = "indian.football";
    public static final String INDIAN_SUPERLEAGUE = "indian.superleague";
    public static final String INDIA_TV_NEWS = "india.tv.news";
    public static final String THE_TIMES_OF_INDIA = "times.of.india";
    public static final String THE_HINDU = "the.indu";
    public static final String ZEENEWS = "zeenews";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler);
        dataBase = new DataBaseWrapper(getApplicationContext());
        iconToolBar();
        // Must precede initViews, because the boolean fields are read when the Country rows are
        // built; swapped, every row would start unchecked.
        getPreferences();
        initViews();
        // Runs after setContentView, since the ad view is looked up in the inflated layout.
        getAdMob();

    }

    /**
     * Sets the icon for the toolbar
     */

    public void iconToolBar(){
        // Set the toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbaRecycler);
        // The toolbar must be installed before getSupportActionBar returns it; the null check
        // skips the setup if no action bar is available.
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

    }

    /**
     * Sets up the RecyclerView with its adapter
     */
    private void initViews() {
        RecyclerView recyclerView = (RecyclerView)findViewById(R.id.card_recycler_view);
        // Declares that adapter changes do not alter the RecyclerView's own size, so it can skip
        // relayout of itself.
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        countryList = new ArrayList<>();

        // Each row's name is what the click and checkbox handlers compare against, so it must
        // equal the strings in those branches exactly.
        Country country = new Country("Goal India","http://www.goal.com/en-india/",goalIndia);
        countryList.add(country);

        Country country1 = new Country("Indian Football","http://indianfootball.sportskeeda.com/",indianFootball);
        countryList.add(country1);

        Country country2 = new Country("India Tv News","http://www.indiatvnews.com/sports/soccer",indiaTvNews);
        countryList.add(country2);

        Country country3 = new Country("Indian Super League","http://www.indiansuperleague.com/",indianSuperleague);
        countryList.add(country3);

        Country country4 = new Country("The Hindu","http://www.thehindu.com/sport/football/",theIndu);
        countryList.add(country4);

        Country country5 = new Country("The Times of India","http://timesofindia.indiatimes.com/sports/football/indian-super-league/top-stories/articlelist/24669705.cms",timesOFIndia);
        countryList.add(country5);

        Country country6 = new Country("Zeenews","http://zeenews.india.com/sports/football/index.html",zeenews);
        countryList.add(country6);

        // The activity serves as the listener, so taps on a row or its checkbox come back to
        // onRowClicked or onCheckBoxClicked here.
        RecyclerView.Adapter<DataAdapter.ViewHolder> adapter = new DataAdapter(this, countryList, this);
        recyclerView.setAdapter(adapter);
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        // Add and remove animations each last 1000 ms.
        itemAnimator.setAddDuration(1000);
        itemAnimator.setRemoveDuration(1000);
        recyclerView.setItemAnimator(itemAnimator);
    }

    /**
     * It loads the webViews
     */
    @Override
    public void onRowClicked(View view, int position) {
        // Example: position 4 gives The Hindu, which matches its branch and starts Webview with
        // that URL under the extra newspaper_url; a name matching no branch starts nothing.
        Country country = countryList.get(position);
        if (country.getName().equals("Goal India")) {
            Intent myIntent = new Intent(IndiaDataRecycler.this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            IndiaDataRecycler.this.startActivity(myIntent);
        } else if (country.getName().equals("India Tv News")) {
            Intent myIntent = new Intent(IndiaDataRecycler.this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            IndiaDataRecycler.this.startActivity(myIntent);
        }else if(country.getName().equals("Indian Football")){
            Intent myIntent = new Intent(IndiaDataRecycler.this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            IndiaDataRecycler.this.startActivity(myIntent);
        }
        else if(country.getName().equals("Indian Super League")){
            Intent myIntent = new Intent(IndiaDataRecycler.this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            IndiaDataRecycler.this.startActivity(myIntent);
        }
        else if(country.getName().equals("The Times of India")){
            Intent myIntent = new Intent(IndiaDataRecycler.this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            IndiaDataRecycler.this.startActivity(myIntent);
        }
        else if(country.getName().equals("The Hindu")){
            Intent myIntent = new Intent(IndiaDataRecycler.this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            IndiaDataRecycler.this.startActivity(myIntent);
        }
        else if(country.getName().equals("Zeenews")){
            Intent myIntent = new Intent(IndiaDataRecycler.this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            IndiaDataRecycler.this.startActivity(myIntent);
        }
    }

    /**
     * Adds and deletes newspapers, depending whether the user
     * selects and deselects them. It is linked to the checkbox.
     */
    @Override
    public void onCheckBoxClicked(View view, int position) {
        CheckBox cb = (CheckBox)view;
        // The row's Country comes from the checkbox tag rather than from position; a tag of
        // another type throws ClassCastException.
        Country country = (Country)cb.getTag();
        // Keeps the Country object's flag equal to the box before the stored state is changed.
        country.setSelected(cb.isChecked());

        // The box's new state picks the action: checked adds the source, unchecked removes it.
        if(cb.isChecked()) {
            addPreferencesAndDataBase(country.getName(), country.getUrl());
        } else {
            removePreferencesAndDataBase(country.getName());
        }
    }

    /**
     * Loads the banner ad
     */
    public void getAdMob(){
        mAdView =(AdView) findViewById(R.id.adViewList);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Set the boolean values of selected newspapers to true value.
     * Insert the selected newspaper and its URL to the database.
     */
    public void addPreferencesAndDataBase(String name, String url){
        SharedPreferences data = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = data.edit();
        // Each branch commits its flag synchronously and then inserts the name and URL; the branch
        // order differs from the list order but only the name decides the key.
        if (name.equals("Goal India")){
            editor.putBoolean(GOAL_INDIA,true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name,url);

        } else if(name.equals("India Tv News")){
            editor.putBoolean(INDIA_TV_NEWS,true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name,url);

        }else if(name.equals("Indian Football")){
            editor.putBoolean(INDIAN_FOOTBALL,true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name,url);

        }
        else if(name.equals("Indian Super League")){
            editor.putBoolean(INDIAN_SUPERLEAGUE,true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name,url);

        }
        else if(name.equals("The Times of India")){
            editor.putBoolean(THE_TIMES_OF_INDIA,true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name,url);

        }
        else if(name.equals("The Hindu")){
            editor.putBoolean(THE_HINDU,true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name,url);

        }else if(name.equals("Zeenews")){
            editor.putBoolean(ZEENEWS,true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name,url);

        }
    }

    /**
     * Set the boolean values of not selected newspapers to false values.
     * Delete the not selected newspapers and their URLs from
     * the database.
     */
    public void removePreferencesAndDataBase(String name){
        SharedPreferences data = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = data.edit();
        // Mirrors the add method, writing false and deleting by name only; an unmatched name
        // leaves preferences and database untouched.
        if (name.equals("Goal India")){
            editor.putBoolean(GOAL_INDIA,false);
            editor.commit();
            dataBase.deleteNewspaper(name);

        } else if(name.equals("India Tv News")){
            editor.putBoolean(INDIA_TV_NEWS,false);
            editor.commit();
            dataBase.deleteNewspaper(name);

        }else if(name.equals("Indian Football")){
            editor.putBoolean(INDIAN_FOOTBALL,false);
            editor.commit();
            dataBase.deleteNewspaper(name);

        }
        else if(name.equals("Indian Super League")){
            editor.putBoolean(INDIAN_SUPERLEAGUE,false);
            editor.commit();
            dataBase.deleteNewspaper(name);

        }
        else if(name.equals("The Times of India")){
            editor.putBoolean(THE_TIMES_OF_INDIA,false);
            editor.commit();
            dataBase.deleteNewspaper(name);

        }
        else if(name.equals("The Hindu")){
            editor.putBoolean(THE_HINDU,false);
            editor.commit();
            dataBase.deleteNewspaper(name);

        }else if(name.equals("Zeenews")){
            editor.putBoolean(ZEENEWS,false);
            editor.commit();
            dataBase.deleteNewspaper(name);

        }
    }

    /**
     * Preferences method that sets which newspapers
     * are selected by the user.
     */
    private void getPreferences() {
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Missing keys default to false, so a source never ticked starts unchecked.
        goalIndia = preferences.getBoolean(GOAL_INDIA, false);
        indianFootball = preferences.getBoolean(INDIAN_FOOTBALL,false);
        indianSuperleague = preferences.getBoolean(INDIAN_SUPERLEAGUE,false);
        indiaTvNews = preferences.getBoolean(INDIA_TV_NEWS,false);
        timesOFIndia = preferences.getBoolean(THE_TIMES_OF_INDIA,false);
        theIndu = preferences.getBoolean(THE_HINDU,false);
        zeenews = preferences.getBoolean(ZEENEWS,false);
    }
}
