/*
 * Builds the details view for the checked apps. Each apk entry whose checked flag is 1 is copied
 * into a new MediaItem with an empty duration and no thumbnail, and the number of copies picks the
 * single-item or multi-item details view.
 */
package app.listeners;

import android.view.View;

import com.zalneren.copy.sdcard.F_Apks;

import java.util.ArrayList;

public final class AppActionClickListener implements View.OnClickListener {
  public final F_Apks apks;

  public AppActionClickListener(F_Apks apks) {
    this.apks = apks;
  }

  @Override
  public final void onClick(View view) {
    ArrayList<MediaItem> selectedItems = new ArrayList<>();
    int checkedCount = 0;

    // Convert the selected apk entries into media items for the details dialog
    for(int index = 0; index < this.apks.apkList.size(); ++index) {
      if(this.apks.apkList.get(index).checked == 1) {
        FileItem apk = this.apks.apkList.get(index);
        selectedItems.add(new MediaItem(apk.id, apk.name, "", 1, null, 1, apk.size, apk.path, apk.modified));
        ++checkedCount;
      }
    }

    // Only checked apks are in the list handed over here. With none checked, an empty list goes to
    // the multi-item view.
    if(checkedCount == 1) {
      FileUtils.showSingleDetails(this.apks, selectedItems);
    } else {
      FileUtils.showMultiDetails(this.apks, selectedItems);
    }

  }
}
