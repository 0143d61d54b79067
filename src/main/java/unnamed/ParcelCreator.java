/*
 * Parcelable creator that rebuilds a zzk from a parcel of tagged fields. Fields are read by id
 * until the object's end position, and unknown ids are skipped. Missing fields keep their defaults
 * of null and false.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.zzk;

public final class ParcelCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    boolean field4 = false, field3 = false;
    int end = NullChecks.validateObjectHeader(parcel);
    String packageName = null;
    IBinder certData = null;
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      // Only the low 16 bits of the header select the field, while the whole header is passed to
      // each reader.
      switch (0xFFFF & header) {
        default:
          NullChecks.skipField(parcel, header);
          continue;
        case 1:
          packageName = NullChecks.readString(parcel, header);
          continue;
        case 2:
          certData = NullChecks.readBinder(parcel, header);
          continue;
        case 3:
          field3 = NullChecks.readBoolean(parcel, header);
          continue;
        // Id 4 leaves the switch to fill field4, the fourth constructor argument.
        case 4:
          break;
      } 
      field4 = NullChecks.readBoolean(parcel, header);
    } 
    // Checks that reading stopped exactly at the object's end position.
    NullChecks.ensureAtEnd(parcel, end);
    return new zzk(packageName, certData, field3, field4);
  }
  
  @Override
  public final Object[] newArray(int size) {
    return new zzk[size];
  }
}
