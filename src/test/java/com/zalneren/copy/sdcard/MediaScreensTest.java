/*
 * Drives the app's image, video and audio screens under Robolectric over a storage folder that the
 * @Before step fills, then launches the app. The folder holds real PNGs, MP4 files that contain
 * only a movie header with a duration, and sized audio placeholders. Each test works through the
 * inherited host, which taps, long-presses, picks menu items and presses back. Results are read
 * from the rows of a grid, the intents the app sends out, the files left on disk, the trash
 * records and the latest toast. Each test begins from the files that files() writes and the screen
 * that launch leaves showing.
 */
package com.zalneren.copy.sdcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.copyfiles.moveto.sdcard.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class MediaScreensTest extends HostedScreens {

    /** A real image file, so that a thumbnail can be decoded. */
    static File image(File file, int color, long modified) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The modification time sets the order within an album: dog.png, stamped 2,000,000 ms, is
        // expected before cat.png at 1,000,000 ms.
        file.setLastModified(modified);
        return file;
    }

    /** An MP4 header with a movie duration, as a camera writes one. */
    static File video(File file, int seconds, long modified) throws Exception {
        // The 100-byte mvhd payload starts with version and flags, then creation and modification
        // times, all zero, then a timescale of 1000 units per second, then the duration in those
        // units; the remaining bytes stay zero. For 75 seconds the duration is 75,000, and 75,000
        // / 1000 gives the 75 s shown as 01:15.
        byte[] mvhd = new byte[100];
        java.nio.ByteBuffer.wrap(mvhd).putInt(0).putInt(0).putInt(0).putInt(1000).putInt(seconds * 1000);
        java.io.ByteArrayOutputStream box = new java.io.ByteArrayOutputStream();
        java.io.DataOutputStream out = new java.io.DataOutputStream(box);
        // Each box size counts its own 8-byte size and type header: mvhd is 8 + 100 = 108 bytes,
        // and moov, which wraps it, is 8 + 108 = 116 bytes.
        out.writeInt(8 + 8 + mvhd.length);
        out.writeBytes("moov");
        out.writeInt(8 + mvhd.length);
        out.writeBytes("mvhd");
        out.write(mvhd);
        file.getParentFile().mkdirs();
        // The file holds the moov box alone, with no media data; the tests expect the duration to
        // be read from this header.
        java.nio.file.Files.write(file.toPath(), box.toByteArray());
        file.setLastModified(modified);
        return file;
    }

    @Before
    public void files() throws Exception {
        image(new File(storage, "DCIM/Camera/cat.png"), 0xFFCC3333, 1_000_000L);
        image(new File(storage, "DCIM/Camera/dog.png"), 0xFF33CC33, 2_000_000L);
        image(new File(storage, "Pictures/sky.png"), 0xFF3333CC, 3_000_000L);
        // TrashFile is the folder that trashed items move into, as the later checks on
        // TrashFile/cat.png show, so this image already counts as trashed.
        image(new File(storage, "TrashFile/old.png"), 0xFF000000, 4_000_000L);
        Host.write(new File(storage, "Pictures/zero.png"), 0);
        // 75 seconds and 3,725 seconds give the short form 01:15 and, past one hour, 01:02:05
        // (3,725 = 1 × 3,600 + 2 × 60 + 5).
        video(new File(storage, "Movies/trip.mp4"), 75, 1_000_000L);
        video(new File(storage, "Movies/cat video.mp4"), 3725, 2_000_000L);
        // The audio files are only zero-filled placeholders of 500 and 600 bytes; the audio tests
        // check names, folders and intents.
        Host.write(new File(storage, "Music/cat song.mp3"), 500);
        Host.write(new File(storage, "Music/tune.mp3"), 600);
        // Starts the manifest's launcher activity and lets 2,600 ms of main-looper time pass
        // before any test step runs.
        host.launch(2600);
    }

    /**
     * The most recent intent that left the app; throws IndexOutOfBoundsException when the app has
     * sent none.
     */
    private Intent lastExternal() {
        return host.external.get(host.external.size() - 1);
    }

    @Test
    public void imagesByAlbumOpenSelectShareAndTrash() {
        // tap returns the activity on top after the tap, here the images screen, whose items list
        // backs the grid.
        F_ImagesFile screen = (F_ImagesFile) host.tap("re_file_images");
        assertEquals("Camera Pictures", rows("grv"));
        // The empty file and the trashed image are not counted.
        assertEquals(1, screen.items.get(names("grv").indexOf("Pictures")).itemCount);
        assertEquals(2, screen.items.get(names("grv").indexOf("Camera")).itemCount);
        // Row positions come from names, so the test does not depend on the album order.
        host.tapRow("grv", names("grv").indexOf("Camera"));
        assertEquals("Camera", host.text("textView151"));
        assertEquals("dog.png", screen.items.get(0).name);
        // Thumbnails are decoded on other threads; settle gives them real time and drains the main
        // looper so the drawable is in place before it is checked.
        host.settle();
        ImageView thumb = (ImageView) ((AdapterView<?>) host.view("grv")).getChildAt(0).findViewById(
                host.app.getResources().getIdentifier("imageView19", "id", host.app.getPackageName()));
        assertTrue(thumb.getDrawable() instanceof BitmapDrawable);

        // With nothing selected, a tap on a row hands the file to an outside viewer as a file URI,
        // which lands in host.external.
        host.tapRow("grv", 1);
        assertEquals(Uri.fromFile(new File(storage, "DCIM/Camera/cat.png")), lastExternal().getData());

        // A long press starts selection mode with that row checked; in the expected row text a
        // trailing asterisk marks the checked row.
        host.longPressRow("grv", 1);
        assertEquals("cat.png* dog.png", rows("grv"));
        // With one item checked, the details dialog shows its name; textView36 is tapped to leave
        // the dialog before sharing.
        host.tap("re_detail");
        assertEquals("cat.png", host.text("textView331"));
        host.tap("textView36");
        host.tap("re_share");
        // Sharing goes through the system chooser rather than straight to one app.
        assertEquals(Intent.ACTION_CHOOSER, lastExternal().getAction());
        host.tap("re_delete");
        // re_delete only asks; textView40 confirms, and the file is then moved into TrashFile
        // rather than removed.
        host.tap("textView40");
        assertTrue(new File(storage, "TrashFile/cat.png").exists());
        assertEquals("dog.png", rows("grv"));
        // Nothing is left checked, so counting starts again from none.
        assertEquals(View.GONE, host.view("re_bottom").getVisibility());
        host.tapRow("grv", 0);
        assertEquals("1 selected", host.text("textView30"));
        // The trash record pairs the file name with the folder it came from.
        assertEquals(Collections.singletonList("cat.png <- " + new File(storage, "DCIM/Camera").getPath()), host.trashRecords());

        host.back();
        host.tap("textView15");
        assertEquals("Camera Pictures", rows("grv"));
        // imageView15 opens the popup menu whose Select item puts the album grid into selection
        // mode.
        host.tap("imageView15");
        host.menu("Select");
        host.tapRow("grv", 0);
        host.tap("re_share");
        // Albums can be checked but not shared; the screen answers with a toast.
        assertEquals("Can't share folder", ShadowToast.getTextOfLatestToast());
        host.tap("re_delete");
        host.tap("textView40");
        // Deleting a checked album leaves the image inside it where it was.
        assertTrue(new File(storage, "DCIM/Camera/dog.png").exists());
    }

    @Test
    public void videosByFolderWithDurationsSelectAndTrash() {
        host.tap("re_file_video");
        // Videos are grouped by the folder that holds them, so Movies is the single album here.
        assertEquals("Movies", rows("gridview_album"));
        host.tapRow("gridview_album", 0);
        assertEquals("cat video.mp4 trip.mp4", rows("gridview_album"));
        // host.texts gathers every visible text on the screen; the durations come from the mvhd
        // headers that video() writes.
        assertTrue(host.texts().contains("01:02:05"));
        assertTrue(host.texts().contains("01:15"));

        // Tapping trip.mp4 while nothing is selected opens it in an outside viewer.
        host.tapRow("gridview_album", names("gridview_album").indexOf("trip.mp4"));
        assertEquals(Uri.fromFile(new File(storage, "Movies/trip.mp4")), lastExternal().getData());

        host.tap("imageView15");
        host.menu("Select");
        // checkBox2 checks every row of the open folder, here both videos.
        host.tap("checkBox2");
        host.tap("re_detail");
        assertEquals("2 files, 2 folders", host.text("textView35"));
        host.tap("textView36");
        host.tap("re_delete");
        host.tap("textView40");
        assertTrue(new File(storage, "TrashFile/trip.mp4").exists());
        // With both checked videos trashed, the folder's grid is left empty.
        assertEquals("", rows("gridview_album"));
        host.tap("imageView7");
        // After imageView7 is tapped, its drawable must be the one built from
        // R.drawable.ic_gridview, which Robolectric's shadow records.
        assertEquals(R.drawable.ic_gridview, shadowOf(((ImageView) host.view("imageView7")).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void audioByFolderOpenShareAndTrash() {
        host.tap("re_file_music");
        // Audio, like video, is grouped by folder.
        assertEquals("Music", rows("gridview_album"));
        host.tapRow("gridview_album", 0);
        assertEquals("cat song.mp3 tune.mp3", rows("gridview_album"));
        host.tapRow("gridview_album", names("gridview_album").indexOf("tune.mp3"));
        assertEquals("audio/*", lastExternal().getType());

        host.longPressRow("gridview_album", names("gridview_album").indexOf("tune.mp3"));
        host.tap("re_share");
        // The share intent is a chooser wrapping the actual send intent, whose stream extra
        // carries the file URI.
        Intent send = lastExternal().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(new File(storage, "Music/tune.mp3")), send.getParcelableExtra(Intent.EXTRA_STREAM));
        host.tap("re_delete");
        host.tap("textView40");
        // Unlike images and videos, the deleted audio file is only checked to be gone from Music.
        assertFalse(new File(storage, "Music/tune.mp3").exists());
        assertEquals("cat song.mp3", rows("gridview_album"));
        host.back();
        // Two back presses end on the audio screen's folder list, which still shows Music because
        // cat song.mp3 remains.
        assertTrue(host.back() instanceof F_Audio);
        assertEquals("Music", rows("gridview_album"));
    }

    @Test
    public void searchInAKindFindsOnlyThatKind() {
        host.tap("re_file_video");
        // The search button on the video screen opens F_SearchFolder, titled with the kind it
        // searches.
        F_SearchFolder search = (F_SearchFolder) host.tap("imageView71");
        assertEquals("Video", host.text("textView63"));
        // Typing into a SearchView submits the query; "cat" would also match cat.png and cat
        // song.mp3, yet only the video is listed.
        host.type("searchView", "cat");
        assertEquals("cat video.mp4", rows("listsearch"));
        host.tapRow("listsearch", 0);
        assertEquals(Uri.fromFile(new File(storage, "Movies/cat video.mp4")), lastExternal().getData());

        // With nothing checked, share refuses with a toast instead of opening a chooser.
        host.tap("re_share");
        assertEquals("Please select item", ShadowToast.getTextOfLatestToast());
        // checkBox3 inside the first result row checks it without opening the file.
        host.tapInRow("listsearch", 0, "checkBox3");
        host.tap("re_detail");
        assertEquals("cat video.mp4", host.text("textView331"));
        host.tap("textView36");
        host.tap("re_delete");
        host.tap("textView40");
        assertTrue(new File(storage, "TrashFile/cat video.mp4").exists());
        assertEquals("", rows("listsearch"));
        assertNotNull(search);
        // Back leaves search and returns to the video screen it was opened from.
        assertTrue(host.back() instanceof F_VideoFile);
    }

    @Test
    public void sameNamedFoldersStayApartOnEachMediaScreen() throws Exception {
        // A second Camera, Movies and Music folder under Backup; each screen must list both
        // same-named folders as separate rows.
        image(new File(storage, "Backup/Camera/bird.png"), 0xFF999999, 5_000_000L);
        video(new File(storage, "Backup/Movies/old.mp4"), 10, 5_000_000L);
        Host.write(new File(storage, "Backup/Music/old.mp3"), 700);
        // Each entry holds the button that opens a screen, the id of its grid, and the expected
        // row text.
        String[][] screens = {{"re_file_images", "grv", "Camera Camera Pictures"},
                {"re_file_video", "gridview_album", "Movies Movies"}, {"re_file_music", "gridview_album", "Music Music"}};
        for (String[] screen : screens) {
            host.tap(screen[0]);
            assertEquals(screen[2], rows(screen[1]));
            host.back();
        }
    }

    @Test
    public void selectAllBoxTakesAFingerOnEachMediaScreen() {
        // Each entry holds the screen button, its grid id, and the folder to open, which holds two
        // items on every screen.
        String[][] screens = {{"re_file_images", "grv", "Camera"}, {"re_file_video", "gridview_album", "Movies"},
                {"re_file_music", "gridview_album", "Music"}};
        for (String[] screen : screens) {
            Activity opened = host.tap(screen[0]);
            host.tapRow(screen[1], names(screen[1]).indexOf(screen[2]));
            // The long press checks the first row, so the count starts at 1.
            host.longPressRow(screen[1], 0);
            assertEquals("1 selected", host.text("textView30"));
            View box = host.view("checkBox2");
            // The touch lands at the center of checkBox2, found from its position in the window
            // plus half its width and height.
            int[] at = new int[2];
            box.getLocationInWindow(at);
            float x = at[0] + box.getWidth() / 2f;
            float y = at[1] + box.getHeight() / 2f;
            long now = SystemClock.uptimeMillis();
            View window = opened.getWindow().getDecorView();
            // A real down and up pair, 50 ms apart, is sent through the window instead of
            // performClick, so the box must receive touches where it is drawn.
            window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
            // The tap must not move to another screen, and checking all raises the count from 1 to
            // 2.
            assertEquals(opened, host.run(100));
            assertEquals("2 selected", host.text("textView30"));
            // Three back presses leave that screen so the next screen's button can be tapped.
            host.back();
            host.back();
            host.back();
        }
    }
}
