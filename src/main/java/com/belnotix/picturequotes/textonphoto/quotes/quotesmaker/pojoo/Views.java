/*
 * Holds, as public fields, a RelativeLayout with width, height, x, y and rotation values, plus
 * text content and styling, stroke and shadow settings, ImageView references, a bitmap, and
 * visibility, ratio and lock flags. Each getter and setter only reads or writes its own field, so
 * callers may use either form, and nothing here checks ranges or refreshes a widget. The copy
 * constructor takes over every field from its source. The no-arg constructor starts from Java
 * defaults plus the four fields that have initialisers.
 */
package com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Because the fields are public, writes can bypass the setters entirely. There is no equals or
 * hashCode override, so two instances with identical fields still compare unequal, and list
 * lookups go by identity.
 */
public class Views {

    /**
     * type is a bare int with no range check, and new Views() leaves it at 0.
     */
    public int type;
    public RelativeLayout rl;
    /**
     * These sizes and the float position and rotation below are stored numbers only. Setting them
     * does not move, resize or rotate rl, so a caller must apply them to the layout itself if the
     * two must agree.
     */
    public int rlwidth, rlheight;
    public float rlx, rly, rlrotation;

    /*Text properties*/
    public CustomTextView tv;
    /**
     * text is held apart from tv. setText stores the String and never calls into the view, so the
     * two can differ until a caller copies one to the other.
     */
    public String text;
    public int gravity;
    public int textsize;
    public int textcolor;
    /**
     * The Typeface and the three textstyle fields after it are independent, and changing one
     * leaves the others as they were. Code that rebuilds the font must therefore update them
     * together.
     */
    public Typeface textstyle;
    public int textstyletype;
    public String textstylepath;
    public String textstyleindex;
    public boolean textunderline;
    public boolean textoverline;
    public int textlinespace;
    public int textHighlightColor;
    public boolean highlight;
    public boolean allcaps;

    /*Stroke*/
    public boolean isStroke;
    public int strokeColor;
    /**
     * strokeWidth and the shadow values are kept even while isStroke or isShadow is false, so
     * turning a flag back on finds the earlier settings still stored.
     */
    public int strokeWidth;

    /*Shadow*/
    public boolean isShadow;
    public int shadowColor;
    public float shadowSize;
    public float shadowX;
    public float shadowY;

    /*Image views*/
    public ImageView imgRotate, imgRemove, imgZoom;
    /**
     * Starts at 100 for new Views(). There is no clamp, so setOpacity(150) or setOpacity(-5) is
     * stored exactly as given.
     */
    public int opacity = 100;
    public int colorFilter;
    public Bitmap imagebitmap;
    public ImageView iv;

    /*View properties*/
    public boolean isVisible = true;
    public boolean isMaintainRatio = true;
    public boolean isLocked = false;

    /**
     * isBold and isItalic are ints, not booleans, so any int is accepted, and new Views() starts
     * both at 0.
     */
    public int isBold;
    public int isItalic;

    /**
     * Leaves references null, numbers 0 and booleans false, apart from the four fields initialised
     * above.
     */
    public Views() {
    }

    /**
     * Shallow copy. The layout, text view, image views, bitmap and typeface are shared, not
     * duplicated, so changing them through the copy also changes the original. Only primitives and
     * Strings act as independent values. Any field added to the class must be copied here too, or
     * copies fall back to its default. A null source throws NullPointerException.
     */
    public Views(Views source) {
        this.type = source.type;
        this.rl = source.rl;
        this.rlwidth = source.rlwidth;
        this.rlheight = source.rlheight;
        this.rlx = source.rlx;
        this.rly = source.rly;
        this.rlrotation = source.rlrotation;
        this.tv = source.tv;
        this.text = source.text;
        this.gravity = source.gravity;
        this.textsize = source.textsize;
        this.textcolor = source.textcolor;
        this.textstyle = source.textstyle;
        this.textstyletype = source.textstyletype;
        this.textstylepath = source.textstylepath;
        this.textstyleindex = source.textstyleindex;
        this.textunderline = source.textunderline;
        this.textoverline = source.textoverline;
        this.textlinespace = source.textlinespace;
        this.textHighlightColor = source.textHighlightColor;
        this.highlight = source.highlight;
        this.allcaps = source.allcaps;
        this.isStroke = source.isStroke;
        this.strokeColor = source.strokeColor;
        this.strokeWidth = source.strokeWidth;
        this.isShadow = source.isShadow;
        this.shadowColor = source.shadowColor;
        this.shadowSize = source.shadowSize;
        this.shadowX = source.shadowX;
        this.shadowY = source.shadowY;
        this.imgRotate = source.imgRotate;
        this.imgRemove = source.imgRemove;
        this.imgZoom = source.imgZoom;
        this.opacity = source.opacity;
        this.colorFilter = source.colorFilter;
        this.imagebitmap = source.imagebitmap;
        this.iv = source.iv;
        this.isVisible = source.isVisible;
        this.isMaintainRatio = source.isMaintainRatio;
        this.isLocked = source.isLocked;
        this.isBold = source.isBold;
        this.isItalic = source.isItalic;
    }

    /**
     * Accessors from here on assign or return their field and nothing else. For example,
     * setTextsize(30) has the same effect as writing textsize = 30, with no check and no update to
     * tv or rl.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public RelativeLayout getRl() {
        return rl;
    }

    public void setRl(RelativeLayout rl) {
        this.rl = rl;
    }

    public int getRlwidth() {
        return rlwidth;
    }

    public void setRlwidth(int rlwidth) {
        this.rlwidth = rlwidth;
    }

    public int getRlheight() {
        return rlheight;
    }

    public void setRlheight(int rlheight) {
        this.rlheight = rlheight;
    }

    public float getRlx() {
        return rlx;
    }

    public void setRlx(float rlx) {
        this.rlx = rlx;
    }

    public float getRly() {
        return rly;
    }

    public void setRly(float rly) {
        this.rly = rly;
    }

    public float getRlrotation() {
        return rlrotation;
    }

    public void setRlrotation(float rlrotation) {
        this.rlrotation = rlrotation;
    }

    public CustomTextView getTv() {
        return tv;
    }

    public void setTv(CustomTextView tv) {
        this.tv = tv;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public int getTextsize() {
        return textsize;
    }

    public void setTextsize(int textsize) {
        this.textsize = textsize;
    }

    public int getTextcolor() {
        return textcolor;
    }

    public void setTextcolor(int textcolor) {
        this.textcolor = textcolor;
    }

    public Typeface getTextstyle() {
        return textstyle;
    }

    public void setTextstyle(Typeface textstyle) {
        this.textstyle = textstyle;
    }

    public int getTextstyletype() {
        return textstyletype;
    }

    public void setTextstyletype(int textstyletype) {
        this.textstyletype = textstyletype;
    }

    public String getTextstylepath() {
        return textstylepath;
    }

    public void setTextstylepath(String textstylepath) {
        this.textstylepath = textstylepath;
    }

    public String getTextstyleindex() {
        return textstyleindex;
    }

    public void setTextstyleindex(String textstyleindex) {
        this.textstyleindex = textstyleindex;
    }

    public boolean isTextunderline() {
        return textunderline;
    }

    public void setTextunderline(boolean textunderline) {
        this.textunderline = textunderline;
    }

    public boolean isTextoverline() {
        return textoverline;
    }

    public void setTextoverline(boolean textoverline) {
        this.textoverline = textoverline;
    }

    public int getTextlinespace() {
        return textlinespace;
    }

    public void setTextlinespace(int textlinespace) {
        this.textlinespace = textlinespace;
    }

    public int getTextHighlightColor() {
        return textHighlightColor;
    }

    public void setTextHighlightColor(int textHighlightColor) {
        this.textHighlightColor = textHighlightColor;
    }

    public boolean isHighlight() {
        return highlight;
    }

    public void setHighlight(boolean highlight) {
        this.highlight = highlight;
    }

    public boolean isAllcaps() {
        return allcaps;
    }

    public void setAllcaps(boolean allcaps) {
        this.allcaps = allcaps;
    }

    /**
     * The method isStroke() and the field isStroke share a name, which Java allows, and
     * setStroke(true) writes that field. The same pattern holds for shadow, visible, maintainRatio
     * and locked.
     */
    public boolean isStroke() {
        return isStroke;
    }

    public void setStroke(boolean stroke) {
        isStroke = stroke;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public boolean isShadow() {
        return isShadow;
    }

    public void setShadow(boolean shadow) {
        isShadow = shadow;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    public float getShadowSize() {
        return shadowSize;
    }

    public void setShadowSize(float shadowSize) {
        this.shadowSize = shadowSize;
    }

    public float getShadowX() {
        return shadowX;
    }

    public void setShadowX(float shadowX) {
        this.shadowX = shadowX;
    }

    public float getShadowY() {
        return shadowY;
    }

    public void setShadowY(float shadowY) {
        this.shadowY = shadowY;
    }

    public ImageView getImgRotate() {
        return imgRotate;
    }

    public void setImgRotate(ImageView imgRotate) {
        this.imgRotate = imgRotate;
    }

    public ImageView getImgRemove() {
        return imgRemove;
    }

    public void setImgRemove(ImageView imgRemove) {
        this.imgRemove = imgRemove;
    }

    public ImageView getImgZoom() {
        return imgZoom;
    }

    public void setImgZoom(ImageView imgZoom) {
        this.imgZoom = imgZoom;
    }

    public int getOpacity() {
        return opacity;
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }

    public int getColorFilter() {
        return colorFilter;
    }

    public void setColorFilter(int colorFilter) {
        this.colorFilter = colorFilter;
    }

    public Bitmap getImagebitmap() {
        return imagebitmap;
    }

    public void setImagebitmap(Bitmap imagebitmap) {
        this.imagebitmap = imagebitmap;
    }

    public ImageView getIv() {
        return iv;
    }

    public void setIv(ImageView iv) {
        this.iv = iv;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    public boolean isMaintainRatio() {
        return isMaintainRatio;
    }

    public void setMaintainRatio(boolean maintainRatio) {
        isMaintainRatio = maintainRatio;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public void setLocked(boolean locked) {
        isLocked = locked;
    }

    /**
     * Returns the raw int, with no mapping to textstyle or any Typeface happening here.
     */
    public int getIsBold() {
        return isBold;
    }

    public void setIsBold(int isBold) {
        this.isBold = isBold;
    }

    public int getIsItalic() {
        return isItalic;
    }

    public void setIsItalic(int isItalic) {
        this.isItalic = isItalic;
    }
}
