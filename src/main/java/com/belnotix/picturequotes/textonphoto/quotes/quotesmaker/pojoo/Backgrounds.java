/*
 * Carries the settings for a canvas background: template choice and color, gradient, overlay color
 * and opacity, blur, a bitmap, aspect ratio and screen width. init fills in starting values for a
 * new canvas, and copyBackground builds a fresh instance from another one. CanvasView reads the
 * ratio to size the canvas, and reads the overlay color and opacity to tint the layer over the
 * background image.
 */
package com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo;

import android.graphics.Bitmap;
import android.graphics.Color;

public class Backgrounds {
    public int blurValue;
    public String gradientColors;
    public int gradientOrientationIndex;
    public int overlayColor;
    /**
     * Percent from 0 to 100. CanvasView divides it by 100 for the overlay's alpha, so 40 gives
     * 0.4.
     */
    public int overlayOpacity;
    public int screenw;
    public int templateColor;
    public int templateIndex;
    public String templatePath;
    public int templatetype;
    public boolean blur;
    public Bitmap mBitmap;
    /**
     * Aspect ratio label. CanvasView recognizes "1:1", "3:4", "4:3", "4:5" and "1.91:1", and keeps
     * a square canvas for anything else, including null.
     */
    public String ratio;

    public int getGradientOrientationIndex() {
        return gradientOrientationIndex;
    }

    public void setGradientOrientationIndex(int orientationIndex) {
        gradientOrientationIndex = orientationIndex;
    }

    public int getTemplateIndex() {
        return templateIndex;
    }

    public void setTemplateIndex(int index) {
        templateIndex = index;
    }

    public Bitmap getmBitmap() {
        return mBitmap;
    }

    public void setmBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    public int getOverlayOpacity() {
        return overlayOpacity;
    }

    public void setOverlayOpacity(int opacity) {
        overlayOpacity = opacity;
    }

    public int getTemplateColor() {
        return templateColor;
    }

    public void setTemplateColor(int color) {
        templateColor = color;
    }

    public int getOverlayColor() {
        return overlayColor;
    }

    public void setOverlayColor(int color) {
        overlayColor = color;
    }

    public int getTemplatetype() {
        return templatetype;
    }

    public void setTemplatetype(int type) {
        templatetype = type;
    }

    public String getTemplatePath() {
        return templatePath;
    }

    public void setTemplatePath(String path) {
        templatePath = path;
    }

    public boolean isBlur() {
        return blur;
    }

    public void setBlur(boolean isBlur) {
        blur = isBlur;
    }

    public int getBlurValue() {
        return blurValue;
    }

    public void setBlurValue(int value) {
        blurValue = value;
    }

    public String getGradientColors() {
        return gradientColors;
    }

    public void setGradientColors(String colors) {
        gradientColors = colors;
    }

    /**
     * Resets the template type, the template and overlay colors and the gradient settings, then
     * stores the ratio and width. Blur, blur value, overlay opacity, template index, path and
     * bitmap keep whatever they held, so a reused instance is not fully cleared.
     */
    public void init(String ratio, int screenWidth) {
        setTemplatetype(0);
        setTemplateColor(Color.parseColor("#ffffff"));
        setOverlayColor(Color.parseColor("#000000"));
        setGradientColors("");
        setGradientOrientationIndex(0);
        setRatio(ratio);
        setScreenw(screenWidth);
    }

    public String getRatio() {
        return ratio;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public int getScreenw() {
        return screenw;
    }

    public void setScreenw(int screenWidth) {
        screenw = screenWidth;
    }

    /**
     * Reads only from source and ignores this instance. The copy shares the source's Bitmap and
     * String references rather than duplicating them, so recycling the bitmap affects both
     * objects.
     */
    public Backgrounds copyBackground(Backgrounds source) {
        Backgrounds copy = new Backgrounds();
        copy.templateIndex = source.getTemplateIndex();
        copy.templatetype = source.getTemplatetype();
        copy.templateColor = source.getTemplateColor();
        copy.templatePath = source.getTemplatePath();
        copy.mBitmap = source.getmBitmap();
        copy.overlayOpacity = source.getOverlayOpacity();
        copy.overlayColor = source.getOverlayColor();
        copy.blur = source.isBlur();
        copy.gradientColors = source.getGradientColors();
        copy.gradientOrientationIndex = source.getGradientOrientationIndex();
        copy.screenw = source.getScreenw();
        return copy;
    }
}
