package com.mellavik.goalnews;

/**
 * A news site in a country's list: its display name, its URL and whether it is kept as a
 * favourite.
 */
public class Country {

    private String name;
    private String url;
    private boolean selected;

    public Country(String name, String url, boolean selected) {
        this.name = name;
        this.url = url;
        this.selected = selected;
    }

    public Country(String name, String url) {
        this(name, url, false);
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
