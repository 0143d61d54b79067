/*
 * Pairs an integer post id with a thumbnail string; post_id defaults to 0 and post_thumb to null
 * until set.
 */
package com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo;

public class ThumbnailThumbFull {

    public int getPost_id() {
        return post_id;
    }

    public String getPost_thumb() {
        return post_thumb;
    }

    public void setPost_id(int post_id) {
        this.post_id = post_id;
    }

    public void setPost_thumb(String post_thumb) {
        this.post_thumb = post_thumb;
    }

    public int post_id;
    public String post_thumb;

}
