/*
 * A long press on the app list while browsing switches the screen into selection mode. Every apk
 * entry is marked selectable, the list redraws, the navigation buttons hide, and the select-all
 * box and count text appear. In selection mode a long press changes nothing.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.zalneren.copy.sdcard.F_Apks;

public final class AppItemLongClickListener implements AdapterView.OnItemLongClickListener {
   public final F_Apks apks;

   public AppItemLongClickListener(F_Apks apks) {
      this.apks = apks;
   }

   @Override
   public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long rowId) {
      if(this.apks.selectionMode == 0) {
         // Enter selection mode and show the check boxes on every item
         this.apks.selectionMode = 1;
         int index = 0;

         // An exception while flagging entries ends the loop early, but the rest of the mode
         // switch still runs.
         try {
            for(; index < this.apks.apkList.size(); ++index) {
               this.apks.apkList.get(index).selectable = 1;
            }
         } catch (Exception e) {
            ;
         }

         this.apks.apkAdapter.notifyDataSetChanged();
         this.apks.homeButton.setVisibility(View.GONE);
         this.apks.viewToggleButton.setVisibility(View.GONE);
         this.apks.menuButton.setVisibility(View.GONE);
         this.apks.selectAllCheckBox.setVisibility(View.VISIBLE);
         this.apks.selectedCountText.setVisibility(View.VISIBLE);
         F_Apks.updateSelectionText(this.apks);
      }

      // Returning false reports the long press as not consumed.
      return false;
   }
}
