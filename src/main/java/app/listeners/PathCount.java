/*
 * A plain, publicly mutable pair of a path string and an integer count.
 */
package app.listeners;

public final class PathCount {
    public String path;
    public int count;

    public PathCount() {
    }

    public PathCount(String path, int imageCount) {
        this.path = path;
        this.count = imageCount;
    }
}
