package z1;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads' banner size: the anchored adaptive size for a width in dp.
 */
public final class f_2 {
    public final int widthDp;
    public final int heightDp;

    f_2(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    /**
     * Context is ignored; real heights depend on the screen.
     */
    public static f_2 a(Context context, int widthDp) {
        return new f_2(widthDp, Math.max(50, Math.min(90, widthDp * 50 / 320)));
    }
}
