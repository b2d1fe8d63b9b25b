/*
 * Shows a fixed list of news sites that can each be opened in an in-app web view or checked to
 * keep them saved. On create, check states are loaded from the default shared preferences into
 * boolean fields that seed each Country, and then DataAdapter receives the list with this activity
 * as its click listener. A row tap starts Webview with the tapped entry's URL. A checkbox tap
 * commits the new state under the site's preference key and adds or deletes the site in
 * DataBaseWrapper.
 */
package com.mellavik.goalnews.america;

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
 * Receives row and checkbox taps from DataAdapter, which gets this activity as its listener in
 * initViews.
 */
public class UruguayDataRecycler extends AppCompatActivity implements DataAdapter.RecyclerViewClickListener {

    private ArrayList<Country> countryList;
    private ListView listView;
    private CheckBox cb;
    private DataBaseWrapper dataBase;
    private AdView mAdView;
    private AdRequest adRequest;
    /**
     * Static, so one reference is shared by every instance of this class; getPreferences reassigns
     * it on each onCreate.
     */
    private static SharedPreferences preferences;

    /**
     * Preference keys for each site's checked state, each paired with one display name in the add
     * and remove methods. MexicoDataRecycler writes to the same default preferences file, so these
     * strings must not collide with its keys.
     */
    public static final String FUTBOL = "futbol.uruguay";
    public static final String URUGOL = "urugol";
    public static final String TENFIELD = "tenfield";
    public static final String OVACION_DIGITAL = "ovacion.digital";
    public static final String LAORALDEPORTIVA = "laoral.deportiva";



    /**
     * Saved checked state per site, filled by getPreferences and passed to the matching Country in
     * initViews. A checkbox change does not update them.
     */
    private boolean futbolCom, urugol, tenfield, ovacionDigital, laOralDeportiva;

    /**
     * getPreferences must run before initViews so each Country is built with its saved state
     * rather than the default false. getAdMob runs after setContentView because it looks up its
     * view in that layout.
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
    /*Set up toolbar with back navigation and no title*/
    public void iconToolBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbaRecycler);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * The order in which entries are added is their display order and the position onRowClicked
     * receives. The handlers match on names, so reordering entries changes only where a site
     * appears.
     */
    private void initViews(){
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.card_recycler_view);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);

        countryList = new ArrayList<>();


        // Each display name here must exactly match the string literals in onRowClicked and the
        // add and remove methods, or that row opens nothing and its checkbox saves nothing.
        Country futbolComm = new Country("FutbolCom","http://www.futbol.com.uy/",futbolCom);
        countryList.add(futbolComm);

        Country oral = new Country("La Oral Deportiva","http://www.laoraldeportiva.com.uy/",laOralDeportiva);
        countryList.add(oral);

        Country ovacion = new Country("Ovación Digigal","http://www.ovaciondigital.com.uy/futbol",ovacionDigital);
        countryList.add(ovacion);


       Country tenfieldss = new Country("Tenfield", "http://www.tenfield.com.uy/",tenfield);
        countryList.add(tenfieldss);

        Country urugols= new Country("Urugol","http://urugol.com/",urugol);
        countryList.add(urugols);


        DataAdapter adapter = new DataAdapter(this,countryList,this);
        recyclerView.setAdapter(adapter);
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setAddDuration(1000);
        itemAnimator.setRemoveDuration(1000);
        recyclerView.setItemAnimator(itemAnimator);

    }

    @Override
    public void onRowClicked(View view, int position) {
        Country country = countryList.get(position);
        if (country.getName().equals("FutbolCom")) {
            Intent myIntent = new Intent(this ,Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        } else if (country.getName().equals("Urugol")) {
            Intent myIntent = new Intent(this ,Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        } else if (country.getName().equals("Tenfield")) {
            Intent myIntent = new Intent(this ,Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        } else if (country.getName().equals("Ovación Digigal")) {
            Intent myIntent = new Intent(this ,Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        } else if(country.getName().equals("La Oral Deportiva")){
            Intent myIntent = new Intent(this ,Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);

        }

    }

    @Override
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

    /**
     * Needs an AdView with id adViewList in activity_recycler, or loadAd throws on null.
     */
    public void getAdMob() {
        // getAD
        mAdView = (AdView) findViewById(R.id.adViewList);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /*method to add shared preferences if the CheckBox is checked*/
    public void addPreferencesAndDataBase(String countryName, String urlCountry){
        SharedPreferences data = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = data.edit();
        if (countryName.equals("FutbolCom")){
            editor.putBoolean(FUTBOL, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(countryName,urlCountry);
        }
        else if (countryName.equals("Urugol")){
            editor.putBoolean(URUGOL, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(countryName,urlCountry);
        }
        else if (countryName.equals("Tenfield")){
            editor.putBoolean(TENFIELD, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(countryName,urlCountry);
        }
        else if (countryName.equals("Ovación Digigal")){
            editor.putBoolean(OVACION_DIGITAL, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(countryName,urlCountry);
        }
        else if (countryName.equals("La Oral Deportiva")){
            editor.putBoolean(LAORALDEPORTIVA, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(countryName,urlCountry);
        }

    }
    /*method to remove shared preferences if the CheckBox is unchecked*/
    public void removePreferencesAndDataBase(String countryName){
        SharedPreferences data = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = data.edit();
        if (countryName.equals("FutbolCom")){
            editor.putBoolean(FUTBOL, false);
            editor.commit();
            dataBase.deleteNewspaper(countryName);
        }
        else if (countryName.equals("Urugol")){
            editor.putBoolean(URUGOL, false);
            editor.commit();
            dataBase.deleteNewspaper(countryName);
        }
        else if (countryName.equals("Tenfield")){
            editor.putBoolean(TENFIELD, false);
            editor.commit();
            dataBase.deleteNewspaper(countryName);
        }
        else if (countryName.equals("Ovación Digigal")){
            editor.putBoolean(OVACION_DIGITAL, false);
            editor.commit();
            dataBase.deleteNewspaper(countryName);
        }
        else if (countryName.equals("La Oral Deportiva")){
            editor.putBoolean(LAORALDEPORTIVA,false);
            editor.commit();
            dataBase.deleteNewspaper(countryName);
        }

    }

    /*method to get boolean values from shared preferences*/
    private void getPreferences(){
        // A key that was never written reads as false, so a first launch shows every box
        // unchecked.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        futbolCom = preferences.getBoolean(FUTBOL, false);
        urugol = preferences.getBoolean(URUGOL, false);
        tenfield = preferences.getBoolean(TENFIELD,false);
        ovacionDigital = preferences.getBoolean(OVACION_DIGITAL,false);
        laOralDeportiva = preferences.getBoolean(LAORALDEPORTIVA,false);

    }

}
