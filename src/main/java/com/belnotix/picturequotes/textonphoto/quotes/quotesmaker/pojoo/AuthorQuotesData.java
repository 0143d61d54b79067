/*
 * Wraps a single list of Quotes, passing the same list reference through its getter and setter.
 */
package com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo;

import java.util.ArrayList;

public class AuthorQuotesData {
    public ArrayList<Quotes> alQuotes;

    public ArrayList<Quotes> getAlQuotes() {
        return alQuotes;
    }

    public void setAlQuotes(ArrayList<Quotes> quotes) {
        alQuotes = quotes;
    }
}
