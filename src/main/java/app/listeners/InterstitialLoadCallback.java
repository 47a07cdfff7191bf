/*
 * When k receives an object, it is cast to j2.a_2 and stored in activity.interstitialAd, and that
 * object's c method is given an IntentLaunchCallback holding this callback. g sets the field back
 * to null.
 */
package app.listeners;

import com.zalneren.copy.sdcard.MainActivity;

public final class InterstitialLoadCallback extends j2.b_2 {
    public final MainActivity activity;

    @Override
    public final void g(z1.j_2 loadAdError) {
        this.activity.interstitialAd = null;
    }

    public InterstitialLoadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void k(Object o) {
        j2.a_2 interstitialAd = (j2.a_2) o;
        this.activity.interstitialAd = interstitialAd;
        this.activity.interstitialAd.c(new IntentLaunchCallback(this));
    }
}
