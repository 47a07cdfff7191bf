/*
 * Orders items by mediaId, so folders (0) come before files (1), and then by name using
 * case-sensitive String order.
 */
package com.zalneren.copy.sdcard;

import java.util.Comparator;

import app.listeners.MediaItem;

public final class FileOrderComparator implements Comparator<MediaItem> {

    @Override
    public final int compare(MediaItem f1, MediaItem f2) {

        int firstOrder = (int)(f1.mediaId - f2.mediaId);
        if (firstOrder == 0) {
            return f1.name.compareTo(f2.name);
        } else {
            return firstOrder;
        }
    }

}
