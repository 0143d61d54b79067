/*
 * Holds a list of Quotes objects behind a getter and setter; the list stays null until it is set.
 */
package com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo;

import java.util.ArrayList;

public class QuotesData  {

    public ArrayList<Quotes> getAlQuotes() {
        return alQuotes;
    }

    public void setAlQuotes(ArrayList<Quotes> alQuotes) {
        this.alQuotes = alQuotes;
    }

    public ArrayList<Quotes> alQuotes;
}
