package com.google.android.gms.internal.ads;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

/**
 * Helper that the app reaches under this name: gives a dialog's window a plain colour background
 * (the callers pass 0, transparent, so the layout's own card shows) and finds a view in it.
 */
public final class bg2 {
    public static View b(int color, Window window, View root, int id) {
        window.setBackgroundDrawable(new ColorDrawable(color));
        return root.findViewById(id);
    }
}
