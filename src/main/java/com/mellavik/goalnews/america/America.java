/*
 * Region tab for America: eight country names paired by position with their screen classes, so a
 * tap on the sixth row, United States, opens EeUuDataRecycler at index five.
 */
package com.mellavik.goalnews.america;

import com.mellavik.goalnews.RegionFragment;

public class America extends RegionFragment {

    public America() {
        super(new String[]{"Argentina", "Brazil", "Chile", "Colombia", "Ecuador", "United States", "Mexico", "Uruguay"},
                new Class<?>[]{ArgetinaDataRecycler.class, BrazilDataRecycler.class, ChileDataRecycler.class, ColombiaDataRecycler.class,
                        EcuadorDataRecycler.class, EeUuDataRecycler.class, MexicoDataRecycler.class, UruguayDataRecycler.class});
    }

    public static America newInstance(String page) {
        return new America();
    }
}
