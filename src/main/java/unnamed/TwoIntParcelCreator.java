/*
 * Rebuilds a zzyd from a tagged-field parcel. Ids 1 and 2 fill two ints, any other id is skipped,
 * and a missing field stays 0.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzyd;

public final class TwoIntParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = NullChecks.validateObjectHeader(parcel);
        int field1 = 0;
        int field2 = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            int fieldId = 65535 & header;
            // Id 1 is tested first and any id other than 2 is skipped next, leaving the last
            // branch for id 2. A repeated id overwrites the earlier value.
            if (fieldId == 1) {
                field1 = NullChecks.readInt(parcel, header);
            } else if (fieldId != 2) {
                NullChecks.skipField(parcel, header);
            } else {
                field2 = NullChecks.readInt(parcel, header);
            }
        }
        // Fails if reading did not end exactly at the object's end offset.
        NullChecks.ensureAtEnd(parcel, end);
        return new zzyd(field1, field2);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzyd[size];
    }

}
