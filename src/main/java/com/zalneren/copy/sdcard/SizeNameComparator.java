package com.zalneren.copy.sdcard;

import java.util.Comparator;

import app.listeners.MediaItem;

/**
 * Orders MediaItems by id ascending, then by name. In the trash list, id holds 0 for folders and 1
 * for files.
 */
public final class SizeNameComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        // The id difference is narrowed to int, so ids that are far apart can overflow and flip
        // the order.
        int charType = (int)(((MediaItem)obj).mediaId - ((MediaItem)obj2).mediaId);
        if (charType == 0) {
            return ((MediaItem)obj).name.compareTo(((MediaItem)obj2).name);
        }
        return charType;
    }
}
