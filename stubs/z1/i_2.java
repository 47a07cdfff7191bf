package z1;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for Google Mobile Ads' base banner view (no ads are served here): a plain blank view;
 * a() destroy, c() pause, d() resume.
 */
public class i_2 extends View {
    c_2 listener;

    public i_2(Context context) {
        super(context);
    }

    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }

    /** Loads the banner: the load always succeeds, and the listener hears of it on the main thread. */
    public void b(e_2 request) {
        post(() -> {
            if (listener != null) {
                listener.e();
            }
        });
    }

    /**
     * Empty here; the real destroy frees the ad.
     */
    public void a() {
    }

    public void c() {
    }

    public void d() {
    }
}
