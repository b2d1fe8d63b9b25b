/*
 * Feeds a ViewPager with five regional news pages (Europe, America, Africa, Asia and Oceania) and
 * their tab titles, both chosen by page position. The page count comes from the fragments added
 * through addFragment, but getItem does not return those stored fragments. Instead, it builds a
 * new instance for the requested position with the matching region's newInstance factory. Tab
 * titles are read from string resources through the Context given to the constructor, so that
 * Context must stay valid while the adapter is in use.
 */
package com.mellavik.goalnews;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.mellavik.goalnews.africa.Africa;
import com.mellavik.goalnews.america.America;
import com.mellavik.goalnews.asia.Asia;
import com.mellavik.goalnews.europe.Europe;
import com.mellavik.goalnews.oceania.Oceania;

import java.util.ArrayList;
import java.util.List;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

    private final String[] titles = null;

    private List<Fragment> fragments;
    private Context context;

    /**
     * The fragment list starts empty, so getCount reports zero pages until addFragment has been
     * called at least once.
     */
    public MyFragmentPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
        fragments = new ArrayList<>();

    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }
    @Override
    public Fragment getItem(int position) {

        // The switch maps position 0 to Europe, 1 to America, 2 to Africa, 3 to Asia and 4 to
        // Oceania; any other position falls through and returns null.
        Fragment fragment = null;

        switch (position) {

            case 0:

                fragment = Europe.newInstance("Page # 1");
                break;

            case 1:

                fragment = America.newInstance("Page # 2");
                break;
            case 2:

                fragment = Africa.newInstance("Page # 4");
                break;

            case 3:

                fragment = Asia.newInstance("Page # 3");
                break;
            case 4:

                fragment = Oceania.newInstance("Page # 5");
                break;



        }
        return fragment;

    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = null;
        switch (position) {
            case 0:
                title = context.getString(R.string.europe);
                break;

            case 1:
                title = context.getString(R.string.america);
                break;
            case 2:
                title = context.getString(R.string.africa);
                break;
            case 3:
                title = context.getString(R.string.asica);
                break;
            case 4:
                title = context.getString(R.string.oceania);
                break;

        }
        return title;

    }
    @Override
    public Object instantiateItem(View collection, int position) {

        TextView tv = new TextView(context);
        tv.setText(titles[position]);
        ((ViewPager)collection).addView(tv, 0);

        return tv;
    }
    @Override
    public int getCount() {
        // The count follows the added list rather than the five switch cases. For example, after
        // three addFragment calls the pager shows only positions 0 to 2 (Europe, America, Africa).
        return fragments.size();
    }

}
