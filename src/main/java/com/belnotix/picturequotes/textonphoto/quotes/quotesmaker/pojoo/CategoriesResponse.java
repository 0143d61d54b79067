/*
 * A wrapper for one response; data stays null until it is assigned, so callers of getData should
 * expect null.
 */
package com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo;

import java.util.ArrayList;

/**
 * The answer to ApiService.getCategories: the design categories under "data".
 */
public class CategoriesResponse {

    public ArrayList<CatMain> data;

    public ArrayList<CatMain> getData() {
        return data;
    }
}
