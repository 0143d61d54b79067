/*
 * Bundles a list of Views with one Backgrounds and three Frame values, exposed as public fields
 * with plain accessors. Nothing is copied: getAlViews returns the stored list, so adding to it
 * changes this object.
 */
package com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo;

import java.util.ArrayList;

public class ViewsData {

    /**
     * Null until set. A new ViewsData has no list, so getAlViews().add fails if called before
     * setAlViews.
     */
    public ArrayList<Views> alViews;

    public Backgrounds mBackground;

    public Frame mBorder;

    public Frame mShape;

    public Frame mMask;

    public ArrayList<Views> getAlViews() {
        return alViews;
    }

    public void setAlViews(ArrayList<Views> alViews) {
        this.alViews = alViews;
    }

    public Backgrounds getmBackground() {
        return mBackground;
    }

    public void setmBackground(Backgrounds mBackground) {
        this.mBackground = mBackground;
    }

    public Frame getmBorder() {
        return mBorder;
    }

    public void setmBorder(Frame mBorder) {
        this.mBorder = mBorder;
    }

    public Frame getmShape() {
        return mShape;
    }

    public void setmShape(Frame mShape) {
        this.mShape = mShape;
    }

    public Frame getmMask() {
        return mMask;
    }

    public void setmMask(Frame mMask) {
        this.mMask = mMask;
    }
}
