/*
 * Exercises DataBaseWrapper on the Robolectric application's database. getQuery is expected true
 * on an empty table and false once rows exist. Rows come back sorted by name, a delete by name
 * removes every row of that name, and the wrapper works after close and open.
 */
package com.mellavik.goalnews.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mellavik.goalnews.Country;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataBaseWrapperTest {

    private final DataBaseWrapper dataBase = new DataBaseWrapper(RuntimeEnvironment.getApplication());

    @Test
    public void keepsSitesSortedByNameAndDeletesByName() {
        assertTrue(dataBase.getQuery());
        assertEquals(0, dataBase.getAllData().size());

        dataBase.addNewspaperAndUrl("Marca", "http://www.marca.com/futbol");
        dataBase.addNewspaperAndUrl("ESPN", "http://www.espn.co.uk/football/");
        dataBase.addNewspaperAndUrl("As", "http://as.com/futbol/");
        // A second ESPN row with another URL is kept as a row of its own rather than replacing the
        // first.
        dataBase.addNewspaperAndUrl("ESPN", "http://espndeportes.espn.go.com/futbol/liga?nombre=esp.1");
        assertFalse(dataBase.getQuery());
        assertEquals(List.of("As", "ESPN", "ESPN", "Marca"), names());
        // After sorting, the first row is As, and its own URL comes with it, so name and URL stay
        // paired.
        assertEquals("http://as.com/futbol/", dataBase.getAllData().get(0).getUrl());

        // Deleting by name removes every row of that name and no other.
        dataBase.deleteNewspaper("ESPN");
        assertEquals(List.of("As", "Marca"), names());
        dataBase.deleteNewspaper("As");
        dataBase.deleteNewspaper("Marca");
        assertTrue(dataBase.getQuery());
    }

    @Test
    public void closesAndOpensAgain() {
        dataBase.open();
        dataBase.close();
        dataBase.open();
        dataBase.addNewspaperAndUrl("Kicker", "http://www.kicker.de/");
        dataBase.close();
        // The row added before close is read back after it, so getAllData is expected to work
        // while the wrapper is closed.
        assertEquals(List.of("Kicker"), names());
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (Country country : dataBase.getAllData()) {
            names.add(country.getName());
        }
        return names;
    }
}
