package com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo;

import java.io.Serializable;

/**
 * One asset of an OnlineDesign. It only travels inside the design's Parcel (writeList/readList),
 * which keeps it as a Serializable.
 */
public class OnlineDesignAsset implements Serializable {
}
