/*
 * Downloads a list of image URLs into a folder, or deletes a folder, on a shared thread pool, then
 * reports on the main thread. A DownloadTask holds the URLs, the target directory and a weak
 * reference to its callback, and a TaskRunnable carries it out. For a download, the runnable
 * decodes each URL through ImageLoader, writes the image to a file named from the URL's hash, and
 * records the saved paths. Both finish methods post work to the main Handler, which dismisses the
 * callback activity's progress dialog. On success, the paths are also placed into its template and
 * sticker lists and ActivityCreateQuotes is started. Both finish methods then remove the task from
 * the tasks map.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.activity.ActivityCreateQuotes;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.activity.DownloadCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ImageDownloader {
    /**
     * NETWORK is reported when a URL gives no bitmap. FILE is reported when the directory can't be
     * made or writing the file throws.
     */
    public static enum ErrorType {
        NETWORK, FILE
    }

    /**
     * Picks the branch in TaskRunnable.run: DELETE removes task.directory, and DOWNLOAD saves
     * task.urls into it.
     */
    public static enum TaskType {
        DOWNLOAD, DELETE
    }

    /**
     * Has no methods, but finishTask and finishTaskWithError cast the listener to
     * DownloadCallback, so a listener must be a DownloadCallback.
     */
    public static interface Callback {

    }

    /**
     * Task which contains information about an action.
     */
    public static class DownloadTask {
        /**
         * Unique key to identify this task.
         */
        public Object key;

        /**
         * Type of action.
         */
        public TaskType type;

        /**
         * URLs of images to download.
         */
        public List<String> urls;

        /**
         * Directory in which to save the images.
         */
        public String directory;

        /**
         * Listener to report on result.
         */
        public WeakReference<Callback> listener;

        /**
         * Paths of the images saved so far, in URL order.
         */
        public ArrayList<String> pendingPaths;

        public DownloadTask(Object key, TaskType type, List<String> urls, String directory, Callback listener) {
            this.key = key;
            this.type = type;
            this.urls = urls;
            this.directory = directory;
            this.listener = new WeakReference<>(listener);
            // Each task gathers its own paths, so tasks that overlap keep theirs apart.
            pendingPaths = new ArrayList<>();
        }

        /**
         * Two tasks are equal when their keys are equal, whatever their type or URLs. key must be
         * non-null, or equals and hashCode throw.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj instanceof DownloadTask) {
                return key.equals(((DownloadTask) obj).key);
            } else {
                // For any object that is not a DownloadTask, this falls back to identity and so
                // returns false.
                return super.equals(obj);
            }
        }

        @Override
        public int hashCode() {
            return key.hashCode();
        }
    }

    /**
     * Runnable that carries out the action of a task.
     */
    public class TaskRunnable implements Runnable {
        public DownloadTask task;

        public TaskRunnable(DownloadTask task) {
            this.task = task;
            // The check runs after the assignment, but a null task still throws here, so the
            // runnable is never built around one.
            if (task == null) throw new InvalidParameterException("Task is null");
        }

        @Override
        public void run() {
            switch (task.type) {
                case DELETE:
                    deleteRecursively(new File(task.directory));
                    // The task reports success even if part of the folder was left behind, because
                    // deleteRecursively swallows failures and returns nothing.
                    finishTask(task);
                    break;

                case DOWNLOAD:
                    // The first URL that fails to decode ends the task with NETWORK. Images saved
                    // earlier stay on disk and in the task's pendingPaths.
                    for (String url: task.urls) {
                        Bitmap bitmap = decodeBitmap(url);
                        if (bitmap == null) {
                            finishTaskWithError(task, ErrorType.NETWORK);
                            return;
                        }

                        boolean imageSaved = false;
                        File folder = new File(task.directory);
                        // mkdir creates only the last path segment, so the parent of
                        // task.directory must already exist, or every URL ends with FILE.
                        if (folder.exists() || folder.mkdir()) {
                            try {
                                // For a URL ending in "/img/photo.jpeg", the substring is
                                // "/photo.jpeg" and the name becomes the hash plus ".jpeg". A URL
                                // with no "/" makes substring throw, and the catch below turns
                                // that into a FILE error.
                                String name = url.hashCode() + "." + getFileExtension(url.substring(url.lastIndexOf("/"), url.length()));
                                String imagePath = task.directory + "/" + name;
                                FileOutputStream outputStream = new FileOutputStream(imagePath);
                                // Only the extensions "jpeg" and "webp" choose their own format.
                                // "jpg", "png", an empty extension and anything else are written
                                // as PNG at quality 100.
                                switch (getFileExtension(name)) {
                                    case "jpeg": bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream); break;
                                    case "webp": bitmap.compress(Bitmap.CompressFormat.WEBP, 100, outputStream); break;
                                    default: bitmap.compress(Bitmap.CompressFormat.PNG,100,outputStream);
                                }

                                outputStream.close();
                                // The path is added only after the stream closes, so pendingPaths
                                // lists only fully written files, in URL order.
                                task.pendingPaths.add(imagePath);
                                imageSaved = true;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        if (!imageSaved) {
                            finishTaskWithError(task, ErrorType.FILE);
                            return;
                        }
                    }

                    finishTask(task);
                    break;

            }
        }

        /**
         * Two runnables are equal when their tasks share a key.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj instanceof TaskRunnable) {
                return task.equals(((TaskRunnable) obj).task);
            } else {
                return super.equals(obj);
            }
        }
    }

    /**
     * Creates the instance on the first call and checks again under lock, so two threads that race
     * here still build one instance. Later calls ignore their context argument.
     */
    public static ImageDownloader getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) instance = new ImageDownloader(context);
            }
        }
        return instance;
    }

    public static ImageDownloader instance;
    public static final Object lock = new Object();

    /**
     * A fixed pool of twice the processor count, for example 8 threads on 4 cores, fed by an
     * unbounded queue, so extra tasks wait instead of being rejected.
     */
    public ThreadPoolExecutor executor;
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Removals happen on the worker thread that ran the task, right after the result is posted.
     */
    public HashMap<DownloadTask, Callback> tasks = new HashMap<>();
    public Context context;
    public ImageDownloader(Context context) {
        // A second direct construction throws, so obtain the instance through getInstance.
        if (instance != null) throw new RuntimeException("Use getInstance() method to get the single instance of this class.");

        int core = Runtime.getRuntime().availableProcessors();
        // Keeps the application context, so the long-lived instance does not hold on to an
        // activity passed in.
        this.context = context.getApplicationContext();
        this.executor = new ThreadPoolExecutor(core * 2, core * 2, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
    }

    /**
     * Blocks the worker thread until the loader delivers a bitmap, skipping the memory cache. Any
     * failure is printed and returns null, which run reports as NETWORK.
     */
    public final Bitmap decodeBitmap(String url) {
        Bitmap bitmap = null;

        try {
            BitmapRequestBuilder request = ImageLoader.with(context).asBitmap();
            request.model = Uri.parse(url);
            request.isModelSet = true;
            bitmap = request.apply(LoadOptions.cacheStrategyOf(CacheStrategy.STANDARD).skipMemoryCache(true)).submit().get();
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        return bitmap;
    }

    /**
     * For example, "/a.b.png" gives "png", because the last dot is used. A path with no dot, or a
     * null or empty path, gives "", and so does a trailing dot.
     */
    public static String getFileExtension(String path) {
        String extension = "";

        if (path != null && !path.isEmpty()) {
            int index = path.lastIndexOf(".");
            if (index != -1 && index < path.length()) {
                extension = path.substring(index + 1);
            }
        }

        return extension;
    }

    /**
     * Deletes the children depth first, then the folder itself. If anything survives the children
     * pass, the method returns without deleting the folder. Exceptions are swallowed.
     */
    public final void deleteRecursively(File folder) {
        try {
            if (folder.isDirectory() && folder.list().length != 0) {
                for (String child: folder.list()) deleteRecursively(new File(folder, child));
                if (folder.list().length != 0) return;
            }

            folder.delete();
        } catch (Exception ex) {

        }

    }

    public final void finishTask(final DownloadTask task) {

        // Only a callback still reachable through the weak reference is notified. It is the
        // DownloadCallback of the ThumbnailResponseHandler that queued the task.
        Callback callback = task.listener.get();
        // With no callback left, nothing is posted, but the task is still removed below.
        if (callback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    DownloadCallback downloadCallback = (DownloadCallback) callback;
                    // The dialog may already be gone or never set, so it is dismissed only while
                    // it is showing.
                    if (downloadCallback.mHandler.activity.progressDialog != null && downloadCallback.mHandler.activity.progressDialog.isShowing()) {
                        downloadCallback.mHandler.activity.progressDialog.dismiss();
                    }
                    try {
                        // Path 0 becomes the template background, and path i becomes the image of
                        // the i-th sticker that has one (stickers named "" got no URL), so URL
                        // order must match that layout. An index error skips opening the editor.
                        int sticker = 0;
                        // For example, with paths [bg, p1, p2] and sticker images ["", "x", "y"],
                        // bg goes to thumbnail 0, p1 replaces "x" at sticker 1, and p2 replaces
                        // "y" at sticker 2.
                        for (int i = 0; i < task.pendingPaths.size(); i++) {
                            if (i == 0) {
                                downloadCallback.mHandler.activity.thumbnails.get(i).setBack_image(task.pendingPaths.get(i));
                            } else {
                                while (downloadCallback.mHandler.activity.stickerInfoList.get(sticker).getSt_image().equals("")) sticker++;
                                downloadCallback.mHandler.activity.stickerInfoList.get(sticker++).setSt_image(task.pendingPaths.get(i));
                            }
                        }
                        Intent intent = new Intent(downloadCallback.mHandler.activity, ActivityCreateQuotes.class);
                        intent.putParcelableArrayListExtra("template", downloadCallback.mHandler.activity.thumbnails);
                        intent.putParcelableArrayListExtra("text", downloadCallback.mHandler.activity.textInfoList);
                        intent.putParcelableArrayListExtra("sticker", downloadCallback.mHandler.activity.stickerInfoList);
                        intent.putExtra("profile", "Background");
                        intent.putExtra("cat_id", 1);
                        intent.putExtra("online", 1);
                        intent.putExtra("loadUserFrame", false);
                        // The ratio comes from the first thumbnail, the one that got path 0.
                        intent.putExtra("ratio",downloadCallback.mHandler.activity.thumbnails.get(0).getRatio());
                        intent.putExtra("sizeposition", "1:1");
                        intent.putExtra("Temp_Type", "MY_TEMP");
                        downloadCallback.mHandler.activity.startActivity(intent);
                        // The interstitial is requested right after the editor start is issued, on
                        // the same activity.
                        downloadCallback.mHandler.activity.showInterstitialAd();
                    }catch (IndexOutOfBoundsException e){
                        e.printStackTrace();
                    }

                }
            });
        }

        // This runs before the posted code, so the map has dropped the task while the UI step is
        // still pending.
        tasks.remove(task);
    }

    /**
     * On failure, the main-thread step only dismisses the progress dialog. Files already saved
     * stay on disk, and the editor is not opened.
     */
    public final void finishTaskWithError(DownloadTask task, final ErrorType error) {
        Callback callback = task.listener.get();
        if (callback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    DownloadCallback downloadCallback = (DownloadCallback) callback;
                    if (downloadCallback.mHandler.activity.progressDialog != null && downloadCallback.mHandler.activity.progressDialog.isShowing()) {
                        downloadCallback.mHandler.activity.progressDialog.dismiss();
                    }
                }
            });
        }

        tasks.remove(task);
    }
}
