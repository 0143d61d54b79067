/*
 * A wrapper around one thumbnail list; the list is null until assigned, and the getter returns
 * that same list, not a copy.
 */
package com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo;

import java.util.ArrayList;

/**
 * A category's template thumbnails, in page order.
 */
public class ThumbnailDataList {

    public ArrayList<ThumbnailThumbFull> poster_list;

    public ArrayList<ThumbnailThumbFull> getPoster_list() {
        return poster_list;
    }
}
