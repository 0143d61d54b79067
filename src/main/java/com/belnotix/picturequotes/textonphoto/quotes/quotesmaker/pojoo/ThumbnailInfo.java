/*
 * A wrapper for one template page; getData returns the list itself, which is null until assigned.
 */
package com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo;

import java.util.ArrayList;

/**
 * The answer to one template page: the templates under "data".
 */
public class ThumbnailInfo {

    public ArrayList<ThumbnailCo> data;

    public ArrayList<ThumbnailCo> getData() {
        return data;
    }
}
