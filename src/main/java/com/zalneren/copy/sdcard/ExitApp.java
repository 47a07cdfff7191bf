/*
 * Shows an exit screen with two buttons and a banner. One button hands a store URI to whatever app
 * handles ACTION_VIEW. The other button, and the back key, send the task to the background and
 * finish the activities of this affinity. onCreate builds the view held in adView, sizes it from
 * the screen width in dp and sends it a request. The view is moved into the re_ads container only
 * from the listener's e callback, and the lifecycle callbacks forward to it.
 */
package com.zalneren.copy.sdcard;

import androidx.appcompat.app.AppCompatActivity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.copyfiles.moveto.sdcard.R;

import z1.f_2;
import z1.g_2;

public class ExitApp extends AppCompatActivity {
    public g_2 adView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit_app);
        ((Button)this.findViewById(R.id.button7)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=com.copyfiles.moveto.sdcard");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                ExitApp.this.startActivity(intent);
            }
        });

        findViewById(R.id.button6).setOnClickListener(
new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Moving the task back first takes the screen out of view at once. finishAffinity
                // then finishes this activity and the activities below it in the task that share
                // its affinity.
                ExitApp.this.moveTaskToBack(true);
                ExitApp.this.finishAffinity();
            }
        });
        adView = new g_2(this);
        Display display =  getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        // Pixels divided by density give the width in dp, so 1080 px at density 3.0 gives 360; the
        // cast drops any fraction.
        int adWidth = (int) (metrics.widthPixels/metrics.density);
        adView.setAdSize(f_2.a(this,adWidth));
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        z1.e_2.a_2 builder = new z1.e_2.a_2();
        z1.e_2 request = new z1.e_2(builder);
        adView.b(request);
        adView.setAdListener(new z1.c_2() {
            @Override
            public void e() {
                ViewGroup adContainer = findViewById(R.id.re_ads);
                if (adContainer != null) {
                    adContainer.removeAllViews();
                    adContainer.addView(adView);
                }
            }
        });
    }
    @Override
    public final void onBackPressed() {
        // Back does not call super; it closes the app the same way button6 does.
        moveTaskToBack(true);
        finishAffinity();
    }
    @Override
    public final void onDestroy() {
        if (adView != null) {
            adView.a();
        }
        super.onDestroy();
    }
    @Override
    public final void onPause() {
        if (adView != null) {
            adView.c();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adView != null) {
            adView.d();
        }
    }

}
