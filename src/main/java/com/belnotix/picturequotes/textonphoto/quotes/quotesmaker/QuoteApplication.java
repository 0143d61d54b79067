/*
 * Process-wide state lives in static fields set by onCreate, so getInstance and getAppData return
 * null until the Application has been created. The three EditorAssets server fields are
 * overwritten from string resources at every process start, before any screen runs.
 * addToRequestQueue builds the Volley queue only on the first request. AppData reads whole JSON
 * assets into Strings on demand and keeps nothing in memory.
 */
package com.belnotix.picturequotes.textonphoto.quotes.quotesmaker;

import android.app.Application;
import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

import unnamed.EditorAssets;

/**
 * The application: keeps its one instance, the Volley request queue and the quotes data, and at
 * start points the content server addresses at the ones in the settings.
 */
public class QuoteApplication extends Application {
    private static QuoteApplication instance;
    private static AppData appData;
    private RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that getInstance already works for the rest of onCreate and for every
        // component started afterwards.
        instance = this;
        appData = new AppData(this);
        // EditorAssets keeps these as static fields, so this copy must happen before any screen
        // builds a content request.
        EditorAssets.contentServerUrl = getString(R.string.content_server_url);
        EditorAssets.contentServerApiUrl = getString(R.string.content_server_api_url);
        EditorAssets.contentServerKey = getString(R.string.content_server_key);
    }

    public static QuoteApplication getInstance() {
        return instance;
    }

    public static AppData getAppData() {
        return appData;
    }

    /** Sends the request on Volley's threads; its listeners hear back on the main thread. */
    public <T> void addToRequestQueue(Request<T> request) {
        // Built lazily with the Application context, so the queue lives as long as the process and
        // the first call pays the setup cost.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(request);
    }

    /**
     * The quotes data as JSON text: by category (a list of lists of quotes with category, quote
     * and author) and by author (a list of lists of quotes with author and quote).
     */
    public static class AppData {
        /**
         * The Application itself is passed in, so holding it does not keep any Activity alive.
         */
        private final Context context;

        AppData(Context context) {
            this.context = context;
        }

        /**
         * Reads the whole asset on every call and caches nothing, so a caller that needs the text
         * twice should keep the String.
         */
        public String getNativeKey3() {
            return readAsset("quotes_by_category.json");
        }

        public String getNativeKey4() {
            return readAsset("quotes_by_author.json");
        }

        private String readAsset(String name) {
            try (InputStream in = context.getAssets().open(name)) {
                // The \\A delimiter matches only the start of input, so next() returns the whole
                // stream, decoded as UTF-8, as one token.
                return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            } catch (IOException e) {
                // Turned into an unchecked exception, so callers never get null back and need no
                // try block.
                throw new IllegalStateException("Missing asset " + name, e);
            }
        }
    }
}
