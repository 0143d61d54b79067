/*
 * Abstract ad object. Subclasses expose the ad's assets, namely text fields, images, icon, rating,
 * store and price, along with extras and wrapped interfaces. They also carry out the ad's actions:
 * click, impression recording, touch reporting and destroy. adSource, when assigned, supplies an
 * attribution interface through its single method.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

public abstract class NativeAppInstallAdDelegate extends NativeAppInstallAdStub {
    public AttributionSource adSource;

    public abstract IInterface getAdWrapper();

    public abstract String getHeadline();

    public abstract List getImages();

    public abstract String getBody();

    public abstract IInterface getIcon();

    public abstract String getCallToAction();

    public abstract double getStarRating();

    public abstract String getStore();

    public abstract String getPrice();

    public abstract Bundle getExtras();

    public abstract void destroy();

    public abstract IInterface getVideoController();

    public abstract void performClick(Bundle bundle);

    public abstract boolean recordImpression(Bundle bundle);

    public abstract void reportTouchEvent(Bundle bundle);

    public abstract IInterface getAdChoicesWrapper();

    public abstract String getMediationAdapterClassName();

    public interface AttributionSource {
        IInterface getAttribution();
    }
}
