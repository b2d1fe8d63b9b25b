/*
 * Presents eight news sites in a RecyclerView with a checkbox per row. Tapping a row opens that
 * site's URL in the Webview activity, and toggling a checkbox stores the choice as a boolean in
 * the default shared preferences and adds or deletes the site in the local database. Saved flags
 * are read into fields before the list is built, which is how each row's checkbox reflects earlier
 * choices after a restart. Both callbacks and both preference methods select a site by comparing
 * the exact display name, accents included, so those strings have to stay identical across the
 * class.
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

public class ChileDataRecycler extends AppCompatActivity implements DataAdapter.RecyclerViewClickListener  {

    /**
     * One preference key per site. getPreferences reads the same keys that the add and remove
     * methods write, so renaming a value orphans earlier saved choices.
     */
    public static final String PRENSA_FUTBOL = "prensa.futbol";
    public static final String GOAL_CHILE = "goal.chile";
    public static final String LA_TERCERA = "la.tercera";
    public static final String VEINTICUATRO_HORAS = "veinticuatro.horas";
    public static final String CHILEVISION = "chilevision";
    public static final String FUTBOL_CHILENO = "futbol.chileno";
    public static final String CHILE_AS = "chile.as";
    public static final String REDGOL = "redgol";
    /**
     * Static and therefore shared across instances; reset on each getPreferences call.
     */
    private static SharedPreferences preferences;
    private ListView listView;
    private DataBaseWrapper dataBase;
    private ArrayList<Country> countryList;
    private AdView mAdView;
    private AdRequest adRequest;
    private CheckBox cb;

    /**
     * Per-site saved state, used once in initViews as the initial selected flag.
     */
    private boolean prensaFutbol;
    private boolean goalChile;
    private boolean laTercera;
    private boolean veinticuatroHoras;
    private boolean chilevision;
    private boolean futbolChileno;
    private boolean chileAs;
    private boolean redGol;


    /**
     * getPreferences runs before initViews because the Country items copy the boolean fields at
     * construction; reversed, every row would start unchecked. The database wrapper is created
     * first so checkbox callbacks always have it.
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
        // Skip the back-arrow setup when no action bar is available.
        if (getSupportActionBar() != null) {
            // mostra o ícone de volta
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    private void initViews() {
        RecyclerView recyclerView = findViewById(R.id.card_recycler_view);
        recyclerView.setHasFixedSize(true);

        // usar um gerenciador linear layout
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());

        recyclerView.setLayoutManager(mLayoutManager);

        // Insertion order sets the on-screen order and the index used by onRowClicked.
        countryList = new ArrayList<>();

        // Arguments are display name, URL and saved selected flag; the display name is what the
        // click and preference methods compare against.
        Country countryChileAs = new Country("Chile As", "http://chile.as.com/chile/?cp=CL", chileAs);
        countryList.add(countryChileAs);

        Country countryChilevision = new Country("Chilevisión", "http://www.chilevision.cl/noticias/site/tax/port/all/taxport_4_11__1.html", chilevision);
        countryList.add(countryChilevision);

        Country countryFutbolChileno = new Country("Fútbol Chileno", "http://www.futbolchileno.com/", futbolChileno);
        countryList.add(countryFutbolChileno);

        Country countryGoalChile = new Country("Goal Chile", "http://www.goal.com/es-cl", goalChile);
        countryList.add(countryGoalChile);

        Country countryLaTercera = new Country("La Tercera", "http://www.latercera.com/canal/deportes/656.html", laTercera);
        countryList.add(countryLaTercera);

        Country countryPrensaFutbol = new Country("Prensa Fútbol", "http://www.prensafutbol.cl/", prensaFutbol);
        countryList.add(countryPrensaFutbol);

        Country countryRedgol = new Country("Redgol", "http://redgol.cl/", redGol);
        countryList.add(countryRedgol);

        Country countryVeinticuatroHoras = new Country("24Horas", "http://www.24horas.cl/deportes/", veinticuatroHoras);
        countryList.add(countryVeinticuatroHoras);

        // Registers this activity as the listener for both row and checkbox clicks.
        RecyclerView.Adapter mAdapter = new DataAdapter(this, countryList, this);
        recyclerView.setAdapter(mAdapter);

        // adiciona animador para adição e remoção de itens
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        // Both animations run for 1000 ms.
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

        //prensa futebol
        if (country.getName().equals("Prensa Fútbol")) {
            // All branches start Webview with the same extra key "newspaper_url" carrying the
            // item's URL; a name with no branch leaves the tap without effect.
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
            // chileVision
        } else if (country.getName().equals("Chilevisión")) {
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
            //goal chile
        } else if (country.getName().equals("Goal Chile")) {
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
            //La Tercera
        } else if (country.getName().equals("La Tercera")) {
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
            //24Horas
        }  else if (country.getName().equals("24Horas")) {
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
            //futbol chileno
        } else if (country.getName().equals("Fútbol Chileno")) {
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
            //Chile As
        } else if (country.getName().equals("Chile As")) {
            Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        } else if (country.getName().equals("Redgol")) {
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
        // A view that is not a CheckBox would fail this cast with ClassCastException.
        CheckBox cb = (CheckBox) view;
        // The item comes from the checkbox tag, not from the position argument, so this works only
        // when the tag holds that row's Country.
        Country country = (Country) cb.getTag();
        country.setSelected(cb.isChecked());

        // Checking inserts the name and URL; unchecking deletes by name alone.
        if (cb.isChecked()) {

            addPreferencesAndDataBase(country.getName(), country.getUrl());

        } else {

            removePreferencesAndDataBase(country.getName());
        }
    }

    public void getAdMob() {

        // The ad is loaded into the adViewList view with a default request.
        mAdView = (AdView) findViewById(R.id.adViewList);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * For a recognised name, sets its key to true, commits, and inserts the name and URL into the
     * database; any other name leaves both stores untouched. For example, checking the row named
     * "24Horas" writes true under VEINTICUATRO_HORAS and adds that name with its URL.
     */
    public void addPreferencesAndDataBase(String country, String countryUrl) {
        SharedPreferences data = PreferenceManager.getDefaultSharedPreferences(ChileDataRecycler.this);
        SharedPreferences.Editor editor = data.edit();

        if (country.equals("Prensa Fútbol")) {

            editor.putBoolean(PRENSA_FUTBOL, true);
            // commit is synchronous and its result is ignored; the flag is saved before the
            // database call runs.
            editor.commit();
            dataBase.addNewspaperAndUrl(country, countryUrl);
        }

        else if (country.equals("24Horas")) {

            editor.putBoolean(VEINTICUATRO_HORAS, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(country, countryUrl);
        }

        else if (country.equals("La Tercera")) {

            editor.putBoolean(LA_TERCERA, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(country, countryUrl);
        }

        else if (country.equals("Goal Chile")) {

            editor.putBoolean(GOAL_CHILE, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(country, countryUrl);
        }

        else if (country.equals("Chilevisión")) {

            editor.putBoolean(CHILEVISION, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(country, countryUrl);
        }

        else if (country.equals("Fútbol Chileno")) {

            editor.putBoolean(FUTBOL_CHILENO, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(country, countryUrl);
        }

        else if (country.equals("Chile As")) {

            editor.putBoolean(CHILE_AS, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(country, countryUrl);
        }

        else if (country.equals("Redgol")) {

            editor.putBoolean(REDGOL, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(country, countryUrl);
        }
    }

    /**
     * Counterpart of addPreferencesAndDataBase: a recognised name gets false under its key and its
     * database row is deleted by name, while an unrecognised name changes nothing.
     */
    public void removePreferencesAndDataBase(String country) {
        SharedPreferences data = PreferenceManager.getDefaultSharedPreferences(ChileDataRecycler.this);
        SharedPreferences.Editor editor = data.edit();

        //remove country from preferences
        if (country.equals("Prensa Fútbol")) {

            // Writing false rather than removing the key gives the same result on reload, since
            // getPreferences defaults to false.
            editor.putBoolean(PRENSA_FUTBOL, false);
            editor.commit();
            dataBase.deleteNewspaper(country);
        }

        else if (country.equals("24Horas")) {

            editor.putBoolean(VEINTICUATRO_HORAS, false);
            editor.commit();
            dataBase.deleteNewspaper(country);
        }

        else if (country.equals("La Tercera")) {

            editor.putBoolean(LA_TERCERA, false);
            editor.commit();
            dataBase.deleteNewspaper(country);
        }

        else if (country.equals("Goal Chile")) {

            editor.putBoolean(GOAL_CHILE, false);
            editor.commit();
            dataBase.deleteNewspaper(country);
        }

        else if (country.equals("Chilevisión")) {

            editor.putBoolean(CHILEVISION, false);
            editor.commit();
            dataBase.deleteNewspaper(country);
        }

        else if (country.equals("Fútbol Chileno")) {

            editor.putBoolean(FUTBOL_CHILENO, false);
            editor.commit();
            dataBase.deleteNewspaper(country);
        }

        else if (country.equals("Chile As")) {

            editor.putBoolean(CHILE_AS, false);
            editor.commit();
            dataBase.deleteNewspaper(country);
        }

        else if (country.equals("Redgol")) {

            editor.putBoolean(REDGOL, false);
            editor.commit();
            dataBase.deleteNewspaper(country);
        }
    }

    /**
     * Reads every site flag with a default of false, so sites never toggled start unchecked.
     */
    private void getPreferences() {
        preferences = PreferenceManager.getDefaultSharedPreferences(ChileDataRecycler.this);
        prensaFutbol = preferences.getBoolean(PRENSA_FUTBOL, false);
        goalChile = preferences.getBoolean(GOAL_CHILE, false);
        laTercera = preferences.getBoolean(LA_TERCERA, false);
        veinticuatroHoras = preferences.getBoolean(VEINTICUATRO_HORAS, false);
        chilevision = preferences.getBoolean(CHILEVISION, false);
        redGol = preferences.getBoolean(REDGOL, false);
        chileAs = preferences.getBoolean(CHILE_AS, false);
        futbolChileno = preferences.getBoolean(FUTBOL_CHILENO, false);
    }
}
