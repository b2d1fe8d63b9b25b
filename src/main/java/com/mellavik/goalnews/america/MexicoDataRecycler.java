/*
 * Shows a fixed list of news sites that can each be opened in an in-app web view or checked to
 * keep them saved. On create, the saved check states are read from the default shared preferences
 * into boolean fields, and those booleans seed each Country entry before the list is handed to
 * DataAdapter. The adapter reports row taps and checkbox taps back through the two listener
 * methods here. A row tap looks up the entry by position and starts Webview with its URL. A
 * checkbox tap commits the new state under that site's preference key and adds or deletes the site
 * in DataBaseWrapper, so the next launch restores the same checks.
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
 * DataAdapter gets this activity as its listener in initViews, which is how taps on the list reach
 * onRowClicked and onCheckBoxClicked.
 */
public class MexicoDataRecycler extends AppCompatActivity implements DataAdapter.RecyclerViewClickListener {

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
     * Preference keys for each site's checked state. Each key is paired with one display name in
     * addPreferencesAndDataBase and removePreferencesAndDataBase and read back in getPreferences.
     * Changing a key string means a state saved under the old key is no longer read.
     * UruguayDataRecycler writes to the same default preferences file, so these strings must stay
     * distinct from its keys.
     */
    public static final String ESPN_MEXICO = "espn.mexico";
    public static final String MEDIO_TIEMPO = "medio.tiempo";
    public static final String FUTBOL_TOTAL = "futbol.total";
    public static final String UNIVISION = "univision";
    public static final String GOAL_MEXICO = "goal.mexico";
    public static final String ESTADIO_DEPORTES = "estadio.deportes";
    public static final String RECORD = "record.mexico";
    public static final String LA_AFICION = "la.aficion";
    public static final String ESTOENLINEA = "estoenlinea";
    public static final String ELUNIVERSAL = "el.universal";
    public static final String MEXICO_AS = "mexico.as";


    /**
     * Saved checked state per site, filled only by getPreferences and then passed to the matching
     * Country in initViews. A checkbox change does not update these fields; it writes the
     * preference instead, which they pick up on the next onCreate.
     */
    private boolean espnMexico, medioTiempo, futbolTotal, univision, goalMexico,estadioDeportes,
            record,laAficion,estoEnLinea, elUniversal, mexicoAs;

    /**
     * The order of the calls matters. getPreferences must run before initViews, or every Country
     * would be built with the default false and saved checks would not show. dataBase must exist
     * before the list can deliver a checkbox tap. getAdMob comes after setContentView because it
     * looks up the ad view in that layout.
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
        // The display options are only set when an action bar is in place, so a missing toolbar
        // leaves them unset instead of throwing.
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * Builds the list in display order: the index at which a Country is added is the position
     * onRowClicked receives for it. The click handlers match on names, not positions, so
     * reordering entries here changes only where a site appears. Each entry's third argument is
     * its saved checked state from getPreferences.
     */
    private void initViews(){
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.card_recycler_view);
        // Tells RecyclerView that changes in the adapter's content do not change the view's own
        // size.
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);

        countryList = new ArrayList<>();

        // These display names are also the match keys in onRowClicked, addPreferencesAndDataBase
        // and removePreferencesAndDataBase, and the name stored in the database. They must match
        // exactly, accents and case included. For example, renaming "Récord" here but not in those
        // methods would leave its row and checkbox doing nothing.
        Country espn = new Country("ESPN México","http://espndeportes.espn.go.com/futbol/liga/_/name/mex.1/liga-mx",espnMexico);
        countryList.add(espn);

        Country goalMx = new Country("Goal México", "http://www.goal.com/es-mx?",goalMexico);
        countryList.add(goalMx);

        Country medioTiempoEs = new Country("Medio Tiempo","http://www.mediotiempo.com/",medioTiempo);
        countryList.add(medioTiempoEs);

        Country futbolTotales = new Country("Fútbol Total", "http://futboltotal.com.mx/",futbolTotal);
        countryList.add(futbolTotales);

        Country univisions= new Country("Univisión","http://www.elgoldigital.com/",univision);
        countryList.add(univisions);

        Country aficion = new Country("La Afición", "http://laaficion.milenio.com/",laAficion);
        countryList.add(aficion);

        Country estadio= new Country("Estadio Deportes","http://estadiodeportes.mx/", estadioDeportes);
        countryList.add(estadio);

        Country deportivoRecord = new Country("Récord","http://www.record.com.mx/",record);
        countryList.add(deportivoRecord);

        Country univers = new Country("El universal","http://www.eluniversal.com.mx/deportes/futbol", elUniversal);
        countryList.add(univers);

        Country estoenlinea = new Country("Esto","http://estoenlinea.oem.com.mx/category/futbol-mexicano/liga-mx/",estoEnLinea);
        countryList.add(estoenlinea);

        Country mexicoHome = new Country("Mexico As","http://mexico.as.com/mexico/?nrd=1",mexicoAs);
        countryList.add(mexicoHome);

        // This activity is passed both as the context and as the click listener.
        DataAdapter adapter = new DataAdapter(this,countryList,this);
        recyclerView.setAdapter(adapter);
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        // Durations are in milliseconds, so added and removed rows animate over one second.
        itemAnimator.setAddDuration(1000);
        itemAnimator.setRemoveDuration(1000);
        recyclerView.setItemAnimator(itemAnimator);

    }

    @Override
    public void onRowClicked(View view, int position) {
        Country country = countryList.get(position);
        if (country.getName().equals("ESPN México")) {
            Intent myIntent = new Intent(this ,Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        } else if (country.getName().equals("Goal México")) {
            Intent myIntent = new Intent(this ,Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        } else if (country.getName().equals("Medio Tiempo")) {
            Intent myIntent = new Intent(this ,Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        } else if (country.getName().equals("Fútbol Total")) {
            Intent myIntent = new Intent(this ,Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        } else if(country.getName().equals("Univisión")){
            Intent myIntent = new Intent(this ,Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);

        } else if(country.getName().equals("La Afición")){
            Intent myIntent = new Intent(this ,Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);

        } else if(country.getName().equals("Estadio Deportes")){
            Intent myIntent = new Intent(this ,Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);

        } else if(country.getName().equals("Récord")){
            Intent myIntent = new Intent(this ,Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);

        } else if(country.getName().equals("Mexico As")) {
            Intent myIntent = new Intent(this ,Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        }else if(country.getName().equals("Esto")) {
            Intent myIntent = new Intent(this ,Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);

        } else if(country.getName().equals("El universal")){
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
     * Needs an AdView with id adViewList in activity_recycler; if findViewById returns null,
     * loadAd throws. The request uses only the builder's defaults.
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
        if (countryName.equals("ESPN México")){
            editor.putBoolean(ESPN_MEXICO, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(countryName,urlCountry);
        }
        else if (countryName.equals("Récord")){
            editor.putBoolean(RECORD, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(countryName,urlCountry);
        }
        else if (countryName.equals("Estadio Deportes")){
            editor.putBoolean(ESTADIO_DEPORTES, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(countryName,urlCountry);
        }
        else if (countryName.equals("La Afición")){
            editor.putBoolean(LA_AFICION, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(countryName,urlCountry);
        }
        else if (countryName.equals("Univisión")){
            editor.putBoolean(UNIVISION, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(countryName,urlCountry);
        }
        else if (countryName.equals("Fútbol Total")){
            editor.putBoolean(FUTBOL_TOTAL, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(countryName,urlCountry);
        }
        else if (countryName.equals("Medio Tiempo")){
            editor.putBoolean(MEDIO_TIEMPO, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(countryName,urlCountry);
        }
        else if (countryName.equals("Goal México")){
            editor.putBoolean(GOAL_MEXICO, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(countryName,urlCountry);
        }
        else if (countryName.equals("Mexico As")){
            editor.putBoolean(MEXICO_AS, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(countryName,urlCountry);
        }
        else if (countryName.equals("Esto")){
            editor.putBoolean(ESTOENLINEA, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(countryName,urlCountry);
        }
        else if (countryName.equals("El universal")){
            editor.putBoolean(ELUNIVERSAL,true);
            editor.commit();
            dataBase.addNewspaperAndUrl(countryName,urlCountry);
        }
    }
    /*method to remove shared preferences if the CheckBox is unchecked*/
    public void removePreferencesAndDataBase(String countryName){
        SharedPreferences data = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = data.edit();
        if (countryName.equals("ESPN México")){
            editor.putBoolean(ESPN_MEXICO, false);
            editor.commit();
            dataBase.deleteNewspaper(countryName);
        }
        else if (countryName.equals("Récord")){
            editor.putBoolean(RECORD, false);
            editor.commit();
            dataBase.deleteNewspaper(countryName);
        }
        else if (countryName.equals("Estadio Deportes")){
            editor.putBoolean(ESTADIO_DEPORTES, false);
            editor.commit();
            dataBase.deleteNewspaper(countryName);
        }
        else if (countryName.equals("La Afición")){
            editor.putBoolean(LA_AFICION, false);
            editor.commit();
            dataBase.deleteNewspaper(countryName);
        }
        else if (countryName.equals("Univisión")){
            editor.putBoolean(UNIVISION, false);
            editor.commit();
            dataBase.deleteNewspaper(countryName);
        }
        else if (countryName.equals("Fútbol Total")){
            editor.putBoolean(FUTBOL_TOTAL, false);
            editor.commit();
            dataBase.deleteNewspaper(countryName);
        }
        else if (countryName.equals("Medio Tiempo")){
            editor.putBoolean(MEDIO_TIEMPO, false);
            editor.commit();
            dataBase.deleteNewspaper(countryName);
        }
        else if (countryName.equals("Goal México")){
            editor.putBoolean(GOAL_MEXICO, false);
            editor.commit();
            dataBase.deleteNewspaper(countryName);
        }
        else if (countryName.equals("Mexico As")){
            editor.putBoolean(MEXICO_AS,false);
            editor.commit();
            dataBase.deleteNewspaper(countryName);
        }
        else if (countryName.equals("Esto")){
            editor.putBoolean(ESTOENLINEA,false);
            editor.commit();
            dataBase.deleteNewspaper(countryName);
        }
        else if (countryName.equals("El universal")){
            editor.putBoolean(ELUNIVERSAL, false);
            editor.commit();
            dataBase.deleteNewspaper(countryName);
        }
    }

    /*method to get boolean values from shared preferences*/
    private void getPreferences(){
        // Uses the same default preferences file that the add and remove methods write, so the
        // keys line up. A key that was never written yields the default false.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        espnMexico = preferences.getBoolean(ESPN_MEXICO, false);
        medioTiempo = preferences.getBoolean(MEDIO_TIEMPO, false);
        futbolTotal = preferences.getBoolean(FUTBOL_TOTAL, false);
        univision = preferences.getBoolean(UNIVISION, false);
        goalMexico = preferences.getBoolean(GOAL_MEXICO,false);
        estadioDeportes = preferences.getBoolean(ESTADIO_DEPORTES,false);
        record = preferences.getBoolean(RECORD,false);
        laAficion = preferences.getBoolean(LA_AFICION,false);
        estoEnLinea = preferences.getBoolean(ESTOENLINEA,false);
        elUniversal = preferences.getBoolean(ELUNIVERSAL,false);
        mexicoAs = preferences.getBoolean(MEXICO_AS,false);
    }

}
