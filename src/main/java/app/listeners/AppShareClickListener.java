/*
 * Shares the checked app's file. The loop keeps the last checked entry in list order, and with
 * none checked the path of a freshly built FileItem is passed on.
 */
package app.listeners;

import android.view.View;

import com.zalneren.copy.sdcard.F_Apks;

public final class AppShareClickListener implements View.OnClickListener {
   public final F_Apks apks;

   public AppShareClickListener(F_Apks apks) {
      this.apks = apks;
   }

   @Override
   public final void onClick(View view) {
      FileItem selected = new FileItem();

      for(int index = 0; index < this.apks.apkList.size(); ++index) {
         if(this.apks.apkList.get(index).checked == 1) {
            selected = this.apks.apkList.get(index);
         }
      }

      FileUtils.shareFile(this.apks, selected.path);
   }
}
