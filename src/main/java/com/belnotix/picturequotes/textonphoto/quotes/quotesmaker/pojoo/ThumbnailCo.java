/*
 * A template record that can be passed between screens as a Parcelable. The Parcel constructor and
 * writeToParcel mirror each other over the three String fields, and CREATOR rebuilds instances.
 * After a round trip, text_info and sticker_info are null and must be filled from their own
 * extras.
 */
package com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One template: its id, canvas ratio, background image url (a local path once downloaded), texts
 * and stickers. Only post_id, ratio and back_image go through a Parcel; the texts and stickers
 * travel as extras of their own.
 */
public class ThumbnailCo implements Parcelable {

    public String post_id;
    public String ratio;
    public String back_image;
    public ArrayList<Text_info> text_info;
    public ArrayList<Sticker_info> sticker_info;

    /**
     * Reads post_id, ratio and back_image in the same order writeToParcel writes them; the two
     * lists are left null.
     */
    public ThumbnailCo(Parcel in) {
        this.post_id = in.readString();
        this.ratio = in.readString();
        this.back_image = in.readString();
    }

    public String getPost_id() {
        return post_id;
    }

    public String getRatio() {
        return ratio;
    }

    public String getBack_image() {
        return back_image;
    }

    /**
     * The only setter; the other fields change only through direct assignment.
     */
    public void setBack_image(String back_image) {
        this.back_image = back_image;
    }

    public ArrayList<Text_info> getText_info() {
        return text_info;
    }

    public ArrayList<Sticker_info> getSticker_info() {
        return sticker_info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.post_id);
        dest.writeString(this.ratio);
        dest.writeString(this.back_image);
    }

    /**
     * Android finds this by the name CREATOR to rebuild templates and template arrays.
     */
    public static final Parcelable.Creator<ThumbnailCo> CREATOR = new Parcelable.Creator<ThumbnailCo>() {
        @Override
        public ThumbnailCo createFromParcel(Parcel source) {
            return new ThumbnailCo(source);
        }

        @Override
        public ThumbnailCo[] newArray(int size) {
            return new ThumbnailCo[size];
        }
    };
}
