/*
 * A text view that can paint its text up to three times per draw: a normal fill, then a copy with
 * a shadow layer, then an outline in a separate stroke color. CanvasView switches these passes on
 * through the setters before the view is drawn. Stroke color and width can also come from XML
 * attributes, with the width read in dp and converted to pixels.
 */
package com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.StyleAttrs;

public class CustomTextView extends AppCompatTextView {
    public static final int DEFAULT_STROKE_WIDTH = 0;
    /**
     * The TextView's own Paint, changed in place between the draw passes in onDraw.
     */
    public Paint paint = null;
    public boolean isStroke = false;
    public boolean isShadow = false;
    public int strokeColor;
    public float strokeWidth;
    public float shadowWidth;
    public float shadowX;
    public float shadowY;
    public int shadowColor;

    public CustomTextView(Context context) {
        this(context, null, 0);
        paint = getPaint();
    }

    public CustomTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        paint = getPaint();
    }

    @SuppressLint({"ResourceType"})
    public CustomTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        paint = getPaint();
        if (attributeSet != null) {
            TypedArray typedArray = context.obtainStyledAttributes(
                    attributeSet, StyleAttrs.StrokedTextAttrs);
            strokeColor = typedArray.getColor(0, getCurrentTextColor());
            strokeWidth = typedArray.getFloat(1, DEFAULT_STROKE_WIDTH);
            typedArray.recycle();
        } else {
            strokeColor = getCurrentTextColor();
            strokeWidth = DEFAULT_STROKE_WIDTH;
        }
        // Runs after both branches, so strokeWidth is in pixels from here on.
        strokeWidth = dpToPx(context, strokeWidth);
    }

    /**
     * Rounds to nearest by adding 0.5 before truncating: 3 dp at density 2.75 gives 8.25, plus 0.5
     * is 8.75, cast to 8.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The fill style is reset first because the stroke pass leaves the paint in STROKE style.
        // The text color is saved so the stroke pass can swap in strokeColor and the last line can
        // put it back.
        paint.setStyle(Paint.Style.FILL);
        super.onDraw(canvas);
        int textColor = getCurrentTextColor();
        if (isShadow) {
            paint.setShadowLayer(shadowWidth, shadowX, shadowY, shadowColor);
            // With no shader, the shadow pass draws in the plain text color.
            paint.setShader(null);
            super.onDraw(canvas);
            paint.clearShadowLayer();
        }
        if (isStroke) {
            paint.clearShadowLayer();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            // TextView sets the paint color from its current text color while drawing, so the
            // outline color has to go through setTextColor rather than the paint.
            setTextColor(strokeColor);
            super.onDraw(canvas);
        }
        setTextColor(textColor);
    }

    public void setStroke(boolean stroke) {
        isStroke = stroke;
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
    }

    /**
     * Takes pixels directly, replacing the dp-converted value from the constructor.
     */
    public void setStrokeWidth(int width) {
        strokeWidth = width;
    }

    public void setShadow(boolean shadow) {
        isShadow = shadow;
    }

    public void setShadowWidth(int width) {
        shadowWidth = width;
    }

    public void setShadowX(int x) {
        shadowX = x;
    }

    public void setShadowY(int y) {
        shadowY = y;
    }

    public void setShadowColor(int color) {
        shadowColor = color;
    }

    /**
     * onDraw does not read these; they only record the values passed in.
     */
    public int isBold;
    public int isItalic;
    public void setIsBold(int bold) {
        isBold = bold;
    }
    public void setIsItalic(int italic) {
        isItalic = italic;
    }

}
