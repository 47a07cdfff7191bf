package com.google.android.gms.internal.ads;

/**
 * Stand-in for Google Mobile Ads' flags: a and b choose a background thread for initialization;
 * both are off, so it runs on the calling thread.
 */
public final class ft {
    public static final ft a = new ft(false);
    public static final ft b = new ft(false);

    private final Boolean value;

    public ft(boolean value) {
        this.value = value;
    }

    public Object d() {
        return value;
    }
}
