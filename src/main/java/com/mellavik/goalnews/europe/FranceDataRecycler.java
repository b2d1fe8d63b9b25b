/*
 * Shows a fixed list of fourteen French football news sites in a RecyclerView, restoring each
 * row's checkbox from flags kept in the default SharedPreferences. Tapping a row opens that site's
 * URL in Webview. Ticking a box stores its flag as true and adds the name and URL through
 * DataBaseWrapper, while unticking stores false and deletes the name. onCreate must read the
 * preferences before building the list, because each Country takes its saved flag when it is
 * constructed. The display names act as keys, so each must be spelled identically in initViews,
 * onRowClicked and both preference methods.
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
import android.widget.ListView;

import com.mellavik.goalnews.Country;
import com.mellavik.goalnews.R;
import com.mellavik.goalnews.database.DataBaseWrapper;
import com.mellavik.goalnews.webview.Webview;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

/**
 * The adapter calls back into this activity through DataAdapter.RecyclerViewClickListener, passing
 * the clicked view and the row position.
 */
public class FranceDataRecycler extends AppCompatActivity implements DataAdapter.RecyclerViewClickListener {


    /**
     * Preference keys, one per site, each holding a boolean in the default SharedPreferences.
     * Changing a key's value would make any flag already saved under the old key unreadable, so
     * that site would read as false again.
     */
    public static final String LEQUIPE = "periodico.lequipe";
    public static final String LEMONDE = "periodico.lemonde";
    public static final String SPORTS_FR = "sports.fr";
    public static final String EUROSPORT = "eurosport";
    public static final String GOAL_FRANCE = "goal.france";
    public static final String FRANCE_FOOTBALL = "france.football";
    public static final String FOOTBALL365 = "football365";
    public static final String BUTFOOTBALL = "butfootball";
    public static final String MAXIFOOT = "maxifoot";
    public static final String FOOTMERCATO = "footmercato";
    public static final String FOOTBALL = "football";
    public static final String GETFOOTBALL = "getfootball";
    public static final String FRENCHFOOTBAL = "frenchfootball";
    public static final String LIVEFOOT = "livefoot";

    /**
     * Saved flags loaded by getPreferences and read once, when initViews builds the Country
     * objects. Later checkbox changes update the Country and the preferences but not these fields.
     */
    private boolean lequipe;
    private boolean lemonde;
    private boolean sportsFr;
    private boolean goalFranche;
    private boolean franceFootball;
    private boolean eurosport;
    private boolean butfootball;
    private boolean maxifoot;
    private boolean footmercato;
    private boolean football365;
    private boolean footballFr;
    private boolean getfootball;
    private boolean frencFootball;
    private boolean liveFootball;

    private CheckBox cb;
    private ListView listView;
    /**
     * Position in this list is the adapter position, so the order of the add calls in initViews
     * decides which site onRowClicked opens.
     */
    private ArrayList<Country> countryList;

    private DataBaseWrapper dataBase;

    private AdRequest adRequest;
    private AdView mAdView;

    /**
     * Static, so it is shared by every instance of the activity and reassigned on each onCreate.
     */
    private static SharedPreferences preferences;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler);

        // Built before any view exists, so it is ready by the time a checkbox callback writes to
        // it.
        dataBase = new DataBaseWrapper(getApplicationContext());
        iconToolBar();
        // Must come before initViews: the boolean fields are still false until this runs, and
        // swapping the order would show every box unchecked.
        getPreferences();
        initViews();
        getAdMob();

    }

    /**
     * Sets the main image for toolbar
     */
    public void iconToolBar() {

        // setContentView has already run in onCreate, so this id resolves inside
        // activity_recycler.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbaRecycler);

        setSupportActionBar(toolbar);

        // getSupportActionBar can return null, so every call on it sits inside this check.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            // The title is hidden, leaving only the up arrow on the toolbar.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

    }

    private void initViews() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.card_recycler_view);
        // The list is built once and never changes size, which lets the RecyclerView skip
        // re-measuring itself when item contents change.
        recyclerView.setHasFixedSize(true);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());

        recyclerView.setLayoutManager(layoutManager);

        countryList = new ArrayList<>();

        // The third argument is the saved flag for this site. Positions follow the order of these
        // add calls, for example Butfootball is 0, L Equipe is 2 and Sports.fr is 13.
        Country butfoot = new Country("Butfootball", "http://www.butfootballclub.fr/", butfootball);
        countryList.add(butfoot);

        Country euro = new Country("Eurosport", "http://www.eurosport.fr/football/", eurosport);
        countryList.add(euro);

        // The local variable shares the field's name and is already in scope in its own
        // initializer, so this.lequipe is needed to reach the field. Without it the code would not
        // compile. football365, lemonde and sportsFr below work the same way.
        Country lequipe = new Country("L Equipe", "http://www.lequipe.com/futbol", this.lequipe);
        countryList.add(lequipe);

        Country football = new Country("Football.fr", "http://www.football.fr/", footballFr);
        countryList.add(football);

        Country football365 = new Country("Football365", "http://www.football365.fr/", this.football365);
        countryList.add(football365);

        Country footMerc = new Country("Footmercato.net", "http://www.footmercato.net/", footmercato);
        countryList.add(footMerc);

        Country footFr = new Country("France Football", "http://www.francefootball.fr/", franceFootball);
        countryList.add(footFr);

        Country frenchFoot = new Country("French Football Weekly", "http://frenchfootballweekly.com/", frencFootball);
        countryList.add(frenchFoot);

        Country getFoot = new Country("Get Football News", "http://www.getfootballnewsfrance.com/", getfootball);
        countryList.add(getFoot);

        Country goalFr = new Country("Goal France", "http://www.goal.com/fr", goalFranche);
        countryList.add(goalFr);

        Country lemonde = new Country("Lemonde", "http://www.lemonde.fr/football/", this.lemonde);
        countryList.add(lemonde);

        Country liveFoot = new Country("Live Foot", "http://www.livefoot.fr/", liveFootball);
        countryList.add(liveFoot);

        Country maxiFoot = new Country("Maxifoot.fr", "http://www.maxifoot.fr/", maxifoot);
        countryList.add(maxiFoot);

        Country sportsFr = new Country("Sports.fr", "http://www.sports.fr/football/", this.sportsFr);
        countryList.add(sportsFr);

        // The activity is passed both as context and as the click listener that receives row and
        // checkbox events.
        RecyclerView.Adapter<DataAdapter.ViewHolder> adapter = new DataAdapter(this, countryList, this);

        recyclerView.setAdapter(adapter);
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        // Add and remove animations each run for 1000 ms. Change and move animations keep their
        // default durations.
        itemAnimator.setAddDuration(1000);
        itemAnimator.setRemoveDuration(1000);
        recyclerView.setItemAnimator(itemAnimator);
    }

    @Override
    public void onRowClicked(View view, int position) {
        // The row's display name picks the branch. Every branch builds the same intent, passing
        // the URL under the "newspaper_url" extra to Webview. A name that matches no literal, for
        // example one with different spelling, starts nothing.
        Country country = countryList.get(position);
        if (country.getName().equals("L Equipe")) {
            Intent myIntent = new Intent(FranceDataRecycler.this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            FranceDataRecycler.this.startActivity(myIntent);
        }else if (country.getName().equals("Lemonde")){
            Intent myIntent = new Intent(FranceDataRecycler.this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            FranceDataRecycler.this.startActivity(myIntent);
        }else if (country.getName().equals("Sports.fr")){
            Intent myIntent = new Intent(FranceDataRecycler.this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            FranceDataRecycler.this.startActivity(myIntent);
        }else if (country.getName().equals("Butfootball")){
            Intent myIntent = new Intent(FranceDataRecycler.this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            FranceDataRecycler.this.startActivity(myIntent);
        }else if (country.getName().equals("Goal France")){
            Intent myIntent = new Intent(FranceDataRecycler.this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            FranceDataRecycler.this.startActivity(myIntent);
        }else if (country.getName().equals("Football.fr")){
            Intent myIntent = new Intent(FranceDataRecycler.this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            FranceDataRecycler.this.startActivity(myIntent);
        }else if (country.getName().equals("France Football")){
            Intent myIntent = new Intent(FranceDataRecycler.this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            FranceDataRecycler.this.startActivity(myIntent);
        }else if (country.getName().equals("Eurosport")){
            Intent myIntent = new Intent(FranceDataRecycler.this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            FranceDataRecycler.this.startActivity(myIntent);
        }else if (country.getName().equals("Football365")){
            Intent myIntent = new Intent(FranceDataRecycler.this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            FranceDataRecycler.this.startActivity(myIntent);
        }else if (country.getName().equals("Maxifoot.fr")){
            Intent myIntent = new Intent(FranceDataRecycler.this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            FranceDataRecycler.this.startActivity(myIntent);
        }else if (country.getName().equals("Footmercato.net")){
            Intent myIntent = new Intent(FranceDataRecycler.this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            FranceDataRecycler.this.startActivity(myIntent);
        }else if (country.getName().equals("Get Football News")){
            Intent myIntent = new Intent(FranceDataRecycler.this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            FranceDataRecycler.this.startActivity(myIntent);
        }else if (country.getName().equals("French Football Weekly")){
            Intent myIntent = new Intent(FranceDataRecycler.this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            FranceDataRecycler.this.startActivity(myIntent);
        }else if (country.getName().equals("Live Foot")){
            Intent myIntent = new Intent(FranceDataRecycler.this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            FranceDataRecycler.this.startActivity(myIntent);
        }
        
    }

    @Override
    public void onCheckBoxClicked(View view, int position) {
        // The clicked view is cast to the CheckBox, and its tag must hold the row's Country. The
        // position argument is not used here.
        CheckBox cb = (CheckBox) view;
        Country country = (Country) cb.getTag();
        // Keeps the Country's selected state in step with the box, since the activity's boolean
        // fields are not updated.
        country.setSelected(cb.isChecked());

        // isChecked returns the state after the click, so a box that has just been ticked goes
        // down the add path.
        if(cb.isChecked()){

            addPreferencesAndDataBase(country.getName(), country.getUrl());

        }else{

            removePreferencesAndDataBase(country.getName());

        }
    }

    /**
     * Gets the ads from Google and loads them in the adds, view
     */
    public void getAdMob() {
        // The AdView must exist in activity_recycler under adViewList, otherwise the cast result
        // is null and loadAd fails.
        mAdView = (AdView) findViewById(R.id.adViewList);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Adds the url to the list of favorites and also stores it in the SQLITE database
     * @param name -- of the newpaper
     * @param url -- address of the newspaper
     */
    public void addPreferencesAndDataBase(String name, String url){
        // Each branch writes true under the site's key and commits synchronously, then adds the
        // name and URL to the database. For example, "Eurosport" sets key "eurosport" and calls
        // addNewspaperAndUrl("Eurosport", url). A name that matches no branch changes neither
        // store. The boolean result of commit is ignored.
        SharedPreferences data = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = data.edit();

        if (name.equals("L Equipe")) {

            editor.putBoolean(LEQUIPE, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);

        }else if (name.equals("Lemonde")){

            editor.putBoolean(LEMONDE, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);

        }else if (name.equals("Sports.fr")){
            editor.putBoolean(SPORTS_FR, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);

        }else if (name.equals("Footmercato.net")){
            editor.putBoolean(FOOTMERCATO, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);

        }else if (name.equals("Maxifoot.fr")){
            editor.putBoolean(MAXIFOOT, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);

        }else if (name.equals("Football365")){
            editor.putBoolean(FOOTBALL365, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);

        }else if (name.equals("Eurosport")){
            editor.putBoolean(EUROSPORT, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);

        }else if (name.equals("France Football")){
            editor.putBoolean(FRANCE_FOOTBALL, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);

        }else if (name.equals("Football.fr")){
            // Football.fr is stored under the key "football" (FOOTBALL), which getPreferences
            // reads into footballFr.
            editor.putBoolean(FOOTBALL, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);

        }else if (name.equals("Goal France")){
            editor.putBoolean(GOAL_FRANCE, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);

        }else if (name.equals("Butfootball")){
            editor.putBoolean(BUTFOOTBALL, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);

        }else if (name.equals("Get Football News")){
            editor.putBoolean(GETFOOTBALL, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);

        }else if (name.equals("French Football Weekly")){
            editor.putBoolean(FRENCHFOOTBAL, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);

        }else if (name.equals("Live Foot")){
            editor.putBoolean(LIVEFOOT, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);

        }

    }

    /**
     * Removes the url from the list of favorites and also deletes it from the SQLITE database
     * @param name -- of the newpaper
     */
    public void removePreferencesAndDataBase(String name){
        // Mirrors addPreferencesAndDataBase: for a matching name it commits false under the same
        // key and then deletes the newspaper by name. An unmatched name leaves both stores
        // untouched.
        SharedPreferences data = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = data.edit();

        if (name.equals("L Equipe")) {

            editor.putBoolean(LEQUIPE, false);
            editor.commit();
            dataBase.deleteNewspaper(name);

        }else if (name.equals("Lemonde")){

            editor.putBoolean(LEMONDE, false);
            editor.commit();
            dataBase.deleteNewspaper(name);

        }else if (name.equals("Sports.fr")){
            editor.putBoolean(SPORTS_FR, false);
            editor.commit();
            dataBase.deleteNewspaper(name);

        }else if (name.equals("Footmercato.net")){
            editor.putBoolean(FOOTMERCATO, false);
            editor.commit();
            dataBase.deleteNewspaper(name);

        }else if (name.equals("Maxifoot.fr")){
            editor.putBoolean(MAXIFOOT, false);
            editor.commit();
            dataBase.deleteNewspaper(name);

        }else if (name.equals("Football365")){
            editor.putBoolean(FOOTBALL365, false);
            editor.commit();
            dataBase.deleteNewspaper(name);

        }else if (name.equals("Eurosport")){
            editor.putBoolean(EUROSPORT, false);
            editor.commit();
            dataBase.deleteNewspaper(name);

        }else if (name.equals("France Football")){
            editor.putBoolean(FRANCE_FOOTBALL, false);
            editor.commit();
            dataBase.deleteNewspaper(name);

        }else if (name.equals("Football.fr")){
            editor.putBoolean(FOOTBALL, false);
            editor.commit();
            dataBase.deleteNewspaper(name);

        }else if (name.equals("Goal France")){
            editor.putBoolean(GOAL_FRANCE, false);
            editor.commit();
            dataBase.deleteNewspaper(name);

        }else if (name.equals("Butfootball")){
            editor.putBoolean(BUTFOOTBALL, false);
            editor.commit();
            dataBase.deleteNewspaper(name);

        }else if (name.equals("Get Football News")){
            editor.putBoolean(GETFOOTBALL, false);
            editor.commit();
            dataBase.deleteNewspaper(name);

        }else if (name.equals("French Football Weekly")){
            editor.putBoolean(FRENCHFOOTBAL, false);
            editor.commit();
            dataBase.deleteNewspaper(name);

        }else if (name.equals("Live Foot")){
            editor.putBoolean(LIVEFOOT, false);
            editor.commit();
            dataBase.deleteNewspaper(name);

        }
    }

    /**
     * Get the saved preferenes
     */
    private void getPreferences() {
        // A missing key yields false, so on first launch every box starts unchecked.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        lequipe = preferences.getBoolean(LEQUIPE, false);
        lemonde = preferences.getBoolean(LEMONDE, false);
        sportsFr = preferences.getBoolean(SPORTS_FR, false);
        goalFranche = preferences.getBoolean(GOAL_FRANCE, false);
        franceFootball = preferences.getBoolean(FRANCE_FOOTBALL, false);
        eurosport = preferences.getBoolean(EUROSPORT, false);
        butfootball = preferences.getBoolean(BUTFOOTBALL, false);
        maxifoot = preferences.getBoolean(MAXIFOOT, false);
        footmercato = preferences.getBoolean(FOOTMERCATO, false);
        football365 = preferences.getBoolean(FOOTBALL365, false);
        footballFr = preferences.getBoolean(FOOTBALL, false);
        getfootball = preferences.getBoolean(GETFOOTBALL, false);
        frencFootball = preferences.getBoolean(FRENCHFOOTBAL, false);
        liveFootball = preferences.getBoolean(LIVEFOOT, false);
    }
}
