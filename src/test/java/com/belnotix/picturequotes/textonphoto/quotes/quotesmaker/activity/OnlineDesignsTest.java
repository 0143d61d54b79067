/*
 * Starts a local content server on a free port for each test and points the app's static server
 * settings at it, so the online screens talk to it over HTTP. ActivityCat lists categories; a tap
 * opens ActivitySubList, whose template tap downloads the images into the DCIM .Resorces folder on
 * ImageDownloader's executor. The finished download starts ActivityCreateQuotes with the template,
 * stickers and texts as extras. Because requests run on other threads, waitFor alternates sleeping
 * with draining the main looper until the expected state shows. The last test runs one download
 * task directly on the test thread to check how each image's format is kept.
 */
package com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.R;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.Sticker_info;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.Text_info;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.ThumbnailCo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import contentserver.ContentServer;
import unnamed.AdManager;
import unnamed.EditorAssets;
import unnamed.ImageDownloader;

/**
 * Online designs against the content server stand-in, started here on a free port: its categories
 * and templates in ActivityCat and ActivitySubList, and a template downloaded and handed to the
 * editor.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineDesignsTest {

    /**
     * A new server per test, stopped after it.
     */
    ContentServer server;
    String base;
    /**
     * The folder the downloader saves into; its file count is asserted, so only this test run may
     * write there.
     */
    File resources = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), ".Resorces");

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, and the chosen port is read back for the base
        // url.
        server = new ContentServer(0, new File("stubs/content-server/data"));
        base = "http://127.0.0.1:" + server.port() + "/";
        // These static fields are read by the activities, so they must be set before any activity
        // is built.
        EditorAssets.contentServerApiUrl = base + "api/";
        EditorAssets.contentServerUrl = base;
        EditorAssets.contentServerKey = "quotesmaker";
        AdManager.advertise = null;
        // Only DCIM is created here; .Resorces itself is left for the downloader to make.
        resources.getParentFile().mkdirs();
        // Storage permissions are granted up front, so the screens proceed without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until done holds, while the requests run on their own threads. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 400 rounds of 25 ms, about 10 seconds. Sleeping lets the request threads
        // progress, and each idle delivers whatever they posted back to the main thread.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test if the condition never became true within the limit.
        assertTrue(done.getAsBoolean());
    }

    static List<View> rows(RecyclerView list) {
        List<View> rows = new ArrayList<>();
        // Only attached children are listed, that is, the rows laid out on screen.
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    ActivitySubList openCategory(int catId) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivitySubList.class).putExtra("catId", catId);
        ActivitySubList subList = Robolectric.buildActivity(ActivitySubList.class, intent).setup().get();
        // Returns once the category's first templates are laid out.
        waitFor(() -> subList.recyclerView.getChildCount() > 0);
        return subList;
    }

    File saved(String url) {
        // Named by the url string's hashCode, which may be negative and then begins with a minus
        // sign. This helper fits only png urls.
        return new File(resources, url.hashCode() + ".png");
    }

    @Test
    public void homeCardListsTheServersCategoriesAndATapOpensTheCategorysTemplates() throws Exception {
        ActivityMain home = Robolectric.buildActivity(ActivityMain.class).setup().get();
        home.findViewById(R.id.cv_online_designs).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        // The online designs card starts ActivityCat; the intent is only captured and then used to
        // build that screen.
        assertEquals(ActivityCat.class.getName(), next.getComponent().getClassName());

        ActivityCat cat = Robolectric.buildActivity(ActivityCat.class, next).setup().get();
        waitFor(() -> cat.categoriesRecycler.getChildCount() == 3);
        assertEquals(View.GONE, cat.loadingLayout.getVisibility());
        List<String> names = new ArrayList<>();
        for (View row : rows(cat.categoriesRecycler))
            names.add(((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // Categories appear in the server's order.
        assertEquals(Arrays.asList("Love", "Motivation", "Friendship"), names);

        rows(cat.categoriesRecycler).get(1).performClick();
        next = shadowOf(cat).getNextStartedActivity();
        assertEquals(ActivitySubList.class.getName(), next.getComponent().getClassName());
        ActivitySubList subList = Robolectric.buildActivity(ActivitySubList.class, next).setup().get();
        // The header title is the category name followed by Quotes.
        assertEquals("Motivation Quotes", subList.headerTitle.getText().toString());
        waitFor(() -> subList.recyclerView.getChildCount() == 3);
        assertEquals(View.GONE, subList.loadingLayout.getVisibility());
        assertEquals(Arrays.asList(201, 202, 203), Arrays.asList(subList.posterList.get(0).getPost_id(),
                subList.posterList.get(1).getPost_id(), subList.posterList.get(2).getPost_id()));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void templateTapSavesItsImagesAndOpensTheEditorWithTheTemplate() throws Exception {
        ActivitySubList subList = openCategory(2);
        ImageDownloader downloader = ImageDownloader.getInstance(subList);
        // Baseline count of finished executor tasks, used to tell when this template's download
        // has completed.
        long done = downloader.executor.getCompletedTaskCount();
        // The third template's stickers are star, one without an image, and leaf.
        rows(subList.recyclerView).get(2).performClick();
        // The progress dialog shows as soon as the template is tapped, before any request returns.
        assertTrue(subList.progressDialog.isShowing());
        // A task made after the download, before its result reaches the screen, takes none of its paths.
        waitFor(() -> subList.imageUrls.size() == 3);
        while (downloader.executor.getCompletedTaskCount() == done) Thread.sleep(10);
        // Only constructed, never run; the checks below show it took none of the finished
        // download's paths.
        new ImageDownloader.DownloadTask("next", ImageDownloader.TaskType.DOWNLOAD, new ArrayList<>(), resources.getPath(), null);
        waitFor(() -> shadowOf(subList).peekNextStartedActivity() != null);

        Intent editor = shadowOf(subList).getNextStartedActivity();
        assertEquals(ActivityCreateQuotes.class.getName(), editor.getComponent().getClassName());
        assertFalse(subList.progressDialog.isShowing());
        // online 1 marks the editor intent as coming from a downloaded template.
        assertEquals(1, editor.getIntExtra("online", 0));
        ArrayList<ThumbnailCo> template = editor.getParcelableArrayListExtra("template");
        // Post ids travel as strings in the extras, while the list above held them as numbers.
        assertEquals("203", template.get(0).getPost_id());
        // Each image is saved under its url's hash with the url's extension.
        assertEquals(saved(base + "images/designs/203.png"), new File(template.get(0).getBack_image()));
        ArrayList<Sticker_info> stickers = editor.getParcelableArrayListExtra("sticker");
        assertEquals(saved(base + "images/stickers/star.png"), new File(stickers.get(0).getSt_image()));
        // A sticker without an image keeps an empty path and is not downloaded.
        assertEquals("", stickers.get(1).getSt_image());
        assertEquals(saved(base + "images/stickers/leaf.png"), new File(stickers.get(2).getSt_image()));
        for (String path : new String[]{template.get(0).getBack_image(), stickers.get(0).getSt_image(), stickers.get(2).getSt_image()})
            assertTrue(path, new File(path).length() > 0);
        ArrayList<Text_info> texts = editor.getParcelableArrayListExtra("text");
        assertEquals("Start today", texts.get(0).getText());
        // Background plus two sticker images and nothing else, so the imageless sticker and the
        // extra task wrote no file.
        assertEquals(3, resources.list().length);

        // The editor puts the stickers, then the text, on the template's background.
        ActivityCreateQuotes quotes = Robolectric.buildActivity(ActivityCreateQuotes.class, editor).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(template.get(0).getBack_image(), quotes.background.getTemplatePath());
        // Three stickers and one text give four items, stickers first, so the text is at index 3.
        assertEquals(4, quotes.viewItems.size());
        // Only the two stickers with images get bitmaps; the one without stays at index 1.
        assertTrue(quotes.viewItems.get(0).getImagebitmap() != null && quotes.viewItems.get(2).getImagebitmap() != null);
        assertEquals("Start today", quotes.viewItems.get(3).getText());
        // Each content is drawn on its template box (percent of the canvas width), the text sized
        // in the template's own font on one whole line.
        assertEquals(drawnBox(quotes, 5, 5, 20, 20), drawnBox(quotes.viewItems.get(0).getIv(), quotes.mainCanvas));
        assertEquals(drawnBox(quotes, 75, 5, 20, 20), drawnBox(quotes.viewItems.get(2).getIv(), quotes.mainCanvas));
        TextView text = quotes.viewItems.get(3).getTv();
        assertEquals(drawnBox(quotes, 10, 45, 80, 20), drawnBox((View) text.getParent(), quotes.mainCanvas));
        assertEquals(1, text.getLineCount());
        // The view is exactly as tall as its laid-out text, which leaves no spare line or padding
        // in the box.
        assertEquals(text.getLayout().getHeight(), text.getHeight());

        // Saved as a design and reopened from Saved Quotes, the text keeps its size and box.
        int size = quotes.viewItems.get(3).getTextsize();
        // Saving and reopening goes through the helper in ActivitySavedQuotesTest.
        ActivityCreateQuotes reopened = ActivitySavedQuotesTest.saveDesignAndReopen(quotes);
        assertEquals(size, reopened.viewItems.get(3).getTextsize());
        // The reopened text must match in pixel size too, not only in the stored size.
        assertEquals(text.getTextSize(), reopened.viewItems.get(3).getTv().getTextSize(), 0f);
        assertEquals(drawnBox(quotes, 10, 45, 80, 20), drawnBox((View) reopened.viewItems.get(3).getTv().getParent(), reopened.mainCanvas));
    }

    /** A template box in percent of the canvas width, as pixels: left, top, width, height. */
    static List<Integer> drawnBox(ActivityCreateQuotes editor, float x, float y, float width, float height) {
        // One percent of the canvas width. For example, a 300-pixel canvas gives 3, so the box 5,
        // 5, 20, 20 becomes 15, 15, 60, 60 after truncation.
        float scale = editor.mainCanvas.getWidth() / 100f;
        return Arrays.asList((int) (x * scale), (int) (y * scale), (int) (width * scale), (int) (height * scale));
    }

    /** Where the view is drawn on the canvas: left, top, width, height. */
    static List<Integer> drawnBox(View view, View canvas) {
        int[] at = new int[2];
        int[] origin = new int[2];
        view.getLocationInWindow(at);
        canvas.getLocationInWindow(origin);
        // The difference of the two window positions gives the view's offset from the canvas's
        // top-left corner.
        return Arrays.asList(at[0] - origin[0], at[1] - origin[1], view.getWidth(), view.getHeight());
    }

    @Test
    public void aFailedDownloadClosesTheDialogAndOpensNoEditor() throws Exception {
        ActivitySubList subList = openCategory(1);
        // The background url comes whole from the server; the sticker url is missing there.
        EditorAssets.contentServerUrl = base + "missing/";
        rows(subList.recyclerView).get(0).performClick();
        waitFor(() -> !subList.progressDialog.isShowing());
        // A failed download closes the dialog and starts nothing.
        assertNull(shadowOf(subList).peekNextStartedActivity());

        // With the server gone the template's own request fails: its dialog closes too.
        server.stop();
        rows(subList.recyclerView).get(0).performClick();
        waitFor(() -> !subList.progressDialog.isShowing());
        assertNull(shadowOf(subList).peekNextStartedActivity());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void jpegAndWebpKeepTheirFormatAndAnythingElseIsSavedAsPng() throws Exception {
        File source = new File("stubs/content-server/data/images/stickers/star.png");
        File folder = Files.createTempDirectory("sources").toFile();
        List<String> urls = new ArrayList<>();
        // The same bytes are copied under three extensions, so only the name differs between the
        // urls.
        for (String name : new String[]{"a.jpeg", "b.webp", "c.jpg"}) {
            File copy = new File(folder, name);
            Files.copy(source.toPath(), copy.toPath());
            urls.add("file://" + copy.getPath());
        }
        File saved = Files.createTempDirectory("saved").toFile();
        ImageDownloader downloader = ImageDownloader.getInstance(RuntimeEnvironment.getApplication());
        ImageDownloader.DownloadTask task = new ImageDownloader.DownloadTask("formats", ImageDownloader.TaskType.DOWNLOAD, urls, saved.getPath(), null);
        // Runs the task directly on the test thread with no executor and no listener, so its paths
        // are ready on return.
        downloader.new TaskRunnable(task).run();

        assertEquals(3, task.pendingPaths.size());
        // The saved name keeps the url's extension even when, as the header below shows, the
        // content is written in another format.
        assertTrue(task.pendingPaths.get(2).endsWith(".jpg"));
        byte[][] heads = new byte[3][];
        // Only the leading bytes of each saved file, in url order, are compared with the expected
        // headers.
        for (int i = 0; i < 3; i++) heads[i] = Arrays.copyOf(Files.readAllBytes(new File(task.pendingPaths.get(i)).toPath()), 4);
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF}, Arrays.copyOf(heads[0], 3));
        assertArrayEquals("RIFF".getBytes(), heads[1]);
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, heads[2]);
    }
}
