/*
 * Lists the entries of the QuotesMaker/SavedQuotes folder on external storage by name in a
 * two-column grid, in the reverse of the order the folder listing returns them. loadQuotes
 * rebuilds the name list and either creates the adapter or gives the existing one the new list.
 * Every panel action reported by the adapter deletes the chosen entry, whatever its type. Both add
 * controls start the create screen with request code 100, and a RESULT_OK reply to that code
 * reloads the list.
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
import unnamed.ListItemAnimator;
import unnamed.SavedQuotesAdapter;
import unnamed.StringBuilders;

public class ActivitySavedQuotes extends AppCompatActivity implements HostCallback {

    public Context context;

    public TextView headerTitle;
    public ImageView doneButton;
    public RelativeLayout backLayout, doneLayout;
    public LinearLayout noQuotesNote;
    public RecyclerView recyclerView;

    /**
     * Holds bare entry names, not paths. onPanelAction rebuilds each full path from the storage
     * root.
     */
    public ArrayList<String> quoteNames;
    /**
     * Created on the first load that finds entries, and null until then.
     */
    public SavedQuotesAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_quotes_list);

        AdManager.loadBanner(this, (RelativeLayout) findViewById(R.id.rl_ad));

        context = this;

        quoteNames = new ArrayList<>();

        backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        doneLayout = (RelativeLayout) findViewById(R.id.rl_done);

        headerTitle = (TextView) findViewById(R.id.tv_header_title);
        noQuotesNote = (LinearLayout) findViewById(R.id.ll_no_quotes_note);
        doneButton = (ImageView) findViewById(R.id.iv_done);
        recyclerView = (RecyclerView) findViewById(R.id.rv_saved_quotes_list);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setItemAnimator(new ListItemAnimator());

        if (getIntent().hasExtra("title"))
            headerTitle.setText(getIntent().getStringExtra("title"));

        doneButton.setImageResource(R.drawable.ic_add);
        doneLayout.setVisibility(View.VISIBLE);

        // When nothing is saved, the empty-state note also opens the create screen.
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

        loadQuotes();

    }

    /**
     * Adds nothing to the base resume. The list is reloaded only from onCreate and
     * onActivityResult.
     */
    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Unlike the saved images screen, every entry is added here, folders and plain files alike. A
     * folder that does not exist gives a null listing, which counts as empty. Example: [q1, q2,
     * q3] is shown as [q3, q2, q1].
     */
    public void loadQuotes() {
        quoteNames = new ArrayList<>();
        File folder = new File(StringBuilders.join(Environment.getExternalStorageDirectory().toString(),
                "/QuotesMaker/SavedQuotes/").toString());
        File[] allFiles = folder.listFiles();
        if (null != allFiles) {
            for (File file : allFiles) {
                quoteNames.add(file.getName());
            }
        }
        if (quoteNames.size() > 0) {
            Collections.reverse(quoteNames);
            if (adapter == null) {
                adapter = new SavedQuotesAdapter(this, quoteNames);
                adapter.listener = this;
                recyclerView.setAdapter(adapter);
            } else {
                // Reuses the adapter and gives it the new list instead of making a new adapter.
                adapter.items = quoteNames;
                adapter.notifyDataSetChanged();
            }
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

    /**
     * Ignores type, so any panel action deletes. It deletes only one level: the direct children of
     * the entry's folder, then the folder itself.
     */
    @Override
    public void onPanelAction(int type, int pos) {

        String storageRoot = Environment.getExternalStorageDirectory().toString();
        String quoteName = quoteNames.get(pos);
        File quoteFolder = new File(storageRoot + "/QuotesMaker/SavedQuotes/" + quoteName);
        // A plain file entry is not deleted on disk, but its list entry is still removed below.
        if (quoteFolder.isDirectory()) {
            String[] children = quoteFolder.list();
            for (String child : children) {
                new File(quoteFolder, child).delete();
            }
            quoteFolder.delete();
        }
        // The entry is removed from the list whether or not the deletes succeeded, and the adapter
        // is redrawn from the shortened list.
        quoteNames.remove(pos);
        adapter.items = quoteNames;
        adapter.notifyDataSetChanged();
        if (quoteNames.size() == 0) {
            noQuotesNote.setVisibility(View.VISIBLE);
        } else {
            noQuotesNote.setVisibility(View.GONE);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only after a RESULT_OK reply to request code 100.
        if (requestCode == 100 && resultCode == RESULT_OK)
            loadQuotes();
    }

}
