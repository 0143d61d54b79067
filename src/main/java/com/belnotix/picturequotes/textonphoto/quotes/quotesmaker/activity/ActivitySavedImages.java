/*
 * Lists the image files found directly in the QuotesMaker folder on external storage as a
 * two-column grid, in the reverse of the order the folder listing returns them. loadImages
 * rebuilds the path list each time and either creates the adapter or gives the existing one the
 * new list. The adapter reports taps back through onPanelAction, where type 0 deletes a file and
 * type 1 opens a full-screen preview. Both add controls start the create screen with request code
 * 100, and a RESULT_OK reply to that code reloads the grid.
 */
package com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import unnamed.AdManager;
import unnamed.HostCallback;
import unnamed.ImageLoader;
import unnamed.ImageRequest;
import unnamed.ListItemAnimator;
import unnamed.SavedImagesAdapter;
import unnamed.StringBuilders;

public class ActivitySavedImages extends AppCompatActivity implements HostCallback {

    public Context context;

    public ImageView doneButton, previewImage;
    public TextView headerTitle;
    public RelativeLayout backLayout, doneLayout, previewLayout;
    public LinearLayout noQuotesNote;
    public RecyclerView recyclerView;

    /**
     * Absolute paths in display order. Positions from onPanelAction are used as indexes into this
     * list, so it must match what the adapter was last given.
     */
    public ArrayList<String> imagePaths;

    /**
     * Created on the first load that finds files and reused after that. It stays null while the
     * folder holds no files.
     */
    public SavedImagesAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_quotes_list);

        // Fills the rl_ad container with a banner ad.
        AdManager.loadBanner(this, (RelativeLayout) findViewById(R.id.rl_ad));

        context = this;

        imagePaths = new ArrayList<>();

        backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        doneLayout = (RelativeLayout) findViewById(R.id.rl_done);
        previewLayout = (RelativeLayout) findViewById(R.id.rl_preview);

        headerTitle = (TextView) findViewById(R.id.tv_header_title);
        noQuotesNote = (LinearLayout) findViewById(R.id.ll_no_quotes_note);
        doneButton = (ImageView) findViewById(R.id.iv_done);
        previewImage = (ImageView) findViewById(R.id.iv_preview);
        recyclerView = (RecyclerView) findViewById(R.id.rv_saved_quotes_list);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setItemAnimator(new ListItemAnimator());

        // Without a "title" extra, the header keeps the text set by the layout.
        if (getIntent().hasExtra("title"))
            headerTitle.setText(getIntent().getStringExtra("title"));

        doneButton.setImageResource(R.drawable.ic_add);
        doneLayout.setVisibility(View.VISIBLE);

        // When the folder is empty, the empty-state note also works as a create button, with the
        // same request code as the add button.
        noQuotesNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(context, ActivityCreateQuotes.class), 100);
            }
        });

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        doneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(context, ActivityCreateQuotes.class), 100);
            }
        });

        // Tapping the full-screen preview hides it again and shows the grid.
        previewImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previewLayout.setVisibility(View.GONE);
            }
        });

        loadImages();

    }

    /**
     * Starts from a new list, so paths from an earlier load do not remain. Subfolders are skipped.
     * A null listing, as for a folder that does not exist, is treated as empty. Example: a listing
     * of [a.png, Sub, b.png] gives [b.png, a.png].
     */
    public void loadImages() {
        imagePaths = new ArrayList<>();
        File folder = new File(StringBuilders.join(Environment.getExternalStorageDirectory().toString(),
                "/QuotesMaker/").toString());
        File[] allFiles = folder.listFiles();
        if (null != allFiles) {
            for (File file : allFiles) {
                if (file.isFile()) {
                    imagePaths.add(file.getAbsolutePath());
                }
            }
        }
        if (imagePaths.size() > 0) {
            Collections.reverse(imagePaths);
            if (adapter == null) {
                adapter = new SavedImagesAdapter(this, imagePaths);
                adapter.listener = this;
                recyclerView.setAdapter(adapter);
            } else {
                // Reuses the adapter and redraws every item, so the grid keeps its scroll state
                // instead of being rebuilt.
                adapter.items = imagePaths;
                adapter.notifyDataSetChanged();
            }
            // The empty-state note is shown only when no files were found.
            noQuotesNote.setVisibility(View.GONE);
        } else
            noQuotesNote.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPreviewClicked(boolean forText, String fontName) {

    }

    @Override
    public void onImageClicked(boolean forText, String effect) {

    }

    @Override
    public void onPanelAction(int type, int pos) {

        // Type 0 deletes the file on disk. The result of delete is not checked, and the entry is
        // removed from the list in any case.
        if (type == 0) {
            new File(imagePaths.get(pos)).delete();
            imagePaths.remove(pos);
            adapter.items = imagePaths;
            adapter.notifyDataSetChanged();
            if (imagePaths.size() == 0) {
                noQuotesNote.setVisibility(View.VISIBLE);
            } else {
                noQuotesNote.setVisibility(View.GONE);
            }
        } else if (1 == type) {
            // Type 1 shows the preview overlay and loads the file into it, with no_image shown
            // while it loads and if loading fails.
            previewLayout.setVisibility(View.VISIBLE);
            ImageRequest imageRequest = ImageLoader.getInstance().load(new File(imagePaths.get(pos)));
            imageRequest.placeholder(R.drawable.no_image);
            imageRequest.error(R.drawable.no_image);
            imageRequest.start();
            imageRequest.skipMemoryCache = true;
            imageRequest.into(previewImage, null);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request code 100 reloads. A cancelled create screen leaves the
        // grid unchanged.
        if (requestCode == 100 && resultCode == RESULT_OK)
            loadImages();
    }
}
