/*
 * Shows a fixed list of ten news sites as a scrolling list with a checkbox on each row. Tapping a
 * row opens that site in the in-app web view, and each checkbox choice is recorded both in the
 * default shared preferences and in the local database. onCreate reads the saved flags into
 * boolean fields first, then builds the list from them so each checkbox starts in its stored
 * state. Row taps and checkbox taps come back through the DataAdapter listener methods. Both of
 * them select a site by its exact display name, so a name must be spelled identically in
 * initViews, onRowClicked and both preference methods.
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

public class BrazilDataRecycler extends AppCompatActivity implements DataAdapter.RecyclerViewClickListener  {

    /**
     * Preference keys, one per site. Each is written by addPreferencesAndDataBase or
     * removePreferencesAndDataBase and read back by getPreferences, so changing a value here makes
     * the previously saved choice for that site unreadable.
     */
    public static final String GAZETAESPORTIVA = "gazzeta.esportiva";
    public static final String GLOBO_ESPORTE = "globo.esporte";
    public static final String GOAL_BRAZIL = "goal.brazil";
    public static final String LANCE = "lance";
    public static final String FUTEBOL = "futebol";
    public static final String TERCEIROTEMPO = "terceiro.tempo";
    public static final String SUPERESPORTES = "superesportes";
    public static final String NOVENTA_MIN = "noventa.min";
    public static final String ESPORTE = "esporte";
    public static final String FUTEBOLINTERIOR = "futbebol.interior";
    /**
     * Static, so it is shared by every instance of this activity; it is reassigned from the
     * default preferences on each getPreferences call.
     */
    private static SharedPreferences preferences;
    private ListView listView;
    private DataBaseWrapper dataBase;
    private ArrayList<Country> countryList;
    private AdView mAdView;
    private AdRequest adRequest;
    private CheckBox cb;

    /**
     * Saved checkbox states, filled by getPreferences and used only as the initial selected flag
     * of each Country built in initViews.
     */
    private boolean goalBrazil;
    private boolean gaetaEsportiva;
    private boolean globoEsporte;
    private boolean lance;
    private boolean futebol;
    private boolean terceirotempo;
    private boolean superesportes;
    private boolean noventaMin;
    private boolean esporte;
    private boolean futebolinterior;


    /**
     * The order matters here. The database wrapper must exist before any checkbox callback, and
     * getPreferences must run before initViews, otherwise every flag would still be false and all
     * checkboxes would start unchecked.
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

    public void iconToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbaRecycler);
        setSupportActionBar(toolbar);
        // getSupportActionBar can return null, so the back-arrow setup is skipped rather than
        // throwing.
        if (getSupportActionBar() != null) {
            // mostra o ícone de volta
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    private void initViews() {
        RecyclerView recyclerView = findViewById(R.id.card_recycler_view);
        // The list size is fixed at build time, so the RecyclerView may skip re-measuring itself
        // when its content changes.
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);

        // Order of addition is display order; the position passed to onRowClicked indexes directly
        // into this list.
        countryList = new ArrayList<>();

        // Each Country takes a display name, a URL and its saved selected flag; the display name
        // is the key that every other method matches on.
        Country countryEsporte = new Country("Esporte uol", "http://esporte.uol.com.br/futebol/", esporte);
        countryList.add(countryEsporte);

        Country countryFutebol = new Country("Futebol", "http://www.futebol.com/noticias/", futebol);
        countryList.add(countryFutebol);

        Country countryFutebolInterior = new Country("Futebol Interior", "http://www.futebolinterior.com.br/", futebolinterior);
        countryList.add(countryFutebolInterior);

        Country countryGazetaEsportiva = new Country("Gazeta Esportiva", "http://www.gazetaesportiva.com/", gaetaEsportiva);
        countryList.add(countryGazetaEsportiva);

        Country countryGloboEsporte = new Country("Globo Esporte", "http://globoesporte.globo.com/futebol/", globoEsporte);
        countryList.add(countryGloboEsporte);

        Country countryGoalBrasil = new Country("Goal Brasil", "http://www.goal.com/br", goalBrazil);
        countryList.add(countryGoalBrasil);

        Country countryLance = new Country("Lance", "http://www.lance.com.br/", lance);
        countryList.add(countryLance);

        Country countrySuperesportes = new Country("Superesportes", "http://www.mg.superesportes.com.br/", superesportes);
        countryList.add(countrySuperesportes);

        Country countryTerceiroTempo = new Country("Tercerio Tempo", "http://terceirotempo.bol.uol.com.br/noticias", terceirotempo);
        countryList.add(countryTerceiroTempo);

        Country country90min = new Country("90min", "http://www.90min.com/pt-BR", noventaMin);
        countryList.add(country90min);

        // This activity is passed as the click listener, so row and checkbox events arrive at
        // onRowClicked and onCheckBoxClicked.
        RecyclerView.Adapter mAdapter = new DataAdapter(this, countryList, this);
        recyclerView.setAdapter(mAdapter);

        // adiciona animador para adição e remoção de itens
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        // Add and remove animations last 1000 ms each.
        itemAnimator.setAddDuration(1000);
        itemAnimator.setRemoveDuration(1000);
        recyclerView.setItemAnimator(itemAnimator);
    }

    /**
     * lidar com o evento de clique da linha
     *
     * @param view
     * @param position
     */
    @Override
    public void onRowClicked(View view, int position) {

        // buscar item de dados selecionados
        Country country = countryList.get(position);

        //goal brasil
        if (country.getName().equals("Goal Brasil")) {
            // Every branch does the same thing: it starts the Webview activity with the item's URL
            // under the extra key "newspaper_url". A name matched by no branch, for example a new
            // entry added only in initViews, makes the tap do nothing.
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
            //gazeta esportiva
        } else if (country.getName().equals("Gazeta Esportiva")) {
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
            //globoEsporte
        } else if (country.getName().equals("Globo Esporte")) {
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
            //lance
        } else if (country.getName().equals("Lance")) {
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
            //FUTEBOLINTERIOR
        }  else if (country.getName().equals("Futebol Interior")) {
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
            //ESPORTE uol
        } else if (country.getName().equals("Esporte uol")) {
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
            //90minutos
        } else if (country.getName().equals("90min")) {
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
            //Superesportes
        } else if (country.getName().equals("Superesportes")) {
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
            //terceirotempo
        } else if (country.getName().equals("Tercerio Tempo")) {
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
            //FUTEBOL
        } else if (country.getName().equals("Futebol")) {
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        }
    }

    /**
     * on ckeckbox click event
     *
     * @param view
     * @param position
     */
    @Override
    public void onCheckBoxClicked(View view, int position) {
        // The view handed in must be a CheckBox; any other view type throws ClassCastException
        // here.
        CheckBox cb = (CheckBox) view;
       // The Country is taken from the checkbox tag rather than from countryList by position, so
       // the tag must hold this row's Country.
       Country country = (Country) cb.getTag();
        // Copies the new checked state into the item so the in-memory list matches what the user
        // sees.
        country.setSelected(cb.isChecked());

        // Checking adds the site to preferences and database; unchecking removes it by name only,
        // since the database delete takes no URL.
        if (cb.isChecked()) {

            addPreferencesAndDataBase(country.getName(), country.getUrl());

        } else {

            removePreferencesAndDataBase(country.getName());
        }
    }

    public void getAdMob() {

        // Requires the adViewList view in activity_recycler; the request is built with no extra
        // options set.
        mAdView = (AdView) findViewById(R.id.adViewList);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Matches the name against each known site, writes true under its key and then inserts the
     * name and URL into the database. An unmatched name writes nothing and touches no database
     * row, and the editor is discarded without a commit.
     */
    public void addPreferencesAndDataBase(String country, String countryUrl) {
        SharedPreferences data = PreferenceManager.getDefaultSharedPreferences(BrazilDataRecycler.this);
        SharedPreferences.Editor editor = data.edit();

        if (country.equals("Goal Brasil")) {

            // commit writes synchronously on the calling thread and its boolean result is ignored.
            // The flag is stored before the database insert, so if the insert throws, the flag
            // stays set.
            editor.putBoolean(GOAL_BRAZIL, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(country, countryUrl);
        }

        else if (country.equals("Lance")) {

            editor.putBoolean(LANCE, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(country, countryUrl);
        }

        else if (country.equals("Globo Esporte")) {

            editor.putBoolean(GLOBO_ESPORTE, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(country, countryUrl);
        }

        else if (country.equals("Gazeta Esportiva")) {

            editor.putBoolean(GAZETAESPORTIVA, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(country, countryUrl);
        }

        else if (country.equals("Futebol Interior")) {

            editor.putBoolean(FUTEBOLINTERIOR, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(country, countryUrl);
        }

        else if (country.equals("Esporte uol")) {

            editor.putBoolean(ESPORTE, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(country, countryUrl);
        }

        else if (country.equals("90min")) {

            editor.putBoolean(NOVENTA_MIN, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(country, countryUrl);
        }

        else if (country.equals("Superesportes")) {

            editor.putBoolean(SUPERESPORTES, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(country, countryUrl);
        }

        else if (country.equals("Tercerio Tempo")) {

            editor.putBoolean(TERCEIROTEMPO, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(country, countryUrl);
        }

        else if (country.equals("Futebol")) {

            editor.putBoolean(FUTEBOL, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(country, countryUrl);
        }
    }

    /**
     * Mirror of addPreferencesAndDataBase: for a known name it writes false under the site key and
     * deletes the row by name; an unknown name changes nothing.
     */
    public void removePreferencesAndDataBase(String country) {
        SharedPreferences data = PreferenceManager.getDefaultSharedPreferences(BrazilDataRecycler.this);
        SharedPreferences.Editor editor = data.edit();

        //remove country from preferences
        if (country.equals("Goal Brasil")) {

            // The key is set to false instead of being removed; getPreferences defaults to false,
            // so both leave the checkbox unchecked on the next launch.
            editor.putBoolean(GOAL_BRAZIL, false);
            editor.commit();
            dataBase.deleteNewspaper(country);
        }

        else if (country.equals("Lance")) {

            editor.putBoolean(LANCE, false);
            editor.commit();
            dataBase.deleteNewspaper(country);
        }

        else if (country.equals("Globo Esporte")) {

            editor.putBoolean(GLOBO_ESPORTE, false);
            editor.commit();
            dataBase.deleteNewspaper(country);
        }

        else if (country.equals("Gazeta Esportiva")) {

            editor.putBoolean(GAZETAESPORTIVA, false);
            editor.commit();
            dataBase.deleteNewspaper(country);
        }

        else if (country.equals("Futebol Interior")) {

            editor.putBoolean(FUTEBOLINTERIOR, false);
            editor.commit();
            dataBase.deleteNewspaper(country);
        }

        else if (country.equals("Esporte uol")) {

            editor.putBoolean(ESPORTE, false);
            editor.commit();
            dataBase.deleteNewspaper(country);
        }

        else if (country.equals("90min")) {

            editor.putBoolean(NOVENTA_MIN, false);
            editor.commit();
            dataBase.deleteNewspaper(country);
        }

        else if (country.equals("Superesportes")) {

            editor.putBoolean(SUPERESPORTES, false);
            editor.commit();
            dataBase.deleteNewspaper(country);
        }

        else if (country.equals("Tercerio Tempo")) {

            editor.putBoolean(TERCEIROTEMPO, false);
            editor.commit();
            dataBase.deleteNewspaper(country);
        }

        else if (country.equals("Futebol")) {

            editor.putBoolean(FUTEBOL, false);
            editor.commit();
            dataBase.deleteNewspaper(country);
        }
    }

    /**
     * Loads each saved flag into its field; a key never written reads as false, so on first launch
     * all sites start unchecked.
     */
    private void getPreferences() {
        preferences = PreferenceManager.getDefaultSharedPreferences(BrazilDataRecycler.this);
        goalBrazil = preferences.getBoolean(GOAL_BRAZIL, false);
        gaetaEsportiva = preferences.getBoolean(GAZETAESPORTIVA, false);
        globoEsporte = preferences.getBoolean(GLOBO_ESPORTE, false);
        lance = preferences.getBoolean(LANCE, false);
        futebol = preferences.getBoolean(FUTEBOL, false);
        terceirotempo = preferences.getBoolean(TERCEIROTEMPO, false);
        superesportes = preferences.getBoolean(SUPERESPORTES, false);
        noventaMin = preferences.getBoolean(NOVENTA_MIN, false);
        esporte = preferences.getBoolean(ESPORTE, false);
        futebolinterior = preferences.getBoolean(FUTEBOLINTERIOR, false);
    }
}
