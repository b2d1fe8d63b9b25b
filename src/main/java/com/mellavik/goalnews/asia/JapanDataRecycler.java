/*
 * Builds a screen listing five Japanese football news sources as Country rows, each row's checked
 * state restored from the default shared preferences before the rows are created. Tapping a row
 * starts the Webview activity with that row's URL. Ticking or unticking its checkbox writes a
 * boolean under that source's preference key and adds or deletes the source by name through
 * DataBaseWrapper. The display name of each row is matched by string in onRowClicked and in the
 * add and remove methods, so it must be spelled identically everywhere or that action is silently
 * skipped.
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
 * Class that shows the news from the Japanese sports newspapers.
 * If the user chooses one specific newspaper URL,
 * there is a RecyclerView adapter linked to it.
 *
 */
public class JapanDataRecycler extends AppCompatActivity implements DataAdapter.RecyclerViewClickListener {


    /**
     * Rows in the order initViews adds them: 0 Goal Japan, 1 Japan League, 2 Japan Soccer, 3 Japan
     * Times, 4 Jfa; row positions index this list.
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
     * Saved selection states, filled by getPreferences and passed to the Country constructors in
     * initViews; later checkbox taps change the Country objects and preferences, not these fields.
     */
    private boolean goalJapan,jleague,japanTimes,jsSoccer,jfa;
    /**
     * Preference keys; renaming one orphans the value stored under the old key, so that source
     * would reload as unchecked.
     */
    public static final String GOAL_JAPAN = "goal.japan";
    public static final String J_LEAGUE = "japan.league";
    public static final String JAPAN_TIMES = "japan.times";
    public static final String JSOCCER = "jsoccer";
    public static final String JFA = "jfa";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler);
        dataBase = new DataBaseWrapper(getApplicationContext());
        iconToolBar();
        // Must run before initViews, because the Country rows read the boolean fields when built;
        // reversed, every row would start unchecked.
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
        setSupportActionBar(toolbar);

        // The null check skips the setup if setSupportActionBar left no action bar available.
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

        Country country = new Country("Goal Japan","http://www.goal.com/jp",goalJapan);
        countryList.add(country);

        Country country1 = new Country("Japan League","http://www.jleague.jp/",jleague);
        countryList.add(country1);

        // The display name Japan Soccer pairs with the JSOCCER key and the jsSoccer field in the
        // handlers below.
        Country country2 = new Country("Japan Soccer","http://jsoccer.com/",jsSoccer);
        countryList.add(country2);

        Country country3 = new Country("Japan Times","http://www.japantimes.co.jp/sports_category/j-league/",japanTimes);
        countryList.add(country3);

        Country country4 = new Country("Jfa","http://www.jfa.jp/",jfa);
        countryList.add(country4);

        // The activity is the listener, so row and checkbox taps return to onRowClicked and
        // onCheckBoxClicked.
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
        // Example: position 2 gives Japan Soccer, which matches its branch and starts Webview with
        // that URL under the extra newspaper_url; an unmatched name starts nothing.
        Country country = countryList.get(position);
        if (country.getName().equals("Goal Japan")) {
            Intent myIntent = new Intent(JapanDataRecycler.this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            JapanDataRecycler.this.startActivity(myIntent);
        } else if (country.getName().equals("Japan League")) {
            Intent myIntent = new Intent(JapanDataRecycler.this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            JapanDataRecycler.this.startActivity(myIntent);
        }else if(country.getName().equals("Japan Times")){
            Intent myIntent = new Intent(JapanDataRecycler.this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            JapanDataRecycler.this.startActivity(myIntent);
        }
        else if(country.getName().equals("Japan Soccer")){
            Intent myIntent = new Intent(JapanDataRecycler.this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            JapanDataRecycler.this.startActivity(myIntent);
        }
        else if(country.getName().equals("Jfa")){
            Intent myIntent = new Intent(JapanDataRecycler.this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            JapanDataRecycler.this.startActivity(myIntent);
        }
    }

    /**
     * Adds and deletes newspapers, depending whether the user
     * selects and deselects them.
     */
    @Override
    public void onCheckBoxClicked(View view, int position) {
        CheckBox cb = (CheckBox)view;
        // The Country is taken from the checkbox tag, not from position; a tag of another type
        // throws ClassCastException.
        Country country = (Country)cb.getTag();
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
        // Each branch commits its flag synchronously, then inserts the name and URL; a name with
        // no branch changes nothing.
        if (name.equals("Goal Japan")){
            editor.putBoolean(GOAL_JAPAN,true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name,url);

        } else if(name.equals("Japan League")){
            editor.putBoolean(J_LEAGUE,true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name,url);

        }else if(name.equals("Japan Times")){
            editor.putBoolean(JAPAN_TIMES,true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name,url);

        }
        else if(name.equals("Japan Soccer")){
            editor.putBoolean(JSOCCER,true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name,url);

        }
        else if(name.equals("Jfa")){
            editor.putBoolean(JFA,true);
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
        if (name.equals("Goal Japan")){
            editor.putBoolean(GOAL_JAPAN,false);
            editor.commit();
            dataBase.deleteNewspaper(name);

        } else if(name.equals("Japan League")){
            editor.putBoolean(J_LEAGUE,false);
            editor.commit();
            dataBase.deleteNewspaper(name);

        }else if(name.equals("Japan Times")){
            editor.putBoolean(JAPAN_TIMES,false);
            editor.commit();
            dataBase.deleteNewspaper(name);

        }
        else if(name.equals("Japan Soccer")){
            editor.putBoolean(JSOCCER,false);
            editor.commit();
            dataBase.deleteNewspaper(name);

        }
        else if(name.equals("Jfa")){
            editor.putBoolean(JFA,false);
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
        goalJapan = preferences.getBoolean(GOAL_JAPAN, false);
        jleague = preferences.getBoolean(J_LEAGUE,false);
        japanTimes = preferences.getBoolean(JAPAN_TIMES,false);
        jsSoccer = preferences.getBoolean(JSOCCER,false);
        jfa = preferences.getBoolean(JFA,false);
    }
}
