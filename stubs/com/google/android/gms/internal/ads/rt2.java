package com.google.android.gms.internal.ads;

import android.os.FileUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Helper that the app reaches under this name: copies all of a stream into another (API 29),
 * leaving both open.
 */
public final class rt2 {
    public static long b(InputStream in, OutputStream out) throws IOException {
        return FileUtils.copy(in, out);
    }
}
