package z1;

/**
 * Stand-in for Google Mobile Ads' load error.
 */
public class j_2 {
}
