/*
 * Presents a fixed list of Colombian football news sites in a RecyclerView, opens any of them in
 * the in-app Webview, and lets the user tick sites to keep. onCreate reads one stored boolean per
 * site from the default SharedPreferences, then builds the list so each Country starts with that
 * flag. A row click passes the site's URL to Webview under the "newspaper_url" extra. A checkbox
 * click updates the Country, writes the matching preference key, and adds or removes the site in
 * the DataBaseWrapper. The display name links the list, both click paths and the preference keys,
 * so it must be spelled identically everywhere, accents included.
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

public class ColombiaDataRecycler extends AppCompatActivity implements DataAdapter.RecyclerViewClickListener {

    /**
     * Preference keys, one per site. addPreferencesAndDataBase and removePreferencesAndDataBase
     * pick the key by display name, and getPreferences reads the same keys back, so renaming a key
     * loses the value already stored under the old one.
     */
    public static final String GOL_CARACOL = "gol.caracol";
    public static final String CARACOL = "caracol";
    public static final String GOAL_COLOMBIA = "goal.colombia";
    public static final String LIGAPOSTOBON = "liga.postobon";
    public static final String FUTBOLRED = "futbol.red";
    public static final String EL_COLOMBIANO = "el.ocolombiano";
    public static final String COLOMBIAGOLGOLGOL = "colombia.gol.gol";
    public static final String DIMAYOR = "dimayor";
    public static final String COLOMBIA_AS = "colombia.as";

    private DataBaseWrapper dataBase;
    private ArrayList<Country> countryList;
    private CheckBox cb;
    private AdView mAdView;
    private AdRequest adRequest;
    private ListView listView;
    /**
     * Static, so every instance of this activity shares it; getPreferences reassigns it from the
     * default SharedPreferences each time it runs.
     */
    private static SharedPreferences preferences;

    /**
     * Selection flags loaded by getPreferences and copied into the Country constructors in
     * initViews. A checkbox click does not change them; it updates the Country and the stored
     * preference instead.
     */
    private boolean golCaracol;
    private boolean caracol;
    private boolean goalColombia;
    private boolean ligaPostobon;
    private boolean futbolRed;
    private boolean elColombiano;
    private boolean colombiaGolGol;
    private boolean diMayor;
    private boolean colombiaAs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler);

        dataBase = new DataBaseWrapper(getApplicationContext());
        iconToolBar();
        // getPreferences must run before initViews. The Country objects take the boolean fields at
        // construction, so reversing the order would build every row with false.
        getPreferences();
        initViews();
        getAdMob();

    }

    /**
     * Makes the layout's toolbar the action bar and shows the home/up affordance without a title.
     * The null check skips this setup when no action bar is available.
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
        // Declares that the RecyclerView's own size does not depend on the adapter's contents, so
        // item changes need no full relayout.
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);

        // Rows appear in this order, and onRowClicked indexes this same list by adapter position.
        // Position 0 is "Golgolgol.net" and position 8 is "Liga Postobon".
        countryList = new ArrayList<>();
        Country country = new Country("Golgolgol.net", "http://colombia.golgolgol.net/noticias/home/",colombiaGolGol);
        countryList.add(country);
        country = new Country("Caracol", "http://caracol.com.co/seccion/deportes/", caracol);
        countryList.add(country);
        country = new Country("Colombia As", "http://colombia.as.com/colombia/?nrd=1",colombiaAs);
        countryList.add(country);
        country = new Country("Dimayor","http://dimayor.com.co/",diMayor);
        countryList.add(country);
        country = new Country("El Colombiano", "http://www.elcolombiano.com/deportes/futbol-colombiano",elColombiano);
        countryList.add(country);
        country = new Country("Fútbol Red", "http://www.futbolred.com/",futbolRed);
        countryList.add(country);
        country = new Country("Goal Colombia", "http://www.goal.com/es-co",goalColombia);
        countryList.add(country);
        country = new Country("Gol Caracol", "http://www.golcaracol.com/",golCaracol);
        countryList.add(country);
        country = new Country("Liga Postobon", "http://www.ligapostobon.com.co/futbol",ligaPostobon);
        countryList.add(country);

        // The activity serves as both the context and the RecyclerViewClickListener that receives
        // onRowClicked and onCheckBoxClicked.
        RecyclerView.Adapter<DataAdapter.ViewHolder> adapter = new DataAdapter(this, countryList, this);
        recyclerView.setAdapter(adapter);
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        // Add and remove animations each last 1000 ms, one second.
        itemAnimator.setAddDuration(1000);
        itemAnimator.setRemoveDuration(1000);
        recyclerView.setItemAnimator(itemAnimator);

    }

    /**
     * Looks the item up by adapter position. When its name equals one of the nine listed sites, it
     * starts Webview with that site's URL in the "newspaper_url" extra; a name matching no branch
     * opens nothing. Every branch does the same thing, so a new site needs a branch here with
     * exactly the name used in initViews.
     */
    @Override
    public void onRowClicked(View view, int position) {

        Country country = countryList.get(position);

        if (country.getName().equals("Gol Caracol")) {

            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);

        }

        else if (country.getName().equals("Caracol")) {

            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);

        }
        else if (country.getName().equals("Goal Colombia")) {

            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);

        }
        else if (country.getName().equals("Fútbol Red")) {

            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);

        }
        else if(country.getName().equals("El Colombiano")) {

            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);

        }
        else if(country.getName().equals("Golgolgol.net")) {

            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);

        }
        else if(country.getName().equals("Liga Postobon")) {

            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);

        }
        else if(country.getName().equals("Dimayor")) {

            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);

        }
        else if(country.getName().equals("Colombia As")) {

            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);

        }

    }

    /**
     * The Country comes from the checkbox tag rather than from position, so the adapter must have
     * stored the row's item there; a null tag ends in a NullPointerException at setSelected. The
     * box's new state is copied into the item first. Ticking then stores the site, and unticking
     * removes it.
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
     * Loads a banner into the layout's adViewList view with a default AdRequest; onCreate calls it
     * last, after the list is built.
     */
    public void getAdMob() {

        mAdView = (AdView) findViewById(R.id.adViewList);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

    }

    public void addPreferencesAndDataBase(String name, String url) {

        SharedPreferences data = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = data.edit();

        if (name.equals("Gol Caracol")) {

            editor.putBoolean(GOL_CARACOL, true);
            // commit writes synchronously, so the flag is persisted before the database call; its
            // boolean result is not checked.
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);

        }
        else if (name.equals("Goal Colombia")) {

            editor.putBoolean(GOAL_COLOMBIA, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);

        }
        else if (name.equals("Caracol")) {

            editor.putBoolean(CARACOL, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);

        }
        else if (name.equals("Fútbol Red")) {

            editor.putBoolean(FUTBOLRED, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        }
        else if (name.equals("El Colombiano")) {

            editor.putBoolean(EL_COLOMBIANO, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        }
        else if (name.equals("Golgolgol.net")) {

            editor.putBoolean(COLOMBIAGOLGOLGOL, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        }
        else if (name.equals("Liga Postobon")) {

            editor.putBoolean(LIGAPOSTOBON, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        }
        else if (name.equals("Dimayor")) {

            editor.putBoolean(DIMAYOR, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        }
        else if (name.equals("Colombia As")) {

            editor.putBoolean(COLOMBIA_AS, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        }

    }

    /**
     * Mirror of addPreferencesAndDataBase. For a known name it stores false under the site's key,
     * commits, and deletes the site from the database by name alone; an unknown name changes
     * nothing.
     */
    public void removePreferencesAndDataBase(String name) {

        SharedPreferences data = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = data.edit();

        if (name.equals("Gol Caracol")) {

            editor.putBoolean(GOL_CARACOL, false);
            editor.commit();
            dataBase.deleteNewspaper(name);

        }
        else if (name.equals("Goal Colombia")) {

            editor.putBoolean(GOAL_COLOMBIA, false);
            editor.commit();
            dataBase.deleteNewspaper(name);

        }
        else if (name.equals("Caracol")) {

            editor.putBoolean(CARACOL, false);
            editor.commit();
            dataBase.deleteNewspaper(name);

        }
        else if (name.equals("Fútbol Red")) {

            editor.putBoolean(FUTBOLRED, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        }
        else if (name.equals("El Colombiano")) {

            editor.putBoolean(EL_COLOMBIANO, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        }
        else if (name.equals("Golgolgol.net")) {

            editor.putBoolean(COLOMBIAGOLGOLGOL, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        }
        else if (name.equals("Liga Postobon")) {

            editor.putBoolean(LIGAPOSTOBON, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        }
        else if (name.equals("Dimayor")) {

            editor.putBoolean(DIMAYOR, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        }
        else if (name.equals("Colombia As")) {

            editor.putBoolean(COLOMBIA_AS, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        }

    }

    /**
     * Reads each site's flag. A key never written yields false, so on first launch every row
     * starts unselected.
     */
    private void getPreferences() {

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        golCaracol = preferences.getBoolean(GOL_CARACOL, false);
        caracol = preferences.getBoolean(CARACOL, false);
        goalColombia = preferences.getBoolean(GOAL_COLOMBIA, false);
        ligaPostobon = preferences.getBoolean(LIGAPOSTOBON, false);
        futbolRed = preferences.getBoolean(FUTBOLRED, false);
        elColombiano = preferences.getBoolean(EL_COLOMBIANO, false);
        colombiaGolGol = preferences.getBoolean(COLOMBIAGOLGOLGOL, false);
        diMayor = preferences.getBoolean(DIMAYOR, false);
        colombiaAs = preferences.getBoolean(COLOMBIA_AS, false);

    }

}
