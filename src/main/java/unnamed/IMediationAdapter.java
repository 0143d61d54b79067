/*
 * An Android binder interface for an adapter, with load, show, readiness and destroy calls that
 * take Bundles, and getters for ad content, identifiers, extras and a video controller.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

public interface IMediationAdapter extends IInterface {
    void destroy();

    NativeAdItem getIcon();

    List getAdList();

    String getAdResponse();

    String getAdUnitId();

    String getAdVersion();

    IAdContentData getAdapterInfo();

    ObjectWrapper getAdContainer();

    IVideoController getVideoController();

    Bundle getExtras();

    String getMediationAdapterClassName();

    String getRequestId();

    boolean isAdReady(Bundle bundle);

    void loadAd(Bundle bundle);

    void showAd(Bundle bundle);
}
