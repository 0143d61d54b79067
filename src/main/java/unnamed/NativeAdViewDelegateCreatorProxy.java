/*
 * Binder proxy that asks the remote creator for a native ad view delegate. It writes three wrapped
 * objects and an int in order, sends transaction 1 and reads the delegate's binder from the reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class NativeAdViewDelegateCreatorProxy extends RemoteProxy implements NativeAdViewDelegateCreator {
  public NativeAdViewDelegateCreatorProxy(IBinder binder) {
    super(binder, "com.google.android.gms.ads.internal.formats.client.INativeAdViewDelegateCreator");
  }
  
  public final IBinder newNativeAdViewDelegate(ObjectWrapper first, ObjectWrapper second, ObjectWrapper third, int value) {
    Parcel parcel = obtainRequestParcel();
    ParcelUtils.writeInterface(parcel, first);
    ParcelUtils.writeInterface(parcel, second);
    ParcelUtils.writeInterface(parcel, third);
    parcel.writeInt(value);
    // The parcel variable is reused for the reply, which is recycled once the binder has been
    // read.
    parcel = call(1, parcel);
    IBinder binder = parcel.readStrongBinder();
    parcel.recycle();
    return binder;
  }
}
