/*
 * Region tab for Oceania: Australia and New Zealand, each paired by position with the screen class
 * a tap opens.
 */
package com.mellavik.goalnews.oceania;

import com.mellavik.goalnews.RegionFragment;

public class Oceania extends RegionFragment {

    public Oceania() {
        super(new String[]{"Australia", "New Zealand"},
                new Class<?>[]{AustraliaDataRecycler.class, NewZealandDataRecycler.class});
    }

    public static Oceania newInstance(String page) {
        return new Oceania();
    }
}
