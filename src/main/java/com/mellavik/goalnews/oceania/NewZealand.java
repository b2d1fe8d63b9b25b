/*
 * Shows eight New Zealand football news sources in a checkbox list, opens a tapped source in the
 * Webview activity, and keeps each source's ticked state both as a boolean in the default
 * SharedPreferences and through DataBaseWrapper. onCreate reads the saved booleans first, builds
 * Country rows from them, binds those rows through MyCustomAdapter and then loads a banner ad. A
 * checkbox click goes from the adapter's listener to addPreferencesAndDataBase or
 * removePreferencesAndDataBase, which map the display name to its preference key. The key strings
 * match those in NewZealandDataRecycler, so both screens read and write the same saved choices.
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

public class NewZealand extends AppCompatActivity {

    /**
     * Reassigned by getPreferences on each onCreate; being static, it is shared by every instance
     * of this activity.
     */
    private static SharedPreferences preferences;
    /**
     * Saved ticked state per source, filled by getPreferences and passed into each Country as its
     * initial selection; these fields are not updated when a box is clicked.
     */
    private boolean nzFootball, nzHerald, newsHub, tvnz, stuff, ultimatezSoccer, sportsWebSoccer, radioSport;
    /**
     * Preference keys, one per source; the add, remove and get methods must use the same key for a
     * source, or a saved tick will not come back on the next launch.
     */
    public static final String NZHERALD = "nz.herald";
    public static final String NZ_FOOTBALL = "nz.football";
    public static final String NEWS_HUB = "news.hub";
    public static final String TVNZ = "tvnz";
    public static final String STUFF = "stuff";
    public static final String ULTIMATENZ_SOCCER = "ultimatenz.soccer";
    public static final String SPORTS_WEB_SOCCER = "sports.web.soccer";
    public static final String RADIOSPORT = "radio.sport";

    private AdRequest adRequest;
    private AdView mAdView;

    private ListView listView;
    private MyCustomAdapter dataAdapter = null;
    private ArrayList<Country> countryList;
    private CheckBox cb;
    /**
     * Caches a row's views in the row's tag so that a recycled row skips findViewById.
     */
    static class ViewHolder {
        TextView newspaperName;
        CheckBox checkbox;
        private ArrayList<CheckBox> mCheckBoxes = new ArrayList<CheckBox>();
    }

    private DataBaseWrapper dataBase;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newspaper_listview);
        dataBase = new DataBaseWrapper(getApplicationContext());
        getPreferences();
        getArrayListData();
        getAdMob();
    }

    /**
     * Builds the fixed list of sources in display order, so position 0 is NzFootball and position
     * 7 is Tvnz, binds it to listview1 and installs the tap handler.
     */
    public void getArrayListData() {

        countryList = new ArrayList<Country>();

        Country country = new Country("NzFootball",
                "http://www.nzfootball.co.nz/asb-premiership/", nzFootball);
        countryList.add(country);

        Country country1 = new Country("NzHerald", "http://www.nzherald.co.nz/soccer-football/news/headlines.cfm?c_id=86", nzHerald);
        countryList.add(country1);

        Country country2 = new Country("News Hub", "http://www.newshub.co.nz/Sport/Football", newsHub);
        countryList.add(country2);

        Country country3 = new Country("Radio Sport", "http://www.radiosport.co.nz/sport-news/football/", radioSport);
        countryList.add(country3);


        Country country4 = new Country("Sports Web Soccer", "http://www.sportswebsoccer.com/cgi-bin/control.pl", sportsWebSoccer);
        countryList.add(country4);


        Country country5 = new Country("Stuff", "http://www.stuff.co.nz/sport/football", stuff);
        countryList.add(country5);


        Country country6 = new Country("The Ultimate New Zealand Soccer", "http://www.ultimatenzsoccer.com/", ultimatezSoccer);
        countryList.add(country6);


        Country country7 = new Country("Tvnz", "https://www.tvnz.co.nz/one-news/sport/football", tvnz);
        countryList.add(country7);



        // The adapter copies the Country references into its own list, so the same objects back
        // both lists and a selection change made through the adapter is visible here too.
        dataAdapter = new MyCustomAdapter(this, R.layout.newspaper_list_row, countryList);
        listView = (ListView) findViewById(R.id.listview1);
        listView.setAdapter(dataAdapter);

        // Every branch below does the same thing, and a row whose name matches none of the eight
        // strings is ignored. Example: tapping position 1 yields NzHerald and starts Webview with
        // its headlines URL under the extra newspaper_url.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long flag) {

                // getItemAtPosition reads from the adapter, so the tapped row maps to the same
                // Country object the adapter displays.
                Country country = (Country) parent.getItemAtPosition(position);

                if (country.getName().equals("NzHerald")){

                    Intent myIntent = new Intent(NewZealand.this, Webview.class);
                    myIntent.putExtra("newspaper_url", country.getUrl());
                    NewZealand.this.startActivity(myIntent);
                }
                else if (country.getName().equals("NzFootball")){

                    Intent myIntent = new Intent(NewZealand.this, Webview.class);
                    myIntent.putExtra("newspaper_url", country.getUrl());
                    NewZealand.this.startActivity(myIntent);
                }
                else if (country.getName().equals("News Hub")){

                    Intent myIntent = new Intent(NewZealand.this, Webview.class);
                    myIntent.putExtra("newspaper_url", country.getUrl());
                    NewZealand.this.startActivity(myIntent);
                }
                else if (country.getName().equals("Tvnz")){

                    Intent myIntent = new Intent(NewZealand.this, Webview.class);
                    myIntent.putExtra("newspaper_url", country.getUrl());
                    NewZealand.this.startActivity(myIntent);
                }
                else if (country.getName().equals("Stuff")){

                    Intent myIntent = new Intent(NewZealand.this, Webview.class);
                    myIntent.putExtra("newspaper_url", country.getUrl());
                    NewZealand.this.startActivity(myIntent);
                }
                else if (country.getName().equals("The Ultimate New Zealand Soccer")){

                    Intent myIntent = new Intent(NewZealand.this, Webview.class);
                    myIntent.putExtra("newspaper_url", country.getUrl());
                    NewZealand.this.startActivity(myIntent);
                }
                else if (country.getName().equals("Sports Web Soccer")){

                    Intent myIntent = new Intent(NewZealand.this, Webview.class);
                    myIntent.putExtra("newspaper_url", country.getUrl());
                    NewZealand.this.startActivity(myIntent);
                }
                else if (country.getName().equals("Radio Sport")){

                    Intent myIntent = new Intent(NewZealand.this, Webview.class);
                    myIntent.putExtra("newspaper_url", country.getUrl());
                    NewZealand.this.startActivity(myIntent);
                }
            }
        });
    }

    /**
     * Requires the current layout to contain adViewList, which holds because onCreate calls this
     * after setContentView.
     */
    public void getAdMob(){

        // Load an ad into the AdMob banner view.
        mAdView = (AdView) findViewById(R.id.adViewList);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }


    /**
     * Maps a display name to its preference key, stores true with commit, which writes
     * synchronously on the calling thread, then passes the name and URL to the database wrapper.
     * Example: Stuff sets key stuff to true. A name outside the eight known strings writes nothing
     * and skips the database; a null name throws NullPointerException at the first equals.
     */
    public void addPreferencesAndDataBase(String name, String url){
        SharedPreferences data = PreferenceManager.getDefaultSharedPreferences(this);
        final SharedPreferences.Editor editor = data.edit();

        if (name.equals("NzHerald")){
            editor.putBoolean(NZHERALD, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        }
        else if (name.equals("NzFootball")){
            editor.putBoolean(NZ_FOOTBALL, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        }
        else if (name.equals("News Hub")){
            editor.putBoolean(NEWS_HUB, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        }
        else if (name.equals("Tvnz")){
            editor.putBoolean(TVNZ, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        }
        else if (name.equals("Stuff")){
            editor.putBoolean(STUFF, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        }
        else if (name.equals("The Ultimate New Zealand Soccer")){
            editor.putBoolean(ULTIMATENZ_SOCCER, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        }
        else if (name.equals("Sports Web Soccer")){
            editor.putBoolean(SPORTS_WEB_SOCCER, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        }
        else if (name.equals("Radio Sport")){
            editor.putBoolean(RADIOSPORT, true);
            editor.commit();
            dataBase.addNewspaperAndUrl(name, url);
        }
    }

    /**
     * Mirror of addPreferencesAndDataBase: stores false under the matching key and asks the
     * database wrapper to delete the entry by name only; unknown names are ignored.
     */
    public void removePreferencesAndDataBase(String name){

        SharedPreferences data = PreferenceManager.getDefaultSharedPreferences(this);
        final SharedPreferences.Editor editor = data.edit();

        if (name.equals("NzHerald")){
            editor.putBoolean(NZHERALD, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        }
        else if (name.equals("NzFootball")){
            editor.putBoolean(NZ_FOOTBALL, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        }
        else if (name.equals("News Hub")){
            editor.putBoolean(NEWS_HUB, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        }
        else if (name.equals("Tvnz")){
            editor.putBoolean(TVNZ, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        }
        else if (name.equals("Stuff")){
            editor.putBoolean(STUFF, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        }
        else if (name.equals("The Ultimate New Zealand Soccer")){
            editor.putBoolean(ULTIMATENZ_SOCCER, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        }
        else if (name.equals("Sports Web Soccer")){
            editor.putBoolean(SPORTS_WEB_SOCCER, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        }
        else if (name.equals("Radio Sport")){
            editor.putBoolean(RADIOSPORT, false);
            editor.commit();
            dataBase.deleteNewspaper(name);
        }
    }

    /**
     * Reads all eight keys from the default preferences with a default of false, so on a first
     * launch with nothing saved every source starts unticked.
     */
    private void getPreferences() {

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        nzHerald = preferences.getBoolean(NZHERALD, false);
        nzFootball = preferences.getBoolean(NZ_FOOTBALL, false);
        newsHub = preferences.getBoolean(NEWS_HUB, false);
        tvnz = preferences.getBoolean(TVNZ, false);
        stuff = preferences.getBoolean(STUFF, false);
        ultimatezSoccer = preferences.getBoolean(ULTIMATENZ_SOCCER, false);
        sportsWebSoccer = preferences.getBoolean(SPORTS_WEB_SOCCER, false);
        radioSport = preferences.getBoolean(RADIOSPORT, false);

    }

    /**
     * Binds each Country to a newspaper_list_row and turns checkbox clicks into preference and
     * database updates through the enclosing activity.
     */
    private class MyCustomAdapter extends ArrayAdapter<Country>{

        /**
         * A separate list holding the same Country objects as the one passed to the superclass;
         * getView reads positions from this one.
         */
        private ArrayList<Country> countryList = new ArrayList<Country>();

        public MyCustomAdapter(Context context, int textViewResourceId, ArrayList<Country> countryList) {
            super(context, textViewResourceId, countryList);
            this.countryList.addAll(countryList);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;
            Log.e("ConvertView", String.valueOf(position));

            // Only a freshly inflated row gets a new ViewHolder; recycled rows fetch theirs from
            // the view's tag.
            if (convertView == null) {
                LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = vi.inflate(R.layout.newspaper_list_row, null);
                holder = new ViewHolder();
                holder.newspaperName = (TextView) convertView.findViewById(R.id.newspaperName);
                holder.checkbox = (CheckBox) convertView.findViewById(R.id.checkBox1);
                Country country = countryList.get(position);
                // This tag is replaced with the Country object further down in this method, before
                // any click can read it.
                holder.checkbox.setTag(country.getName());
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // setOnClickListener replaces the listener left on a recycled row. The listener reads
            // the Country from the checkbox tag instead of capturing position, so it follows
            // whichever row the view shows now.
            holder.checkbox.setOnClickListener( new View.OnClickListener() {
                public void onClick(View v) {
                    CheckBox cb = (CheckBox) v;
                    Country country = (Country) cb.getTag();
                    // Keeps the model in step, so a row scrolled away and back shows the state the
                    // user left it in via setChecked below.
                    country.setSelected(cb.isChecked());

                    if (cb.isChecked()){
                        addPreferencesAndDataBase(country.getName(), country.getUrl());
                    }
                    else{
                        removePreferencesAndDataBase(country.getName());
                    }
                }
            });

            Country country = countryList.get(position);
            holder.newspaperName.setText(country.getName());
            // setChecked does not fire the OnClickListener, so rebinding a row never writes
            // preferences or the database.
            holder.checkbox.setChecked(country.isSelected());
            // The click listener above casts this tag to Country, so it has to be the object
            // itself and not its name.
            holder.checkbox.setTag(country);

            return convertView;
        }

    }

}
