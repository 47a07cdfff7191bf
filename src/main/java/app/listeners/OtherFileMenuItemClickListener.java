/*
 * Enters selection mode from a popup menu on the large other-files screen. Each file item gets
 * checkVisible 1, the grid redraws, the back, view toggle and more buttons hide, and the
 * select-all box and count text show. The clicked menu item is not inspected, so any item of that
 * menu does this.
 */
package app.listeners;

import android.view.View;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.zalneren.copy.sdcard.F_LargeFile_Otherfile;

public final class OtherFileMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
   public final F_LargeFile_Otherfile otherfile;

   public OtherFileMenuItemClickListener(F_LargeFile_Otherfile otherfile) {
      this.otherfile = otherfile;
   }

   @Override
   public final boolean onMenuItemClick(MenuItem item) {
      if(this.otherfile.selectionMode == 0) {
         // Enter selection mode and show the check boxes on every item
         this.otherfile.selectionMode = 1;
         int index = 0;

         // An exception while flagging stops the loop but not the rest of the mode switch.
         try {
            for(; index < this.otherfile.fileItems.size(); ++index) {
               this.otherfile.fileItems.get(index).checkVisible = 1;
            }
         } catch (Exception e) {
            ;
         }

         this.otherfile.gridAdapter.notifyDataSetChanged();
         this.otherfile.backButton.setVisibility(View.GONE);
         this.otherfile.viewToggleButton.setVisibility(View.GONE);
         this.otherfile.moreButton.setVisibility(View.GONE);
         this.otherfile.selectAllBox.setVisibility(View.VISIBLE);
         this.otherfile.selectedCountText.setVisibility(View.VISIBLE);
         F_LargeFile_Otherfile.updateSelectedCount(this.otherfile);
      }

      // The click is reported as handled even when the screen is already in selection mode.
      return true;
   }
}
