/*
 * Shows a fixed list of Australian football news sites in a RecyclerView, each with a checkbox
 * whose state is saved across launches. On creation, getPreferences reads one boolean per site
 * from the default SharedPreferences into fields. initViews then passes each flag into the
 * matching Country, so the two must run in that order. Tapping a row opens that site's URL in
 * Webview. Toggling a checkbox writes the site's preference key and adds or deletes its row
 * through DataBaseWrapper. Each site's display name string links its list entry, its click branch
 * and its preference key, so a rename must change all of them together.
 */
package com.mellavik.goalnews.oceania;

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
 * Receives both row taps and checkbox taps from DataAdapter, because initViews passes this
 * activity to the adapter as its listener.
 */
public class AustraliaDataRecycler extends AppCompatActivity implements DataAdapter.RecyclerViewClickListener{

    /**
     * Entries are added in a fixed order in initViews, and onRowClicked looks them up by adapter
     * position, so the list order is the order shown on screen.
     */
    private ArrayList<Country> countryList;
    /**
     * Created in onCreate before the list exists, so it is ready before any checkbox can be
     * toggled.
     */
    private DataBaseWrapper dataBase;
    private ListView listView;
    private CheckBox cb;
    private AdView mAdView;
    private AdRequest adRequest;
	/**
	 * Preference keys, one per site. addPreferencesAndDataBase, removePreferencesAndDataBase and
	 * getPreferences pair each key with the same site, so a key used in one place must match the
	 * key used in the others.
	 */
	public static final String GOAL_AUSTRALIA = "goal.Australia";
	public static final String FOOTBALL_AUSTRALIA = "football.Australia";
	public static final String AUSTRALIAN_FOOTBALL = "australian.football";
	public static final String FOOTBALL_WEST = "football.west";
	public static final String FOX_SPORTS_PULSE = "fox.sports.pulse";
	public static final String FOOTBALL_TODAY = "football.today";
	public static final String THE_AUSTRALIAN = "the.australian";
	public static final String NEWS = "news";
	public static final String ABC = "abc";
	public static final String THEROAR = "the.roar";
	public static final String SOCCEROOS = "socceroos";
	public static final String FOOTBAL_NSW = "football.nsw";
    /**
     * Static, so the reference is shared by every instance of this activity; it is reassigned each
     * time getPreferences runs.
     */
    private static SharedPreferences preferences;
	/**
	 * Snapshots of the saved flags, read once in getPreferences. Toggling a checkbox later writes
	 * SharedPreferences but does not update these fields.
	 */
	private boolean goalAustralia;
	private boolean footballAustralia;
	private boolean australianFootball;
	private boolean footballWest;
	private boolean foxSportsPulse;
	private boolean footballToday;
	private boolean theAustarlian;
	private boolean news;
	private boolean abc;
	private boolean theRoar;
	private boolean socceRoos;
	private boolean footballNsw;
	/**
	 * Keys and flags for two sites, declared apart from the rest but handled in the same way.
	 */
	public static final String THE_WORLD_GAME = "the.world.game";
	public static final String FOUR_FOUR_TWO = "four.four.two";
	private boolean theWorldGame;
	private boolean fourFourTwo;
	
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
	
    /**
     * Uses the layout's toolbar as the action bar and shows the home/up icon without a title. The
     * null check guards against getSupportActionBar returning null.
     */
    public void iconToolBar() {
		final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbaRecycler);
		setSupportActionBar(toolbar);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayShowTitleEnabled(false);
		}
	}
    
    private void initViews(){
    		
    	RecyclerView recyclerView = (RecyclerView) findViewById(R.id.card_recycler_view);
    	// Item changes do not alter the RecyclerView's own size, which lets layout passes skip
    	// remeasuring the view.
    	recyclerView.setHasFixedSize(true);
    	RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
    	recyclerView.setLayoutManager(mLayoutManager);
    	// A new list is built on every call, holding 14 entries. Each entry gets its display name,
    	// its URL and the flag loaded from preferences.
    	countryList = new ArrayList<>();

        // Entries are added in alphabetical order of display name. Position 0 is "Abc.net",
        // position 1 is "Australian Football", and so on, and onRowClicked depends on this order.
        Country countryAbc = new Country("Abc.net", "http://www.abc.net.au/news/sport/football/", abc);
        countryList.add(countryAbc);
        
        Country countryAustralianFootball = new Country("Australian Football", "http://australianfootball.com/", australianFootball);
        countryList.add(countryAustralianFootball);
        
        Country countryFootballAustralia = new Country("Football Australia", "http://www.footballaustralia.com.au/", footballAustralia);
        countryList.add(countryFootballAustralia);

        Country countryFootballNsw = new Country("Football NSW", "http://www.footballnsw.com.au/index.php?id=154", footballNsw);
        countryList.add(countryFootballNsw);
        
        Country countryFootballToday = new Country("Football Today", "http://footballtoday.com.au/", footballToday);
        countryList.add(countryFootballToday);

        Country countryFootballWest = new Country("Football West", "http://www.footballwest.com.au/", footballWest);
        countryList.add(countryFootballWest);

        Country countryFourFourTwo = new Country("Four Four Two", "http://www.fourfourtwo.com/#:Z6QHiB3SGYDlGA", fourFourTwo);
        countryList.add(countryFourFourTwo);

        Country countryFoxSportsPulse = new Country("Fox Sports Pulse", "http://www.foxsportspulse.com/assoc_page.cgi?c=1-10183-0-0-0&sID=317238", foxSportsPulse);
        countryList.add(countryFoxSportsPulse);

        Country countryGoalAustralia = new Country("Goal Australia", "http://www.goal.com/en-au", goalAustralia);
        countryList.add(countryGoalAustralia);

        Country countryNews = new Country("News", "http://www.news.com.au/sport/football", news);
        countryList.add(countryNews);

        Country countrySoccerroos = new Country("Soccerroos", "http://www.socceroos.com.au/", socceRoos);
        countryList.add(countrySoccerroos);

        Country countryTheAustralian = new Country("The Australian", "http://www.theaustralian.com.au/sport/football", theAustarlian);
        countryList.add(countryTheAustralian);

        Country countryTheRoar = new Country("The Roar", "http://www.theroar.com.au/category/soccer/", theRoar);
        countryList.add(countryTheRoar);

        Country countryTheWorldGame = new Country("The World Game", "http://theworldgame.sbs.com.au/", theWorldGame);
        countryList.add(countryTheWorldGame);

        // Passing this as the third argument is what routes onRowClicked and onCheckBoxClicked
        // back to this activity.
        RecyclerView.Adapter adapter = new DataAdapter(AustraliaDataRecycler.this, countryList, this);
    	recyclerView.setAdapter(adapter);
    	
    	RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
    	// Add and remove animations each last 1000 milliseconds.
    	itemAnimator.setAddDuration(1000);
    	itemAnimator.setRemoveDuration(1000);
    	recyclerView.setItemAnimator(itemAnimator);

    }

    @Override
    public void onRowClicked(View view, int postion) {
        Country country = countryList.get(postion);
        // String comparison against the exact display names set in initViews; a change in case or
        // spelling on either side stops the row from opening.
        if (country.getName().equals("Goal Australia")) {
            final Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        } else if (country.getName().equals("Football Australia")) {
            final Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        } else if (country.getName().equals("Australian Football")) {
            final Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        } else if (country.getName().equals("Football West")) {
            final Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        } else if (country.getName().equals("Fox Sports Pulse")) {
            final Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        } else if (country.getName().equals("Football Today")) {
            final Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        } else if (country.getName().equals("The World Game")) {
            final Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        } else if (country.getName().equals("The Australian")) {
            final Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        } else if (country.getName().equals("News")) {
            final Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        } else if (country.getName().equals("Abc.net")) {
            final Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        } else if (country.getName().equals("Four Four Two")) {
            final Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        } else if (country.getName().equals("The Roar")) {
            final Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        } else if (country.getName().equals("Soccerroos")) {
            final Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        } else if (country.getName().equals("Football NSW")) {
            final Intent myIntent = new Intent(this, Webview.class);
            myIntent.putExtra("newspaper_url", country.getUrl());
            startActivity(myIntent);
        }
    }

    @Override
    public void onCheckBoxClicked(View view, int postion) {
        CheckBox cb = (CheckBox) view;
        Country country = (Country) cb.getTag();
        country.setSelected(cb.isChecked());
        // Checked stores the site; unchecked removes it. Each call runs exactly one of the two
        // persistence paths.
        if (cb.isChecked()) {
            addPreferencesAndDataBase(country.getName(), country.getUrl());
        } else {
            removePreferencesAndDataBase(country.getName());
        }
    }

    /**
     * Builds a default ad request and loads it into the layout's AdView. It must run after
     * setContentView so that findViewById can find the view.
     */
    public void getAdMob() {
//Initialize AdMob Support
        mAdView = (AdView) findViewById(R.id.adViewList);
        adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
    }
    /**
     * Looks up the preference key for the given display name, sets it to true and commits it, then
     * adds the name and URL to the database. For example, "The Roar" writes "the.roar" = true and
     * then calls addNewspaperAndUrl("The Roar", url). commit writes synchronously and runs before
     * the database call. A name matching no branch writes nothing at all.
     */
    public void addPreferencesAndDataBase(String name, String url) {
        // Opens the same default preferences file that getPreferences reads, so flags saved here
        // are loaded on the next onCreate.
        SharedPreferences data = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = data.edit();
        if (name.equals("Goal Australia")) {
            editor.putBoolean(GOAL_AUSTRALIA, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        } else if (name.equals("Football Australia")) {
            editor.putBoolean(FOOTBALL_AUSTRALIA, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        } else if (name.equals("Australian Football")) {
            editor.putBoolean(AUSTRALIAN_FOOTBALL, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        } else if (name.equals("Football West")) {
            editor.putBoolean(FOOTBALL_WEST, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        } else if (name.equals("Fox Sports Pulse")) {
            editor.putBoolean(FOX_SPORTS_PULSE, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        } else if (name.equals("Football Today")) {
            editor.putBoolean(FOOTBALL_TODAY, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        } else if (name.equals("The World Game")) {
            editor.putBoolean(THE_WORLD_GAME, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        } else if (name.equals("The Australian")) {
            editor.putBoolean(THE_AUSTRALIAN, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        } else if (name.equals("News")) {
            editor.putBoolean(NEWS, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        } else if (name.equals("Abc.net")) {
            editor.putBoolean(ABC, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        } else if (name.equals("Four Four Two")) {
            editor.putBoolean(FOUR_FOUR_TWO, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        } else if (name.equals("The Roar")) {
            editor.putBoolean(THEROAR, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        } else if (name.equals("Soccerroos")) {
            editor.putBoolean(SOCCEROOS, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        } else if (name.equals("Football NSW")) {
            editor.putBoolean(FOOTBAL_NSW, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        }
    }

    /**
     * Mirrors addPreferencesAndDataBase: it sets the key to false, commits it, then deletes the
     * database row by display name. Because the row is deleted by name, the name must match what
     * addPreferencesAndDataBase stored. A name matching no branch changes nothing.
     */
    public void removePreferencesAndDataBase(String name) {
        SharedPreferences data = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = data.edit();
        if (name.equals("Goal Australia")) {
            // Stores false rather than removing the key; getPreferences treats a stored false and
            // a missing key the same way.
            editor.putBoolean(GOAL_AUSTRALIA, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        } else if (name.equals("Football Australia")) {
            editor.putBoolean(FOOTBALL_AUSTRALIA, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        } else if (name.equals("Australian Football")) {
            editor.putBoolean(AUSTRALIAN_FOOTBALL, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        } else if (name.equals("Football West")) {
            editor.putBoolean(FOOTBALL_WEST, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        } else if (name.equals("Fox Sports Pulse")) {
            editor.putBoolean(FOX_SPORTS_PULSE, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        } else if (name.equals("Football Today")) {
            editor.putBoolean(FOOTBALL_TODAY, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        } else if (name.equals("The World Game")) {
            editor.putBoolean(THE_WORLD_GAME, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        } else if (name.equals("The Australian")) {
            editor.putBoolean(THE_AUSTRALIAN, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        } else if (name.equals("News")) {
            editor.putBoolean(NEWS, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        } else if (name.equals("Abc.net")) {
            editor.putBoolean(ABC, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        } else if (name.equals("Four Four Two")) {
            editor.putBoolean(FOUR_FOUR_TWO, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        } else if (name.equals("The Roar")) {
            editor.putBoolean(THEROAR, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        } else if (name.equals("Soccerroos")) {
            editor.putBoolean(SOCCEROOS, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        } else if (name.equals("Football NSW")) {
            editor.putBoolean(FOOTBAL_NSW, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        }
    }
    /**
     * Copies each saved flag into its field. A key that has never been written reads as false, so
     * on first launch every site starts unselected.
     */
    private void getPreferences() {
        // Fills the static field as a side effect; the flag fields below are read from it one by
        // one.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        goalAustralia = preferences.getBoolean(GOAL_AUSTRALIA, false);
        footballAustralia = preferences.getBoolean(FOOTBALL_AUSTRALIA, false);
        australianFootball = preferences.getBoolean(AUSTRALIAN_FOOTBALL, false);
        footballWest = preferences.getBoolean(FOOTBALL_WEST, false);
        foxSportsPulse = preferences.getBoolean(FOX_SPORTS_PULSE, false);
        footballToday = preferences.getBoolean(FOOTBALL_TODAY, false);
        theWorldGame = preferences.getBoolean(THE_WORLD_GAME, false);
        theAustarlian = preferences.getBoolean(THE_AUSTRALIAN, false);
        news = preferences.getBoolean(NEWS, false);
        abc = preferences.getBoolean(ABC, false);
        fourFourTwo = preferences.getBoolean(FOUR_FOUR_TWO, false);
        theRoar = preferences.getBoolean(THEROAR, false);
        socceRoos = preferences.getBoolean(SOCCEROOS, false);
        footballNsw = preferences.getBoolean(FOOTBAL_NSW, false);
    }
}
