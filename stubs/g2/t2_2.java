package g2;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads' second background initialization task: completes the
 * initialization, as s2_2 does.
 */
public final class t2_2 extends s2_2 {
    public t2_2(v2_2 manager, Context context) {
        super(manager, context);
    }
}
