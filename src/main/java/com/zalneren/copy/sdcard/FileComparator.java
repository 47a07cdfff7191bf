package com.zalneren.copy.sdcard;

import java.util.Comparator;

import app.listeners.MediaItem;

/**
 * Orders MediaItems by mediaId, then by name (case-sensitive).
 */
public final class FileComparator implements Comparator<MediaItem> {
	@Override
	public int compare(MediaItem file1, MediaItem file2) {

        // Compared as longs, so mediaId values far apart keep the right sign.
        int id = Long.compare(file1.mediaId, file2.mediaId);
        if (id == 0){
            return file1.name.compareTo(file2.name);
        }
        return id;
	}

}
