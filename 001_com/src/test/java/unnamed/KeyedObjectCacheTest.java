package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The write-ordered object cache: a key written again moves to the end, the order and the entries
 * outlive the instance, and takeAll hands everything back in that order and empties the cache.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyedObjectCacheTest {

    @Test
    public void entriesComeBackInTheOrderOfTheirLatestWriteAndTakeAllEmptiesTheCache() {
        Context context = RuntimeEnvironment.getApplication();
        KeyedObjectCache cache = new KeyedObjectCache(context, "pending_reports");
        cache.put("a", "first");
        cache.put("b", "second");
        cache.put("a", "again");

        KeyedObjectCache reopened = new KeyedObjectCache(context, "pending_reports");
        assertEquals(Arrays.asList("b", "a"), reopened.getKeys());
        assertEquals(Arrays.asList("second", "again"), reopened.takeAll());
        assertNull(reopened.takeAll());
        assertNull(new KeyedObjectCache(context, "pending_reports").get("b"));
    }
}
