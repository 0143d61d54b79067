/*
 * A data holder for one author entry. All fields are public and can be changed; the quote list is
 * null until it is assigned and colorType defaults to 0.
 */
package com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo;

import java.util.ArrayList;

/**
 * One author of the grid: its name, its quotes and colorType (0 or 1), which picks the cell
 * colour.
 */
public class Author {

    public String name;
    public ArrayList<Quotes> alQuotes;
    public int colorType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<Quotes> getAlQuotes() {
        return alQuotes;
    }

    public void setAlQuotes(ArrayList<Quotes> alQuotes) {
        this.alQuotes = alQuotes;
    }

    public int getColorType() {
        return colorType;
    }

    public void setColorType(int colorType) {
        this.colorType = colorType;
    }
}
