/*
 * Orders MediaItem entries by mediaId, taking the difference cast to int, and breaks ties by
 * comparing names lexicographically.
 */
package com.zalneren.copy.sdcard;

import java.util.Comparator;

import app.listeners.MediaItem;

public final class EntryComparator implements Comparator<MediaItem> {
    @Override
    public final int compare(MediaItem item, MediaItem item2) {
        int i = ((int) (item.mediaId - item2.mediaId));
        if (i == 0) {
            i = item.name.compareTo(item2.name);
        }
        return i;
    }
}
