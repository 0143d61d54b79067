package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import contentserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoaderTest {
    private Context context;
    private ContentServer server;

    @Before
    public void startServer() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server = new ContentServer(0, new File("stubs/content-server/data"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** A picture of the content server stand-in: its stickers are 64 x 64. */
    private String url(String path) {
        return "http://127.0.0.1:" + server.port() + "/images/stickers" + path;
    }

    private static byte[] png(int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Lets the loader's threads finish and delivers their results on the main looper. */
    private static void awaitLoads() throws InterruptedException {
        ImageLoader loader = ImageLoader.getInstance();
        for (int i = 0; i < 1000 && !(loader.targets.isEmpty() && loader.deferredTargets.isEmpty()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static Bitmap bitmapOf(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void loadsFilesAssetsAndUrlsIntoViewsOffTheMainThread() throws Exception {
        File file = new File(context.getFilesDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(png(64, 64));
        }
        ImageView fromFile = new ImageView(context);
        ImageView fromAsset = new ImageView(context);
        ImageView fromUrl = new ImageView(context);
        // fit() on a sized view decodes no larger than needed: 64 px at a quarter for 16 px.
        fromFile.layout(0, 0, 16, 16);
        ImageLoader.getInstance().load(file).fit().into(fromFile, null);
        String sticker = context.getAssets().list("sticker")[0];
        ImageLoader.get().load("file:///android_asset/sticker/" + sticker).into(fromAsset, null);
        ImageLoader.getInstance().load(url("/star.png")).into(fromUrl, null);
        assertNull(fromUrl.getDrawable());

        awaitLoads();
        assertEquals(16, bitmapOf(fromFile).getWidth());
        assertTrue(bitmapOf(fromAsset).getWidth() > 0);
        assertEquals(64, bitmapOf(fromUrl).getWidth());
    }

    @Test
    public void failuresShowTheErrorDrawableAndOnlyTheLatestRequestLands() throws Exception {
        ImageView missingFile = new ImageView(context);
        ImageView notFound = new ImageView(context);
        ImageView reused = new ImageView(context);
        ImageLoader.getInstance().load(new File(context.getFilesDir(), "none.png")).error(R.drawable.no_image).into(missingFile, null);
        ImageLoader.getInstance().load(url("/none.png")).error(R.drawable.no_image).into(notFound, null);
        // A recycled cell gets a second request before the first one ends.
        ImageLoader.getInstance().load(url("/none.png")).error(R.drawable.no_image).into(reused, null);
        ImageLoader.getInstance().load(url("/star.png")).into(reused, null);

        awaitLoads();
        assertEquals(R.drawable.no_image, shadowOf(missingFile.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.no_image, shadowOf(notFound.getDrawable()).getCreatedFromResId());
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(64, bitmapOf(reused).getWidth());
    }

    @Test
    public void deferredRequestWaitsForTheViewSize() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView view = new ImageView(activity);
        activity.setContentView(view, new FrameLayout.LayoutParams(10, 10));
        ImageRequest request = ImageLoader.getInstance().load(url("/star.png"));
        request.deferred = true;
        request.into(view, null);
        assertEquals(0, view.getWidth());

        awaitLoads();
        assertEquals(10, view.getWidth());
        // 64 x 64 halves twice to 16 x 16, which still covers 10 x 10.
        assertEquals(16, bitmapOf(view).getWidth());
    }
}
