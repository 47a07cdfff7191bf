/*
 * A click stores an explicit intent for the F_SDCard screen as the activity's targetIntent and
 * then calls requestStorageAccess. The intent is only recorded here and is not started.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zalneren.copy.sdcard.F_SDCard;
import com.zalneren.copy.sdcard.MainActivity;

public final  class SdCardOpenListener implements View.OnClickListener
{
    public final MainActivity activity;

    public SdCardOpenListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Context appContext = activity.getApplicationContext();
        activity.targetIntent = new Intent(appContext, F_SDCard.class);
        MainActivity.requestStorageAccess(activity);
    }

}
