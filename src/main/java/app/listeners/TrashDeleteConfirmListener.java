/*
 * Click handler that asks for confirmation before permanently deleting the checked trash entries.
 * On YES it deletes each checked path recursively, removes the rows, takes the screen out of
 * selection mode, hides the checkboxes and refreshes the adapter. NO only dismisses the dialog.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;

import com.zalneren.copy.sdcard.F_TrashFile;

import java.io.File;

public final class TrashDeleteConfirmListener implements View.OnClickListener
{
    public final F_TrashFile trash;

    public TrashDeleteConfirmListener(F_TrashFile trash)
    {
        this.trash = trash;
    }

    @Override
    public void onClick(View v)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(trash);
        builder.setTitle("Do you want to delete file.");
        builder.setMessage("If you delete the file, it can not be recovered.");

        // YES button
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // Delete selected files
                for (int i = trash.files.size() - 1; i >= 0; i--)
                {
                    // The loop runs from the end so that removing a row keeps the indices still to
                    // be visited valid.
                    if (trash.files.get(i).checked == 1)
                    {
                        String path = trash.files.get(i).path;

                        // A failed delete is only logged; the row is removed from the list all the
                        // same.
                        try
                        {
                            FileUtils.deleteRecursive(new File(path));
                        }
                        catch (Exception e)
                        {
                            Log.e("tag", String.valueOf(e.getMessage()));
                        }

                        trash.files.remove(i);
                    }
                }

                // Reset UI after deletion
                trash.selectionMode = 0;
                // The reset below runs even when nothing was checked, so YES with no selection
                // still leaves selection mode.
                trash.homeButton.setVisibility(View.VISIBLE);
                trash.viewModeButton.setVisibility(View.VISIBLE);
                trash.menuButton.setVisibility(View.VISIBLE);
                trash.bottomBar.setVisibility(View.GONE);
                trash.selectAllBox.setVisibility(View.GONE);
                trash.selectedCountText.setVisibility(View.GONE);
                trash.selectedCount = 0;
                // The rows left lose their check boxes, as on leaving selection mode with back.
                for (int j = 0; j < trash.files.size(); j++) {
                    trash.files.get(j).checkVisible = 0;
                }
                trash.fileAdapter.notifyDataSetChanged();

                // Dismissal comes after the list and UI reset, so the screen is already updated
                // when the dialog closes.
                dialog.dismiss();
            }
        });

        // NO button
        builder.setNegativeButton("NO", new NegativeButtonListener());

        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
