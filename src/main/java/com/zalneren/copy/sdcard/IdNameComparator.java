/*
 * Orders MediaItem values by mediaId ascending, using the difference cast to int, and breaks ties
 * by name.
 */
package com.zalneren.copy.sdcard;

import java.util.Comparator;

import app.listeners.MediaItem;

public final class IdNameComparator implements Comparator<MediaItem> {
    @Override
    public final int compare(MediaItem item, MediaItem item2) {
        int idOrder = (int)(item.mediaId - item2.mediaId);
        if (idOrder == 0) {
            return item.name.compareTo(item2.name);
        }
        return idOrder;
    }
}
