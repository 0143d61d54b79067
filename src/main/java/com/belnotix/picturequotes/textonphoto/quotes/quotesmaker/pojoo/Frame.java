/*
 * Holds one overlay layer's settings and resets them to defaults. initShape reuses the mask and
 * border defaults and then adds a scaled padding. One padding value serves all four sides, so the
 * per-side getters always agree. Opacity and padding are stored as they are given; no setter
 * clamps them.
 */
package com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo;

import android.graphics.Color;

import unnamed.EditorAssets;

/**
 * State of the shape, mask or border drawn over the canvas: whether it shows, the file name of its
 * image, its tint, its opacity from 0 to 100 and the padding on each side in canvas pixels.
 */
public class Frame {
    public boolean enable;
    public int color;
    public String name;
    public int opacity;
    public int padding;

    /**
     * A shape starts off, black, fully opaque and inset by 20 canvas pixels at the given scale.
     */
    public void initShape(float scale) {
        initMaskBorder();
        // Example: scale 1.5 gives 30; the int cast truncates, so scale 0.99 gives 19.8, stored as
        // 19.
        padding = (int) (20 * scale);
    }

    /**
     * Masks and borders start off, black, fully opaque and without padding.
     */
    public void initMaskBorder() {
        enable = false;
        color = Color.BLACK;
        // Relies on EditorAssets.shapeFiles having at least one entry; its first entry is the
        // default image for every kind of frame.
        name = EditorAssets.shapeFiles[0];
        opacity = 100;
        padding = 0;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOpacity() {
        return opacity;
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }

    public int getPadding() {
        return padding;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    /**
     * All four side getters return the single padding, so callers can treat the frame like a view
     * with equal padding on every side.
     */
    public int getPaddingLeft() {
        return padding;
    }

    public int getPaddingTop() {
        return padding;
    }

    public int getPaddingRight() {
        return padding;
    }

    public int getPaddingBottom() {
        return padding;
    }
}
