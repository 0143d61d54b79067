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
import com.sun.net.httpserver.HttpServer;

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
import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoaderTest {
    private Context context;
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        context = RuntimeEnvironment.getApplication();
        byte[] png = png(40, 30);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/img.png");
            exchange.sendResponseHeaders(found ? 200 : 404, found ? png.length : -1);
            if (found) {
                exchange.getResponseBody().write(png);
            }
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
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
        ImageLoader.getInstance().load(url("/img.png")).into(fromUrl, null);
        assertNull(fromUrl.getDrawable());

        awaitLoads();
        assertEquals(16, bitmapOf(fromFile).getWidth());
        assertTrue(bitmapOf(fromAsset).getWidth() > 0);
        assertEquals(40, bitmapOf(fromUrl).getWidth());
        assertEquals(30, bitmapOf(fromUrl).getHeight());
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
        ImageLoader.getInstance().load(url("/img.png")).into(reused, null);

        awaitLoads();
        assertEquals(R.drawable.no_image, shadowOf(missingFile.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.no_image, shadowOf(notFound.getDrawable()).getCreatedFromResId());
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(40, bitmapOf(reused).getWidth());
    }

    @Test
    public void deferredRequestWaitsForTheViewSize() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView view = new ImageView(activity);
        activity.setContentView(view, new FrameLayout.LayoutParams(10, 10));
        ImageRequest request = ImageLoader.getInstance().load(url("/img.png"));
        request.deferred = true;
        request.into(view, null);
        assertEquals(0, view.getWidth());

        awaitLoads();
        assertEquals(10, view.getWidth());
        // 40x30 halves once to 20x15, which still covers 10x10.
        assertEquals(20, bitmapOf(view).getWidth());
    }
}
