package testsupport;

import android.os.StatFs;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The phone's storage as the host reports it (robolectric.properties names this shadow): a path no test registered
 * stats for has 2 GiB free of 4 GiB, where Robolectric's own StatFs reports 0 bytes. The app reads its free space as
 * it starts (the download engine's set-up), before a test could register any.
 */
@Implements(StatFs.class)
public class HostStatFs extends ShadowStatFs {

    @Implementation
    @Override
    protected void restat(String path) {
        registerStats("/", 1 << 20, 1 << 19, 1 << 19);
        super.restat(path);
    }
}
