package com.zalneren.copy.sdcard;

import android.widget.AdapterView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import host.Host;

/** Each test gets a fresh shared storage folder and the host, with all-files access granted. */
@RunWith(RobolectricTestRunner.class)
public abstract class HostedScreens {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    protected Host host;
    protected File storage;

    /** The names of a list's rows in order, a ticked row marked with "*". */
    protected List<String> names(String listId) {
        AdapterView<?> list = (AdapterView<?>) host.view(listId);
        ArrayList<String> names = new ArrayList<>();
        // Reads the adapter, so rows off screen count too.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            try {
                // Each row type needs a public int checked field and a public name field, or the
                // test fails with an AssertionError.
                boolean ticked = item.getClass().getField("checked").getInt(item) == 1;
                names.add(item.getClass().getField("name").get(item) + (ticked ? "*" : ""));
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        return names;
    }

    /** The names of a list's rows, sorted and joined by spaces. */
    protected String rows(String listId) {
        List<String> names = names(listId);
        // Sorting drops display order; tests that check order use names() instead.
        Collections.sort(names);
        return String.join(" ", names);
    }

    @Before
    public void host() throws Exception {
        // A new folder for each test, removed by the rule afterwards.
        storage = tmp.newFolder("storage");
        host = new Host(storage);
        // Granted before any screen is launched.
        host.setAccess(true);
    }
}
