/*
 * Shows a horizontal strip of sticker thumbnails loaded from the sticker asset folder, with a
 * close button. Tapping a thumbnail loads the full sticker as a Bitmap and passes it to the
 * subclass's onStickerSelected. onCloseClicked reports the close button.
 */
package com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.editingclass;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.R;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.Views;

import java.io.File;

import unnamed.AdManager;
import unnamed.EditorAssets;
import unnamed.ImageLoader;
import unnamed.ImageRequest;
import unnamed.StringBuilders;

public abstract class StickerList extends RelativeLayout {
    public Context context;

    public TextView headText;
    public ImageView closeButton;

    public LinearLayout stickerList;

    /**
     * This relies on the fields context and stickerList, which the constructor sets before calling
     * it. Calling it again would append a second set of rows.
     */
    public void setEmojiList() {
        for (int i = 0; i < EditorAssets.stickerFiles.length; i++) {
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = mInflater.inflate(R.layout.item_imoji_list, null);

            ImageView emojieImageView = (ImageView) view.findViewById(R.id.iv_emoji);

            ImageRequest request = ImageLoader.getInstance().load(StringBuilders.newBuilder("file:///android_asset")
                    .append(File.separator).append("sticker").append(File.separator)
                    .append(EditorAssets.stickerFiles[i]).toString());
            request.prepare();
            request.cacheInMemory = true;
            request.into(emojieImageView, null);

            view.setTag(i);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The index comes from the tag set above. The bitmap is loaded by the relative
                    // asset path sticker/<name>, not the file URI used for the thumbnail, and the
                    // load happens on each tap.
                    int index = StringBuilders.getTagPosition(view);
                    onStickerSelected(AdManager.loadAssetBitmap(context,
                            StringBuilders.newBuilder("sticker/").append(EditorAssets.stickerFiles[index]).toString()));
                }
            });

            stickerList.addView(view);
        }
    }

    /**
     * The order matters: context and the three views must be assigned before setEmojiList runs,
     * since it reads context and adds to stickerList.
     */
    public StickerList(Context context, AttributeSet attrs, Views views) {
        super(context, attrs);

        this.context = context;

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = mInflater.inflate(R.layout.control_emoji, null);

        closeButton = (ImageView) view.findViewById(R.id.iv_close);
        headText = (TextView) view.findViewById(R.id.tv_head_backgrounds);
        stickerList = (LinearLayout) view.findViewById(R.id.ll_emoji_list);

        headText.setText(R.string.stickers);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCloseClicked();
            }
        });

        setEmojiList();

        addView(view);
    }

    public abstract void onCloseClicked();

    public abstract void onStickerSelected(Bitmap stickerBitmap);
}
