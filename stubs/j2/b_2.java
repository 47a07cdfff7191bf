package j2;

/**
 * Stand-in for Google Mobile Ads' interstitial load callback: g() failed, k() loaded.
 */
public abstract class b_2 {
    public void g(z1.j_2 error) {
    }

    public void k(Object ad) {
    }
}
