package e2;

/**
 * Stand-in for Google Mobile Ads' initialization listener.
 */
public interface b_2 {
    void a();
}
