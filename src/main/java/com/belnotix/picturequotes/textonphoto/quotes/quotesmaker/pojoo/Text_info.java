/*
 * Holds the settings of one text layer as strings and carries them across Android Parcels. No
 * value is typed, so any parsing into numbers, colours or flags happens in callers. The Parcel
 * constructor and writeToParcel move the same 25 fields in one fixed sequence, which differs from
 * the declaration order, and CREATOR rebuilds an instance by calling that constructor. Because the
 * only constructor takes a Parcel, new instances can be made only by reading one.
 */
package com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo;

import android.os.Parcel;
import android.os.Parcelable;

public class Text_info implements Parcelable
{

    /**
     * Layout values such as size, position and order are plain strings. Null is allowed and
     * survives a parcel round trip because writeString and readString both handle null.
     */
    public String txt_height;
    public String txt_width;
    public String text_id;
    public String text;
    public String font_family;
    public String txt_x_pos;
    public String txt_y_pos;
    public String txt_order;

    /**
     * Styling values, also strings; none is checked or given a default here, so an unset field
     * stays null.
     */
    public String txt_rotation;
    public String txt_color;
    public String text_size;
    public String txt_bg_imag;
    public String alignment;
    public String fontstyle;
    public String bold;
    public String italic;
    public String strick;
    public String underline;
    public String shadow_progress;
    public String shadow_color;
    public String letter_spacing;

    /**
     * Accessor pair for txt_shadow_progress, a field kept apart from shadow_progress. Both are
     * parceled at different positions, so setting one never changes the other.
     */
    public String getTxt_shadow_progress() {
        return txt_shadow_progress;
    }

    public void setTxt_shadow_progress(String txt_shadow_progress) {
        this.txt_shadow_progress = txt_shadow_progress;
    }

    public String txt_shadow_progress;

    public String getLockUnlock() {
        return lockUnlock;
    }

    public void setLockUnlock(String lockUnlock) {
        this.lockUnlock = lockUnlock;
    }

    /**
     * Declared after its accessors. Field order in the class body has no effect on parceling; only
     * the read and write sequence does.
     */
    public String lockUnlock;
    public String opacity;

    /**
     * vertical_spacing has its getter and setter near the end of the class and is parceled second
     * to last.
     */
    public String vertical_spacing;

    /**
     * Getters return the stored string unchanged, including null for any field never set or read
     * as null from a parcel.
     */
    public String getAlignment() {
        return alignment;
    }

    public String getBold() {
        return bold;
    }

    public String getFont_family() {
        return font_family;
    }

    public String getFontstyle() {
        return fontstyle;
    }

    public String getItalic() {
        return italic;
    }

    public String getLetter_spacing() {
        return letter_spacing;
    }

    public String getOpacity() {
        return opacity;
    }

    public String getShadow_color() {
        return shadow_color;
    }

    public String getShadow_progress() {
        return shadow_progress;
    }

    public String getStrick() {
        return strick;
    }

    public String getText() {
        return text;
    }

    public String getText_id() {
        return text_id;
    }

    public String getText_size() {
        return text_size;
    }

    public String getTxt_bg_imag() {
        return txt_bg_imag;
    }

    public String getTxt_color() {
        return txt_color;
    }

    public String getTxt_height() {
        return txt_height;
    }

    public String getTxt_order() {
        return txt_order;
    }

    public String getTxt_rotation() {
        return txt_rotation;
    }

    public String getTxt_width() {
        return txt_width;
    }

    public String getTxt_x_pos() {
        return txt_x_pos;
    }

    public String getTxt_y_pos() {
        return txt_y_pos;
    }

    public String getUnderline() {
        return underline;
    }

    /**
     * Reads each field with readString in exactly the order writeToParcel wrote it. A Parcel
     * carries no field names, so a swapped or missing step shifts every later value into the wrong
     * field instead of failing. Here text is read third and font_family fifth, unlike the
     * declaration order.
     */
    public Text_info(Parcel in) {
        this.txt_height = in.readString();
        this.txt_width = in.readString();
        this.text = in.readString();
        this.txt_x_pos = in.readString();
        this.font_family = in.readString();
        this.txt_y_pos = in.readString();
        this.txt_order = in.readString();
        this.text_id = in.readString();
        this.txt_rotation = in.readString();
        this.txt_color = in.readString();
        this.text_size = in.readString();
        this.txt_bg_imag = in.readString();
        this.alignment = in.readString();
        this.fontstyle = in.readString();
        this.bold = in.readString();
        this.italic = in.readString();
        this.strick = in.readString();
        this.underline = in.readString();
        // lockUnlock and opacity come straight after underline here, matching the write side,
        // though they are declared much later.
        this.lockUnlock = in.readString();
        this.opacity = in.readString();
        this.shadow_progress = in.readString();
        this.shadow_color = in.readString();
        this.letter_spacing= in.readString();
        this.vertical_spacing = in.readString();
        // txt_shadow_progress is last; a new field should be appended after it in both this
        // constructor and writeToParcel to keep the two sequences aligned.
        this.txt_shadow_progress = in.readString();
    }

    /**
     * Returns 0 since the object holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.txt_height);
        dest.writeString(this.txt_width);
        dest.writeString(this.text);
        dest.writeString(this.txt_x_pos);
        dest.writeString(this.font_family);
        dest.writeString(this.txt_y_pos);
        dest.writeString(this.txt_order);
        dest.writeString(this.text_id);
        dest.writeString(this.txt_rotation);
        dest.writeString(this.txt_color);
        dest.writeString(this.text_size);
        dest.writeString(this.txt_bg_imag);
        dest.writeString(this.alignment);
        dest.writeString(this.fontstyle);
        dest.writeString(this.bold);
        dest.writeString(this.italic);
        dest.writeString(this.strick);
        dest.writeString(this.underline);
        dest.writeString(this.lockUnlock);
        dest.writeString(this.opacity);
        dest.writeString(this.shadow_progress);
        dest.writeString(this.shadow_color);
        dest.writeString(this.letter_spacing);
        dest.writeString(this.vertical_spacing);
        dest.writeString(this.txt_shadow_progress);
    }

    /**
     * Used by Parcel to rebuild instances. createFromParcel delegates to the Parcel constructor,
     * and newArray returns an array of the given size filled with nulls.
     */
    public static final Parcelable.Creator<Text_info> CREATOR = new Parcelable.Creator<Text_info>() {
        @Override
        public Text_info createFromParcel(Parcel source) {
            return new Text_info(source);
        }

        @Override
        public Text_info[] newArray(int size) {
            return new Text_info[size];
        }
    };

    /**
     * Plain setters. Each replaces the field without conversion or checks, so an unparseable or
     * null string is stored as is and only surfaces when a caller parses it.
     */
    public void setAlignment(String alignment) {
        this.alignment = alignment;
    }

    public void setBold(String bold) {
        this.bold = bold;
    }

    public void setFont_family(String font_family) {
        this.font_family = font_family;
    }

    public void setFontstyle(String fontstyle) {
        this.fontstyle = fontstyle;
    }

    public void setItalic(String italic) {
        this.italic = italic;
    }

    public void setLetter_spacing(String letter_spacing) {
        this.letter_spacing = letter_spacing;
    }

    public void setOpacity(String opacity) {
        this.opacity = opacity;
    }

    public void setShadow_color(String shadow_color) {
        this.shadow_color = shadow_color;
    }

    public void setShadow_progress(String shadow_progress) {
        this.shadow_progress = shadow_progress;
    }

    public void setStrick(String strick) {
        this.strick = strick;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setText_id(String text_id) {
        this.text_id = text_id;
    }

    public void setText_size(String text_size) {
        this.text_size = text_size;
    }

    public void setTxt_bg_imag(String txt_bg_imag) {
        this.txt_bg_imag = txt_bg_imag;
    }

    public void setTxt_color(String txt_color) {
        this.txt_color = txt_color;
    }

    public void setTxt_height(String txt_height) {
        this.txt_height = txt_height;
    }

    public void setTxt_order(String txt_order) {
        this.txt_order = txt_order;
    }

    public void setTxt_rotation(String txt_rotation) {
        this.txt_rotation = txt_rotation;
    }

    public void setTxt_width(String txt_width) {
        this.txt_width = txt_width;
    }

    public void setTxt_x_pos(String txt_x_pos) {
        this.txt_x_pos = txt_x_pos;
    }

    public void setTxt_y_pos(String txt_y_pos) {
        this.txt_y_pos = txt_y_pos;
    }

    public void setUnderline(String underline) {
        this.underline = underline;
    }

    /**
     * Accessors for vertical_spacing, the second-to-last value in the parcel sequence.
     */
    public String getVertical_spacing() {
        return vertical_spacing;
    }

    public void setVertical_spacing(String vertical_spacing) {
        this.vertical_spacing = vertical_spacing;
    }


    /**
     * Builds a debug string of every field in parcel order, quoting each value. A null field
     * prints as null inside the quotes, so it cannot be told apart from the literal text null.
     */
    @Override
    public String toString() {
        return "Text_info{" +
                "txt_height='" + txt_height + '\'' +
                ", txt_width='" + txt_width + '\'' +
                ", text='" + text + '\'' +
                ", txt_x_pos='" + txt_x_pos + '\'' +
                ", font_family='" + font_family + '\'' +
                ", txt_y_pos='" + txt_y_pos + '\'' +
                ", txt_order='" + txt_order + '\'' +
                ", text_id='" + text_id + '\'' +
                ", txt_rotation='" + txt_rotation + '\'' +
                ", txt_color='" + txt_color + '\'' +
                ", text_size='" + text_size + '\'' +
                ", txt_bg_imag='" + txt_bg_imag + '\'' +
                ", alignment='" + alignment + '\'' +
                ", fontstyle='" + fontstyle + '\'' +
                ", bold='" + bold + '\'' +
                ", italic='" + italic + '\'' +
                ", strick='" + strick + '\'' +
                ", underline='" + underline + '\'' +
                ", lockUnlock='" + lockUnlock + '\'' +
                ", opacity='" + opacity + '\'' +
                ", shadow_progress='" + shadow_progress + '\'' +
                ", shadow_color='" + shadow_color + '\'' +
                ", letter_spacing='" + letter_spacing + '\'' +
                ", vertical_spacing='" + vertical_spacing + '\'' +
                ", txt_shadow_progress='" + txt_shadow_progress + '\'' +
                '}';
    }
}
