/*
 * Wraps ThumbnailUtils to build an image thumbnail of kind 1 from a file path.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;

public final class ThumbnailFactory {
   public static Bitmap imageThumbnail(String path) {
      return ThumbnailUtils.createImageThumbnail(path, 1);
   }
}
