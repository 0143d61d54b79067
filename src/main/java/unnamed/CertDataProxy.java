package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class CertDataProxy extends RemoteInterfaceProxy implements CertData {
  public CertDataProxy(IBinder paramIBinder) {
    super(paramIBinder, "com.google.android.gms.common.internal.ICertData");
  }
  
  /**
   * Transaction 2 replies with a single int. The reply parcel is recycled after it is read.
   */
  @Override
  public final int getVersion() throws RemoteException {
    Parcel parcel = call(2, newRequest());
    int i = parcel.readInt();
    parcel.recycle();
    return i;
  }
  
  /**
   * Transaction 1. The reply is passed whole to readWrappedObject.
   */
  @Override
  public final WrappedObject getCertData() throws RemoteException {
    return StringBuilders.readWrappedObject(call(1, newRequest()));
  }
}
