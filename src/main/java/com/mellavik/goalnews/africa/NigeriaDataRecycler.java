/*
 * Shows five Nigerian football news sites as a list of rows, each with a checkbox. During
 * creation, saved checkbox states are read from the default SharedPreferences into boolean fields.
 * These values seed the Country items, so earlier choices reappear. Tapping a row opens Webview
 * with that site's URL in the "newspaper_url" extra. Toggling a checkbox stores a preference flag
 * and adds or removes the site in DataBaseWrapper. The display names act as keys across initViews,
 * onRowClicked and the preference methods, so any rename has to be made in all of them at once.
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

public class NigeriaDataRecycler extends AppCompatActivity implements DataAdapter.RecyclerViewClickListener {

    private ArrayList<Country> countryList;
    private AdView mAdView;
    private AdRequest adRequest;
    private CheckBox cb;
    private ListView listView;
    private DataBaseWrapper dataBase;
    /**
     * Preference keys, one per site. getPreferences reads them, and the add and remove methods
     * write them, so all three must use the same constants.
     */
    public static final String GOAL_NIGERIA = "goal.Nigeria";
    public static final String COMPLETE_SPORTS_NIGERIA = "complete.sports.nigeria";
    public static final String ALL_NIGERIA_SOCCER = "all.nigeria.soccer";
    public static final String FOOTBALL_411 = "football.411";
    public static final String SL10 = "sl10";

    /**
     * Filled by getPreferences and read only when initViews builds the Country items, so they show
     * the saved state at creation time and are not refreshed afterwards.
     */
    private boolean goalNigeria;
    private boolean completeSportsNigeria;
    private boolean allNigeriaSoccer;
    private boolean football411;
    private boolean sl10;

    /**
     * Being static, this field is shared by every instance of the activity and is replaced each
     * time getPreferences runs.
     */
    private static SharedPreferences preferences;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler);
        // The database wrapper must exist before the list is shown, because any checkbox toggle
        // writes to it straight away.
        this.dataBase = new DataBaseWrapper(getApplicationContext());
        iconToolBar();
        // This call must come before initViews, because each Country copies its boolean flag when
        // it is constructed. If the order were swapped, every checkbox would start unchecked.
        getPreferences();
        initViews();
        getAdMob();




    }

    public void iconToolBar(){
        // Looks up the toolbar in activity_recycler and makes it the action bar. It shows the up
        // arrow and home icon but hides the title text.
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
        // The list has a fixed set of five rows, so RecyclerView can skip re-measuring itself when
        // the adapter content changes.
        recyclerView.setHasFixedSize(true);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);


        // The order of adds sets each row's position, and onRowClicked reads this list by that
        // position. For example, position 3 is Goal Nigeria.
        countryList = new ArrayList<>();


        Country country = new Country("All Nigeria Soccer","http://www.allnigeriasoccer.com/archive.php", allNigeriaSoccer);
        countryList.add(country);

        country = new Country("Complete Sports Nigeria","http://www.completesportsnigeria.com/",completeSportsNigeria);
        countryList.add(country);

        country = new Country("Football 411","http://www.football411.com/news/nigeria/0,22187,14322,00.html",football411);
        countryList.add(country);

        country = new Country("Goal Nigeria","http://www.goal.com/en-ng", goalNigeria);
        countryList.add(country);

        country = new Country("Sl10","http://www.sl10.ng/", sl10);
        countryList.add(country);


        // The activity is passed twice: once as the adapter's Context and once as the
        // RecyclerViewClickListener that receives row and checkbox clicks.
        RecyclerView.Adapter<DataAdapter.ViewHolder> adapter = new DataAdapter(NigeriaDataRecycler.this, countryList, NigeriaDataRecycler.this);
        recyclerView.setAdapter(adapter);


        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        // Add and remove animations each last 1000 ms.
        itemAnimator.setAddDuration(1000);
        itemAnimator.setRemoveDuration(1000);
        recyclerView.setItemAnimator(itemAnimator);


    }

    @Override
    public void onRowClicked(View view, int position) {
        Country country = countryList.get(position);
        if(country.getName().equals("Goal Nigeria")) {
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        }
        else if(country.getName().equals("Complete Sports Nigeria")){
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        }
        else if(country.getName().equals("All Nigeria Soccer")){
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        }
        else if(country.getName().equals("Football 411")){
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        }
        else if(country.getName().equals("Sl10")){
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
        // Loads a banner ad into adViewList with a default request that has no targeting set.
        mAdView = (AdView) findViewById(R.id.adViewList);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Writes to the same default preference store that getPreferences reads. commit writes
     * synchronously before the database row is added, so the next onCreate will see the new flag.
     * A name matching none of the branches changes nothing.
     */
    public void addPreferencesAndDataBase(String name, String url) {
        SharedPreferences data = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = data.edit();
        if(name.equals("Goal Nigeria")){
            editor.putBoolean(GOAL_NIGERIA, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        }
        else if(name.equals("Complete Sports Nigeria")){
            editor.putBoolean(COMPLETE_SPORTS_NIGERIA, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        }
        else if(name.equals("All Nigeria Soccer")){
            editor.putBoolean(ALL_NIGERIA_SOCCER, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        }
        else if(name.equals("Football 411")){
            editor.putBoolean(FOOTBALL_411, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        }
        else if(name.equals("Sl10")){
            editor.putBoolean(SL10, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        }
    }


    /**
     * Mirrors addPreferencesAndDataBase. It stores false under the site's key and deletes the
     * database entry by display name; an unknown name is ignored.
     */
    public void removePreferencesAndDataBase(String name) {
        SharedPreferences data = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = data.edit();
        if(name.equals("Goal Nigeria")){
            editor.putBoolean(GOAL_NIGERIA, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        }else if(name.equals("Complete Sports Nigeria")){
            editor.putBoolean(COMPLETE_SPORTS_NIGERIA, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        }else if(name.equals("All Nigeria Soccer")){
            editor.putBoolean(ALL_NIGERIA_SOCCER, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        }else if(name.equals("Football 411")){
            editor.putBoolean(FOOTBALL_411, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        }else if(name.equals("Sl10")){
            editor.putBoolean(SL10, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        }
    }


    /**
     * A missing key defaults to false, so on first launch every checkbox starts unchecked.
     */
    private void getPreferences() {
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        goalNigeria = preferences.getBoolean(GOAL_NIGERIA, false);
        completeSportsNigeria = preferences.getBoolean(COMPLETE_SPORTS_NIGERIA, false);
        allNigeriaSoccer= preferences.getBoolean(ALL_NIGERIA_SOCCER,false);
        football411 = preferences.getBoolean(FOOTBALL_411, false);
        sl10 = preferences.getBoolean(SL10, false);
    }
}
