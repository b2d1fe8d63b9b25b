/*
 * Shows a scrollable list of Argentine football news sites, each row with a checkbox, and keeps
 * each site's checked state in two places: a boolean in the default SharedPreferences and a
 * name/URL entry in DataBaseWrapper. On creation the stored booleans are read first, then used to
 * build the Country rows, so every row starts with its saved checked state. DataAdapter calls back
 * into this activity. Tapping a row opens Webview with the site's URL. Ticking or unticking a box
 * updates the in-memory Country, the preference flag and the database together.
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
 * Acts as its own DataAdapter.RecyclerViewClickListener, so the adapter reports both row taps and
 * checkbox taps here.
 */
public class ArgetinaDataRecycler extends AppCompatActivity implements DataAdapter.RecyclerViewClickListener {

    // News Papers Name
    public static final String UNIVERSO_FUTBOL = "universo.futbol";
    /**
     * These values are preference keys, not display names. Each is paired with a display name such
     * as "Olé" in the add and remove chains below. Changing a key's value makes an earlier stored
     * selection read back as false.
     */
    public static final String FUTBOL_ARGENTINO = "futbol.argentino";
    public static final String FUTBOL_PARA_TODOS = "futbol.para.todos";
    public static final String TYCSPORTS = "tycsports";
    public static final String LA_RAZON = "la.razon";
    public static final String EL_GRAFICO = "el.grafico";
    public static final String OLE = "periodico.ole";
    public static final String FOX_SPORTS = "fox.sports";
    public static final String CLARIN = "clarin";
    public static final String GOAL_ARGENTINA = "goal.argentina";

    /**
     * The order of insertion in initViews fixes the adapter positions, and onRowClicked resolves a
     * tapped position back through this list.
     */
    private ArrayList<Country> countryList;
    private CheckBox cb;
    private DataBaseWrapper dataBase;
    private static SharedPreferences preferences;
    /**
     * Hold each site's saved checked state as read in getPreferences. They are only read when the
     * rows are built; later checkbox changes go to the Country objects and preferences, not to
     * these fields.
     */
    private boolean ole, goalArgentina, clarin, laRazon, foxSports, universoFutbol,
            tycsports, futbolParaTodos, futbolArgentino, elGrafico;

    private ListView listView;
    // ads
    private AdView mAdView;
    private AdRequest adRequest;

    /**
     * The call order matters: getPreferences must run before initViews, because the Country rows
     * copy the boolean flags when they are constructed. If the order were swapped, every row would
     * start unchecked.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler);

        // Built on the application context, so the wrapper does not hold a reference to this
        // activity.
        dataBase = new DataBaseWrapper(getApplicationContext());

        iconToolBar();
        getPreferences();
        initViews();
        getAdMob();
    }

    //inicializar el icono del toolbar
    public void iconToolBar() {
        // Finds the toolbar by the toolbaRecycler id in activity_recycler and installs it as the
        // action bar. The guard below skips the home-button setup if no action bar results.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbaRecycler);

        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    private void initViews() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.card_recycler_view);
        // The list always has the same ten rows, so a fixed size lets RecyclerView skip
        // re-measuring when item contents change.
        recyclerView.setHasFixedSize(true);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);

        // A new list is built on every creation, so selection state always comes from the freshly
        // read flags, not from a previous instance.
        countryList = new ArrayList<>();

        // The display name must match, character for character, the strings tested in onRowClicked
        // and both preference chains, including accents. For example, "Clarín" maps to key
        // "clarin". A row whose name matches no branch does nothing when tapped or checked.
        Country country = new Country("Clarín", "http://www.clarin.com/deportes", clarin);
        countryList.add(country);
        Country country2 = new Country("El Gráfico", "http://www.elgrafico.com.ar/", elGrafico);
        countryList.add(country2);
        Country country3 = new Country("Fox Sports", "http://www.foxsports.com.ar/", foxSports);
        countryList.add(country3);
        Country country4 = new Country("Fútbol Argentino", "http://www.futbolargentino.com/",
                futbolArgentino);
        countryList.add(country4);
        Country country5 = new Country("Fútbol para todos", "http://www.futbolparatodos.com.ar/",
                futbolParaTodos);
        countryList.add(country5);
        Country country6 = new Country("Goal Argentina", "http://www.goal.com/es-ar",
                goalArgentina);
        countryList.add(country6);
        Country country7 = new Country("La Razón", "http://www.larazon.com.ar/deportes/",
                laRazon);
        countryList.add(country7);
        Country country8 = new Country("Olé", "http://www.ole.com.ar/", ole);
        countryList.add(country8);
        Country country9 = new Country("TyC Sports", "http://www.tycsports.com/", tycsports);
        countryList.add(country9);
        Country country10 = new Country("Universo Futbol", "http://www.universofutbol.com.ar/",
                universoFutbol);
        countryList.add(country10);


        // This activity is passed both as context and as the click listener, tying the adapter's
        // callbacks to the methods below.
        RecyclerView.Adapter adapter = new DataAdapter(this, countryList, this);
        recyclerView.setAdapter(adapter);

        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        // Add and remove animations each run for 1000 ms.
        itemAnimator.setAddDuration(1000);
        itemAnimator.setRemoveDuration(1000);
        recyclerView.setItemAnimator(itemAnimator);

    }

    /**
     * Looks up the Country at the adapter position and starts Webview with its URL in the
     * "newspaper_url" extra. Every branch does the same thing, so any of the ten names opens its
     * site, and a name outside the chain is ignored.
     */
    public void onRowClicked(View view, int position) {
        Country country = countryList.get(position);
        if (country.getName().equals("Olé")) {
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        } else if (country.getName().equals("Fox Sports")) {
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        }
        else if (country.getName().equals("Goal Argentina")) {
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        }
        else if (country.getName().equals("Clarín")) {
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        }else if (country.getName().equals("La Razón")) {
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        }else if (country.getName().equals("Universo Futbol")) {
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        }else if (country.getName().equals("TyC Sports")) {
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        }else if (country.getName().equals("Fútbol para todos")) {
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        }else if (country.getName().equals("Fútbol Argentino")) {
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        }else if (country.getName().equals("El Gráfico")) {
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        }




    }

    /**
     * Takes the Country from the checkbox's tag, not from the position argument, so the adapter
     * must tag each box with its row's Country. Updating the Country first keeps the in-memory
     * model in step with the box before anything is persisted.
     */
    public void onCheckBoxClicked(View view, int position) {

        CheckBox cb = (CheckBox) view;
        Country country = (Country) cb.getTag();

        country.setSelected(cb.isChecked());

        // isChecked already reflects the new state after the click, so a box that has just been
        // ticked leads to the add path.
        if (cb.isChecked()) {
            addPreferencesAndDataBase(country.getName(), country.getUrl());
        } else {
            removePreferencesAndDataBase(country.getName());
        }
    }

    /**
     * Loads a banner ad into the adViewList view with a default request.
     */
    public void getAdMob() {
        mAdView = (AdView) findViewById(R.id.adViewList);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Uses the default SharedPreferences, the same store getPreferences reads, so a flag saved
     * here is the one seen on the next creation. For "Olé", key "periodico.ole" is set to true and
     * committed synchronously, then addNewspaperAndUrl("Olé", url) runs. An unrecognised name
     * writes nothing.
     */
    public void addPreferencesAndDataBase(String name, String url) {
        SharedPreferences data = PreferenceManager.getDefaultSharedPreferences(this);

        SharedPreferences.Editor editor = data.edit();

        if (name.equals("Olé")) {
            editor.putBoolean(OLE, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        }
        else if (name.equals("La Razón")) {
            editor.putBoolean(LA_RAZON, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        }else if (name.equals("Clarín")) {
            editor.putBoolean(CLARIN, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        }else if (name.equals("Goal Argentina")) {
            editor.putBoolean(GOAL_ARGENTINA, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        }
        else if (name.equals("Fox Sports")) {
            editor.putBoolean(FOX_SPORTS, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        }else if (name.equals("El Gráfico")) {
            editor.putBoolean(EL_GRAFICO, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        }else if (name.equals("Fútbol Argentino")) {
            editor.putBoolean(FUTBOL_ARGENTINO, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        }else if (name.equals("Fútbol para todos")) {
            editor.putBoolean(FUTBOL_PARA_TODOS, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        }else if (name.equals("TyC Sports")) {
            editor.putBoolean(TYCSPORTS, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        }else if (name.equals("Universo Futbol")) {
            editor.putBoolean(UNIVERSO_FUTBOL, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        }
    }

    /**
     * Mirrors addPreferencesAndDataBase. It sets the matching key to false and then deletes the
     * database entry by display name, so the names passed to both methods must agree.
     */
    public void removePreferencesAndDataBase(String name) {
        SharedPreferences data = PreferenceManager.getDefaultSharedPreferences(this);

        SharedPreferences.Editor editor = data.edit();

        if (name.equals("Olé")) {
            editor.putBoolean(OLE, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        }
      else if (name.equals("La Razón")) {
            editor.putBoolean(LA_RAZON, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        }else if (name.equals("Clarín")) {
            editor.putBoolean(CLARIN, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        }else if (name.equals("Goal Argentina")) {
            editor.putBoolean(GOAL_ARGENTINA, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        }
        else if (name.equals("Fox Sports")) {
            editor.putBoolean(FOX_SPORTS, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        }else if (name.equals("El Gráfico")) {
            editor.putBoolean(EL_GRAFICO, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        }else if (name.equals("Fútbol Argentino")) {
            editor.putBoolean(FUTBOL_ARGENTINO, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        }else if (name.equals("Fútbol para todos")) {
            editor.putBoolean(FUTBOL_PARA_TODOS, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        }else if (name.equals("TyC Sports")) {
            editor.putBoolean(TYCSPORTS, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        }else if (name.equals("Universo Futbol")) {
            editor.putBoolean(UNIVERSO_FUTBOL, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        }
    }

    /**
     * A key that has never been written reads as false, so on first launch every box starts
     * unchecked. The preferences reference is stored in a static field.
     */
    private void getPreferences() {

        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        ole = preferences.getBoolean(OLE, false);
        goalArgentina= preferences.getBoolean(GOAL_ARGENTINA, false);
        clarin= preferences.getBoolean(CLARIN, false);
        laRazon= preferences.getBoolean(LA_RAZON, false);
        foxSports= preferences.getBoolean(FOX_SPORTS, false);
        universoFutbol = preferences.getBoolean(UNIVERSO_FUTBOL, false);
        tycsports = preferences.getBoolean(TYCSPORTS, false);
        futbolParaTodos = preferences.getBoolean(FUTBOL_PARA_TODOS, false);
        futbolArgentino = preferences.getBoolean(FUTBOL_ARGENTINO, false);
        elGrafico = preferences.getBoolean(EL_GRAFICO, false);
    }
}
