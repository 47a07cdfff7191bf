package j2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Google Mobile Ads' interstitial (no ads are served here): b() loads one, which
 * always succeeds; e() shows it, which is reported as shown and closed at once.
 */
public class a_2 {
    androidx.fragment.app.s_2 callback;

    public static void b(Context context, String adUnitId, z1.e_2 request, b_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.k(new a_2()));
    }

    public void c(androidx.fragment.app.s_2 callback) {
        this.callback = callback;
    }

    /**
     * Nothing is drawn, unlike the real full-screen ad.
     */
    public void e(Activity activity) {
        if (callback != null) {
            callback.m();
            callback.f();
        }
    }
}
