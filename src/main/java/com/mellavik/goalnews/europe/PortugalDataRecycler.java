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
 * <p>
 *   Dedicated class for Portugal newspapers.
 */
public class PortugalDataRecycler extends AppCompatActivity implements DataAdapter.RecyclerViewClickListener{

    private ListView listView;
    /** AdMob object. Show the advertising banner. */
    private AdView mAdView;
    /** Reference of SharedPreferences that contain the information
     * that activate or deactivate a newspapers*/
    private static SharedPreferences preferences;
    /** Preference keys of the newspapers */
    public static final String ABOLA = "abola";
    /**
     * These values must match the string literals used in the preference methods and in
     * getPreferences exactly. Key, display name and field name often differ. For example,
     * "Desporto ao Minuto" is stored under "desporto.ao.minuto" and read into noticiasAoMinuto.
     * All country screens share the default preferences file, so keys must not collide with those
     * of other countries.
     */
    public static final String OJOGO = "periodico.ojogo";
    public static final String RECORD = "record";
    public static final String NOTICIAS_AO_MINTO = "desporto.ao.minuto";
    public static final String MAIS_FUTEBOL = "mais.futebol";
    public static final String ESPN_PORTUGAL = "espn.portugal";
    public static final String DESPORTO = "sapo.desporto";
    public static final String FICHAJES = "fichajes.com";
    private CheckBox cb;
    /** Reference of DataBaseWrapper */
    private DataBaseWrapper dataBase;
    /** Classes to create Banner of AdMob */
    private AdRequest adRequest;
    /** ArrayList containing the objects Country */
    private ArrayList<Country> countryList;
    /** Boolean activate or deactivate newspapers from SharedPreferences */
    private boolean espnPortugal;
    private boolean ojogo;
    private boolean record;
    private boolean abola;
    private boolean noticiasAoMinuto;
    private boolean maisFutebol;
    private boolean fichajesCom;
    private boolean desporto;

    /** Overrides method onCreate from AppCompatActivitity superclass. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler);
        // Created before any view exists, so checkbox callbacks never reach a null wrapper.
        dataBase = new DataBaseWrapper(getApplicationContext());
        iconToolBar();
        // Must run before initViews(): each Country row takes its checked state from these boolean
        // fields. Reading preferences afterwards would show every checkbox unchecked.
        getPreferences();
        initViews();
        // The banner is found in the inflated layout, so this must follow setContentView().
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

    /** Method that init the views */
    private void initViews() {

        // Create the objects RecyclerView and LayoutManager
        RecyclerView recyclerView = findViewById(R.id.card_recycler_view);
        // Allowed because all eight rows are added before the adapter is set, and the list is not
        // resized afterwards.
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);

        // Create an ArrayList of Country and add all newspapers in this list
        countryList = new ArrayList<>();

        // Create an object of Country and add it to the list
        Country c1 = new Country("A Bola","http://www.abola.pt/",abola);
        // Insertion order fixes row positions for onRowClicked. Position 0 is "A Bola" and
        // position 7 is "Sapo Desporto". The display name is also the lookup key in onRowClicked,
        // in both preference methods and in the database, so a rename must be repeated in each.
        countryList.add(c1);

        Country c2 = new Country("Desporto ao Minuto","https://www.noticiasaominuto.com/desporto", noticiasAoMinuto);
        countryList.add(c2);

        Country c3 = new Country("ESPN Portugal","http://espndeportes.espn.go.com/futbol/liga/_/name/por.1/portugal", espnPortugal);
        countryList.add(c3);

        Country c4 = new Country("Fichajes.com","http://www.fichajes.com/liga-sagres/", fichajesCom);
        countryList.add(c4);

        Country c5 = new Country("Mais Futebol","http://www.maisfutebol.iol.pt/", maisFutebol);
        countryList.add(c5);

        Country c6 = new Country("O jogo","http://www.ojogo.pt/", ojogo);
        countryList.add(c6);

        Country c7 = new Country("Record","http://www.record.xl.pt/", record);
        countryList.add(c7);

        Country c8 = new Country("Sapo Desporto","http://desporto.sapo.pt/", desporto);
        countryList.add(c8);


        // Create the object RecyclerView.Adapter
        RecyclerView.Adapter mAdapter = new DataAdapter(this, countryList, this);
        // Set an adapter for RecyclerView
        recyclerView.setAdapter(mAdapter);

        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        // Values are in milliseconds: one second for each add and remove animation.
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
        // Newspaper "ESPN Portugal"
       if (country.getName().equals("ESPN Portugal")) {
            // Open the Webview
            Intent myIntent = new Intent(this, Webview.class);
           // Put extra with the site of newspaper in Webview
            myIntent.putExtra("newspaper_url", country.getUrl());
            // Every branch opens Webview with the row's URL under "newspaper_url". A name outside
            // these branches opens nothing.
            startActivity(myIntent);
           // Newspaper "O jogo"
       } else if (country.getName().equals("O jogo")) {
           // Open the Webview
           Intent myIntent = new Intent(this, Webview.class);
           // Put extra with the site of newspaper in Webview
           myIntent.putExtra("newspaper_url", country.getUrl());
           startActivity(myIntent);
           // Newspaper "Record"
       } else if (country.getName().equals("Record")) {
           // Open the Webview
           Intent myIntent = new Intent(this, Webview.class);
           // Put extra with the site of newspaper in Webview
           myIntent.putExtra("newspaper_url", country.getUrl());
           startActivity(myIntent);
           // Newspaper "A Bola"
       } else if (country.getName().equals("A Bola")) {
           // Open the Webview
           Intent myIntent = new Intent(this, Webview.class);
           // Put extra with the site of newspaper in Webview
           myIntent.putExtra("newspaper_url", country.getUrl());
           startActivity(myIntent);
           // Newspaper "Mais Futebol"
       } else if (country.getName().equals("Mais Futebol")) {
           // Open the Webview
           Intent myIntent = new Intent(this, Webview.class);
           // Put extra with the site of newspaper in Webview
           myIntent.putExtra("newspaper_url", country.getUrl());
           startActivity(myIntent);
       } else if (country.getName().equals("Fichajes.com")) {
           // Open the Webview
           Intent myIntent = new Intent(this, Webview.class);
           // Put extra with the site of newspaper in Webview
           myIntent.putExtra("newspaper_url", country.getUrl());
           startActivity(myIntent);
       } else if (country.getName().equals("Desporto ao Minuto")) {
           // Open the Webview
           Intent myIntent = new Intent(this, Webview.class);
           // Put extra with the site of newspaper in Webview
           myIntent.putExtra("newspaper_url", country.getUrl());
           startActivity(myIntent);
       } else if (country.getName().equals("Sapo Desporto")) {
           // Open the Webview
           Intent myIntent = new Intent(this, Webview.class);
           // Put extra with the site of newspaper in Webview
           myIntent.putExtra("newspaper_url", country.getUrl());
           startActivity(myIntent);
       }

    }

    /** Method that create the check box listener to the Portugal activity */
    @Override
    public void onCheckBoxClicked(View view, int position){
        // Create the check box object
        CheckBox cb = (CheckBox)view;
        // Get the newspaper attached to the check box
        Country country = (Country) cb.getTag();
        // The Country comes from the checkbox tag rather than from position. Its selected flag is
        // kept in step with the checkbox state.
        country.setSelected(cb.isChecked());
        // Verify if is checked or not a newspaper
        if(cb.isChecked()){
            // Checking stores the flag plus name and URL. Unchecking clears the flag and deletes
            // by name only.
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
        mAdView.loadAd(adRequest);
    }

    /** Method that save the preferences and the url
     * of the newspapers in database.
     * @param newspaper name the newspaper
     * @param url url web of the newspaper*/
    public void addPreferencesAndDataBase (String newspaper, String url) {
        SharedPreferences data = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = data.edit();

        // Names are matched exactly and case-sensitively against those built in initViews. An
        // unmatched name changes nothing, and newspaper must not be null.
        if (newspaper.equals("ESPN Portugal")){
            editor.putBoolean("espn.portugal", true);
            // commit() writes synchronously before the database insert, and its boolean result is
            // ignored.
            editor.commit();
            dataBase.addNewspaperAndUrl(newspaper, url);
        } else if (newspaper.equals("A Bola")){
            editor.putBoolean("abola", true);
            editor.commit();
            dataBase.addNewspaperAndUrl(newspaper, url);
        } else if (newspaper.equals("Record")){
            editor.putBoolean("record", true);
            editor.commit();
            dataBase.addNewspaperAndUrl(newspaper, url);
        } else if(newspaper.equals("O jogo")){
            editor.putBoolean("periodico.ojogo", true);
            editor.commit();
            dataBase.addNewspaperAndUrl(newspaper, url);
        } else if(newspaper.equals("Mais Futebol")){
            editor.putBoolean("mais.futebol", true);
            editor.commit();
            dataBase.addNewspaperAndUrl(newspaper, url);
        } else if(newspaper.equals("Fichajes.com")){
            editor.putBoolean("fichajes.com", true);
            editor.commit();
            dataBase.addNewspaperAndUrl(newspaper, url);
        } else if(newspaper.equals("Desporto ao Minuto")) {
            editor.putBoolean("desporto.ao.minuto", true);
            editor.commit();
            dataBase.addNewspaperAndUrl(newspaper, url);
        } else if(newspaper.equals("Sapo Desporto")){
            editor.putBoolean("sapo.desporto", true);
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

        // Same matching rules as addPreferencesAndDataBase. The database row is removed by display
        // name alone.
        if (newspaper.equals("ESPN Portugal")){
            // Storing false reads back the same as an absent key, because getPreferences defaults
            // to false.
            editor.putBoolean("espn.portugal", false);
            editor.commit();
            dataBase.deleteNewspaper(newspaper);
        } else if (newspaper.equals("A Bola")){
            editor.putBoolean("abola", false);
            editor.commit();
            dataBase.deleteNewspaper(newspaper);
        } else if (newspaper.equals("Record")){
            editor.putBoolean("record", false);
            editor.commit();
            dataBase.deleteNewspaper(newspaper);
        } else if(newspaper.equals("O jogo")){
            editor.putBoolean("periodico.ojogo", false);
            editor.commit();
            dataBase.deleteNewspaper(newspaper);
        } else if (newspaper.equals("Mais Futebol")) {
            editor.putBoolean("mais.futebol", false);
            editor.commit();
            dataBase.deleteNewspaper(newspaper);
        } else if (newspaper.equals("Fichajes.com")) {
            editor.putBoolean("fichajes.com", false);
            editor.commit();
            dataBase.deleteNewspaper(newspaper);
        } else if (newspaper.equals("Desporto ao Minuto")) {
            editor.putBoolean("desporto.ao.minuto", false);
            editor.commit();
            dataBase.deleteNewspaper(newspaper);
        } else if (newspaper.equals("Sapo Desporto")) {
            editor.putBoolean("sapo.desporto", false);
            editor.commit();
            dataBase.deleteNewspaper(newspaper);
        }
    }

    /** Method that get the preferences of newspapers. */
    private void getPreferences() {
        // Static field, reassigned on every onCreate and shared by all instances of this activity.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Have a default to false for all newspapers.
        espnPortugal = preferences.getBoolean("espn.portugal", false);
        ojogo = preferences.getBoolean("periodico.ojogo", false);
        record = preferences.getBoolean("record", false);
        abola = preferences.getBoolean("abola", false);
        maisFutebol = preferences.getBoolean("mais.futebol", false);
        fichajesCom = preferences.getBoolean("fichajes.com", false);
        noticiasAoMinuto = preferences.getBoolean("desporto.ao.minuto", false);
        desporto = preferences.getBoolean("sapo.desporto", false);
    }

}
