/*
 * Field readers take a header int the caller has already read, and always leave the parcel just
 * past that field. A caller can therefore walk an object field by field: validateObjectHeader
 * gives the end, each field is read or skipped by its id, and ensureAtEnd checks the walk stopped
 * exactly there. Helpers for null checks, an API level test, a timeout and error logging sit
 * alongside.
 */
package unnamed;

import android.os.Build;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.Function;

/**
 * Checks, and the readers of a tagged parcel: each field is a header int (id in the low 16 bits,
 * size in the high 16 bits, or in the next int when those are all set) and then its data.
 */
public final class NullChecks {

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static int readSize(Parcel parcel, int header) {
        // A header whose high half is 12 gives size 12 with no extra read. A header whose high 16
        // bits are all set reads the size from the next int instead.
        return (header & 0xFFFF0000) != 0xFFFF0000 ? header >>> 16 : parcel.readInt();
    }

    /** Reads an object header (id 20293) and returns the position where the object ends. */
    public static int validateObjectHeader(Parcel parcel) {
        int header = parcel.readInt();
        // The size is read first, so end is measured from after any extended size int, where the
        // object's data begins.
        int end = readSize(parcel, header) + parcel.dataPosition();
        // The id is checked after the size read, so the parcel has already moved on when this
        // throws.
        if ((header & 0xFFFF) != 20293) {
            throw new IllegalArgumentException("Expected object header");
        }
        return end;
    }

    /** Reads a field and leaves the parcel after it. An empty field is null. */
    public static <T> T readField(Parcel parcel, int header, Function<Parcel, T> reader) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        // A zero-size field skips the reader and gives null.
        T value = size == 0 ? null : reader.apply(parcel);
        // The position is set to start plus size whatever the reader consumed, so a reader that
        // reads less, or more, still leaves the parcel on the next field header.
        parcel.setDataPosition(start + size);
        return value;
    }

    public static int readInt(Parcel parcel, int header) {
        return readField(parcel, header, Parcel::readInt);
    }

    public static boolean readBoolean(Parcel parcel, int header) {
        // Any non-zero int is true.
        return readInt(parcel, header) != 0;
    }

    public static byte[] readByteArray(Parcel parcel, int header) {
        return readField(parcel, header, Parcel::createByteArray);
    }

    public static String readString(Parcel parcel, int header) {
        return readField(parcel, header, Parcel::readString);
    }

    public static IBinder readBinder(Parcel parcel, int header) {
        return readField(parcel, header, Parcel::readStrongBinder);
    }

    public static <T> T createParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return readField(parcel, header, creator::createFromParcel);
    }

    public static void skipField(Parcel parcel, int header) {
        // The reader consumes nothing; resetting the position alone moves past the field.
        readField(parcel, header, p -> null);
    }

    public static void ensureAtEnd(Parcel parcel, int end) {
        // A position short of end or past it both throw; the message reports only the expected
        // end.
        if (parcel.dataPosition() != end) {
            throw new IllegalArgumentException("Overread allowed size end=" + end);
        }
    }

    public static boolean supportsPackageInstaller() {
        // True from API 21 (Lollipop) upward.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /** A copy of the result that fails with TimeoutException if the result is late. */
    public static <T> AsyncResult<T> withTimeout(AsyncResult<T> result, long timeout, TimeUnit unit,
            ScheduledExecutorService scheduler) {
        // The timeout task acts on the value returned by copy, not on result itself.
        AsyncResult<T> bounded = (AsyncResult<T>) result.copy();
        // Scheduled unconditionally and never cancelled here, even if the result completes first.
        scheduler.schedule(() -> bounded.completeExceptionally(new TimeoutException()), timeout, unit);
        return bounded;
    }

    public static void logError(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
