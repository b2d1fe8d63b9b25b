package com.mellavik.goalnews;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.mellavik.goalnews.africa.Africa;
import com.mellavik.goalnews.america.America;
import com.mellavik.goalnews.asia.Asia;
import com.mellavik.goalnews.europe.Europe;
import com.mellavik.goalnews.oceania.Oceania;

/**
 * Launcher screen: one tab per region, titled by the PagerTabStrip in activity_main.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // getCount counts only the fragments added here, so all five regions must be added.
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(this, getSupportFragmentManager());
        adapter.addFragment(Europe.newInstance("Page # 1"));
        adapter.addFragment(America.newInstance("Page # 2"));
        adapter.addFragment(Africa.newInstance("Page # 4"));
        adapter.addFragment(Asia.newInstance("Page # 3"));
        adapter.addFragment(Oceania.newInstance("Page # 5"));
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(adapter);
    }
}
