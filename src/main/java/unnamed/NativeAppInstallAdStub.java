/*
 * Binder stub that answers native app-install ad transactions. It routes each code from 2 to 19 to
 * a NativeAppInstallAdDelegate getter or action, and this object must be that delegate for its
 * casts to succeed. Every handled code writes the no-exception marker before any result, so a
 * client reading with readException, as RemoteProxy.transactAndRecycle does, sees success before
 * the payload. Codes that return binder interfaces break out of the switch to a shared tail;
 * strings, lists, numbers and bundles are written inline, and unknown codes return false.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.Parcel;

import java.util.List;

public abstract class NativeAppInstallAdStub extends BinderStubBase implements NativeAppInstallAdInterface {


    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        String text;
        IInterface binderResult;
        switch (code) {
            // Codes 2, 6, 13, 17 and 18 only pick the interface here; the reply is written after
            // the switch.
            case 2:
                binderResult = ((NativeAppInstallAdDelegate) this).getAdWrapper();
                break;
            case 3:
                text = ((NativeAppInstallAdDelegate) this).getHeadline();
                reply.writeNoException();
                reply.writeString(text);
                return true;
            case 4: {
                List images = ((NativeAppInstallAdDelegate) this).getImages();
                reply.writeNoException();
                reply.writeList(images);
                return true;
            }
            case 5:
                text = ((NativeAppInstallAdDelegate) this).getBody();
                reply.writeNoException();
                reply.writeString(text);
                return true;
            case 6:
                binderResult = ((NativeAppInstallAdDelegate) this).getIcon();
                break;
            case 7:
                text = ((NativeAppInstallAdDelegate) this).getCallToAction();
                reply.writeNoException();
                reply.writeString(text);
                return true;
            case 8: {
                // The star rating goes out as a double, which the client must read with readDouble
                // at the same position.
                double rating = ((NativeAppInstallAdDelegate) this).getStarRating();
                reply.writeNoException();
                reply.writeDouble(rating);
                return true;
            }
            case 9:
                text = ((NativeAppInstallAdDelegate) this).getStore();
                reply.writeNoException();
                reply.writeString(text);
                return true;
            case 10:
                text = ((NativeAppInstallAdDelegate) this).getPrice();
                reply.writeNoException();
                reply.writeString(text);
                return true;
            case 11: {
                Bundle extras = ((NativeAppInstallAdDelegate) this).getExtras();
                reply.writeNoException();
                ParcelUtils.writeParcelable(reply, extras);
                return true;
            }
            case 12:
                ((NativeAppInstallAdDelegate) this).destroy();
                reply.writeNoException();
                return true;
            case 13:
                binderResult = ((NativeAppInstallAdDelegate) this).getVideoController();
                break;
            case 14: {
                // Codes 14 to 16 are the only ones that read arguments from data; each takes one
                // typed Bundle.
                Bundle bundle = ParcelUtils.readTyped(data, Bundle.CREATOR);
                ((NativeAppInstallAdDelegate) this).performClick(bundle);
                reply.writeNoException();
                return true;
            }
            case 15: {
                Bundle bundle = ParcelUtils.readTyped(data, Bundle.CREATOR);
                // The boolean result crosses the binder as an int: true becomes 1 and false
                // becomes 0.
                int recorded = ((NativeAppInstallAdDelegate) this).recordImpression(bundle) ? 1 : 0;
                reply.writeNoException();
                reply.writeInt(recorded);
                return true;
            }
            case 16: {
                Bundle bundle = ParcelUtils.readTyped(data, Bundle.CREATOR);
                ((NativeAppInstallAdDelegate) this).reportTouchEvent(bundle);
                reply.writeNoException();
                return true;
            }
            case 17:
                binderResult = ((NativeAppInstallAdDelegate) this).getAdChoicesWrapper();
                break;
            case 18:
                // Unlike the other cases, attribution comes from the delegate's adSource field
                // rather than from a method of the delegate itself.
                binderResult = ((NativeAppInstallAdDelegate) this).adSource.getAttribution();
                break;
            case 19:
                text = ((NativeAppInstallAdDelegate) this).getMediationAdapterClassName();
                reply.writeNoException();
                reply.writeString(text);
                return true;
            default:
                // Returning false marks the code as not handled by this switch and leaves the
                // reply untouched.
                return false;
        }
        reply.writeNoException();
        // Shared tail for the interface-returning codes: the marker comes first, then the
        // interface written through ParcelUtils.
        ParcelUtils.writeInterface(reply, binderResult);
        return true;
    }

    public NativeAppInstallAdStub() {
        super("com.google.android.gms.ads.internal.formats.client.INativeAppInstallAd");
    }
}
