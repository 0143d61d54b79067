/*
 * An Android binder interface that exposes an ad's headline string and its list of NativeAdItem
 * images.
 */
package unnamed;

import android.os.IInterface;

import java.util.List;

public interface IAdContentData extends IInterface {
    String getHeadline();

    List<NativeAdItem> getImages();
}
