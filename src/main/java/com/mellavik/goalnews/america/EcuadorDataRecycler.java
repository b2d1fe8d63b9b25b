/*
 * Presents a fixed list of Ecuadorian football news sites in a RecyclerView, opens a tapped site
 * in the in-app Webview, and remembers which sites the user has ticked. onCreate loads one boolean
 * per site from the default SharedPreferences before building the list, so each Country carries
 * its saved flag. A row tap hands the URL to Webview as the "newspaper_url" extra. A checkbox tap
 * updates the Country, then writes the site's preference key and inserts or deletes the site
 * through DataBaseWrapper. Every path finds a site by its exact display name, so the names in
 * initViews and in the three if-chains must stay identical.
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

public class EcuadorDataRecycler extends AppCompatActivity implements DataAdapter.RecyclerViewClickListener{

    /**
     * Keys under which each site's ticked state is stored. The add, remove and read methods must
     * use the same key for a site, or a saved choice will not come back on the next launch.
     */
    public static final String STUDIO_FUTBOL = "studio.futbol";
    public static final String EL_UNIVERSO = "el.universo";
    public static final String FUTBOLECUADOR = "futbol.ecuador";
    public static final String ECUAGOL = "ecuagol";
    public static final String ECUAFUTBOL = "ecuafutbol";
    public static final String FUTBOLIZADOS = "futbolizados";
    public static final String ESTADIO = "estadio";
    public static final String MIFUTBOLECUADOR = "mifutbol.ecuador";


    private DataBaseWrapper dataBase;
    private ArrayList<Country> countryList;
    private CheckBox cb;
    private AdView mAdView;
    private AdRequest adRequest;
    private ListView listView;
    /**
     * A static field shared across instances of this activity, refreshed from the default
     * SharedPreferences whenever getPreferences runs.
     */
    private static SharedPreferences preferences;

    /**
     * Saved flags read in getPreferences and passed to the Country constructors; later checkbox
     * taps change the Country objects and preferences, not these fields.
     */
    private boolean futbolEcuador;
    private boolean studioFutbol;
    private boolean elUniverso;
    private boolean ecuagol;
    private boolean ecuafutbol;
    private boolean futbolizados;
    private boolean mifutbolEcuador;
    private boolean estadio;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler);

        dataBase = new DataBaseWrapper(getApplicationContext());
        iconToolBar();
        // Must precede initViews, because the list copies these flags when each Country is
        // created; reversed, every row would start as false.
        getPreferences();
        initViews();

        getAdMob();

    }

    /**
     * Installs the layout's toolbar as the action bar with the home/up button shown and the title
     * hidden; nothing is configured if no action bar results.
     */
    public void iconToolBar(){

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbaRecycler);

        setSupportActionBar(toolbar);

        if(getSupportActionBar() != null){

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);

        }

    }

    private void initViews() {
        RecyclerView recyclerView = (RecyclerView)  findViewById(R.id.card_recycler_view);
        // The RecyclerView's size is declared independent of its contents, which lets item updates
        // skip a full layout pass.
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);

        // Display order of the rows; onRowClicked reads this list by position, so position 0 is
        // "Ecuafutbol" and position 7 is "Mi Fútbol Ecuador".
        countryList = new ArrayList<>();
        Country country = new Country("Ecuafutbol", "http://www.ecuafutbol.org/web/",ecuafutbol);
        countryList.add(country);
        country = new Country("Studio Fútbol", "http://www.studioFutbol.com/futbol", studioFutbol);
        countryList.add(country);
        country = new Country("Ecuagol", "http://www.ecuagol.com/ecuagol/index.php?",ecuagol);
        countryList.add(country);
        country = new Country("Estadio", "http://www.estadio.ec/seccion/futbol",estadio);
        countryList.add(country);
        country = new Country("El Universo", "http://www.elUniverso.com/",elUniverso);
        countryList.add(country);
        country = new Country("Fútbol Ecuador", "http://www.futbolecuador.com/home",futbolEcuador);
        countryList.add(country);
        country = new Country("Futbolizados", "http://www.futbolizados.com/",futbolizados);
        countryList.add(country);
        country = new Country("Mi Fútbol Ecuador", "https://mifutbolecuador.wordpress.com/",mifutbolEcuador);
        countryList.add(country);

        // This activity is handed to the adapter as context and as the listener for row and
        // checkbox clicks.
        RecyclerView.Adapter<DataAdapter.ViewHolder> adapter = new DataAdapter(this, countryList, this);
        recyclerView.setAdapter(adapter);

        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        // One-second animations when items are added or removed.
        itemAnimator.setAddDuration(1000);
        itemAnimator.setRemoveDuration(1000);
        recyclerView.setItemAnimator(itemAnimator);

    }

    /**
     * Fetches the tapped item by position and, if its name is one of the eight listed sites, opens
     * Webview on its URL via the "newspaper_url" extra. Names outside the chain do nothing, so
     * adding a site to initViews also needs a matching branch here.
     */
    @Override
    public void onRowClicked(View view, int position) {

        Country country = countryList.get(position);

        if (country.getName().equals("Studio Fútbol")) {

            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);

        }

        else if (country.getName().equals("El Universo")) {

            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);

        }
        else if (country.getName().equals("Ecuagol")) {

            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);

        }
        else if (country.getName().equals("Ecuafutbol")) {

            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);

        }
        else if(country.getName().equals("Fútbol Ecuador")) {

            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);

        }
        else if(country.getName().equals("Futbolizados")) {

            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);

        }
        else if(country.getName().equals("Mi Fútbol Ecuador")) {

            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);

        }
        else if(country.getName().equals("Estadio")) {

            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);

        }

    }

    /**
     * The item is read from the checkbox tag, not from position, so the adapter has to store the
     * row's Country there; a null tag fails with a NullPointerException at setSelected. The item's
     * selected state follows the box, then the checked state chooses between saving and removing
     * the site.
     */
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
     * Requests a banner ad for the adViewList view; it runs after the list is ready.
     */
    public void getAdMob() {

        mAdView = (AdView) findViewById(R.id.adViewList);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

    }

    public void addPreferencesAndDataBase(String name, String url) {

        SharedPreferences data = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = data.edit();

        if (name.equals("Studio Fútbol")) {

            editor.putBoolean(STUDIO_FUTBOL, true);
            // commit is synchronous, so the preference is saved before the database write starts;
            // the returned success flag is ignored.
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);

        }
        else if (name.equals("El Universo")) {

            editor.putBoolean(EL_UNIVERSO, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);

        }
        else if (name.equals("Ecuagol")) {

            editor.putBoolean(ECUAGOL, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);

        }
        else if (name.equals("Ecuafutbol")) {

            editor.putBoolean(ECUAFUTBOL, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        }
        else if (name.equals("Fútbol Ecuador")) {

            editor.putBoolean(FUTBOLECUADOR, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        }
        else if (name.equals("Futbolizados")) {

            editor.putBoolean(FUTBOLIZADOS, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        }
        else if (name.equals("Mi Fútbol Ecuador")) {

            editor.putBoolean(MIFUTBOLECUADOR, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        }
        else if (name.equals("Estadio")) {

            editor.putBoolean(ESTADIO, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        }

    }

    /**
     * Inverse of addPreferencesAndDataBase: sets the site's key to false, commits, and deletes the
     * database entry by name; unmatched names are ignored.
     */
    public void removePreferencesAndDataBase(String name) {

        SharedPreferences data = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = data.edit();

        if (name.equals("Studio Fútbol")) {

            editor.putBoolean(STUDIO_FUTBOL, false);
            editor.commit();
            dataBase.deleteNewspaper(name);

        }
        else if (name.equals("El Universo")) {

            editor.putBoolean(EL_UNIVERSO, false);
            editor.commit();
            dataBase.deleteNewspaper(name);

        }
        else if (name.equals("Ecuagol")) {

            editor.putBoolean(ECUAGOL, false);
            editor.commit();
            dataBase.deleteNewspaper(name);

        }
        else if (name.equals("Ecuafutbol")) {

            editor.putBoolean(ECUAFUTBOL, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        }
        else if (name.equals("Fútbol Ecuador")) {

            editor.putBoolean(FUTBOLECUADOR, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        }
        else if (name.equals("Futbolizados")) {

            editor.putBoolean(FUTBOLIZADOS, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        }
        else if (name.equals("Mi Fútbol Ecuador")) {

            editor.putBoolean(MIFUTBOLECUADOR, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        }
        else if (name.equals("Estadio")) {

            editor.putBoolean(ESTADIO, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        }

    }

    /**
     * Loads each flag with false as the default, so sites never ticked start unselected. Accented
     * display names map to unaccented keys only through the if-chains, for example "Mi Fútbol
     * Ecuador" to "mifutbol.ecuador".
     */
    private void getPreferences() {


        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        studioFutbol = preferences.getBoolean(STUDIO_FUTBOL, false);
        elUniverso = preferences.getBoolean(EL_UNIVERSO, false);
        ecuagol = preferences.getBoolean(ECUAGOL, false);
        ecuafutbol = preferences.getBoolean(ECUAFUTBOL, false);
        futbolizados = preferences.getBoolean(FUTBOLIZADOS, false);
        futbolEcuador = preferences.getBoolean(FUTBOLECUADOR, false);
        mifutbolEcuador = preferences.getBoolean(MIFUTBOLECUADOR, false);
        estadio = preferences.getBoolean(ESTADIO, false);
    }

}
