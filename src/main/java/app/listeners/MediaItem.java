/*
 * A mutable record for one row shown by the adapters and listeners. checkVisible and checked are
 * int flags, where 0 means off and 1 is the value the listeners test to find selected entries.
 */
package app.listeners;

import android.graphics.Bitmap;

public final class MediaItem {
    public long mediaId;
    public long sizeBytes;
    public String path;
    public String name;
    public String dateText;
    public String detail;
    public int itemCount;
    public Bitmap thumbnail;
    public int checkVisible;
    public int checked;

    public MediaItem() {
    }

    public MediaItem(long id, String name, String detail, int itemCount, Bitmap thumbnail, int checked, long sizeBytes, String path, String dateText) {
        this.mediaId = id;
        this.name = name;
        this.detail = detail;
        this.itemCount = itemCount;
        this.thumbnail = thumbnail;
        // The checkbox always starts hidden, whatever else is passed in.
        this.checkVisible = 0;
        this.checked = checked;
        this.sizeBytes = sizeBytes;
        this.path = path;
        this.dateText = dateText;
    }
}
