package g2;

import com.google.android.gms.internal.ads.ft;

/**
 * Stand-in for Google Mobile Ads' flag store: d.c.a(flag) reads a flag's value.
 */
public final class r_2 {
    public static final r_2 d = new r_2();
    public final Reader c = new Reader();

    public static final class Reader {
        public Object a(ft flag) {
            return flag.d();
        }
    }
}
