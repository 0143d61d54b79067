/*
 * Rebuilds a zzczv from a Parcel written as tagged fields, with field 1 holding an int version and
 * field 2 a byte array. Reading stops at the end offset taken from the object header, and
 * ensureAtEnd then checks that the parcel position matches it. newArray gives the typed array that
 * Parcelable array reading needs.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzczv;

public final class ByteArrayParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = NullChecks.validateObjectHeader(parcel);
        int version = 0;
        byte[] bytes = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of each header are the field id; for example a header whose low bits
            // are 2 is read as the byte array. Fields that are missing keep 0 and null, and if a
            // field appears twice the later value wins.
            switch (65535 & header) {
                case 1:
                    version = NullChecks.readInt(parcel, header);
                    break;
                case 2:
                    bytes = NullChecks.readByteArray(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped, not rejected, so a parcel that carries extra fields
                    // still parses.
                    NullChecks.skipField(parcel, header);
                    break;
            }
        }
        NullChecks.ensureAtEnd(parcel, end);
        return new zzczv(version, bytes);
    }

    @Override
    public final Object[] newArray(int size) {
        // The entries are null until the parcel reader fills them.
        return new zzczv[size];
    }
}
