package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzczv;

public final class ByteArrayParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int b = NullChecks.validateObjectHeader(parcel);
        int i = 0;
        // A field absent from the parcel leaves 0 or null.
        byte[] bArr = null;
        // Reads tagged fields up to the end offset taken from the header. The field id is in the
        // low 16 bits of each tag.
        while (parcel.dataPosition() < b) {
            int readInt = parcel.readInt();
            switch (65535 & readInt) {
                case 1:
                    i = NullChecks.readInt(parcel, readInt);
                    break;
                case 2:
                    bArr = NullChecks.readByteArray(parcel, readInt);
                    break;
                // Unknown field ids are skipped, so parcels with extra fields still parse.
                default:
                    NullChecks.skipField(parcel, readInt);
                    break;
            }
        }
        NullChecks.ensureAtEnd(parcel, b);
        return new zzczv(i, bArr);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzczv[i];
    }
}
