/*
 * Dismisses the dialog it was built with whenever its view is clicked. It holds no other state.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

public final class CancelDialogClickListener implements View.OnClickListener {
   public final AlertDialog dialog;

   public CancelDialogClickListener(AlertDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      this.dialog.dismiss();
   }
}
