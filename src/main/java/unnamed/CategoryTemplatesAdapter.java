/*
 * Lists one category's background images in a RecyclerView, choosing per row between a copy saved
 * under external storage and the remote icon. Each CategoryViewHolder.bind checks whether the
 * saved file exists; if it does, the row shows that file and a delete button, otherwise the remote
 * thumbnail and the download area. Button clicks go to the HostCallback listener, which must be
 * set before any click. Delete confirms in a dialog, removes the file itself, raises
 * ActivityCreateQuotes.needsBackgroundReload and rebinds every row.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertController;
import androidx.recyclerview.widget.RecyclerView;

import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.R;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.activity.ActivityCreateQuotes;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.BackgroundCategoryImage;

import java.io.File;
import java.util.ArrayList;

public class CategoryTemplatesAdapter extends RecyclerView.Adapter {

    public ArrayList<BackgroundCategoryImage> items;
    public Context context;
    /**
     * When true, the last list entry is shown as the loading row instead of an image, so the list
     * must already hold an entry for it.
     */
    public boolean hasLoadingFooter = false;
    public HostCallback listener;
    public String categoryName;

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public CategoryTemplatesAdapter(Context context, String name, ArrayList<BackgroundCategoryImage> list) {
        this.items = list;
        this.context = context;
        this.categoryName = name;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 10 items and the footer flag on, position 9 gives 0 (loading) and
        // positions 0 to 8 give 1.
        return hasLoadingFooter && position == items.size() - 1 ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new LoadingViewHolder(StringBuilders.inflate(parent, R.layout.item_loading, parent, false));
            case 1:
                return new CategoryViewHolder(StringBuilders.inflate(parent, R.layout.item_ready_category_list, parent, false));
            default:
                // getItemViewType only produces 0 and 1, so this branch is not reached through it.
                return null;
        }

    }

    /**
     * Both holder types extend BaseViewHolder, so binding is left to each holder's own bind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BaseViewHolder) holder).bind(position);
    }

    public class LoadingViewHolder extends BaseViewHolder {

        @Override
        public void clear() {

        }

        public LoadingViewHolder(View view) {
            super(view);
        }

    }

    public class CategoryViewHolder extends BaseViewHolder {
        public ImageView thumbnail;
        public LinearLayout downloadButton, deleteButton, viewButton;

        public RelativeLayout downloadContainer;

        public CategoryViewHolder(View view) {
            super(view);

            // Views are looked up once per holder and reused whenever RecyclerView rebinds it to
            // another position.
            downloadContainer = view.findViewById(R.id.ll_download);
            downloadButton = view.findViewById(R.id.ll_download_click);
            deleteButton = view.findViewById(R.id.ll_delete_click);
            viewButton = view.findViewById(R.id.ll_view);
            thumbnail = view.findViewById(R.id.iv_category_templates);
        }

        @Override
        public void bind(final int position) {
            super.bind(position);

            final BackgroundCategoryImage image = items.get(position);

            // Example: category "Nature" and id 7 give <external
            // storage>/QuotesMaker/Backgrounds/Nature/Nature_7.jpg; the delete dialog rebuilds the
            // same path.
            final File file = new File(Environment.getExternalStorageDirectory() + "/QuotesMaker/Backgrounds/" + categoryName + "/" + categoryName + "_" + image.getId() + ".jpg");

            // Existence is checked at bind time. The click handlers below test file.exists() again
            // because the file can be deleted or saved after binding.
            if (file.exists()) {

                downloadContainer.setVisibility(View.GONE);

                ImageRequest loadRequest = ImageLoader.getInstance().load(file);
                loadRequest.placeholder(R.drawable.no_image);
                loadRequest.error(R.drawable.no_image);
                loadRequest.prepare();
                loadRequest.deferred = true;
                loadRequest.into(thumbnail, null);

                deleteButton.setVisibility(View.VISIBLE);
            } else {
                downloadContainer.setVisibility(View.VISIBLE);

                deleteButton.setVisibility(View.GONE);

                // Remote thumbnails use the server base URL plus the image's icon path, while the
                // preview button below uses its name instead.
                ImageRequest loadRequest = ImageLoader.getInstance().load(EditorAssets.contentServerUrl + image.getIcon());
                loadRequest.placeholder(R.drawable.no_image);
                loadRequest.error(R.drawable.no_image);
                loadRequest.prepare();
                loadRequest.deferred = true;
                loadRequest.into(thumbnail, null);
            }
            // Positions travel in the view tags, rewritten on each bind, so a recycled holder's
            // buttons report the row they currently show.
            downloadButton.setTag(position);
            deleteButton.setTag(position);

            downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the row position back from the tag's string form and passes it with -1
                    // as the first argument.
                    listener.onPanelAction(-1, Integer.parseInt(view.getTag().toString()));

                }
            });

            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialogHelper.AlertBuilder builder = new AlertDialogHelper.AlertBuilder(context);
                    String message = context.getString(R.string.delete_bg_note);
                    AlertController.AlertParams params = builder.params;
                    params.mMessage = message;
                    // Not cancelable, so the dialog closes only through one of its two buttons.
                    params.mCancelable = false;
                    builder.setPositiveButton(context.getString(R.string.yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            File file = new File(Environment.getExternalStorageDirectory() + "/QuotesMaker/Backgrounds/" + categoryName + "/" + categoryName + "_" + image.getId() + ".jpg");

                            if (file.exists()) {
                                file.delete();
                            }
                            // Sets the static flag on ActivityCreateQuotes whether or not a file
                            // was actually deleted.
                            ActivityCreateQuotes.needsBackgroundReload = true;

                            // Rebinding every row makes each one re-check its file, so the deleted
                            // row switches back to the download state.
                            CategoryTemplatesAdapter.this.notifyDataSetChanged();
                        }
                    });
                    builder.setNegativeButton(context.getString(R.string.no), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    builder.create().show();
                }
            });

            viewButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (file.exists()) {
                        listener.onPreviewClicked(file.exists(), file.getAbsolutePath());
                    } else {
                        // When the file is not saved, the preview gets false and a server URL
                        // built from the image name.
                        listener.onPreviewClicked(file.exists(), EditorAssets.contentServerUrl + image.getName());
                    }

                }
            });

            thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only saved images react to thumbnail taps; remote thumbnails ignore them.
                    if (file.exists()) {
                        listener.onImageClicked(file.exists(), file.getAbsolutePath());
                    }
                }
            });

        }

        @Override
        public void clear() {

        }
    }
}
