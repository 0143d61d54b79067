/*
 * Rebuilds a zzaay from a parcel laid out as an object header followed by tagged fields.
 * createFromParcel reads each field's header int, takes the field id from the low 16 bits, and
 * passes the full header on to the matching reader. It fills ids 1 through 8 and skips unknown
 * ids, stopping at the end offset that the header check returned. Fields missing from the parcel
 * keep their 0, false or null defaults.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzaay;
import com.google.android.gms.internal.ads.zzyj;

public final class AdOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = NullChecks.validateObjectHeader(parcel);
        int adPosition = 0;
        zzyj videoOptions = null;
        boolean advancedOptionsHaveData = false;
        boolean multipleImages = false;
        int mediaAspectRatio = 0;
        boolean requestMultipleImages = false;
        int errorCustomNativeTemplate = 0;
        int adChoicesPlacement = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // If an id occurs twice, the later read overwrites the earlier value.
            switch (65535 & header) {
                case 1: adPosition = NullChecks.readInt(parcel, header); break;
                case 2: multipleImages = NullChecks.readBoolean(parcel, header); break;
                case 3: mediaAspectRatio = NullChecks.readInt(parcel, header); break;
                case 4: requestMultipleImages = NullChecks.readBoolean(parcel, header); break;
                case 5: errorCustomNativeTemplate = NullChecks.readInt(parcel, header); break;
                case 6: videoOptions = NullChecks.createParcelable(parcel, header, zzyj.CREATOR); break;
                case 7: advancedOptionsHaveData = NullChecks.readBoolean(parcel, header); break;
                case 8: adChoicesPlacement = NullChecks.readInt(parcel, header); break;
                default: NullChecks.skipField(parcel, header); break;
            }
        }

        // Confirms that reading stopped exactly at the object's end offset.
        NullChecks.ensureAtEnd(parcel, end);
        // The arguments follow field-id order, so the value read for id 6 is passed sixth.
        return new zzaay(adPosition, multipleImages, mediaAspectRatio, requestMultipleImages, errorCustomNativeTemplate, videoOptions, advancedOptionsHaveData, adChoicesPlacement);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzaay[size];
    }

}
