/*
 * Builds the background editing panel: three header tabs, a horizontal strip of background
 * thumbnails, and overlay colour, overlay opacity and blur controls, all inflated from one layout
 * in the constructor. The strip lists image folders found under QuotesMaker/Backgrounds on
 * external storage first, then the bundled asset backgrounds. Tapping a folder opens a second
 * strip with that folder's images. Folders must be scanned before the strip is built, because the
 * folder count splits row positions between folders and assets. User actions go to abstract
 * callbacks that a subclass implements, and setDetails pushes stored values back into the
 * controls.
 */
package com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.editingclass;

import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.R;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.Backgrounds;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.FolderDetails;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.FolderImageDetails;

import java.io.File;
import java.util.ArrayList;

import unnamed.EditorAssets;
import unnamed.ImageLoader;
import unnamed.ImageRequest;
import unnamed.StringBuilders;

public abstract class BackgroundControl extends RelativeLayout implements View.OnClickListener {
    public Context context;
    /**
     * Rebuilt by getSdcardFolders and holds only folders that contain at least one entry. A
     * folder's position in this list is both its row index in the templates strip and the
     * folderIndex passed to setFolderTemplatesList.
     */
    public ArrayList<FolderDetails> folders;
    /**
     * Field initializers run before the constructor body, so this path is already set when the
     * constructor calls getSdcardFolders.
     */
    public String sdcardPath = Environment.getExternalStorageDirectory().toString();
    public ImageView closeButton;
    public LinearLayout solidColorLayout;
    public LinearLayout gradientLayout;
    public LinearLayout pickImageLayout;
    public RelativeLayout backLayout;
    public RelativeLayout storeLayout;
    public RelativeLayout headBackgroundsLayout;
    public RelativeLayout headOtherLayout;
    public RelativeLayout headCustomizeLayout;
    public RelativeLayout backgroundsLayout;
    public RelativeLayout customizeLayout;
    public View headBackgroundsDivider;
    public View headOtherDivider;
    public View headCustomizeDivider;
    public TextView headBackgroundsText;
    public TextView headOtherText;
    public TextView headCustomizeText;
    public LinearLayout templatesListLayout;
    public LinearLayout folderTemplatesLayout;
    public LinearLayout folderImagesLayout;
    public LinearLayout otherLayout;
    public TextView overlayColorText;
    public SeekBar overlayOpacitySeekBar;
    public SeekBar blurSeekBar;

    /**
     * Receives an index into EditorAssets.backgroundFiles; setTemplatesList has already subtracted
     * the folder rows.
     */
    public abstract void onAssetSelected(int index);

    /**
     * Called only when the user lifts a finger from the blur bar; enabled is false exactly when
     * progress is 0.
     */
    public abstract void onBlurChanged(boolean enabled, int progress);

    public abstract void onCloseClicked();

    /**
     * Receives the absolute file path stored for the tapped image by getSdcardFolders.
     */
    public abstract void onFolderImagePicked(String path);

    public abstract void onGradientClicked();

    public abstract void onOverlayColorClicked();

    /**
     * Receives the overlay opacity bar progress, from 0 to 100.
     */
    public abstract void onOverlayOpacityChanged(int opacity);

    public abstract void onPickImageClicked();

    public abstract void onSolidColorClicked();

    public abstract void onStoreClicked();

    /**
     * Fills the image strip for the folder at folderIndex in folders. The strip is cleared first,
     * so opening another folder replaces its images instead of appending to them.
     */
    public void setFolderTemplatesList(final int folderIndex) {
        this.folderTemplatesLayout.removeAllViews();
        for (int i = 0; i < this.folders.get(folderIndex).getAlFolderImageDetails().size(); i++) {
            View inflate = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_imoji_list, null);
            // Each image is loaded from the absolute path kept in its FolderImageDetails name, and
            // no_image is shown while loading or if the file cannot be read.
            ImageRequest request = ImageLoader.get().load(new File(this.folders.get(folderIndex).getAlFolderImageDetails().get(i).getName()));
            request.placeholder(R.drawable.no_image);
            request.error(R.drawable.no_image);
            request.fit();
            request.cacheInMemory = true;
            request.into((ImageView) inflate.findViewById(R.id.iv_emoji), null);
            // The tag holds the image's position in the folder, and the click handler turns the
            // tapped view back into that position through getTagPosition.
            inflate.setTag(Integer.valueOf(i));
            inflate.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    // The folder list is read when the tap happens, using the folderIndex captured
                    // when the strip was filled.
                    onFolderImagePicked(folders.get(folderIndex).getAlFolderImageDetails().get(StringBuilders.getTagPosition(view)).getName());
                }
            });
            this.folderTemplatesLayout.addView(inflate);
        }
    }

    /**
     * Fills the main strip with folders.size() + backgroundFiles.length rows, folders first. For
     * example, with 2 folders and 5 asset files, i runs 0..6: rows 0 and 1 are folders, and rows
     * 2..6 show backgroundFiles[0..4].
     */
    public void setTemplatesList() {
        for (int i = 0; i < (EditorAssets.backgroundFiles.length + this.folders.size()); i++) {
            View inflate;
            LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Equivalent to i >= folders.size(). The first test also covers an empty folder list,
            // where every row is an asset.
            if (this.folders.size() <= 0 || i > this.folders.size() - 1) {
                inflate = layoutInflater.inflate(R.layout.item_imoji_list, null);
                ImageView thumbImageView = (ImageView) inflate.findViewById(R.id.iv_emoji);
                inflate.setTag(Integer.valueOf(i));
                ImageRequest request = ImageLoader.get().load(StringBuilders.newBuilder("file:///android_asset").append(File.separator).append("bg").append(File.separator)
                        .append(EditorAssets.backgroundFiles[i - this.folders.size()]).toString());
                request.fit();
                request.cacheInMemory = true;
                request.into(thumbImageView, null);
                inflate.setOnClickListener(new OnClickListener() {
                    public void onClick(View view) {
                        // The tag holds the row index, so the folder count is subtracted again.
                        // Tapping row 3 with 2 folders reports asset 1.
                        onAssetSelected(StringBuilders.getTagPosition(view) - folders.size());
                    }
                });
            } else {
                inflate = layoutInflater.inflate(R.layout.item_background_folder, null);
                ImageView thumbImageView = (ImageView) inflate.findViewById(R.id.iv_thumb);
                ImageView folderImageView = (ImageView) inflate.findViewById(R.id.iv_folder);
                ((TextView) inflate.findViewById(R.id.tv_category_name)).setText(this.folders.get(i).getName());
                folderImageView.setColorFilter(Color.parseColor("#f4f4f4"));
                // Uses the folder's first image as its thumbnail. get(0) depends on
                // getSdcardFolders keeping only folders with at least one entry.
                ImageRequest request = ImageLoader.get().load(new File(this.folders.get(i).getAlFolderImageDetails().get(0).getName()));
                request.placeholder(R.drawable.no_image);
                request.error(R.drawable.no_image);
                request.fit();
                request.cacheInMemory = true;
                request.into(thumbImageView, null);
                inflate.setTag(Integer.valueOf(i));
                inflate.setOnClickListener(new OnClickListener() {
                    public void onClick(View view) {
                        int position = StringBuilders.getTagPosition(view);
                        // Shows the second strip and then fills it with the tapped folder's
                        // images. The folder row's position equals its index in folders.
                        folderImagesLayout.setVisibility(View.VISIBLE);
                        setFolderTemplatesList(position);
                    }
                });
            }
            this.templatesListLayout.addView(inflate);
        }
    }

    /**
     * Hides all three pages and dividers and resets every tab label to black, then shows only the
     * chosen tab. Tab 0 is backgrounds, 1 is other and 2 is customize; any other value leaves all
     * three pages hidden.
     */
    public void showHeadTab(int tab) {
        this.backgroundsLayout.setVisibility(View.GONE);
        this.otherLayout.setVisibility(View.GONE);
        this.customizeLayout.setVisibility(View.GONE);
        this.headBackgroundsDivider.setVisibility(View.GONE);
        this.headOtherDivider.setVisibility(View.GONE);
        this.headCustomizeDivider.setVisibility(View.GONE);
        this.headBackgroundsText.setTextColor(Color.parseColor("#000000"));
        this.headOtherText.setTextColor(Color.parseColor("#000000"));
        this.headCustomizeText.setTextColor(Color.parseColor("#000000"));
        if (tab == 0) {
            this.backgroundsLayout.setVisibility(View.VISIBLE);
            this.headBackgroundsDivider.setVisibility(View.VISIBLE);
            this.headBackgroundsText.setTextColor(Color.parseColor("#FFCC34"));
        } else if (tab == 1) {
            this.otherLayout.setVisibility(View.VISIBLE);
            this.headOtherDivider.setVisibility(View.VISIBLE);
            this.headOtherText.setTextColor(Color.parseColor("#FFCC34"));
        } else if (tab == 2) {
            this.customizeLayout.setVisibility(View.VISIBLE);
            this.headCustomizeDivider.setVisibility(View.VISIBLE);
            this.headCustomizeText.setTextColor(Color.parseColor("#FFCC34"));
        }
    }

    /**
     * Order matters here. Folders are scanned first, all views are looked up and listeners
     * attached, then the strip is filled, and only then is the inflated tree added as this
     * layout's child.
     */
    public BackgroundControl(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        // Must run before setTemplatesList at the end of the constructor, because the row count
        // and the folder/asset split both read folders.
        getSdcardFolders();
        // Inflated with no parent, so the tree only becomes part of this layout at the final
        // addView.
        View inflate = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.control_backgrounds, null);
        this.closeButton = (ImageView) inflate.findViewById(R.id.iv_close);
        this.solidColorLayout = (LinearLayout) inflate.findViewById(R.id.ll_solid_color);
        this.gradientLayout = (LinearLayout) inflate.findViewById(R.id.ll_gradient);
        this.pickImageLayout = (LinearLayout) inflate.findViewById(R.id.ll_pick_image);
        this.backLayout = (RelativeLayout) inflate.findViewById(R.id.rl_back);
        this.storeLayout = (RelativeLayout) inflate.findViewById(R.id.rl_store);
        this.headBackgroundsLayout = (RelativeLayout) inflate.findViewById(R.id.rl_head_backgrounds);
        this.headOtherLayout = (RelativeLayout) inflate.findViewById(R.id.rl_head_other);
        this.headCustomizeLayout = (RelativeLayout) inflate.findViewById(R.id.rl_head_customize);
        this.backgroundsLayout = (RelativeLayout) inflate.findViewById(R.id.rl_backgrounds);
        this.customizeLayout = (RelativeLayout) inflate.findViewById(R.id.rl_customize);
        this.headBackgroundsDivider = inflate.findViewById(R.id.v_head_backgrounds);
        this.headOtherDivider = inflate.findViewById(R.id.v_head_other);
        this.headCustomizeDivider = inflate.findViewById(R.id.v_head_customize);
        this.headBackgroundsText = (TextView) inflate.findViewById(R.id.tv_head_backgrounds);
        this.headOtherText = (TextView) inflate.findViewById(R.id.tv_head_other);
        this.headCustomizeText = (TextView) inflate.findViewById(R.id.tv_head_customize);
        this.templatesListLayout = (LinearLayout) inflate.findViewById(R.id.ll_templates_list);
        this.folderTemplatesLayout = (LinearLayout) inflate.findViewById(R.id.ll_folder_templates_list);
        this.folderImagesLayout = (LinearLayout) inflate.findViewById(R.id.ll_folder_images);
        this.otherLayout = (LinearLayout) inflate.findViewById(R.id.ll_other);
        this.overlayColorText = (TextView) inflate.findViewById(R.id.tv_overlay_color);
        this.overlayOpacitySeekBar = (SeekBar) inflate.findViewById(R.id.sb_overlay_bg);
        this.blurSeekBar = (SeekBar) inflate.findViewById(R.id.sb_blur);
        // Fixes the opacity range at 0..100, which is the range onOverlayOpacityChanged receives.
        this.overlayOpacitySeekBar.setMax(100);
        this.overlayOpacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Fires on every change, including setProgress from setDetails when the value
                // differs, because fromUser is not checked.
                onOverlayOpacityChanged(progress);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        this.blurSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Reporting only when tracking stops gives one callback per drag. It also means
            // setDetails setting the blur progress never calls onBlurChanged.
            public void onStopTrackingTouch(SeekBar seekBar) {
                BackgroundControl.this.onBlurChanged(seekBar.getProgress() != 0, seekBar.getProgress());
            }
        });
        // All of these views share this class's onClick, which tells them apart by view id.
        this.closeButton.setOnClickListener(this);
        this.solidColorLayout.setOnClickListener(this);
        this.gradientLayout.setOnClickListener(this);
        this.pickImageLayout.setOnClickListener(this);
        this.storeLayout.setOnClickListener(this);
        this.overlayColorText.setOnClickListener(this);
        this.backLayout.setOnClickListener(this);
        this.headBackgroundsLayout.setOnClickListener(this);
        this.headOtherLayout.setOnClickListener(this);
        this.headCustomizeLayout.setOnClickListener(this);
        setTemplatesList();
        addView(inflate);
    }

    /**
     * Replaces folders with a fresh list on every call. If the Backgrounds directory is missing or
     * unreadable, listFiles returns null and the list stays empty.
     */
    public void getSdcardFolders() {
        this.folders = new ArrayList();
        File[] folderFiles = new File(this.sdcardPath + "/QuotesMaker/Backgrounds/").listFiles();
        if (folderFiles != null) {
            for (int i = 0; i < folderFiles.length; i++) {
                FolderDetails folderDetails = new FolderDetails();
                // The id is the entry's position in the raw directory listing, counting entries
                // that are later dropped. With entries [empty, photos], photos gets id 1 but sits
                // at position 0 in folders. Listing order is whatever listFiles returns.
                folderDetails.setId(i);
                folderDetails.setName(folderFiles[i].getName());
                File[] imageFiles = new File(this.sdcardPath + "/QuotesMaker/Backgrounds/" + File.separator + folderFiles[i].getName() + File.separator).listFiles();
                ArrayList<FolderImageDetails> images = new ArrayList<>();
                // listFiles() returns null for plain files, which are skipped
                if (imageFiles != null) {
                    for (int j = 0; j < imageFiles.length; j++) {
                        FolderImageDetails folderImageDetails = new FolderImageDetails();
                        folderImageDetails.setId(j);
                        // The absolute path is stored as the name and is later loaded as a File in
                        // setTemplatesList and setFolderTemplatesList.
                        folderImageDetails.setName(imageFiles[j].getAbsolutePath());
                        images.add(folderImageDetails);
                    }
                }
                folderDetails.setAlFolderImageDetails(images);
                // Dropping entries with no images keeps the get(0) thumbnail lookup in
                // setTemplatesList within bounds.
                if (images.size() > 0) {
                    this.folders.add(folderDetails);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Defaults to the backgrounds tab. It is only used when one of the header tabs was tapped.
        int tab = 0;
        if (view.getId() == R.id.iv_close) {
            onCloseClicked();
        } else if (view.getId() == R.id.ll_solid_color) {
            onSolidColorClicked();
        } else if (view.getId() == R.id.ll_gradient) {
            onGradientClicked();
        } else if (view.getId() == R.id.ll_pick_image) {
            onPickImageClicked();
        } else if (view.getId() == R.id.tv_overlay_color) {
            onOverlayColorClicked();
        } else if (view.getId() == R.id.rl_store) {
            onStoreClicked();
        } else if (view.getId() == R.id.rl_back) {
            // The back button closes the folder image strip that a folder row opened. It does not
            // clear its contents; setFolderTemplatesList clears them on the next open.
            this.folderImagesLayout.setVisibility(View.GONE);
        } else if (view.getId() != R.id.rl_head_backgrounds) {
            if (view.getId() == R.id.rl_head_other) {
                tab = 1;
            } else if (view.getId() != R.id.rl_head_customize) {
                // Any id not wired in the constructor returns without changing the tab.
                return;
            } else {
                tab = 2;
            }
            showHeadTab(tab);
        } else {
            showHeadTab(0);
        }
    }

    /**
     * A null argument leaves every control unchanged. Setting the opacity progress calls
     * onOverlayOpacityChanged again when the value changes, but setting the blur progress does not
     * call onBlurChanged.
     */
    public void setDetails(Backgrounds backgrounds) {
        if (backgrounds != null) {
            this.overlayColorText.setBackgroundColor(backgrounds.getOverlayColor());
            this.overlayOpacitySeekBar.setProgress(backgrounds.getOverlayOpacity());
            this.blurSeekBar.setProgress(backgrounds.getBlurValue());
        }
    }
}
