package app.listeners;

import com.zalneren.copy.sdcard.Splash;

// Load callback for the splash screen
public final class SplashLoadCallback extends j2.b_2 {
    public final Splash splash;

    public SplashLoadCallback(Splash splash) {
        this.splash = splash;
    }

    @Override
    public final void g(z1.j_2 adError) {
        // On a load error the reference is cleared so no stale ad is used.
        splash.interstitialAd = null;
    }

    // Store the loaded object and attach the launcher callback
    @Override
    public final void k(Object obj) {
        j2.a_2 ad = (j2.a_2) obj;

        splash.interstitialAd = ad;
        // The launcher starts the pending activity and clears the ad when its callbacks fire.
        ad.c(new SplashIntentLauncher(this));
    }
}
