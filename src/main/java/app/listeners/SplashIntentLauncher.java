package app.listeners;

import android.content.Intent;

// Callback that starts the splash screen's pending activity
public final class SplashIntentLauncher extends androidx.fragment.app.s_2 {
    public final SplashLoadCallback owner;

    public SplashIntentLauncher(SplashLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void h() {}

    @Override
    public final void f() {
        // Start the pending activity, if any
        Intent intent = owner.splash.targetIntent;
        if (intent != null) {
            owner.splash.startActivity(intent);
        }
    }

    @Override
    public final void m() {
        // Clear ad reference
        owner.splash.interstitialAd = null;
    }
}
