/*
 * Holds one background category. id can only be written here, because it has no getter; name and
 * the list are read through getters. The fields are public, so code can also set them without the
 * setters.
 */
package com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo;

import java.util.ArrayList;

/**
 * An online background category: its id, name and pictures. The list is null until set.
 */
public class BackgroundCategory {
    public int id;
    public String name;
    public ArrayList<BackgroundCategoryImage> alBackgroundCategory;

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<BackgroundCategoryImage> getAlBackgroundCategory() {
        return alBackgroundCategory;
    }

    public void setAlBackgroundCategory(ArrayList<BackgroundCategoryImage> alBackgroundCategory) {
        this.alBackgroundCategory = alBackgroundCategory;
    }
}
