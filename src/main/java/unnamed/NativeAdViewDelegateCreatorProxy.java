package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class NativeAdViewDelegateCreatorProxy extends RemoteProxy implements NativeAdViewDelegateCreator {
  public NativeAdViewDelegateCreatorProxy(IBinder paramIBinder) {
    super(paramIBinder, "com.google.android.gms.ads.internal.formats.client.INativeAdViewDelegateCreator");
  }
  
  /**
   * Transaction 1 expects the three wrapped objects and then the int, in this order. It returns
   * the reply's strong binder.
   */
  public final IBinder newNativeAdViewDelegate(ObjectWrapper paramWrappedObject1, ObjectWrapper paramWrappedObject2, ObjectWrapper paramWrappedObject3, int paramInt) {
    Parcel parcel = obtainRequestParcel();
    ParcelUtils.writeInterface(parcel, paramWrappedObject1);
    ParcelUtils.writeInterface(parcel, paramWrappedObject2);
    ParcelUtils.writeInterface(parcel, paramWrappedObject3);
    parcel.writeInt(paramInt);
    parcel = call(1, parcel);
    IBinder iBinder = parcel.readStrongBinder();
    parcel.recycle();
    return iBinder;
  }
}
