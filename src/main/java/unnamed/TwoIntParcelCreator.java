package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzyd;

public final class TwoIntParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validate = NullChecks.validateObjectHeader(parcel);
        int tag = 0;
        int tag2 = 0;
        // Reads fields until the end position taken from the header. The low 16 bits of each field
        // header are the id, so 0x00020004 gives 2.
        while (parcel.dataPosition() < validate) {
            int readHeader = parcel.readInt();
            int fieldId = 65535 & readHeader;
            if (fieldId == 1) {
                // Ids 1 and 2 fill the two ints. A missing id leaves 0, and any other id is
                // skipped.
                tag = NullChecks.readInt(parcel, readHeader);
            } else if (fieldId != 2) {
                NullChecks.skipField(parcel, readHeader);
            } else {
                tag2 = NullChecks.readInt(parcel, readHeader);
            }
        }
        NullChecks.ensureAtEnd(parcel, validate);
        return new zzyd(tag, tag2);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzyd[size];
    }

}
