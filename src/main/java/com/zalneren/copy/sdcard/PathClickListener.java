package com.zalneren.copy.sdcard;

import android.app.Activity;

import java.util.ArrayList;

import app.listeners.StringPair;

/**
 * Opens the folder of a tapped crumb the way back does: one level up at a time (leaving
 * selection mode first) until that crumb is the last one.
 */
public final class PathClickListener {
    public final Activity activity;

    public PathClickListener(Activity activity) {
        this.activity = activity;
    }

    public void openLevel(ArrayList<StringPair> pathStack, int position) {
        // Each back press must shorten pathStack, or this never ends. With a stack of 4 and crumb
        // 1, it takes two presses; the last crumb takes none.
        while (pathStack.size() > position + 1) {
            activity.onBackPressed();
        }
    }
}
