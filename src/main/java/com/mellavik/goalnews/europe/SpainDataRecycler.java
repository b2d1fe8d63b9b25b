/*
 * Shows sixteen football news sources as a list; tapping a row opens the source's URL in the
 * in-app web view, and a checkbox marks the source as followed. onCreate loads each source's saved
 * tick from the default shared preferences into a boolean field, then initViews builds one Country
 * row per source from those fields, so loading has to come first. Checkbox taps go through
 * onCheckBoxClicked to the add or remove method, which maps the display name to its preference
 * key, commits the new boolean, and adds or deletes the database entry under that same name.
 * Display names link rows, preference keys and database entries, and they must match exactly in
 * every chain.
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

import com.mellavik.goalnews.Country;
import com.mellavik.goalnews.R;
import com.mellavik.goalnews.database.DataBaseWrapper;
import com.mellavik.goalnews.webview.Webview;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class SpainDataRecycler extends AppCompatActivity implements DataAdapter.RecyclerViewClickListener {

    /**
     * Preference keys, one per source. Each is written by the add and remove methods and read in
     * getPreferences, so renaming a key here leaves any value already stored under the old key
     * unread.
     */
    public static final String EL_DESMARQUE = "el.desmarque";
    public static final String SUPERDEPORTE = "superdeporte";
    public static final String GOL_DIGITAL = "gol.digital";
    public static final String GOAL_ESPANYA = "goal.espanya";
    public static final String LOS_OTROS_18 = "los.otros.18";
    public static final String DEFENSA_CENTRAL = "defensa.central";
    public static final String FICHAJES_NET = "fichajes.net";
    public static final String ESPN_ESPANYA = "espn.espanya";
    public static final String DIARIO_SPORT = "periodico.diariosport";
    public static final String NAVARRA_SPORT = "periodico.navarrasport";
    public static final String EL_MUNDO = "periodico.elmundo";
    public static final String EL_PAIS = "periodico.elpais";
    public static final String ESTADIO_DEPORTIVO = "periodico.estadiodeportivo";
    public static final String DIARIO_AS = "periodico.as";
    /**
     * Rows in display order. onRowClicked indexes into this list by adapter position, so it has to
     * be the same list that is handed to the adapter.
     */
    private ArrayList<Country> countryList;
    // Shared preferences
    public static final String MARCA = "periodico.marca";
    public static final String MUNDO_DEPORTIVO = "periodico.mundodeportivo";
    private AdView mAdView;
    /**
     * Ticked states read once in getPreferences and used only when initViews builds the rows; a
     * later tick updates the Country and the stored key but not these fields.
     */
    private boolean goalEspanya;
    private boolean golDigital;
    private boolean superdeporte;
    private boolean elPais;
    private boolean elMundo;
    private AdRequest adRequest;
    /**
     * Created in onCreate before the list exists, so it is ready by the time any checkbox tap
     * reaches the add or remove method.
     */
    private DataBaseWrapper dataBase;
    private boolean marca;
    private boolean mundoDeportivo;
    private boolean diarioSport;
    private boolean estadioDeportivo;
    private boolean navarraSport;
    private boolean espnEspanya;
    private boolean fichajesNet;
    private boolean defensaCentral;
    private boolean losOtros;
    private boolean as;
    private boolean desmarque;
    private static SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same layout as the other league screen, so both depend on the toolbar, list and
        // ad view ids looked up below.
        setContentView(R.layout.activity_recycler);

        dataBase = new DataBaseWrapper(getApplicationContext());

        iconToolBar();

        // Has to come before initViews because each Country copies its boolean when it is
        // constructed; if the two calls were swapped, every row would start unticked.
        getPreferences();

        initViews();

        // Runs last, after the list is set up, and loads a banner into the layout's ad view.
        getAdMob();

    }

    public void iconToolBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbaRecycler);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {


            // This is used for back arrow Icon
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // This is used for set the icon
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            // This is used for show the name on title
            getSupportActionBar().setDisplayShowTitleEnabled(false);

        }
    }

    private void initViews () {
        RecyclerView recyclerView = (RecyclerView)
            findViewById(R.id.card_recycler_view);
        // Tells the list that its own size does not depend on its content, so it can skip
        // re-measuring itself when adapter contents change.
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        countryList = new ArrayList<>();
        // Rows are added in alphabetical order of display name. Position 0 is this first entry, so
        // a tap at position 0 opens its URL, and position 15 is the last one added below.
        Country country = new Country("As", "http://as.com/futbol/", as);
        countryList.add(country);
        country = new Country("Defensa central", "http://www.defensacentral.com/", defensaCentral);
        countryList.add(country);
        country = new Country("Diario Sport", "http://www.sport.es/es/futbol/", diarioSport);
        countryList.add(country);
        country = new Country("El Desmarque", "http://www.eldesmarque.com/", desmarque);
        countryList.add(country);
        country = new Country("El gol digital", "http://www.elgoldigital.com/", golDigital);
        countryList.add(country);
        country = new Country("El Mundo", "http://www.elmundo.es/deportes/futbol.html", elMundo);
        countryList.add(country);
        // The accented name has to match the literal in onRowClicked and in both preference
        // methods character for character, or taps and ticks on this row do nothing.
        country = new Country("El País", "http://elpais.com/tag/liga_espanola_de_futbol/a/", elPais);
        countryList.add(country);
        country = new Country("ESPN", "http://espndeportes.espn.go.com/futbol/liga?nombre=esp.1", espnEspanya);
        countryList.add(country);
        country = new Country("Estadio Deportivo", "http://www.estadiodeportivo.com/futbol-primera-division/", estadioDeportivo);
        countryList.add(country);
        country = new Country("Fichajes.net", "http://www.fichajes.net/", fichajesNet);
        countryList.add(country);
        country = new Country("Goal.com", "http://www.goal.com/es", goalEspanya);
        countryList.add(country);
        country = new Country("Los otros 18", "http://www.losotros18.com/", losOtros);
        countryList.add(country);
        country = new Country("Marca", "http://www.marca.com/futbol", marca);
        countryList.add(country);
        country = new Country("Mundo Deportivo", "http://www.mundodeportivo.com/futbol/", mundoDeportivo);
        countryList.add(country);
        country = new Country("Navarra Sport", "http://www.navarrasport.com/secciones/futbol", navarraSport);
        countryList.add(country);
        country = new Country("Superdeporte", "http://www.superdeporte.es/", superdeporte);
        countryList.add(country);
        // The activity acts as both context and click listener, routing row taps to onRowClicked
        // and checkbox taps to onCheckBoxClicked.
        RecyclerView.Adapter<DataAdapter.ViewHolder> adapter = new DataAdapter(this, countryList, this);
        recyclerView.setAdapter(adapter);
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        // Add and remove animations each last 1000 ms.
        itemAnimator.setAddDuration(1000);
        itemAnimator.setRemoveDuration(1000);
        recyclerView.setItemAnimator(itemAnimator);
    }

    /**
     * Fetches the row at the adapter position and compares its name with each known display name
     * in turn. Every branch starts the web view with the row's URL under the "newspaper_url"
     * extra. An unmatched name falls through and opens nothing, so any new row needs its own
     * branch here.
     */
    public void onRowClicked(View view, int position) {
        Country country = countryList.get(position);
        if (country.getName().equals("Marca")) {
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        }
        else if (country.getName().equals("As")) {
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        }
        else if (country.getName().equals("Mundo Deportivo")) {
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        }
        else if (country.getName().equals("Diario Sport")) {
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        }
        else if (country.getName().equals("El Mundo")) {
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        }
        else if (country.getName().equals("El País")) {
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        }
        else if (country.getName().equals("Estadio Deportivo")) {
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        }
        else if (country.getName().equals("Navarra Sport")) {
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        }
        else if (country.getName().equals("Goal.com")) {
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        }
        else if (country.getName().equals("El Desmarque")) {
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        }
        else if (country.getName().equals("Fichajes.net")) {
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        }
        else if (country.getName().equals("Superdeporte")) {
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        }
        else if (country.getName().equals("El gol digital")) {
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        }
        else if (country.getName().equals("ESPN")) {
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        }
        else if (country.getName().equals("Los otros 18")) {
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        }
        else if (country.getName().equals("Defensa central")) {
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        }
    }

    /**
     * Expects the checkbox's tag to hold the row's Country, otherwise the cast throws. The tick is
     * copied into the Country before it is persisted, so the model, the stored key and the
     * database agree.
     */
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
     * Builds a default ad request, keeps it in a field and loads it into the layout's banner view.
     */
    public void getAdMob () {
        mAdView = (AdView) findViewById(R.id.adViewList);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }


    /**
     * Maps the display name to its key through a chain of exact, case-sensitive comparisons. For
     * example, "ESPN" sets ESPN_ESPANYA to true, commits synchronously, then adds the name and URL
     * to the database. A name outside the sixteen listed changes neither store.
     */
    public void addPreferencesAndDataBase (String name, String url) {
        SharedPreferences data = PreferenceManager.getDefaultSharedPreferences(SpainDataRecycler.this);
        SharedPreferences.Editor editor = data.edit();
        if (name.equals("Marca")) {
            editor.putBoolean(MARCA, true);
            // The commit happens before the database call, so the stored key is already updated if
            // the database call then throws.
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        }
        else if (name.equals("Mundo Deportivo")) {
            editor.putBoolean(MUNDO_DEPORTIVO, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        }
        else if (name.equals("Diario Sport")) {
            editor.putBoolean(DIARIO_SPORT, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        }
        else if (name.equals("El Mundo")) {
            editor.putBoolean(EL_MUNDO, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        }
        else if (name.equals("As")) {
            editor.putBoolean(DIARIO_AS, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        }
        else if (name.equals("Estadio Deportivo")) {
            editor.putBoolean(ESTADIO_DEPORTIVO, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        }
        else if (name.equals("Navarra Sport")) {
            editor.putBoolean(NAVARRA_SPORT, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        }
        else if (name.equals("El País")) {
            editor.putBoolean(EL_PAIS, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        }
        else if (name.equals("Defensa central")) {
            editor.putBoolean(DEFENSA_CENTRAL, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        }
        else if (name.equals("Los otros 18")) {
            editor.putBoolean(LOS_OTROS_18, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        }
        else if (name.equals("ESPN")) {
            editor.putBoolean(ESPN_ESPANYA, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        }
        else if (name.equals("El gol digital")) {
            editor.putBoolean(GOL_DIGITAL, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        }
        else if (name.equals("Superdeporte")) {
            editor.putBoolean(SUPERDEPORTE, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        }
        else if (name.equals("Fichajes.net")) {
            editor.putBoolean(FICHAJES_NET, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        }
        else if (name.equals("El Desmarque")) {
            editor.putBoolean(EL_DESMARQUE, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        }
        else if (name.equals("Goal.com")) {
            editor.putBoolean(GOAL_ESPANYA, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        }
    }

    /**
     * Same chain as addPreferencesAndDataBase with false written instead of true. The database
     * entry is deleted by display name, so that name must equal the one used when adding.
     */
    public void removePreferencesAndDataBase(String name) {
        SharedPreferences data = PreferenceManager.getDefaultSharedPreferences(SpainDataRecycler.this);
        SharedPreferences.Editor editor = data.edit();
        if (name.equals("Marca")) {
            editor.putBoolean(MARCA, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        }
        else if (name.equals("Mundo Deportivo")) {
            editor.putBoolean(MUNDO_DEPORTIVO, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        }
        else if (name.equals("Diario Sport")) {
            editor.putBoolean(DIARIO_SPORT, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        }
        else if (name.equals("El Mundo")) {
            editor.putBoolean(EL_MUNDO, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        }
        else if (name.equals("As")) {
            editor.putBoolean(DIARIO_AS, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        }
        else if (name.equals("Estadio Deportivo")) {
            editor.putBoolean(ESTADIO_DEPORTIVO, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        }
        else if (name.equals("Navarra Sport")) {
            editor.putBoolean(NAVARRA_SPORT, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        }
        else if (name.equals("El País")) {
            editor.putBoolean(EL_PAIS, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        }
        else if (name.equals("Defensa central")) {
            editor.putBoolean(DEFENSA_CENTRAL, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        }
        else if (name.equals("Los otros 18")) {
            editor.putBoolean(LOS_OTROS_18, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        }
        else if (name.equals("ESPN")) {
            editor.putBoolean(ESPN_ESPANYA, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        }
        else if (name.equals("El gol digital")) {
            editor.putBoolean(GOL_DIGITAL, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        }
        else if (name.equals("Superdeporte")) {
            editor.putBoolean(SUPERDEPORTE, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        }
        else if (name.equals("Fichajes.net")) {
            editor.putBoolean(FICHAJES_NET, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        }
        else if (name.equals("El Desmarque")) {
            editor.putBoolean(EL_DESMARQUE, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        }
        else if (name.equals("Goal.com")) {
            // Last branch; a name not matched above leaves both the preference and the database as
            // they were.
            editor.putBoolean(GOAL_ESPANYA, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        }
    }

    /**
     * Puts the default preferences in the static field and reads all sixteen keys. A key that was
     * never written yields false, so on first launch every row is unticked.
     */
    private void getPreferences(){

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Each assignment pairs a key with the field that initViews passes for the same row; a
        // mismatched pair would show one source's tick on another source's row.
        marca = preferences.getBoolean(MARCA,false);
        as = preferences.getBoolean(DIARIO_AS,false);
        mundoDeportivo = preferences.getBoolean(MUNDO_DEPORTIVO,false);
        diarioSport = preferences.getBoolean(DIARIO_SPORT, false);
        elMundo = preferences.getBoolean(EL_MUNDO, false);
        elPais = preferences.getBoolean(EL_PAIS, false);
        estadioDeportivo = preferences.getBoolean(ESTADIO_DEPORTIVO, false);
        navarraSport = preferences.getBoolean(NAVARRA_SPORT, false);
        desmarque = preferences.getBoolean(EL_DESMARQUE, false);
        superdeporte = preferences.getBoolean(SUPERDEPORTE, false);
        golDigital = preferences.getBoolean(GOL_DIGITAL, false);
        goalEspanya = preferences.getBoolean(GOAL_ESPANYA, false);
        losOtros = preferences.getBoolean(LOS_OTROS_18, false);
        defensaCentral = preferences.getBoolean(DEFENSA_CENTRAL, false);
        espnEspanya = preferences.getBoolean(ESPN_ESPANYA, false);
        fichajesNet = preferences.getBoolean(FICHAJES_NET, false);
    }



}
