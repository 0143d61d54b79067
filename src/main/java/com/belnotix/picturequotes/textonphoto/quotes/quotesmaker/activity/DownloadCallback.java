/*
 * Connects ImageDownloader to the ThumbnailResponseHandler that started the download. The body of
 * this class only stores that handler.
 */
package com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.activity;

import unnamed.ImageDownloader;

public class DownloadCallback implements ImageDownloader.Callback {

    public final ThumbnailResponseHandler mHandler;
    public DownloadCallback(ThumbnailResponseHandler handler){
        mHandler = handler;
    }
}
