/*
 * Shows one background category's images in a two-column grid, adding them ten at a time after a
 * delay as the user scrolls, and downloads a chosen image to external storage behind a progress
 * dialog. onViewCreated picks the category, builds an empty adapter, loads page one and attaches a
 * scroll listener that advances currentPage and calls loadNextPage. The paging fields are shared
 * between that listener and the delayed loader, with loading keeping the two from overlapping.
 * Adapter clicks go to the host activity, and panel actions start a DownloadImageTask.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.R;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.activity.ActivityCreateQuotes;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.activity.ActivityReadyMadeCategory;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.BackgroundCategory;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.BackgroundCategoryImage;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class ReadyCategoryFragment extends Fragment implements HostCallback {

    public Context context;

    public SharedPreferences prefs;

    /**
     * The hosting activity, cast in onViewCreated, so that activity must implement
     * ImageSelectListener or the cast throws.
     */
    public ImageSelectListener host;

    /**
     * Position in ActivityReadyMadeCategory.backgroundCategories, read from the "index" argument;
     * -1 until onViewCreated runs.
     */
    public int categoryIndex = -1;

    public BackgroundCategory category;

    public RecyclerView recyclerView;

    public CategoryTemplatesAdapter adapter;


    /**
     * One-based page number; page 1 is loaded from onViewCreated, and the scroll listener
     * increments it before each later load.
     */
    public int currentPage = 1;

    public boolean reachedLastPage = false;

    /**
     * Recomputed at the start of every loadNextPage, so the initial 10 is never used for paging.
     */
    public int totalPages = 10;

    /**
     * True from the scroll trigger until the delayed page has been added; the scroll listener
     * reads it so only one load is pending at a time.
     */
    public boolean loading = false;

    /**
     * Count of category images already moved into the adapter, which is also the index of the next
     * image to add.
     */
    public int loadedCount = 0;



    /**
     * Saves one category image as QuotesMaker/Backgrounds/<category name>/<category name>_<image
     * id>.jpg under external storage, reporting percent progress to a horizontal dialog.
     */
    public class DownloadImageTask extends AsyncTask<Void, Integer, Void> {

        public int imageIndex = -1;

        public String imageUrl = "";

        public  ProgressDialog progressDialog;

        public DownloadImageTask(String urlString, int index)
        {
            this.imageUrl = urlString;
            this.imageIndex = index;
        }

        @Override
        public void onPreExecute() {
            // Runs on the UI thread before doInBackground; the dialog cannot be cancelled, so it
            // stays until onPostExecute dismisses it.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage(getString(R.string.download_image));
            progressDialog.setIndeterminate(false);
            progressDialog.setMax(100);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }

        @Override
        public void onPostExecute(Void result) {
            // Tells ActivityCreateQuotes to reload its backgrounds, and the full grid refresh lets
            // items redraw with the new file.
            ActivityCreateQuotes.needsBackgroundReload = true;
            adapter.notifyDataSetChanged();
            progressDialog.dismiss();
            // The counter defaults to 1 and the value read before incrementing is tested: the
            // first download reads 1 and stores 2, the sixth reads 6 and resets
            // "backgroundadwatched" to 0, as do the twelfth, eighteenth and so on.
            int downloads =  prefs.getInt("bgdownlodscount",1);
            prefs.edit().putInt("bgdownlodscount", downloads+1).apply();
            if(downloads%6 == 0)
                prefs.edit().putInt("backgroundadwatched", 0).apply();
        }

        @Override
        public void onProgressUpdate(Integer... values) {
            // values[0] is the percentage passed to publishProgress.
            progressDialog.setProgress(values[0]);
        }

        @Override
        public Void doInBackground(Void... params) {
            File imgFile = null;
            InputStream input = null;
            OutputStream output = null;
            try {
                // url.openStream opens a separate connection, so this first one serves to read the
                // content length.
                URL url = new URL(imageUrl);
                URLConnection connection = url.openConnection();
                connection.connect();
                // this will be useful so that you can show a tipical 0-100% progress bar
                int fileLength = connection.getContentLength();

                // download the file
                input = new BufferedInputStream(url.openStream(), 8192);
                String dir = String.valueOf(Environment.getExternalStorageDirectory());
                String folder = category.getName();
                // mkdirs below also creates any missing parent folders; if the folder still cannot
                // be made, opening the output stream throws and the catch handles it.
                imgFile = new File(dir + "/QuotesMaker/Backgrounds/"+folder+"/");
                if(!imgFile.exists()){
                    imgFile.mkdirs();
                }
                // The name comes from the category name and the image id, e.g. category "Love"
                // with id 5 gives "Love_5.jpg", so the same image always maps to the same file.
                String filename = category.getName() + "_"+category.getAlBackgroundCategory().get(imageIndex).getId() + ".jpg";

                imgFile = new File(imgFile, filename);
                String abPath = imgFile.getAbsolutePath();
                output = new FileOutputStream(abPath);

                byte data[] = new byte[1024];

                long total = 0;
                int count;

                // Reads up to 1024 bytes per pass; total is a long so total * 100 cannot overflow,
                // e.g. 51200 of 102400 bytes gives 50.
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    publishProgress((int) (total * 100 / fileLength));
                    output.write(data, 0, count);
                }

                // Flushing and closing here make the file complete before onPostExecute refreshes
                // the grid.
                output.flush();

                // closing streams
                output.close();
                input.close();

            } catch (Exception e) {
                e.printStackTrace();
                try {
                    if (output != null) output.close();
                    if (input != null) input.close();
                } catch (IOException ignored) {
                }
                // A download cut short leaves no part of the picture, which the grid would show as
                // downloaded.
                if (imgFile != null && imgFile.isFile()) imgFile.delete();
            }
            return null;
        }



    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPreviewClicked(boolean isFile, String path)
    {
        host.loadPreview(isFile, path);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ready_category, container, false);
    }

    @Override
    public void onPanelAction(int type, int position) {

        // The type is ignored; the URL is the content server address followed by the image name.
        // Adapter positions match indexes in the category list because pages are appended in order
        // and the footer only ever sits last.
        new ReadyCategoryFragment.DownloadImageTask(EditorAssets.contentServerUrl+ category.getAlBackgroundCategory().get(position).getName(), position).execute();

    }

    @Override
    public void onImageClicked(boolean isFile, String path)
    {
        host.onImageSelected(isFile, path);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        context = getActivity();
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // getArguments must carry "index"; the category has to be set before the adapter and
        // loadNextPage use its name and images.
        categoryIndex = getArguments().getInt("index");
        category = ActivityReadyMadeCategory.backgroundCategories.get(categoryIndex);
        recyclerView = view.findViewById(R.id.rv_templates_category);
        recyclerView.setHasFixedSize(true);
        host = (ImageSelectListener) getActivity();
        final GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new ListItemAnimator());

        // Starts empty and shares no list with the category; loadNextPage copies items into
        // adapter.items.
        adapter = new CategoryTemplatesAdapter(context, category.getName(), new ArrayList<BackgroundCategoryImage>());
        adapter.listener = this;
        recyclerView.setAdapter(adapter);
        // The first page arrives 1.5 seconds later, so the span lookup and scroll listener below
        // are in place before any items show.
        loadNextPage();

        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // View type 0 takes the whole two-column row and type 1 takes one column.
                int type = adapter.getItemViewType(position);
                switch (type) {
                    case 0:
                        return 2;

                    case 1:
                        return 1;

                    default:
                        return -1;
                }

            }
        });

        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void loadMoreItems() {
                // Loading is set before the page is advanced so the listener does not fire again
                // while the delayed load is pending.
                setLoading(ReadyCategoryFragment.this, true);
                currentPage += 1;
                loadNextPage();
            }

            @Override
            public boolean isLastPage() {
                return reachedLastPage;
            }

            @Override
            public boolean isLoading() {
                return loading;
            }
        });
    }

    public void loadNextPage() {

        final List<BackgroundCategoryImage> pageItems = new ArrayList<>();

        // totalPages is the image count divided by 10, rounded up: 23 images give 2.3, floor 2
        // plus 1 for the fraction, so 3 pages; 20 give exactly 2; 0 give 0.
        double pages = (double) category.getAlBackgroundCategory().size() / 10;
        double fraction = Math.abs((pages) - Math.floor(pages));
        totalPages = (int) pages;
        if (fraction > 0)
            totalPages += 1;

        // The Handler binds to the calling thread's looper, here the UI thread, so the adapter is
        // changed on that thread after a 1500 ms delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // Takes up to ten images from loadedCount on; the last page can hold fewer.
                for(int i=0;i<10;i++)
                {
                    if(loadedCount < category.getAlBackgroundCategory().size()) {
                        pageItems.add(category.getAlBackgroundCategory().get(loadedCount));
                        loadedCount++;
                    }
                }

                // drop the loading footer of the previous page
                if (currentPage != 1) {
                    // On later pages the last item is the footer added by the previous load, since
                    // a footer is added whenever a further page remains.
                    adapter.hasLoadingFooter = false;
                    int lastPosition = adapter.items.size() - 1;
                    if (adapter.items.get(lastPosition) != null) {
                        adapter.items.remove(lastPosition);
                        adapter.notifyItemRangeRemoved(lastPosition, 1);
                    }
                }

                // Later pages notify only the appended range, e.g. 10 existing plus 10 new inserts
                // at 10 with count 10; the first fill refreshes everything.
                if (adapter.items.size() > 0) {
                    adapter.items.addAll(pageItems);
                    adapter.notifyItemRangeInserted(adapter.items.size() - pageItems.size(), pageItems.size());
                } else {
                    adapter.items.addAll(pageItems);
                    adapter.notifyDataSetChanged();
                }

                // With 23 images, pages 1 and 2 end with a footer and page 3 sets reachedLastPage;
                // with 0 images, 1 is not below 0, so the first load ends paging.
                if (currentPage < totalPages) {
                    // an empty item acts as the loading footer
                    adapter.hasLoadingFooter = true;
                    adapter.items.add(new BackgroundCategoryImage());
                    adapter.notifyItemRangeInserted(adapter.items.size() - 1, 1);
                } else {
                    reachedLastPage = true;
                }
                // Cleared only after the adapter is updated, so the scroll listener can request
                // the next page from here on.
                setLoading(ReadyCategoryFragment.this, false);



            }
        }, 1500);
    }

    /**
     * Writes the fragment's loading field and returns the same value, letting the anonymous
     * listener set it through the fragment reference.
     */
    public static boolean setLoading(ReadyCategoryFragment readyCategoryFragment, boolean loading) {
        readyCategoryFragment.loading = loading;
        return  loading;
    }
}
