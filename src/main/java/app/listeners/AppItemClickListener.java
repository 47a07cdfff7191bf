/*
 * Handles taps on the app list. In selection mode (selectionMode 1) a tap toggles the item's
 * checked flag, keeps selectedCount in step with the flags and updates the select-all box, bottom
 * bar and share button. In browse mode (0) the tap opens the apk file, and any other mode value
 * ignores the tap.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.zalneren.copy.sdcard.F_Apks;

import java.io.File;

public final class AppItemClickListener implements AdapterView.OnItemClickListener {
   public final F_Apks apks;

   public AppItemClickListener(F_Apks apks) {
      this.apks = apks;
   }

   @Override
   public final void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
      FileItem item = apks.apkList.get(position);
      if(this.apks.selectionMode == 1) {
         if(item.checked == 0) {
            item.checked = 1;
            ++apks.selectedCount;
         } else {
            item.checked = 0;
            --apks.selectedCount;
         }

         // Example: with 3 apps, checking two gives selectedCount 2, so select-all stays
         // unchecked, the bottom bar shows and the share button hides.
         F_Apks.updateSelectionText(this.apks);
         if(this.apks.selectedCount == this.apks.apkList.size()) {
            this.apks.selectAllCheckBox.setChecked(true);
         } else {
            this.apks.selectAllCheckBox.setChecked(false);
         }

         if(this.apks.selectedCount > 0) {
            this.apks.bottomBar.setVisibility(View.VISIBLE);
         } else {
            this.apks.bottomBar.setVisibility(View.GONE);
         }

         if(this.apks.selectedCount == 1) {
            this.apks.shareButton.setVisibility(View.VISIBLE);
         } else {
            this.apks.shareButton.setVisibility(View.GONE);
         }

         // Redraws the list so the changed checked state appears.
         this.apks.apkAdapter.notifyDataSetChanged();
      } else if(this.apks.selectionMode == 0) {
         FileUtils.openFile(this.apks, new File(item.path));
      }

   }
}
