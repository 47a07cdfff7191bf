package com.zalneren.copy.sdcard;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import host.Host;

/** Each test gets a fresh shared storage folder and the host, with all-files access granted. */
@RunWith(RobolectricTestRunner.class)
public abstract class HostedScreens {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    protected Host host;
    protected File storage;

    @Before
    public void host() throws Exception {
        storage = tmp.newFolder("storage");
        host = new Host(storage);
        host.setAccess(true);
    }
}
