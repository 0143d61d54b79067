/*
 * Shows the finished quote bitmap taken from DataCache, sized to the design's aspect ratio. From
 * there the user can save it as a JPEG, share it, save the editable design, or go home. The bitmap
 * and viewsData come from DataCache in onCreate and are shared by saveImage and SaveDesignTask.
 * Both also share fileName, so a design and an image saved on one visit can carry the same
 * timestamp. Storage permission requests 300 and 301 resume the waiting action in
 * onRequestPermissionsResult. An interstitial from Google or Facebook is loaded at start and shown
 * after a save, and the cached ViewsData is dropped when the activity is destroyed.
 */
package com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.R;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.PutBitmap;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.ViewsData;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import unnamed.ContextColors;
import unnamed.ProgressHelper;
import unnamed.DataCache;
import unnamed.AdManager;

public class ActivitySave extends AppCompatActivity implements View.OnClickListener {

    public Context context;                // Context
    public Bitmap bitmap = null;           // it stores final bitmap
    public ImageView previewImage;
    public LinearLayout saveLayout,
            saveDesignLayout,
            shareLayout,
            homeLayout;
    public ImageView backButton;

    /**
     * 0 saves to the gallery under a timestamped name; 1 writes "quote.jpg" and shares it,
     * replacing the previous shared file each time.
     */
    public int saveMode = 0;
    /**
     * Empty until a save assigns a timestamp. A SaveDesignTask always sets a new one, while
     * saveImage reuses one that is already there.
     */
    public String fileName = "";
    public String quoteName = "";
    public ProgressHelper progressHelper;
    public ViewsData viewsData;
    public Point screenSize;
    public com.facebook.ads.InterstitialAd facebookInterstitial;
    public InterstitialAd googleInterstitial;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fullscreen flags are set before super.onCreate and setContentView so the first
        // layout already has no status bar.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_quote);
        context = this;
        AdManager.loadBanner(this, (RelativeLayout) findViewById(R.id.rl_ad));
        progressHelper = new ProgressHelper(context);

        // Get window size of screen
        Display display = getWindowManager().getDefaultDisplay();
        screenSize = new Point();
        display.getSize(screenSize);

        // get bitmap
        if (DataCache.getInstance().get(PutBitmap.class) != null) {
            // Can stay null, in which case the preview branch below finishes the activity.
            bitmap = DataCache.getInstance().get(PutBitmap.class).getmBitmap();
        }
        previewImage = (ImageView) findViewById(R.id.iv_quote);
        saveLayout = (LinearLayout) findViewById(R.id.ll_save);
        saveDesignLayout = (LinearLayout) findViewById(R.id.ll_save_design_click);
        shareLayout = (LinearLayout) findViewById(R.id.ll_share);
        homeLayout = (LinearLayout) findViewById(R.id.ll_home);
        backButton = (ImageView) findViewById(R.id.img_back);

        // Set preview
        if (bitmap != null) {
            // Defaults to a square as wide as the screen with 30 px side margins. On a 1080-wide
            // screen, 3:4 gives 1020x1360 and 4:5 gives 1020x1275, both with 30 px margins. 4:3
            // gives 1080x810, and 1.91:1 gives 1080x565 because 1080/1.91 = 565.4 is truncated;
            // those two have no margins.
            if (DataCache.getInstance().get(ViewsData.class) != null) {
                viewsData = DataCache.getInstance().get(ViewsData.class);
                int width, height, margin;
                width = screenSize.x;
                height = screenSize.x;
                margin = 30;

                if ("1:1".equals(viewsData.getmBackground().getRatio())) {
                    width = screenSize.x;
                    height = screenSize.x;
                    margin = 0;
                } else if ("3:4".equals(viewsData.getmBackground().getRatio())) {
                    width = screenSize.x - 60;
                    height = (width * 4) / 3;
                } else if ("4:3".equals(viewsData.getmBackground().getRatio())) {
                    width = screenSize.x;
                    height = (width * 3) / 4;
                    margin = 0;
                } else if ("4:5".equals(viewsData.getmBackground().getRatio())) {
                    width = screenSize.x - 60;
                    height = (width * 5) / 4;
                } else if ("1.91:1".equals(viewsData.getmBackground().getRatio())) {
                    width = screenSize.x;
                    height = (int) (width / 1.91);
                    margin = 0;
                }

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                layoutParams.setMargins(margin, 0, margin, 0);
                previewImage.setLayoutParams(layoutParams);
            }
            // Without a cached ViewsData the bitmap still shows, using the layout's own size.
            previewImage.setImageBitmap(bitmap);
        } else {
            // The click listeners below are still attached, even though the activity is finishing.
            finish();
        }

        // Set listeners
        saveLayout.setOnClickListener(this);
        saveDesignLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        homeLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);

        // A flag of "2" picks Google and any other flag picks Facebook; with no advertise config
        // no interstitial is loaded.
        if (AdManager.advertise != null) {
            if (AdManager.advertise.getFlag().equalsIgnoreCase("2")) {
                loadGoogleAd();
            } else {
                loadFacebookAd();
            }
        }
    }

    /**
     * The constructor runs on the calling thread and stamps a fresh fileName. onPreExecute checks
     * the permission, doInBackground writes a scaled thumbnail together with viewsData, and
     * onPostExecute publishes the name.
     */
    public class SaveDesignTask extends AsyncTask<Void, Void, Void> {

        public SaveDesignTask() {
            // The pattern gives a 14-digit timestamp down to the second, which is used both as the
            // design name and, later, in the image name.
            fileName = new SimpleDateFormat("yyyyMMddHHmmss").format(Calendar.getInstance().getTime());
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            String[] PERMISSIONS = {
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE
            };

            // Runtime permissions exist from API 23. Without storage permission the task is
            // cancelled before it writes, and onRequestPermissionsResult starts it again once the
            // permission is granted.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && ContextColors.checkPermission(context, PERMISSIONS[0]) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(PERMISSIONS, 301);
                cancel(true);
                return;
            }
            progressHelper.dialog.show();
        }

        @Override
        public Void doInBackground(Void... voids) {
            // The thumbnail is half the preview width. On a 1080-wide screen, 1:1 gives 540x540,
            // 3:4 gives 480x640, 4:3 gives 540x405, 4:5 gives 480x600, and 1.91:1 gives 540x282.
            // This step reads viewsData, which onCreate sets only when a ViewsData is cached.
            int reqWidth = (screenSize.x) / 2;
            int reqHeight = (screenSize.x) / 2;

            if ("1:1".equals(viewsData.getmBackground().getRatio())) {
                reqWidth = (screenSize.x) / 2;
                reqHeight = (screenSize.x) / 2;
            } else if ("3:4".equals(viewsData.getmBackground().getRatio())) {
                reqWidth = (screenSize.x) / 2 - 60;
                reqHeight = (reqWidth * 4) / 3;
            } else if ("4:3".equals(viewsData.getmBackground().getRatio())) {
                reqWidth = (screenSize.x) / 2;
                reqHeight = (reqWidth * 3) / 4;
            } else if ("4:5".equals(viewsData.getmBackground().getRatio())) {
                reqWidth = (screenSize.x) / 2 - 60;
                reqHeight = (reqWidth * 5) / 4;
            } else if ("1.91:1".equals(viewsData.getmBackground().getRatio())) {
                reqWidth = (screenSize.x) / 2;
                reqHeight = (int) (reqWidth / 1.91);
            }

            Bitmap thumbnail = AdManager.scaleBitmap(bitmap, reqWidth, reqHeight);

            // fileName identifies the saved design, so the same name goes to ActivityCreateQuotes
            // afterwards.
            AdManager.saveDesign(viewsData, fileName, thumbnail);
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            // Stores the saved design's name in ActivityCreateQuotes.pendingFolder, where that
            // class can read it.
            ActivityCreateQuotes.pendingFolder = fileName;
            Toast.makeText(context, "" + getResources().getString(R.string.msg_design_saved), Toast.LENGTH_SHORT).show();
            progressHelper.dialog.dismiss();
        }
    }

    public void saveImage() {
        // Save the image to the QuotesMaker folder, or share it
        String[] PERMISSIONS = {
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE
        };

        // Waits for the storage permission; onRequestPermissionsResult saves once it is granted.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && ContextColors.checkPermission(context, PERMISSIONS[0]) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(PERMISSIONS, 300);
            return;
        }

        // A save reuses a timestamp left by an earlier design save, so both share one name; a
        // share always uses the fixed name "quote".
        if (saveMode == 0) {
            if (fileName.equals("")) {
                fileName = new SimpleDateFormat("yyyyMMddHHmmss").format(Calendar.getInstance().getTime());
            }
            quoteName = "quote" + fileName;
        } else {
            quoteName = "quote";
        }

        try {
            String path = Environment.getExternalStorageDirectory() + "/QuotesMaker/";
            File dir = new File(path);
            // The result of mkdirs is ignored; a folder that already exists is fine.
            dir.mkdirs();
            File file = new File(dir, quoteName + ".jpg");
            FileOutputStream fileout = new FileOutputStream(file);
            // JPEG at quality 90; the stream is flushed and closed before the file is scanned or
            // shared.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileout);
            fileout.flush();
            fileout.close();

            if (saveMode == 0) {
                Toast.makeText(context, "" + context.getResources().getString(R.string.msg_image_saved), Toast.LENGTH_SHORT).show();
                // Adds the new file to the media store so galleries can see it; the completion
                // callback does nothing.
                MediaScannerConnection.scanFile(this,
                        new String[]{file.toString()}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String path, Uri uri) {
                            }
                        });

                // Also broadcasts a scan of the whole folder. Below Android N a file URI is
                // enough, while from N on file URIs can't leave the app, so a FileProvider content
                // URI with a read grant is sent instead.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    String userDir = Environment.getExternalStorageDirectory() + "/QuotesMaker/";
                    Uri uri = Uri.fromFile(new File(userDir));
                    Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                    scanFileIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    sendBroadcast(scanFileIntent);
                } else {
                    String userDir = Environment.getExternalStorageDirectory() + "/QuotesMaker/";
                    final File folder = new File(userDir);
                    Uri contentUri = FileProvider.getUriForFile(this, "com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.fileprovider", folder);

                    Intent scanFileIntent = new Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri);
                    scanFileIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    this.sendBroadcast(scanFileIntent);
                }
            } else {
                shareImage(file);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads a Google interstitial right away and loads a new one each time an ad is closed, so the
     * next save has an ad ready.
     */
    public void loadGoogleAd() {
        googleInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        googleInterstitial.setAdUnitId(AdManager.advertise.getAdmobIntertial());
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().addTestDevice("134C3FC17FECC956A115BF15183C7F93").build();
        googleInterstitial.loadAd(adRequest);

        googleInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdClosed() {
                com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().addTestDevice("134C3FC17FECC956A115BF15183C7F93").build();
                googleInterstitial.loadAd(adRequest);
            }
        });
    }

    /**
     * Same pattern for Facebook: load now and reload after each dismissal.
     */
    public void loadFacebookAd() {
        facebookInterstitial = new com.facebook.ads.InterstitialAd(this, AdManager.advertise.getFacebookIntertial());
        facebookInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                facebookInterstitial.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        facebookInterstitial.loadAd();
    }

    /**
     * Shows an ad only if one has loaded; an invalidated Facebook ad is skipped and not shown.
     */
    public void showInterstitialAd() {
        if (AdManager.advertise != null) {
            if (AdManager.advertise.getFlag().equalsIgnoreCase("2")) {
                if (googleInterstitial.isLoaded()) {
                    googleInterstitial.show();
                }
            } else {
                if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                    if (facebookInterstitial.isAdInvalidated()) {
                        return;
                    }
                    facebookInterstitial.show();
                }
            }
        }
    }

    /**
     * Sends the JPEG through the system chooser with the app name as subject and a store link
     * built from the package name. As in saveImage, it uses a file URI below N and a FileProvider
     * content URI with a read grant from N on.
     */
    public void shareImage(File imagePath) {

        // Share
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.app_name));
        share.putExtra(Intent.EXTRA_TEXT, "\nvia https://play.google.com/store/apps/details?id=" +
                context.getPackageName());
        share.setType("image/jpeg");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            Uri uri = Uri.fromFile(imagePath);
            share.putExtra(Intent.EXTRA_STREAM, uri);
        } else {
            Uri imagePathUri = FileProvider.getUriForFile(this, "com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.fileprovider", imagePath);
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            share.putExtra(Intent.EXTRA_STREAM, imagePathUri);
        }
        startActivity(Intent.createChooser(share, null));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_save) {
            saveMode = 0;
            saveImage();
        } else if (v.getId() == R.id.ll_save_design_click) {
            new SaveDesignTask().execute();
        } else if (v.getId() == R.id.ll_share) {
            saveMode = 1;
            saveImage();
            return;
        } else if (v.getId() == R.id.img_back) {
            onBackPressed();
            return;
        } else if (v.getId() == R.id.ll_home) {
            // CLEAR_TOP together with SINGLE_TOP reuses a running ActivityMain and removes the
            // activities above it, and then this activity also finishes.
            Intent intent = new Intent(getApplicationContext(), ActivityMain.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            return;
        } else {
            return;
        }

        // Show Ad (if Available), only after saving
        showInterstitialAd();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The save or share (300) or design save (301) that waited for the permission runs now.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 300) {
                saveImage();
            } else if (requestCode == 301) {
                new SaveDesignTask().execute();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Passing 0 for both animations closes the screen with no exit transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onDestroy() {
        if (facebookInterstitial != null) {
            facebookInterstitial.destroy();
        }
        super.onDestroy();
        // Only ViewsData is removed; the cached PutBitmap stays in DataCache.
        DataCache.getInstance().remove(ViewsData.class);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
