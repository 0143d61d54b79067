/*
 * A plain data holder whose getters and setters neither check nor change values, so id is 0 and
 * both paths are null until set.
 */
package com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo;

/**
 * One picture of an online background category: its id, the picture's path on the content server
 * (name) and the path of its thumbnail (icon).
 */
public class BackgroundCategoryImage {
    public int id;
    public String name;
    public String icon;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
