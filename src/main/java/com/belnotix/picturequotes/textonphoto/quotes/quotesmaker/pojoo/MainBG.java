/*
 * Groups a message, an error string and a list of ThumbnailBg entries. The list stays null until
 * setThumbnailBg is called or the public field is assigned.
 */
package com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo;

import java.util.ArrayList;

public class MainBG {

    public String message;
    public String error;
    public ArrayList<ThumbnailBg> thumbnail_bg = null;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<ThumbnailBg> getThumbnailBg() {
        return thumbnail_bg;
    }

    public void setThumbnailBg(ArrayList<ThumbnailBg> thumbnail_bg) {
        this.thumbnail_bg = thumbnail_bg;
    }

}
