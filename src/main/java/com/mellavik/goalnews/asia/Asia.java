/*
 * Region tab for Asia: China, India and Japan, each paired by position with the screen class a tap
 * opens.
 */
package com.mellavik.goalnews.asia;

import com.mellavik.goalnews.RegionFragment;

public class Asia extends RegionFragment {

    public Asia() {
        super(new String[]{"China", "India", "Japan"},
                new Class<?>[]{ChinaDataRecycler.class, IndiaDataRecycler.class, JapanDataRecycler.class});
    }

    public static Asia newInstance(String page) {
        return new Asia();
    }
}
