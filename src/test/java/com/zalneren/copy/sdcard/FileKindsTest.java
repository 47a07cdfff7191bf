/*
 * Checks the document, APK, archive and Downloads screens against one seeded storage tree. Each
 * test opens a home tile and compares the listed row names. It then checks the intent sent to open
 * or share a file, and that deleting moves the file into TrashFile and logs where it came from.
 * The seeded copies under Android/data and TrashFile are never expected in any list, so they test
 * what the screens leave out.
 */
package com.zalneren.copy.sdcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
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
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class FileKindsTest extends HostedScreens {

    @Before
    public void files() throws Exception {
        // Thirteen files of 100 bytes each. Of these, x.pdf, y.pdf and i.zip sit in folders whose
        // contents the lists below must not show.
        for (String name : new String[] {"Documents/a.txt", "Documents/b.pdf", "Documents/c.docx", "Work/d.xlsx",
            "Android/data/x.pdf", "TrashFile/y.pdf", "DCIM/e.jpg", "Archives/f.zip", "Archives/g.rar", "Archives/h.exe",
            "Android/data/i.zip", "Download/sub/j.txt", "Download/k.pdf"}) {
            Host.write(new File(storage, name), 100);
        }
        // A fixed modification time lets the Downloads test compare the screen's date text against
        // the same instant formatted by the test.
        new File(storage, "Download/k.pdf").setLastModified(1_500_000_000_000L);
    }

    private Intent lastExternal() {
        // The host records every intent sent outside the app, so the newest one belongs to the
        // last tap.
        return host.external.get(host.external.size() - 1);
    }

    private View rowView(int position, String id) {
        AdapterView<?> list = (AdapterView<?>) host.view("gridview_album");
        // Views are found by resource name through getIdentifier, because the test holds ids only
        // as strings. getChildAt counts laid-out children, so the position must be a visible row.
        return list.getChildAt(position).findViewById(host.app.getResources().getIdentifier(id, "id", host.app.getPackageName()));
    }

    @Test
    public void documentsAreListedOpenedSharedAndTrashed() {
        host.launch(2600);
        F_DocumentFile screen = (F_DocumentFile) host.tap("re_file_document");
        assertEquals("a.txt b.pdf c.docx d.xlsx j.txt k.pdf", rows("gridview_album"));
        // rows() sorts names, so b.pdf's adapter position is looked up in the screen's own list
        // instead of being taken from the sorted text.
        int pdf = screen.documentItems.indexOf(screen.documentItems.stream().filter(f -> f.name.equals("b.pdf")).findFirst().get());
        host.tapRow("gridview_album", pdf);
        assertEquals("application/pdf", lastExternal().getType());

        host.longPressRow("gridview_album", pdf);
        host.tap("re_detail");
        assertEquals("b.pdf", host.text("textView331"));
        host.tap("textView36");
        host.tap("re_share");
        // Sharing sends a chooser that wraps the real send intent in EXTRA_INTENT, and the file
        // Uri travels in that inner intent's EXTRA_STREAM.
        Intent send = lastExternal().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(new File(storage, "Documents/b.pdf")), send.getParcelableExtra(Intent.EXTRA_STREAM));
        host.tap("re_delete");
        host.tap("textView40");
        assertTrue(new File(storage, "TrashFile/b.pdf").exists());
        assertEquals("a.txt c.docx d.xlsx j.txt k.pdf", rows("gridview_album"));
        // Nothing is left checked, so counting starts again from none.
        assertEquals(View.GONE, host.view("re_bottom").getVisibility());
        host.tapRow("gridview_album", 0);
        assertEquals("1 selected", host.text("textView30"));
        // Each trash record reads "name <- source folder", so a restore can find where the file
        // came from.
        assertEquals(Collections.singletonList("b.pdf <- " + new File(storage, "Documents").getPath()), host.trashRecords());

        host.back();
        // After back leaves selection mode, imageView7 is expected to switch rows to their grid
        // item, so the first row's re_item_gridview view becomes visible.
        host.tap("imageView7");
        assertEquals(View.VISIBLE, rowView(0, "re_item_gridview").getVisibility());
    }

    /** A real APK made by aapt, with its own package name and a magenta icon. */
    private File apk() throws Exception {
        File dir = tmp.newFolder("apk");
        File res = new File(dir, "res/drawable/icon.png");
        res.getParentFile().mkdirs();
        Bitmap icon = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        icon.eraseColor(0xFFFF00FF);
        try (FileOutputStream out = new FileOutputStream(res)) {
            icon.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File manifest = new File(dir, "AndroidManifest.xml");
        Files.write(manifest.toPath(), ("<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"com.example.tiny\">"
                + "<application android:label=\"Tiny\" android:icon=\"@drawable/icon\" /></manifest>").getBytes());
        File apk = new File(storage, "Apps/tiny.apk");
        apk.getParentFile().mkdirs();
        // Needs an aapt binary on the PATH and the framework resources at the given path. The exit
        // code is asserted so that a failed build stops the test here.
        Process aapt = new ProcessBuilder("aapt", "package", "-f", "-M", manifest.getPath(), "-S", new File(dir, "res").getPath(),
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", apk.getPath()).inheritIO().start();
        assertEquals(0, aapt.waitFor());
        return apk;
    }

    @Test
    public void apksShowTheirPackageAndIconAndOpenInTheInstaller() throws Exception {
        File apk = apk();
        // An APK already in the trash must not be listed, which is why tiny.apk is the only row.
        Host.write(new File(storage, "TrashFile/old.apk"), 10);
        host.launch(2600);
        host.tap("re_file_apkfile");
        assertEquals("tiny.apk", rows("gridview_album"));
        assertEquals("com.example.tiny", host.text("textView27"));
        Drawable icon = ((ImageView) rowView(0, "imageView19")).getDrawable();
        // The magenta pixel proves the icon was read out of the APK itself, not taken from a
        // default drawable.
        assertEquals(0xFFFF00FF, ((BitmapDrawable) icon).getBitmap().getPixel(0, 0));

        host.tapRow("gridview_album", 0);
        assertEquals("application/vnd.android.package-archive", lastExternal().getType());
        assertEquals(Uri.fromFile(apk), lastExternal().getData());

        host.longPressRow("gridview_album", 0);
        host.tap("re_share");
        assertEquals(Intent.ACTION_CHOOSER, lastExternal().getAction());
        host.tap("re_delete");
        host.tap("textView40");
        assertTrue(new File(storage, "TrashFile/tiny.apk").exists());
        // An empty list joins to the empty string.
        assertEquals("", rows("gridview_album"));
    }

    @Test
    public void archivesAreListedWithTheirIconsAndTrashed() {
        host.launch(2600);
        F_OtherFile screen = (F_OtherFile) host.tap("re_file_otherfile");
        assertEquals("f.zip g.rar h.exe", rows("gridview_album"));
        for (int i = 0; i < screen.fileItems.size(); i++) {
            ImageView icon = (ImageView) rowView(i, "imageView19");
            // Only .exe falls back to the unknown-file icon, while .zip and .rar both get the zip
            // icon.
            int expected = screen.fileItems.get(i).name.endsWith(".exe") ? R.drawable.ic_file_unknow : R.drawable.ic_file_zip;
            assertEquals(screen.fileItems.get(i).name, expected, shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
        host.tapRow("gridview_album", 0);
        assertEquals(Intent.ACTION_VIEW, lastExternal().getAction());

        host.tap("imageView15");
        host.menu("Select");
        host.tapRow("gridview_album", 0);
        host.tapRow("gridview_album", 1);
        // With two rows ticked, share is hidden.
        assertEquals(View.GONE, host.view("re_share").getVisibility());
        host.tap("re_delete");
        host.tap("textView40");
        assertEquals(1, rows("gridview_album").split(" ").length);
        // TrashFile already held y.pdf, so three entries there mean both ticked archives arrived.
        assertEquals(2, new File(storage, "TrashFile").list().length - 1);
    }

    @Test
    public void downloadsAreBrowsedWithFileDatesAndFoldersAreNotShared() {
        // Set here, after @Before wrote j.txt, because adding a file to a folder updates the
        // folder's modification time.
        new File(storage, "Download/sub").setLastModified(1_400_000_000_000L);
        host.launch(2600);
        F_DownloadFile screen = (F_DownloadFile) host.tap("imageView43");
        assertEquals("k.pdf sub", rows("gridview_album"));
        // The screen's own list puts sub at position 0 and k.pdf at 1, an order that rows() hides
        // by sorting.
        assertEquals("sub", screen.items.get(0).name);
        // The expected text is built with the same pattern, default locale and time zone, so the
        // assertion does not depend on where it runs.
        assertEquals(new SimpleDateFormat("MMM d yyyy HH:mm").format(new Date(1_400_000_000_000L)), screen.items.get(0).dateText);
        assertEquals(new SimpleDateFormat("MMM d yyyy HH:mm").format(new Date(1_500_000_000_000L)), screen.items.get(1).dateText);

        host.tapRow("gridview_album", 0);
        assertEquals("j.txt", rows("gridview_album"));
        host.tapRow("gridview_album", 0);
        assertEquals("text/plain", lastExternal().getType());
        // Crumb 0 is the Downloads root, so tapping it leaves sub.
        host.tapRow("recyclerview1", 0);
        assertEquals("k.pdf sub", rows("gridview_album"));

        host.longPressRow("gridview_album", 0);
        host.tap("re_share");
        assertEquals("Can't share folder", ShadowToast.getTextOfLatestToast());
        // Row 0 is sub, which the long press had ticked. Tapping it unticks it and tapping row 1
        // ticks k.pdf, so only the file is trashed.
        host.tapRow("gridview_album", 0);
        host.tapRow("gridview_album", 1);
        host.tap("re_delete");
        host.tap("textView40");
        assertTrue(new File(storage, "TrashFile/k.pdf").exists());
        assertFalse(new File(storage, "Download/k.pdf").exists());
        assertEquals("sub", rows("gridview_album"));
    }
}
