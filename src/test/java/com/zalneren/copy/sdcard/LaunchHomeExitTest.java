/*
 * Follows the app from launch through home to exit. It checks the launch screen's version text,
 * its reset of a stored flag and the interstitial it loads and shows. It then checks home's
 * per-kind counts and sizes, that each tile opens its screen, and the detour through the
 * all-files-access settings when access is off. Last come the exit screen's rate and quit buttons,
 * and the binary size formatting shared by MainActivity and FileUtils.
 */
package com.zalneren.copy.sdcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.listeners.FileUtils;
import host.Host;

@RunWith(RobolectricTestRunner.class)
public class LaunchHomeExitTest extends HostedScreens {

    @Test
    public void launchShowsTheVersionResetsThePasteFlagAndOpensHomeThroughTheInterstitial() {
        Context app = host.app;
        // Stored as "2" so the test can see launch write "0" back.
        app.getSharedPreferences("Mypress", Context.MODE_PRIVATE).edit().putString("is_showcopy", "2").commit();

        Splash splash = (Splash) host.launch(1000);
        assertEquals("v1.0", host.text("textView42"));
        assertEquals("0", app.getSharedPreferences("Mypress", Context.MODE_PRIVATE).getString("is_showcopy", ""));
        assertNotNull("the interstitial has loaded", splash.interstitialAd);

        assertTrue(host.run(1600) instanceof MainActivity);
        // The field is cleared once the ad has been shown, so null here means the way to home went
        // through it.
        assertNull("the interstitial was shown", splash.interstitialAd);
    }

    @Test
    public void backOnTheLaunchScreenClosesTheAppForGood() {
        Activity splash = host.launch(1000);
        // Back returns no activity, and after time passes no home screen is started either.
        assertNull(host.back());
        host.run(3000);
        assertNull("home does not open afterwards", shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void homeCountsTheFilesInStorageAndOpensTheExitScreenOnBack() {
        Host.write(new File(storage, "DCIM/Camera/a.jpg"), 1000);
        Host.write(new File(storage, "DCIM/Camera/b.jpg"), 1000);
        Host.write(new File(storage, "Pictures/c.png"), 1048);
        Host.write(new File(storage, "Movies/a.mp4"), 2048);
        Host.write(new File(storage, "Movies/b.3gp"), 2048);
        Host.write(new File(storage, "Music/a.mp3"), 512);
        Host.write(new File(storage, "Documents/a.txt"), 100);
        Host.write(new File(storage, "Documents/b.pdf"), 200);
        Host.write(new File(storage, "Documents/report.DOCX"), 300);
        // Files under Android/data are skipped, so this 5000-byte PDF adds nothing to the document
        // totals.
        Host.write(new File(storage, "Android/data/skipped.pdf"), 5000);
        Host.write(new File(storage, "Apps/game.apk"), 400);
        Host.write(new File(storage, "Download/c.zip"), 10);
        Host.write(new File(storage, "Download/sub/d.rar"), 20);
        Host.write(new File(storage, "TrashFile/old.exe"), 30);

        Activity home = host.launch(2600);
        assertTrue(home instanceof MainActivity);
        assertEquals("3 item", host.text("textView13"));
        // 1000 + 1000 + 1048 = 3048 bytes, and 3048 / 1024 = 2.977, shown as 2.98 kB.
        assertEquals("2.98 kB", host.text("textView11"));
        assertEquals("2 item", host.text("textView40"));
        // 2048 + 2048 = 4096 bytes, exactly 4 kB, so no decimals are shown.
        assertEquals("4 kB", host.text("textView38"));
        assertEquals("1 item", host.text("textView41"));
        assertEquals("3 item", host.text("textView45"));
        // report.DOCX counts despite its upper-case extension, and 100 + 200 + 300 = 600 stays
        // below 1024, so it is shown in bytes.
        assertEquals("600 Bytes", host.text("textView46"));
        assertEquals("1 item", host.text("textView48"));
        assertEquals("2 item", host.text("textView61"));
        assertEquals("30 Bytes", host.text("textView60"));
        assertEquals("2 item", host.text("textView54"));
        // c.zip and sub/d.rar together give 10 + 20 = 30 bytes.
        assertEquals("/ 30 Bytes", host.text("textView55"));
        assertEquals("1 item", host.text("textView57"));
        assertFalse(host.text("textView4").isEmpty());

        assertTrue(host.back() instanceof ExitApp);
    }

    @Test
    public void withoutCardOrTrashHomeSaysSoAndTheCardTileIsDead() {
        host.launch(2600);
        assertEquals("No SD card", host.text("textView6"));
        // The card tile is made unclickable when no card is found.
        assertFalse(host.view("ln_sdcard").isClickable());
        assertEquals("", host.text("textView57"));
        assertEquals("", host.text("textView54"));
    }

    @Test
    public void everyTileOpensItsScreenTheFirstThroughTheInterstitial() {
        MainActivity home = (MainActivity) host.launch(2600);
        String[][] tiles = {{"re_storage", "F_InternalStorage"}, {"re_file_images", "F_ImagesFile"},
            {"re_file_video", "F_VideoFile"}, {"re_file_music", "F_Audio"}, {"re_file_document", "F_DocumentFile"},
            {"re_file_apkfile", "F_Apks"}, {"re_file_otherfile", "F_OtherFile"}, {"imageView43", "F_DownloadFile"},
            {"imageView44", "F_TrashFile"}, {"re_large_audio", "F_LargeFile_Audio"}, {"re_large_video", "F_largeFile_Video"},
            {"re_large_image", "F_LargeFile_Image"}, {"re_large_document", "F_LargeFile_Document"},
            {"re_large_otherfile", "F_LargeFile_Otherfile"}};
        // Home has its interstitial loaded. The first tile uses it up, and every later tile must
        // open while the field stays null.
        assertNotNull(home.interstitialAd);
        for (String[] tile : tiles) {
            Activity screen = host.tap(tile[0]);
            assertEquals(tile[0], tile[1], screen.getClass().getSimpleName());
            assertNull(home.interstitialAd);
            screen.finish();
            // Finishing the opened screen must bring back the same home instance.
            assertSame(home, host.run(0));
        }
    }

    @Test
    public void withoutAccessATileGoesThroughTheSettingsScreen() {
        host.setAccess(false);
        host.launch(2600);

        assertTrue(host.tap("re_file_document") instanceof MainActivity);
        // Without access, the tile stays on home and asks for the all-files-access settings
        // screen.
        assertEquals(2296, host.pending.requestCode);
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, host.pending.intent.getAction());
        assertTrue(host.answer(Activity.RESULT_CANCELED, null) instanceof MainActivity);
        assertEquals("Allow permission for storage access!", ShadowToast.getTextOfLatestToast());

        host.tap("re_file_document");
        host.setAccess(true);
        // After access is granted, even a cancelled result opens the tapped screen, so the check
        // reads the access state, not the result code.
        assertTrue(host.answer(Activity.RESULT_CANCELED, null) instanceof F_DocumentFile);
    }

    @Test
    public void exitScreenRatesOnTheStoreAndQuits() {
        host.launch(2600);
        host.back();
        // Rating sends a store link but keeps the exit screen open, and button6 closes it for
        // good.
        assertTrue(host.tap("button7") instanceof ExitApp);
        Intent rate = host.external.get(host.external.size() - 1);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=com.copyfiles.moveto.sdcard", rate.getDataString());

        assertNull(host.tap("button6"));
    }

    @Test
    public void backOnTheExitScreenLeavesTheApp() {
        host.launch(2600);
        host.back();
        assertNull(host.back());
    }

    @Test
    public void sizesUseBinaryUnits() {
        assertEquals("0 Bytes", MainActivity.formatSize(0));
        // 1536 / 1024 = 1.5 kB, and an exact 2 MB drops its decimals; both helpers must format
        // alike.
        assertEquals("1.5 kB", MainActivity.formatSize(1536));
        assertEquals("2 MB", MainActivity.formatSize(2 * 1024 * 1024));
        assertEquals("1.5 kB", FileUtils.formatSize(1536));
    }
}
