package z1;

/**
 * Stand-in for Google Mobile Ads' ad request, built from its builder a_2.
 */
public final class e_2 {
    public e_2(a_2 builder) {
    }

    public static class a_2 {
    }
}
