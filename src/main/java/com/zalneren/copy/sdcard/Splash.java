/*
 * Shows the splash screen for a fixed 2.5 seconds and then moves on to MainActivity. It first
 * resets the is_showcopy preference to "0". It then starts initialization through the shared
 * manager returned by v2_2.c(), unless another caller already has. It requests an interstitial
 * with a SplashLoadCallback, and when the timer ends it calls interstitialAd.e if that field is
 * set, or starts MainActivity directly. Back cancels the timer and finishes the task.
 */
package com.zalneren.copy.sdcard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.RemoteException;
import android.widget.TextView;

import com.copyfiles.moveto.sdcard.R;
import com.google.android.gms.internal.ads.bb0;
import com.google.android.gms.internal.ads.ft;
import com.google.android.gms.internal.ads.jb0;
import com.google.android.gms.internal.ads.w10;
import com.google.android.gms.internal.ads.wr;

import g2.r_2;
import g2.s2_2;
import g2.t2_2;
import g2.u2_2;
import g2.v2_2;

import androidx.appcompat.app.AppCompatActivity;
import z1.e_2;
import app.listeners.EmptyCallback;
import app.listeners.SplashLoadCallback;

public class Splash extends AppCompatActivity {
    /**
     * Not assigned in this class. The timer's onFinish reads it once, so only a value set within
     * the 2.5 seconds changes the route.
     */
    public j2.a_2 interstitialAd;
    public Intent targetIntent;
    public CountDownTimer timer;

    @SuppressLint("SetTextI18n")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        ((TextView) findViewById(R.id.textView42)).setText("v1.0");


        // commit writes synchronously, so the value "0" is stored before anything that follows
        // reads it.
        SharedPreferences pref = getSharedPreferences("Mypress", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("is_showcopy", "0");
        editor.commit();


        EmptyCallback initListener = new EmptyCallback();
        v2_2 adsManager = v2_2.c();
        // Only the first caller starts initialization, and it does so after releasing the listener lock.
        boolean startInitialization = false;
        synchronized (adsManager.a) {
            if (adsManager.c) {
                adsManager.b.add(initListener);
            } else if (adsManager.d) {
                adsManager.b();
            } else {
                adsManager.c = true;
                adsManager.b.add(initListener);
                startInitialization = true;
            }
        }
        // Any exception other than RemoteException from this block is not caught here.
        if (startInitialization) {
            synchronized (adsManager.e) {
                try {
                    adsManager.a(this);
                    adsManager.f.F3(new u2_2(adsManager));
                    adsManager.f.U0(new w10());
                } catch (RemoteException e) {
                    jb0.h(
                            "MobileAdsSettingManager initialization failed", e
                    );
                }
                wr.b(this);

                // Three paths, chosen by flags read after wr.b(this): s2_2 runs on bb0.a, t2_2
                // runs on bb0.b, and otherwise e(this) runs on this thread while the lock is held.
                if (((Boolean) ft.a.d()).booleanValue() && ((Boolean) r_2.d.c.a(wr.A8)).booleanValue()) {
                    jb0.b("Initializing on bg thread");
                    bb0.a.execute(new s2_2(adsManager, this));
                } else if (((Boolean) ft.b.d()).booleanValue() && ((Boolean) r_2.d.c.a(wr.A8)).booleanValue()) {
                    bb0.b.execute(new t2_2(adsManager, this));
                } else {
                    jb0.b("Initializing on calling thread");
                    adsManager.e(this);
                }
            }
        }

        final e_2 adRequest = new e_2(new e_2.a_2());
        j2.a_2.b(this, "YOUR_INTERSTITIAL_AD_UNIT_ID",
                adRequest, new SplashLoadCallback(this));

        // Equal duration and interval mean onTick does nothing useful and onFinish fires once
        // after 2500 ms; keeping the timer in a field lets onBackPressed cancel it.
        timer = new CountDownTimer(2500, 2500) { // create timer 2.5s

            @Override
            public void onTick(long arg0) {
            }

            @Override
            public void onFinish() {

                targetIntent = new Intent(getApplicationContext(), MainActivity.class);

                final j2.a_2 interstitialAd2 = interstitialAd;
                if (interstitialAd2 != null) {
                    interstitialAd2.e(Splash.this);
                } else {
                    startActivity(targetIntent);
                }
            }
        }.start();


    }

    @Override
    public final void onBackPressed() {
        // Closes every activity in the task so that going back never lands on a half-started
        // launch, and stops the timer so that home does not open afterwards.
        timer.cancel();
        finishAffinity();
    }
}
