/*
 * Plain mutable record for one document entry, which the document listeners read and change in
 * place.
 */
package app.listeners;

import android.graphics.drawable.Drawable;

public final class FileItem {
    public long id;
    public String name;
    public String mimeType;
    public int count;
    public Drawable thumbnail;
    /**
     * selectable and checked are used as 0/1 flags; the full constructor starts both at 0, with
     * count at 1 and id at 0.
     */
    public int selectable;
    public int checked;
    public long size;
    public String path;
    public String modified;

    public FileItem() {
    }

    public FileItem(String name, String mimeType, Drawable thumbnail, long size, String path, String modified) {
        this.id = 0;
        this.name = name;
        this.mimeType = mimeType;
        this.count = 1;
        this.thumbnail = thumbnail;
        this.selectable = 0;
        this.checked = 0;
        this.size = size;
        this.path = path;
        this.modified = modified;
    }

}
