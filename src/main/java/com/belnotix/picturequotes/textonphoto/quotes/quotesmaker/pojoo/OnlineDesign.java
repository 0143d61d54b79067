/*
 * Describes one downloadable design (its name, thumbnail and list of assets) for Gson to fill from
 * JSON keys of the same names, and for Android to pass between components as a Parcel.
 * writeToParcel and the Parcel constructor move name, thumb, then assets, in that order. CREATOR
 * rebuilds instances through that constructor.
 */
package com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OnlineDesign implements Parcelable
{

    /**
     * Starts as an empty list so the Parcel constructor can append into it with readList; a list
     * passed to setAssets replaces it outright.
     */
    @SerializedName("assets")
    @Expose
    public List<OnlineDesignAsset> assets = new ArrayList<OnlineDesignAsset>();
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("thumb")
    @Expose
    public String thumb;

    public final static Parcelable.Creator<OnlineDesign> CREATOR = new Creator<OnlineDesign>() {


        @SuppressWarnings({
            "unchecked"
        })
        public OnlineDesign createFromParcel(Parcel in) {
            return new OnlineDesign(in);
        }

        public OnlineDesign[] newArray(int size) {
            return (new OnlineDesign[size]);
        }

    };

    public OnlineDesign(Parcel in) {
        this.name = ((String) in.readValue((String.class.getClassLoader())));
        this.thumb = ((String) in.readValue((String.class.getClassLoader())));
        // readList adds each stored element to the existing list, using the asset class loader to
        // recreate them. It must run after both strings because that is the write order.
        in.readList(this.assets, (com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.OnlineDesignAsset.class.getClassLoader()));
    }

    public OnlineDesign() {
    }

    public List<OnlineDesignAsset> getAssets() {
        return assets;
    }

    public void setAssets(List<OnlineDesignAsset> assets) {
        this.assets = assets;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(name);
        dest.writeValue(thumb);
        dest.writeList(assets);
    }

}
