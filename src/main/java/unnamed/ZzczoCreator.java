/*
 * Rebuilds a zzczo from a parcel by walking field headers up to the end offset returned by
 * validateObjectHeader. Field 1 gives the int version, field 2 the byte array, and any other field
 * is skipped; a missing field leaves version 0 or bytes null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzczo;

public final class ZzczoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        byte[] bytes = null;
        int end = NullChecks.validateObjectHeader(parcel);
        int version = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits are the field id; for example, a header of 65538 masks to 2.
            int fieldId = 65535 & header;
            if (fieldId == 1) {
                version = NullChecks.readInt(parcel, header);
            } else if (fieldId != 2) {
                NullChecks.skipField(parcel, header);
            } else {
                bytes = NullChecks.readByteArray(parcel, header);
            }
        }
        NullChecks.ensureAtEnd(parcel, end);
        return new zzczo(version, bytes);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzczo[size];
    }
}
