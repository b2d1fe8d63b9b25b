/*
 * Region tab for Africa: lists Nigeria and South Africa, each paired by position with the screen
 * class a tap opens.
 */
package com.mellavik.goalnews.africa;

import com.mellavik.goalnews.RegionFragment;

public class Africa extends RegionFragment {

    public Africa() {
        super(new String[]{"Nigeria", "South Africa"},
                new Class<?>[]{NigeriaDataRecycler.class, SudafricaDataRecycler.class});
    }

    public static Africa newInstance(String page) {
        return new Africa();
    }
}
