package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.zzk;

public final class ParcelCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel paramParcel) {
    boolean bool1 = false, bool2 = false;
    // Reads field headers up to the object's end position. Unknown field ids are skipped rather
    // than failing.
    int i = NullChecks.validateObjectHeader(paramParcel);
    String str = null;
    IBinder iBinder = null;
    while (paramParcel.dataPosition() < i) {
      int j = paramParcel.readInt();
      // The field id is the low 16 bits of the header.
      switch (0xFFFF & j) {
        default:
          NullChecks.skipField(paramParcel, j);
          continue;
        case 1:
          str = NullChecks.readString(paramParcel, j);
          continue;
        case 2:
          iBinder = NullChecks.readBinder(paramParcel, j);
          continue;
        case 3:
          bool2 = NullChecks.readBoolean(paramParcel, j);
          continue;
        // Id 4 leaves the switch to fill bool1, the fourth constructor argument. Id 3 fills the
        // third.
        case 4:
          break;
      } 
      bool1 = NullChecks.readBoolean(paramParcel, j);
    } 
    NullChecks.ensureAtEnd(paramParcel, i);
    // Fields absent from the parcel stay null or false.
    return new zzk(str, iBinder, bool2, bool1);
  }
  
  @Override
  public final Object[] newArray(int paramInt) {
    return new zzk[paramInt];
  }
}
