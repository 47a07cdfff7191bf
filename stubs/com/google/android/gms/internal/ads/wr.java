package com.google.android.gms.internal.ads;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads' flag registry.
 */
public final class wr {
    public static final ft A8 = new ft(true);

    public static void b(Context context) {
    }
}
