/*
 * Binder proxy for the ICertData interface. Transaction 2 returns the version as an int, and
 * transaction 1 returns the certificate data as a wrapped object.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class CertDataProxy extends RemoteProxy implements CertData {
  public CertDataProxy(IBinder binder) {
    super(binder, "com.google.android.gms.common.internal.ICertData");
  }
  
  @Override
  public final int getVersion() throws RemoteException {
    Parcel parcel = call(2, obtainRequestParcel());
    int version = parcel.readInt();
    // The reply parcel is recycled only after its one int has been read.
    parcel.recycle();
    return version;
  }
  
  @Override
  public final ObjectWrapper getCertData() throws RemoteException {
    return StringBuilders.readWrappedObject(call(1, obtainRequestParcel()));
  }
}
