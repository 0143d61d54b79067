/*
 * Wraps one Bitmap in a mutable holder; the field is public, so the accessors are optional.
 */
package com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo;

import android.graphics.Bitmap;

public class PutBitmap {
    public Bitmap mBitmap;

    public Bitmap getmBitmap() {
        return mBitmap;
    }

    public void setmBitmap(Bitmap mBitmap) {
        this.mBitmap = mBitmap;
    }
}
