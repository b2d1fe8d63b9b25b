/*
 * Region tab for Europe: eight country names paired by position with their screen classes, so a
 * tap on the fourth row, Holland, opens HollandDataRecycler at index three of the array.
 */
package com.mellavik.goalnews.europe;

import com.mellavik.goalnews.RegionFragment;

public class Europe extends RegionFragment {

    public Europe() {
        super(new String[]{"England", "France", "Germany", "Holland", "Italy", "Portugal", "Russia", "Spain"},
                new Class<?>[]{EnglandDataRecycler.class, FranceDataRecycler.class, GermanyDataRecycler.class, HollandDataRecycler.class,
                        ItalyDataRecycler.class, PortugalDataRecycler.class, RussiaDataRecycler.class, SpainDataRecycler.class});
    }

    public static Europe newInstance(String page) {
        return new Europe();
    }
}
