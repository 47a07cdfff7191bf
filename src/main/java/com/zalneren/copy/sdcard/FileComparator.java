package com.zalneren.copy.sdcard;

import java.util.Comparator;

import app.listeners.MediaItem;

/**
 * Orders FileItems by mediaId, then by name (case-sensitive).
 */
public final class FileComparator implements Comparator{
	@Override
	public int compare(Object ob1, Object ob2) {
		MediaItem file1 = (MediaItem)ob1;
        MediaItem file2 = (MediaItem)ob2;
        // Compared as longs, so mediaId values far apart keep the right sign.
        int id = Long.compare(file1.mediaId, file2.mediaId);
        if (id == 0){
            return file1.name.compareTo(file2.name);
        }
        return id;
	}

}
