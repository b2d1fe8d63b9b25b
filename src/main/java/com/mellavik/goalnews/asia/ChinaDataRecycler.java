/*
 * Builds a screen listing three Chinese football news sources as Country rows, each row's checked
 * state restored from the default shared preferences before the rows are created. Tapping a row
 * starts the Webview activity with that row's URL. Ticking or unticking a row's checkbox stores a
 * boolean under that source's preference key and adds or deletes the source by name through
 * DataBaseWrapper. The display names link initViews, onRowClicked and the add and remove methods,
 * so a name must match exactly in each of them or that action is silently skipped.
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
 * Class that shows the news from the Chinese sports newspapers.
 * If the user chooses one specific newspaper URL,
 * there is a RecyclerView adapter linked to it.
 *
 */
public class ChinaDataRecycler extends AppCompatActivity implements DataAdapter.RecyclerViewClickListener {


    /**
     * Rows in display order; the position given to onRowClicked indexes this list, so 0 is China
     * Daily, 1 Sports sina and 2 Wild East Football.
     */
    private ArrayList<Country> countryList;
    private DataBaseWrapper dataBase;
    private ListView listView;
    private CheckBox cb;
    private AdRequest adRequest;
    private AdView mAdView;
    /**
     * Static, so every instance of this activity shares it; each getPreferences call reassigns it
     * from the default preferences.
     */
    private static SharedPreferences preferences;
    /**
     * Saved selection states, filled by getPreferences and copied into the Country rows when
     * initViews builds them; later checkbox taps update the Country objects and preferences, not
     * these fields.
     */
    private boolean sportsSina, chinaDaily, wildEastFottball;
    /**
     * Preference keys; renaming one leaves the stored value under the old key, so a saved
     * selection would read back as false.
     */
    public static final String SPORTS_SINA = "sports.sina";
    public static final String CHINA_DAILY = "china.daily";
    public static final String WILD_EAST_FOOTBALL = "wild.east.football";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler);
        dataBase = new DataBaseWrapper(getApplicationContext());
        iconToolBar();
        // Must run before initViews, because the boolean fields are read when the Country rows are
        // constructed; in the reverse order every row would start unchecked.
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
        // The toolbar has to be installed before getSupportActionBar can return it; the null check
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

        Country country = new Country("China Daily","http://www.chinadaily.com.cn/sports/soccer.html",chinaDaily);
        countryList.add(country);

        Country country1 = new Country("Sports sina","http://sports.sina.com.cn/csl/",sportsSina);
        countryList.add(country1);

        Country country2 = new Country("Wild East Football","http://wildeastfootball.net/",wildEastFottball);
        countryList.add(country2);

        // The activity is passed as the listener, so row and checkbox taps come back to
        // onRowClicked and onCheckBoxClicked.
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
        // Example: position 1 gives Sports sina, and its URL is sent to Webview under the extra
        // newspaper_url; a name matching no branch starts nothing.
        Country country = countryList.get(position);
        if (country.getName().equals("Sports sina")) {
            Intent myIntent = new Intent(ChinaDataRecycler.this,Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            ChinaDataRecycler.this.startActivity(myIntent);
        } else if (country.getName().equals("China Daily")) {
            Intent myIntent = new Intent(ChinaDataRecycler.this,Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            ChinaDataRecycler.this.startActivity(myIntent);
        } else if (country.getName().equals("Wild East Football")){
            Intent myIntent = new Intent(ChinaDataRecycler.this,Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            ChinaDataRecycler.this.startActivity(myIntent);
        }
    }

    /**
     * Adds and deletes newspapers, depending whether the user
     * selects and deselects them. It is linked to the checkbox.
     */
    @Override
    public void onCheckBoxClicked(View view, int position) {
        CheckBox cb = (CheckBox)view;
        // The Country is taken from the checkbox tag, not from position; a tag of another type
        // throws ClassCastException here.
        Country country = (Country)cb.getTag();
        // Keeps the Country object's flag in step with the box before the stored state is changed.
        country.setSelected(cb.isChecked());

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
        // Each branch commits the flag synchronously, then inserts the name and URL; a name with
        // no branch changes neither preferences nor database.
        if (name.equals("Sports sina")){
            editor.putBoolean(SPORTS_SINA,true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name,url);

        } else if(name.equals("China Daily")){
            editor.putBoolean(CHINA_DAILY,true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name,url);

        }else if(name.equals("Wild East Football")){
            editor.putBoolean(WILD_EAST_FOOTBALL,true);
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
        // Mirrors the add method branch for branch, writing false and deleting by name only; an
        // unknown name does nothing.
        if (name.equals("Sports sina")){
            editor.putBoolean(SPORTS_SINA,false);
            editor.commit();
            dataBase.deleteNewspaper(name);

        } else if(name.equals("China Daily")){
            editor.putBoolean(CHINA_DAILY,false);
            editor.commit();
            dataBase.deleteNewspaper(name);

        }else if(name.equals("Wild East Football")){
            editor.putBoolean(WILD_EAST_FOOTBALL,false);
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
        sportsSina = preferences.getBoolean(SPORTS_SINA, false);
        chinaDaily = preferences.getBoolean(CHINA_DAILY,false);
        wildEastFottball = preferences.getBoolean(WILD_EAST_FOOTBALL,false);
    }
}
