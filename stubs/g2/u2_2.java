package g2;

/**
 * Stand-in for Google Mobile Ads' initialization status listener.
 */
public final class u2_2 {
    public final v2_2 manager;

    public u2_2(v2_2 manager) {
        this.manager = manager;
    }
}
