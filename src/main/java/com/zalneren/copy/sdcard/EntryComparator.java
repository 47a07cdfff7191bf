package com.zalneren.copy.sdcard;

import java.util.Comparator;

import app.listeners.MediaItem;

public final class EntryComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        MediaItem variable = (MediaItem) obj;
        MediaItem variable2 = (MediaItem) obj2;
        // mediaId holds the entry type: 0 for directories, 1 for files. The difference orders
        // directories first, with equal types falling back to name order.
        int i = ((int) (variable.mediaId - variable2.mediaId));
        if (i == 0) {
            i = variable.name.compareTo(variable2.name);
        }
        return i;
    }
}
