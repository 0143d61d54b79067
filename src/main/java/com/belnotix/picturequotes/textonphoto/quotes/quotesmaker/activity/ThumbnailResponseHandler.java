/*
 * Handles the single-template reply requested by ActivitySubList.loadTemplates. It adds the
 * returned templates to the activity's thumbnails and takes the text info, sticker info and ratio
 * from the first one. It then builds the list of image URLs, wipes and recreates the
 * DCIM/.Resorces folder, and queues one download task for all of the URLs into that folder. The
 * activity's progress dialog is dismissed here only on an exception or a failed request. On
 * success it stays open while the download runs.
 */
package com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.activity;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Environment;
import android.util.Log;

import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.ThumbnailCo;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.ThumbnailInfo;

import java.io.File;
import java.util.ArrayList;

import unnamed.ApiCall;
import unnamed.ApiCallback;
import unnamed.ApiResponse;
import unnamed.EditorAssets;
import unnamed.ImageDownloader;

public class ThumbnailResponseHandler implements ApiCallback<ThumbnailInfo> {

    /**
     * The activity must have reset its lists in loadTemplates before the request, because this
     * handler adds to them.
     */
    public final ActivitySubList activity;

    public ThumbnailResponseHandler(ActivitySubList activity){
        this.activity=activity;
    }

    @Override
    public void onResponse(ApiCall<ThumbnailInfo> call, ApiResponse<ThumbnailInfo> response) {
        // If the response is being obtained from the cache.
        if (response.raw.cacheResponse() != null) {
            Log.e("Network","response came from cache");
        }
        if (response.raw.networkResponse() != null) {
            Log.e("Network", "response came from server");
        }

        try {

            // Adds to the list instead of replacing it. If no data comes back, get(0) below throws
            // and the catch handles it.
            for (ThumbnailCo thumbnail : response.body.getData()) {
                activity.thumbnails.add(thumbnail);
            }

            activity.textInfoList = activity.thumbnails.get(0).getText_info();
            activity.stickerInfoList = activity.thumbnails.get(0).getSticker_info();
            ThumbnailCo firstTemplate = activity.thumbnails.get(0);
            activity.ratio = firstTemplate.getRatio();
            activity.imageUrls = new ArrayList<>();
            // The background URL is kept as given and always comes first. Sticker names get the
            // EditorAssets.contentServerUrl prefix, and empty names are skipped. For example, three
            // stickers with one empty name give three URLs.
            activity.imageUrls.add(firstTemplate.getBack_image());
            for (int i=0;i<activity.stickerInfoList.size();i++){
                if(!activity.stickerInfoList.get(i).getSt_image().equals(""))
                    activity.imageUrls.add(EditorAssets.contentServerUrl+activity.stickerInfoList.get(i).getSt_image());
            }

            // getDir creates the app-private Images directory if it does not exist yet.
            ContextWrapper cw = new ContextWrapper(activity);
            cw.getDir("Images", Context.MODE_PRIVATE);

            String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/.Resorces/";

            File mediaStorage = new File(path);
            // Deletes the previous template's files, so the folder holds only images from this
            // download.
            if(mediaStorage.exists()) {
                activity.deleteRecursively(mediaStorage);
            }
            // mkdir creates only the last folder level, so DCIM must already exist.
            mediaStorage.mkdir();

            ImageDownloader downloader = ImageDownloader.getInstance(activity.getApplicationContext());

            // One task covers the background image and every sticker URL, with the files written
            // to path.
            ImageDownloader.DownloadTask task = new ImageDownloader.DownloadTask(this, ImageDownloader.TaskType.DOWNLOAD, activity.imageUrls, path, new DownloadCallback(this));
            // kalau ternyata task download yang sama sedang berjalan, tidak perlu download lagi
            if (!downloader.tasks.containsKey(task)) {
                // The task is queued on the downloader's executor and recorded in tasks with its
                // listener, so the same task is not queued again while it is tracked there.
                downloader.executor.execute(downloader.new TaskRunnable(task));
                downloader.tasks.put(task, task.listener.get());
            }

        }catch (Exception e){
            e.printStackTrace();
            // Nothing is downloaded, so the dialog that blocks the screen closes here.
            activity.progressDialog.dismiss();
        }

    }

    @Override
    public void onFailure(ApiCall<ThumbnailInfo> call, Throwable t) {
        // The request failed, so nothing will be downloaded, and the dialog is closed so the
        // screen does not stay blocked.
        activity.progressDialog.dismiss();
    }
}
