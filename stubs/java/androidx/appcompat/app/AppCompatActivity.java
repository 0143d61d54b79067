// Stand-in for androidx.appcompat:appcompat (AppCompatActivity): a framework Activity with the
// support fragment manager and back dispatcher that the app asks for.
package androidx.appcompat.app;

import android.app.Activity;

import androidx.activity.OnBackPressedDispatcher;

import unnamed.SupportFragmentManager;

public class AppCompatActivity extends Activity {
    private SupportFragmentManager supportFragmentManager;

    /** Its fallback is the framework's onBackPressed, never a subclass's override. */
    private final OnBackPressedDispatcher onBackPressedDispatcher = new OnBackPressedDispatcher(new Runnable() {
        @Override
        public void run() {
            AppCompatActivity.super.onBackPressed();
        }
    });

    public SupportFragmentManager getSupportFragmentManager() {
        if (supportFragmentManager == null) supportFragmentManager = new SupportFragmentManager(this);
        return supportFragmentManager;
    }

    public final OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return onBackPressedDispatcher;
    }
}
