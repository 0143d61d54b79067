/*
 * The user picks a rectangle of a shared Bitmap and the result is saved to a file. onCreate reads
 * the target path and aspect from the Intent, takes the bitmap from DataCache and adds a CropView
 * to the layout. The view keeps its frame in picture pixels. It converts each touch from view
 * pixels using the same fit scale and centring offsets that onDraw uses. onClick takes the view's
 * rounded frame, copies that region and compresses it to the path before finishing with a result.
 */
package com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.cropimageprossec;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.R;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.PutBitmap;

import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.DataCache;

/**
 * Crop screen. Shows the picture handed over in DataCache as a PutBitmap with a crop frame of
 * the asked aspect: "ratio" ("4:5", "1.91:1", width first) when given, else "aspectX":"aspectY",
 * and a free frame when either is 0. The frame is dragged to move it and resized from its lower
 * right corner. Done writes the cropped part, unscaled, to "image-path" and returns RESULT_OK;
 * cancel, or no picture to crop, returns RESULT_CANCELED without data.
 */
public class CropImage extends Activity implements View.OnClickListener {
    public Bitmap bitmap;
    public String imagePath;
    public CropView cropView;

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_crop_image);
        imagePath = getIntent().getStringExtra("image-path");
        // Read as ints but held in floats, so the ratio extra below can replace them with
        // fractional values such as 1.91.
        float aspectX = getIntent().getIntExtra("aspectX", 0);
        float aspectY = getIntent().getIntExtra("aspectY", 0);
        String ratio = getIntent().getStringExtra("ratio");
        // ratio takes precedence over aspectX/aspectY, and a string without ':' is ignored; for
        // example "4:5" gives 4 and 5, so the aspect is 0.8.
        if (ratio != null && ratio.contains(":")) {
            aspectX = Float.parseFloat(ratio.substring(0, ratio.indexOf(':')));
            aspectY = Float.parseFloat(ratio.substring(ratio.indexOf(':') + 1));
        }

        // The caller must put the PutBitmap into DataCache before starting this screen, because
        // the Intent carries only the path and aspect.
        PutBitmap putBitmap = DataCache.getInstance().get(PutBitmap.class);
        bitmap = putBitmap != null ? putBitmap.getmBitmap() : null;
        // Returning before any listener is attached means onClick can never run with a null bitmap
        // or a missing cropView.
        if (bitmap == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // If either side is 0 or negative the aspect is 0, which gives a free frame; "1.91:1"
        // gives 1.91.
        cropView = new CropView(this, bitmap, aspectX > 0 && aspectY > 0 ? aspectX / aspectY : 0);
        ((FrameLayout) findViewById(R.id.fl_crop)).addView(cropView);
        findViewById(R.id.btn_crop_done).setOnClickListener(this);
        findViewById(R.id.btn_crop_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_crop_done) {
            // getCropRect rounds the frame to whole pixels and trims it to the bitmap, so the
            // region passed to createBitmap stays inside the picture.
            Rect crop = cropView.getCropRect();
            // Copies the region at the picture's full resolution; nothing is scaled to the view
            // size.
            Bitmap cropped = Bitmap.createBitmap(bitmap, crop.left, crop.top, crop.width(), crop.height());
            // Any earlier file at imagePath is replaced; quality 95 applies only to JPEG, because
            // PNG is lossless and ignores it.
            try (FileOutputStream out = new FileOutputStream(imagePath)) {
                // PNG keeps a sticker's transparency; the reader decodes either format.
                cropped.compress(cropped.hasAlpha() ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 95, out);
            } catch (IOException e) {
                // A failed write ends the screen as cancelled, so the caller never gets back a
                // path to a file that may be incomplete.
                e.printStackTrace();
                setResult(RESULT_CANCELED);
                finish();
                return;
            }
            // The path is sent back so the caller can read the result without keeping its own
            // copy.
            setResult(RESULT_OK, new Intent().putExtra("image-path", imagePath));
        } else {
            // The cancel button, or any other view routed here, gives no data.
            setResult(RESULT_CANCELED);
        }
        // Both branches share this finish; the error branch above returns early because it has
        // already finished.
        finish();
    }

    /**
     * Draws the picture fitted into the view, darkens it outside the crop frame and moves or
     * resizes the frame by touch. The frame is kept in picture pixels, inside the picture.
     */
    public static class CropView extends View {
        public Bitmap bitmap;
        /** Width over height of the frame, or 0 for a free frame. */
        public float aspect;
        public RectF frame;
        public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        /**
         * The previous touch point in picture pixels; each ACTION_MOVE applies only the change
         * since then, so the frame follows the finger without jumping.
         */
        public float lastX;
        public float lastY;
        /**
         * Decided once at ACTION_DOWN and kept for the whole gesture, so a drag that wanders away
         * from the corner keeps resizing.
         */
        public boolean resizing;

        public CropView(Context context, Bitmap bitmap, float aspect) {
            super(context);
            this.bitmap = bitmap;
            this.aspect = aspect;
            // The largest frame of the aspect, centred on the picture.
            float width = bitmap.getWidth();
            float height = bitmap.getHeight();
            if (aspect > 0) {
                // Example: a 1000x500 picture with aspect 0.8 is relatively wider (2 > 0.8), so
                // width becomes 500 * 0.8 = 400, and the frame is 400x500 at left 300, top 0.
                if (width / height > aspect) {
                    width = height * aspect;
                } else {
                    height = width / aspect;
                }
            }
            float left = (bitmap.getWidth() - width) / 2;
            float top = (bitmap.getHeight() - height) / 2;
            frame = new RectF(left, top, left + width, top + height);
        }

        /** The frame in whole picture pixels, at least 1 by 1. */
        public Rect getCropRect() {
            // Example: frame left 10.6 and width 99.7 give left 11 and width 100. The width is cut
            // back to the picture's right edge if rounding would pass it, and it is never less
            // than 1, so createBitmap never gets a zero size.
            int left = Math.round(frame.left);
            int top = Math.round(frame.top);
            int width = Math.max(1, Math.min(bitmap.getWidth() - left, Math.round(frame.width())));
            int height = Math.max(1, Math.min(bitmap.getHeight() - top, Math.round(frame.height())));
            return new Rect(left, top, left + width, top + height);
        }

        /** Picture pixels per view pixel are 1 / scale; 0 before the first layout. */
        public float scale() {
            // The smaller ratio fits the whole picture inside the view, with bars on the other
            // axis; for example, a 1080x1000 view and a 2000x1000 picture give min(0.54, 1.0) =
            // 0.54.
            return Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float scale = scale();
            // These are centring offsets in view pixels. onTouchEvent repeats the same arithmetic,
            // so the two must be changed together.
            float offsetX = (getWidth() - bitmap.getWidth() * scale) / 2;
            float offsetY = (getHeight() - bitmap.getHeight() * scale) / 2;
            canvas.save();
            canvas.translate(offsetX, offsetY);
            // After translate and scale, everything below is drawn in picture pixels, which is why
            // the frame is used as it is and view-sized lengths are divided by scale.
            canvas.scale(scale, scale);
            canvas.drawBitmap(bitmap, 0, 0, paint);
            // The one Paint switches between fill and stroke, so every block sets its style and
            // colour before drawing.
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.argb(140, 0, 0, 0));
            // Top and bottom bands span the full width, and the side strips cover only frame.top
            // to frame.bottom, so no area is darkened twice.
            canvas.drawRect(0, 0, bitmap.getWidth(), frame.top, paint);
            canvas.drawRect(0, frame.bottom, bitmap.getWidth(), bitmap.getHeight(), paint);
            canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
            canvas.drawRect(frame.right, frame.top, bitmap.getWidth(), frame.bottom, paint);
            paint.setStyle(Paint.Style.STROKE);
            // Dividing by scale keeps the outline 3 view pixels wide, and below the corner handle
            // a 12 view pixel radius, at any zoom.
            paint.setStrokeWidth(3 / scale);
            paint.setColor(Color.WHITE);
            canvas.drawRect(frame, paint);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(frame.right, frame.bottom, 12 / scale, paint);
            canvas.restore();
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float scale = scale();
            // Before layout the scale is 0 and the divisions below would give infinities, so the
            // touch is refused; refusing ACTION_DOWN also stops the rest of that gesture from
            // arriving.
            if (scale <= 0) {
                return false;
            }
            // In picture pixels, as onDraw centres the fitted picture.
            float x = (event.getX() - (getWidth() - bitmap.getWidth() * scale) / 2) / scale;
            float y = (event.getY() - (getHeight() - bitmap.getHeight() * scale) / 2) / scale;
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // A touch within 32 view pixels of the lower right corner resizes, any other moves.
                resizing = Math.hypot(x - frame.right, y - frame.bottom) * scale < 32;
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                if (resizing) {
                    // Example: a 400-wide frame at left 300 in a 1000-wide picture, dragged +50,
                    // gets min(450, 700) = 450; 32 picture pixels is the smallest allowed size.
                    float width = Math.max(32, Math.min(frame.width() + x - lastX, bitmap.getWidth() - frame.left));
                    float height = Math.max(32, Math.min(frame.height() + y - lastY, bitmap.getHeight() - frame.top));
                    if (aspect > 0) {
                        // Keeps the aspect at the largest size that still fits.
                        height = width / aspect;
                        // Example: aspect 0.8 and width 450 ask for height 562.5; with top 0 in a
                        // 500-high picture this becomes 500, and width becomes 400.
                        if (frame.top + height > bitmap.getHeight()) {
                            height = bitmap.getHeight() - frame.top;
                            width = height * aspect;
                        }
                    }
                    // Only the right and bottom edges move, so the upper left corner stays
                    // anchored while resizing.
                    frame.right = frame.left + width;
                    frame.bottom = frame.top + height;
                } else {
                    // dx is kept between -frame.left and the room to the right edge, so the frame
                    // stops at each edge instead of passing it; dy works the same way.
                    float dx = Math.max(-frame.left, Math.min(x - lastX, bitmap.getWidth() - frame.right));
                    float dy = Math.max(-frame.top, Math.min(y - lastY, bitmap.getHeight() - frame.bottom));
                    frame.offset(dx, dy);
                }
                // Redraws only on ACTION_MOVE; a touch-down or lift does not change the frame.
                invalidate();
            }
            // Updated on every event, including ACTION_DOWN, so the first move is measured from
            // the touch-down point.
            lastX = x;
            lastY = y;
            // Returning true on ACTION_DOWN is what makes the view receive the following
            // ACTION_MOVE events.
            return true;
        }
    }
}
