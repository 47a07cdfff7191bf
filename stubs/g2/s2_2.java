package g2;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads' background initialization task: completes the initialization.
 */
public class s2_2 implements Runnable {
    private final v2_2 manager;
    private final Context context;

    public s2_2(v2_2 manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        manager.e(context);
    }
}
