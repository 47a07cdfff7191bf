package androidx.fragment.app;

/**
 * Stand-in for Google Mobile Ads' full-screen content callback: m() shown, f() dismissed,
 * h() failed to show.
 */
public abstract class s_2 {
    public void f() {
    }

    public void h() {
    }

    public void m() {
    }
}
