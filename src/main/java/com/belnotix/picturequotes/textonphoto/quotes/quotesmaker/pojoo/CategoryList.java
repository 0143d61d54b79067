/*
 * Holds one category entry as three strings, an id plus a background image and its thumbnail, each
 * with a plain getter and setter.
 */
package com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo;

public class CategoryList {

    public String id;
    public String bg_image;
    public String bg_thumb;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBg_image() {
        return bg_image;
    }

    public void setBg_image(String bg_image) {
        this.bg_image = bg_image;
    }

    public String getBg_thumb() {
        return bg_thumb;
    }

    public void setBg_thumb(String bg_thumb) {
        this.bg_thumb = bg_thumb;
    }
}
