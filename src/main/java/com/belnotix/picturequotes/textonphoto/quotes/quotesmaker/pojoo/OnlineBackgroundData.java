/*
 * Wraps a list of BackgroundCategory entries; the getter and setter pass the same list reference
 * without copying it.
 */
package com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo;

import java.util.ArrayList;

public class OnlineBackgroundData {
    public ArrayList<BackgroundCategory> alBackground;

    public ArrayList<BackgroundCategory> getAlBackground() {
        return alBackground;
    }

    public void setAlBackground(ArrayList<BackgroundCategory> backgrounds) {
        alBackground = backgrounds;
    }
}
