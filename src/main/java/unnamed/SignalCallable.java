/*
 * Stateless shared Callable. Each call returns a new BundleSignal wrapping a fresh, empty Bundle.
 */
package unnamed;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class SignalCallable implements Callable<SignalData> {
    public static final SignalCallable INSTANCE = new SignalCallable();

    @Override
    public SignalData call() {
        return new BundleSignal(new Bundle());
    }
}
