package z1;

/**
 * Stand-in for Google Mobile Ads' banner listener; e() is "ad loaded".
 */
public abstract class c_2 {
    public void e() {
    }
}
