/*
 * Works through the activity held by an InterstitialLoadCallback. m() clears that activity's
 * interstitialAd, f() starts the activity's targetIntent if one is set, and h() does nothing.
 */
package app.listeners;

import android.content.Intent;

public final class IntentLaunchCallback extends androidx.fragment.app.s_2{
    public final InterstitialLoadCallback interstitialLoadCallback;
    public IntentLaunchCallback(InterstitialLoadCallback interstitialLoadCallback) {
        this.interstitialLoadCallback = interstitialLoadCallback;
    }

    @Override
    public void m() {
        interstitialLoadCallback.activity.interstitialAd = null;
    }

    @Override
    public void f() {

            Intent targetIntent = interstitialLoadCallback.activity.targetIntent;
            // A null targetIntent turns f() into a no-op, so nothing is launched.
            if (targetIntent != null) {
                interstitialLoadCallback.activity.startActivity(targetIntent);
            }

    }

    @Override
    public void h() {

    }



}
