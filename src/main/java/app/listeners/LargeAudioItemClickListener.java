/*
 * Handles taps on rows of the large-audio list. In selection mode, a tap toggles the row's checked
 * flag and keeps selectedCount, the select-all box, the bottom bar and the share button in step
 * with it. Outside selection mode, the file is opened in an external app through an ACTION_VIEW
 * intent carrying a file URI.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.zalneren.copy.sdcard.F_LargeFile_Audio;

import java.io.File;
import java.lang.reflect.Method;

public final class LargeAudioItemClickListener implements AdapterView.OnItemClickListener {
    public final F_LargeFile_Audio audio;


    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {

        MediaItem fileItem = audio.fileItems.get(i);
        int selectionMode = audio.selectionMode;
        // Any selectionMode other than 0 or 1 makes the tap do nothing.
        if (selectionMode == 1) {
            // selectedCount is adjusted by one per toggle rather than recounted from the list.
            if (fileItem.checked == 0) {
                fileItem.checked = 1;
                ++audio.selectedCount;
            } else {
                fileItem.checked = 0;
                audio.selectedCount--;
            }

            F_LargeFile_Audio.updateSelectedCount(audio);

            // With 4 rows, checking the fourth makes selectedCount 4 and ticks select-all;
            // unchecking any row clears it again.
            if (audio.selectedCount == audio.fileItems.size()) {
                audio.selectAllCheckBox.setChecked(true);
            } else {
                audio.selectAllCheckBox.setChecked(false);
            }
            if (audio.selectedCount > 0) {
                audio.bottomBar.setVisibility(View.VISIBLE);
            } else {
                audio.bottomBar.setVisibility(View.GONE);
            }

            // The share button is shown only when exactly one row is selected.
            if (audio.selectedCount == 1) {
                audio.shareButton.setVisibility(View.VISIBLE);
            } else {
                audio.shareButton.setVisibility(View.GONE);
            }
            audio.adapter.notifyDataSetChanged();
        } else if (selectionMode == 0) {

            // Lets a file:// URI be handed to the player app on API 24+
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // If the reflective call fails, the stack trace is printed and the launch is still
                // attempted.
                try {
                    Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                    m.invoke(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            try {

                Uri uri = Uri.fromFile(new File(fileItem.path));

                Intent intent = new Intent(Intent.ACTION_VIEW);
                // setFlags comes before addFlags because setFlags replaces all earlier flags,
                // while addFlags keeps them.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(uri, "audio/*");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                audio.startActivity(intent);
            } catch (Exception ignored) {
                Toast.makeText(audio, "No application found which can open the file", Toast.LENGTH_SHORT).show();
            }

        }
    }

    public LargeAudioItemClickListener(F_LargeFile_Audio audio) {
        super();
        this.audio = audio;
    }
}
