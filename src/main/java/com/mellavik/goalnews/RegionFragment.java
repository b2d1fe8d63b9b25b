/*
 * Shows a region's country names in a ListView built in code, and a tap on a row starts the
 * activity class at the same index in the parallel screens array. Subclasses supply both arrays
 * through the constructor, and the fragment keeps no other state.
 */
package com.mellavik.goalnews;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * A region tab: lists its countries, and a tap opens the screen at the same position.
 */
public abstract class RegionFragment extends Fragment {

    private final String[] countries;
    private final Class<?>[] screens;

    protected RegionFragment(String[] countries, Class<?>[] screens) {
        this.countries = countries;
        this.screens = screens;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getActivity());
        listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, countries));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes screens directly, so screens needs at least as many
                // entries as countries.
                startActivity(new Intent(getActivity(), screens[position]));
            }
        });
        return listView;
    }
}
