/*
 * Shows three South African football news sites as a list of rows, each with a checkbox. It
 * follows the same flow as the other region screens. Saved selections are read from the default
 * SharedPreferences before the Country items are built, so the checkboxes reflect earlier choices.
 * A row tap opens Webview with the site URL in the "newspaper_url" extra. A checkbox toggle stores
 * the flag and adds or removes the site in DataBaseWrapper. Display names are compared as literal
 * strings in several methods, so all of them must stay identical.
 */
package com.mellavik.goalnews.africa;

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

public class SudafricaDataRecycler extends AppCompatActivity implements DataAdapter.RecyclerViewClickListener {

    private ArrayList<Country> countryList;
    private AdView mAdView;
    private AdRequest adRequest;
    private CheckBox cb;
    private ListView listView;
    private DataBaseWrapper dataBase;
    /**
     * Preference keys for the three sites. The PSL key belongs to the row named "Premier Soccer
     * League", so the key and the display name differ.
     */
    public static final String GOAL_SUDAFRICA = "goal.Sudafrica";
    public static final String SOCCER_LADUMA = "soccer.laduma";
    public static final String PSL = "psl";

    /**
     * Seed values for each Country's selected state. getPreferences sets them once per onCreate,
     * and they are not read again after initViews.
     */
    private boolean goalSudafrica;
    private boolean soccerLaduma;
    private boolean psl;

    /**
     * Static, so this reference is shared across instances and reassigned on every getPreferences
     * call.
     */
    private static SharedPreferences preferences;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler);
        // Created before the list exists so that checkbox callbacks always have a database to
        // write to.
        this.dataBase = new DataBaseWrapper(getApplicationContext());
        iconToolBar();
        // Must run before initViews, because the Country constructors capture these flags when the
        // list is built.
        getPreferences();
        initViews();
        getAdMob();




    }

    public void iconToolBar(){
        // Same toolbar setup as the other region screens: it shows the up arrow and home icon but
        // hides the title.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbaRecycler);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    private void initViews(){
        RecyclerView recyclerView = (RecyclerView)findViewById(R.id.card_recycler_view);
        recyclerView.setHasFixedSize(true);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);


        // Rows are added in this order: Goal Sudafrica at 0, Premier Soccer League at 1 and Soccer
        // Laduma at 2. onRowClicked resolves positions against this list.
        countryList = new ArrayList<>();


        Country country = new Country("Goal Sudafrica","http://www.goal.com/en-za", goalSudafrica);
        countryList.add(country);

        country = new Country("Premier Soccer League","http://www.psl.co.za/",psl);
        countryList.add(country);

        country = new Country("Soccer Laduma","http://www.soccerladuma.co.za/", soccerLaduma);
        countryList.add(country);




        // The activity serves as both the adapter's Context and its click listener.
        RecyclerView.Adapter<DataAdapter.ViewHolder> adapter = new DataAdapter(SudafricaDataRecycler.this, countryList, SudafricaDataRecycler.this);
        recyclerView.setAdapter(adapter);


        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        // Row add and remove animations each take 1000 ms.
        itemAnimator.setAddDuration(1000);
        itemAnimator.setRemoveDuration(1000);
        recyclerView.setItemAnimator(itemAnimator);


    }

    @Override
    public void onRowClicked(View view, int position) {
        Country country = countryList.get(position);
        if(country.getName().equals("Goal Sudafrica")) {
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        }
        else if(country.getName().equals("Soccer Laduma")){
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        }
        else if(country.getName().equals("Premier Soccer League")){
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        }
    }

    @Override
    public void onCheckBoxClicked(View view, int position) {
        CheckBox cb = (CheckBox) view;
        Country country = (Country)cb.getTag();
        country.setSelected(cb.isChecked());
        if(cb.isChecked()){
            addPreferencesAndDataBase(country.getName(),country.getUrl());
        }else{
            removePreferencesAndDataBase(country.getName());
        }
    }

    public void getAdMob(){
        // Requests a banner ad for adViewList using a default AdRequest.
        mAdView = (AdView) findViewById(R.id.adViewList);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Saves the flag with a synchronous commit before inserting the name and URL into the
     * database. Both the preference and the database row are written only when the name is one of
     * the three known sites.
     */
    public void addPreferencesAndDataBase(String name, String url) {
        SharedPreferences data = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = data.edit();
        if(name.equals("Goal Sudafrica")){
            editor.putBoolean(GOAL_SUDAFRICA, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        }
        else if(name.equals("Soccer Laduma")){
            editor.putBoolean(SOCCER_LADUMA, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        }
        else if(name.equals("Premier Soccer League")){
            editor.putBoolean(PSL, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        }
    }


    /**
     * Clears the site's flag and deletes its database entry by display name. An unrecognized name
     * leaves both stores untouched.
     */
    public void removePreferencesAndDataBase(String name) {
        SharedPreferences data = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = data.edit();
        if(name.equals("Goal Sudafrica")){
            editor.putBoolean(GOAL_SUDAFRICA, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        }else if(name.equals("Soccer Laduma")){
            editor.putBoolean(SOCCER_LADUMA, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        }else if(name.equals("Premier Soccer League")){
            editor.putBoolean(PSL, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        }
    }


    /**
     * Each flag defaults to false when its key has never been written, so on first launch nothing
     * is shown as selected.
     */
    private void getPreferences() {
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        goalSudafrica = preferences.getBoolean(GOAL_SUDAFRICA, false);
        soccerLaduma = preferences.getBoolean(SOCCER_LADUMA, false);
        psl= preferences.getBoolean(PSL,false);

    }
}
