/*
 * Carries a sticker's settings between screens as a Parcelable. The Parcel constructor and
 * writeToParcel handle the five Strings in one fixed order. CREATOR lets Android rebuild single
 * instances and arrays from a Parcel. Nothing is parsed here, so callers must convert the
 * percentage Strings to numbers.
 */
package com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A template's sticker: its image name (a local path once downloaded; "" for none), and its
 * position and size as percentages of the canvas width, all kept as Strings like Text_info.
 */
public class Sticker_info implements Parcelable {

    public String st_image;
    public String st_x_pos;
    public String st_y_pos;
    public String st_width;
    public String st_height;

    /**
     * Reads in exactly the order writeToParcel writes; a new field must be added at the same
     * position in both, or every later field is read shifted.
     */
    public Sticker_info(Parcel in) {
        this.st_image = in.readString();
        this.st_x_pos = in.readString();
        this.st_y_pos = in.readString();
        this.st_width = in.readString();
        this.st_height = in.readString();
    }

    public String getSt_image() {
        return st_image;
    }

    public void setSt_image(String st_image) {
        this.st_image = st_image;
    }

    public String getSt_x_pos() {
        return st_x_pos;
    }

    public String getSt_y_pos() {
        return st_y_pos;
    }

    public String getSt_width() {
        return st_width;
    }

    public String getSt_height() {
        return st_height;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.st_image);
        dest.writeString(this.st_x_pos);
        dest.writeString(this.st_y_pos);
        dest.writeString(this.st_width);
        dest.writeString(this.st_height);
    }

    /**
     * Android looks up this field by the name CREATOR when unparcelling, so it must keep that name
     * and stay public static final.
     */
    public static final Parcelable.Creator<Sticker_info> CREATOR = new Parcelable.Creator<Sticker_info>() {
        @Override
        public Sticker_info createFromParcel(Parcel source) {
            return new Sticker_info(source);
        }

        @Override
        public Sticker_info[] newArray(int size) {
            return new Sticker_info[size];
        }
    };
}
