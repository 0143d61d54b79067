/*
 * Both the broadcast path and direct calls go through checkNetwork. It reads the active network,
 * compares the result with the remembered state, and calls each listener with onNetworkAvailable
 * or onNetworkUnavailable.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells its listeners whether the device is online: once when asked through checkNetwork, and
 * again from each connectivity broadcast in which the state has changed.
 */
public class NetworkReceiver extends BroadcastReceiver {

    public interface Listener {
        void onNetworkAvailable();

        void onNetworkUnavailable();
    }

    public final List<Listener> listeners = new ArrayList<>();
    /** The state last told to the listeners; null before the first check. */
    private Boolean connected;

    @Override
    public void onReceive(Context context, Intent intent) {
        checkNetwork(context);
    }

    public void checkNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, and that counts as offline.
        NetworkInfo info = manager.getActiveNetworkInfo();
        boolean now = info != null && info.isConnected();
        // The sticky connectivity broadcast repeats what the first check told, and so do broadcasts
        // about other networks: only a change is passed on.
        if (connected != null && connected == now) return;
        // Set before the listeners run, so a checkNetwork made from inside a callback sees the new
        // state and returns early.
        connected = now;
        // Listeners are called on a copy, so a callback may add or remove listeners without
        // disturbing the loop.
        for (Listener listener : new ArrayList<>(listeners)) {
            if (now) listener.onNetworkAvailable();
            else listener.onNetworkUnavailable();
        }
    }
}
