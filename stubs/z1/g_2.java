package z1;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads' banner view (no ads are served here).
 */
public class g_2 extends i_2 {
    f_2 adSize;
    String adUnitId;

    public g_2(Context context) {
        super(context);
    }

    public void setAdSize(f_2 adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
