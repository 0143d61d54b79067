/*
 * Callers take the thumbnails from the first entry of data, so a null or empty list leaves them
 * nothing to show.
 */
package com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo;

import java.util.ArrayList;

/**
 * The answer to the thumbnail list of a category; the thumbnails sit in the first entry of "data".
 */
public class ThumbnailWithList {

    public ArrayList<ThumbnailDataList> data;

    public ArrayList<ThumbnailDataList> getData() {
        return data;
    }
}
