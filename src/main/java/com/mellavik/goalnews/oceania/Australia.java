/*
 * Shows a list of Australian football news sites, each row holding a name and a checkbox, and lets
 * the user open a site or mark it as chosen. onCreate first reads one saved boolean per site from
 * the default SharedPreferences. It then builds the Country list with those booleans as each row's
 * initial checked state, binds the list through MyCustomAdapter and finally loads a banner ad.
 * Tapping a row starts Webview with the site's URL in the "newspaper_url" extra. Ticking a
 * checkbox sets the site's preference key to true and adds its name and URL to the database;
 * unticking sets it to false and deletes the name, so the next launch restores the ticks. The
 * display name strings link a row to its preference key, so they must match exactly in every
 * method.
 */
package com.mellavik.goalnews.oceania;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.mellavik.goalnews.Country;
import com.mellavik.goalnews.R;
import com.mellavik.goalnews.database.DataBaseWrapper;
import com.mellavik.goalnews.webview.Webview;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class Australia extends AppCompatActivity {

    /**
     * Saved checked state of each site, filled by getPreferences and passed to the Country
     * constructors in getArrayListData; ticking a checkbox later writes the preference but does
     * not update these fields.
     */
    private boolean goalAustralia;
    private boolean footballAustralia;
    private boolean australianFootball;
    private boolean footballWest;
    private boolean foxSportsPulse;
    private boolean footballToday;
    private boolean theWorldGame;
    private boolean theAustarlian;
    private boolean news;
    private boolean abc;
    private boolean fourFourTwo;
    private boolean theRoar;
    private boolean socceRoos;
    private boolean footballNsw;

    /**
     * Created in onCreate and used by the checkbox handlers to add or delete a site's name and
     * URL.
     */
    private DataBaseWrapper dataBase;

    /**
     * Static, so one reference is shared by every instance of this activity and is reassigned on
     * each getPreferences call.
     */
    private static SharedPreferences preferences;

    private ListView listView;
    /**
     * Row data in display order; MyCustomAdapter keeps its own list holding the same Country
     * objects.
     */
    private ArrayList<Country> countryList;
    /**
     * Built in getArrayListData; null until that runs.
     */
    private MyCustomAdapter dataAdapter = null;

    private CheckBox cb;

    /**
     * Preference keys, one per site; add, remove and getPreferences must use the same key for a
     * site, and keys are case-sensitive, so "football.Australia" and "football.australia" would be
     * different entries.
     */
    public static final String FOUR_FOUR_TWO = "four.four.two";
    public static final String THEROAR = "the.roar";
    public static final String ABC = "abc";
    public static final String NEWS = "news";
    public static final String THE_AUSTRALIAN = "the.australian";
    public static final String THE_WORLD_GAME = "the.world.game";
    public static final String FOOTBALL_TODAY = "football.today";
    public static final String FOX_SPORTS_PULSE = "fox.sports.pulse";
    public static final String FOOTBALL_WEST = "football.west";
    public static final String AUSTRALIAN_FOOTBALL = "australian.football";
    public static final String FOOTBALL_AUSTRALIA = "football.Australia";
    public static final String GOAL_AUSTRALIA = "goal.Australia";
    public static final String SOCCEROOS = "socceroos";
    public static final String FOOTBAL_NSW = "football.nsw";


    private AdRequest adRequest;
    private AdView mAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before getArrayListData and getAdMob, since both look up views in
        // it.
        setContentView(R.layout.newspaper_listview);

        // Uses the application context rather than the activity.
        dataBase = new DataBaseWrapper(getApplicationContext());

        // Must run before getArrayListData, because the boolean fields it fills become each row's
        // initial checked state; if it ran later, every row would start unchecked.
        getPreferences();
        getArrayListData();
        getAdMob();

    }

    /**
     * Builds fourteen Country rows, binds them to the list view and installs the row tap handler.
     */
    public void getArrayListData() {
        // Array list to populate the listview
        countryList = new ArrayList<Country>();

        // Each Country takes the display name, the URL to open and the saved selection flag; the
        // order in which rows are added here is the row order on screen.
        Country co = new Country("Abc.net", "http://www.abc.net.au/news/sport/football/", abc);
        countryList.add(co);

        Country co2 = new Country("Australian Football", "http://australianfootball.com/", australianFootball);
        countryList.add(co2);

        Country co3 = new Country("Football Australia", "http://www.footballaustralia.com.au/", footballAustralia);
        countryList.add(co3);

        Country co4 = new Country("Football NSW", "http://www.footballnsw.com.au/index.php?id=154", footballNsw);
        countryList.add(co4);

        Country co5 = new Country("Football Today", "http://footballtoday.com.au/", footballToday);
        countryList.add(co5);

        Country co6 = new Country("Football West", "http://www.footballwest.com.au/", footballWest);
        countryList.add(co6);

        Country co8 = new Country("Four Four Two", "http://www.fourfourtwo.com/#:Z6QHiB3SGYDlGA", fourFourTwo);
        countryList.add(co8);

        Country co9 = new Country("Fox Sports Pulse", "http://www.foxsportspulse.com/assoc_page.cgi?c=1-10183-0-0-0&sID=317238", foxSportsPulse);
        countryList.add(co9);

        Country co10 = new Country("Goal Australia", "http://www.goal.com/en-au", goalAustralia);
        countryList.add(co10);

        Country co11 = new Country("News", "http://www.news.com.au/sport/football", news);
        countryList.add(co11);

        Country co12 = new Country("Soccerroos", "http://www.socceroos.com.au/", socceRoos);
        countryList.add(co12);


        Country co18 = new Country("The Australian", "http://www.theaustralian.com.au/sport/football", theAustarlian);
        countryList.add(co18);


        Country co19 = new Country("The Roar", "http://www.theroar.com.au/category/soccer/", theRoar);
        countryList.add(co19);


        Country co21 = new Country("The World Game", "http://theworldgame.sbs.com.au/", theWorldGame);
        countryList.add(co21);

        // Create a data adapter for the listview
        // and populate with the arraylist
        dataAdapter = new MyCustomAdapter(Australia.this,
                R.layout.newspaper_list_row, countryList);

        // Get the listview object
        listView = (ListView) findViewById(R.id.listview1);

        // Bind data to listview
        listView.setAdapter(dataAdapter);

        // When clicking on a row, open the newspaper in the web view
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Get the data of the clicked row
                Country con = (Country) parent.getItemAtPosition(position);
                // Every branch does the same thing, starting Webview with the row's URL in the
                // "newspaper_url" extra; a name matching none of these strings, such as a row
                // added above without a branch here, opens nothing on tap.
                if (con.getName().equals("Goal Australia")) {
                    Intent myIntent = new Intent(Australia.this, Webview.class);
                    myIntent.putExtra("newspaper_url", con.getUrl());
                    startActivity(myIntent);
                } else if (con.getName().equals("Football Australia")) {
                    Intent myIntent = new Intent(Australia.this, Webview.class);
                    myIntent.putExtra("newspaper_url", con.getUrl());
                    startActivity(myIntent);
                } else if (con.getName().equals("Australian Football")) {
                    Intent myIntent = new Intent(Australia.this, Webview.class);
                    myIntent.putExtra("newspaper_url", con.getUrl());
                    startActivity(myIntent);
                } else if (con.getName().equals("Football West")) {
                    Intent myIntent = new Intent(Australia.this, Webview.class);
                    myIntent.putExtra("newspaper_url", con.getUrl());
                    startActivity(myIntent);
                } else if (con.getName().equals("Fox Sports Pulse")) {
                    Intent myIntent = new Intent(Australia.this, Webview.class);
                    myIntent.putExtra("newspaper_url", con.getUrl());
                    startActivity(myIntent);
                } else if (con.getName().equals("Football Today")) {
                    Intent myIntent = new Intent(Australia.this, Webview.class);
                    myIntent.putExtra("newspaper_url", con.getUrl());
                    startActivity(myIntent);
                } else if (con.getName().equals("The World Game")) {
                    Intent myIntent = new Intent(Australia.this, Webview.class);
                    myIntent.putExtra("newspaper_url", con.getUrl());
                    startActivity(myIntent);
                } else if (con.getName().equals("The Australian")) {
                    Intent myIntent = new Intent(Australia.this, Webview.class);
                    myIntent.putExtra("newspaper_url", con.getUrl());
                    startActivity(myIntent);
                } else if (con.getName().equals("News")) {
                    Intent myIntent = new Intent(Australia.this, Webview.class);
                    myIntent.putExtra("newspaper_url", con.getUrl());
                    startActivity(myIntent);
                } else if (con.getName().equals("Abc.net")) {
                    Intent myIntent = new Intent(Australia.this, Webview.class);
                    myIntent.putExtra("newspaper_url", con.getUrl());
                    startActivity(myIntent);
                } else if (con.getName().equals("Four Four Two")) {
                    Intent myIntent = new Intent(Australia.this, Webview.class);
                    myIntent.putExtra("newspaper_url", con.getUrl());
                    startActivity(myIntent);
                } else if (con.getName().equals("The Roar")) {
                    Intent myIntent = new Intent(Australia.this, Webview.class);
                    myIntent.putExtra("newspaper_url", con.getUrl());
                    startActivity(myIntent);
                } else if (con.getName().equals("Soccerroos")) {
                    Intent myIntent = new Intent(Australia.this, Webview.class);
                    myIntent.putExtra("newspaper_url", con.getUrl());
                    startActivity(myIntent);
                } else if (con.getName().equals("Football NSW")) {
                    Intent myIntent = new Intent(Australia.this, Webview.class);
                    myIntent.putExtra("newspaper_url", con.getUrl());
                    startActivity(myIntent);
                }
            }
        });
    }

    /**
     * Finds the banner by its id in the layout set in onCreate and requests an ad with default
     * settings.
     */
    public void getAdMob() {
        // Look up the AdView as a resource and load a request.
        mAdView = (AdView) this.findViewById(R.id.adViewList);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Marks a site as chosen: the display name picks the preference key, the key is set to true,
     * and then the name and URL are added to the database. For example, "The Roar" sets "the.roar"
     * to true and stores its soccer page URL, so the next onCreate reads theRoar as true and shows
     * that row ticked. A name matching no branch changes nothing.
     */
    public void addPreferencesAndDataBase(String name, String url) {

        // This is the same default preferences file that getPreferences reads, so writes here are
        // what the next launch sees.
        SharedPreferences data = PreferenceManager.
                getDefaultSharedPreferences(this);

        SharedPreferences.Editor editor = data.edit();

        if (name.equals("Goal Australia")) {
            editor.putBoolean(GOAL_AUSTRALIA, true);
            // commit writes synchronously, so the flag is saved before the database row is added.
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
     * Mirror of addPreferencesAndDataBase: sets the site's key to false and deletes its database
     * entry by display name; an unknown name changes nothing.
     */
    public void removePreferencesAndDataBase(String name) {

        SharedPreferences data = PreferenceManager.
                getDefaultSharedPreferences(this);

        SharedPreferences.Editor editor = data.edit();

        if (name.equals("Goal Australia")) {
            editor.putBoolean(GOAL_AUSTRALIA, false);
            editor.commit();
            // Deletes by name only, so the name must equal the one given to addNewspaperAndUrl.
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
     * Binds each Country to a row holding its name and a checkbox, and turns checkbox clicks into
     * preference and database updates.
     */
    private class MyCustomAdapter extends ArrayAdapter<Country> {

        /**
         * Shadows the activity's countryList; getView reads rows from this field.
         */
        private ArrayList<Country> countryList = new ArrayList<Country>();

        public MyCustomAdapter(Context context, int textViewResourceId,
                               ArrayList<Country> countryList) {
            super(context, textViewResourceId, countryList);
            // Copies the list's references, so the Country objects are shared with the list passed
            // to super, and setSelected on one is seen through both.
            this.countryList = new ArrayList<Country>();
            this.countryList.addAll(countryList);
        }

        /**
         * Caches the row's views in the row's tag so that findViewById runs only when a row is
         * first inflated.
         */
        private class ViewHolder {
            TextView newspaperName;
            CheckBox checkbox;
            private ArrayList<CheckBox> mCheckBoxes = new ArrayList<CheckBox>();
        }

        /**
         * Called for each visible row; convertView is either null or a row that scrolled off
         * screen and is now reused for this position.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Logs every bind at error level under the tag "ConvertView".
            Log.e("ConvertView", String.valueOf(position));

            if (convertView == null) {
                LayoutInflater vi = (LayoutInflater) getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
                // Inflated without attaching to a parent; the ListView adds the returned view
                // itself.
                convertView = vi.inflate(R.layout.newspaper_list_row, null);

                holder = new ViewHolder();
                holder.newspaperName = (TextView) convertView
                        .findViewById(R.id.newspaperName);
                holder.checkbox = (CheckBox) convertView
                        .findViewById(R.id.checkBox1);

                // This tag is replaced with the row's Country further down on every call, and that
                // Country is what the click handler reads.
                Country con = countryList.get(position);
                holder.checkbox.setTag(con.getName());
                convertView.setTag(holder);
            } else {
                // Reused row: its holder was stored in its tag when it was inflated.
                holder = (ViewHolder) convertView.getTag();
            }

            // if checkbox is clicked, this method is issued
            holder.checkbox
                    .setOnClickListener(new View.OnClickListener() {
                        // A new listener is set on every bind, replacing the one left over from
                        // the row's previous position.
                        public void onClick(View v) {
                            CheckBox cb = (CheckBox) v;
                            // Read at click time, so a reused row acts on the Country it currently
                            // shows, not the one it was inflated for.
                            Country co = (Country) cb.getTag();

                            // Keeps the model in step with the box, so when this row is rebound
                            // later, setChecked restores the user's choice.
                            co.setSelected(cb.isChecked());

                            // A click toggles the box before this listener runs, so isChecked
                            // gives the new state: true adds the site and false removes it.
                            if (cb.isChecked()) {
                                addPreferencesAndDataBase(co.getName(), co.getUrl());

                            } else {
                                removePreferencesAndDataBase(co.getName());
                            }
                        }
                    });

            // The position indexes the adapter's own copy, whose order matches getArrayListData.
            Country con = countryList.get(position);
            holder.newspaperName.setText(con.getName());

            // Fill in details by using position
            holder.checkbox.setChecked(con.isSelected());

            // Set after setChecked; setChecked does not trigger the click listener, so binding a
            // row never writes to the preferences or the database.
            holder.checkbox.setTag(con);

            return convertView;

        }

    }

    /**
     * Loads one boolean per site from the default preferences; a key that was never written reads
     * as false, so on first launch every row is unchecked.
     */
    private void getPreferences() {
        // Get newspaper preferences
        preferences = PreferenceManager.
                getDefaultSharedPreferences(this);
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
