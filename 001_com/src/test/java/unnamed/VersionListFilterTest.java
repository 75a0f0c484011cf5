/*
 * Feeds VersionListFilter a stored version of 1 and three migrations built by a helper, given out
 * of order. It checks that react's first emission keeps only those above 1, in ascending order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The pending cache migrations: those above the stored cache version, oldest first. */
public class VersionListFilterTest {

    private static Migration migration(int version) {
        // A migration with the given version and nothing to evict.
        return new Migration() {
            @Override
            public int version() {
                return version;
            }

            @Override
            public Class[] evictClasses() {
                return new Class[0];
            }
        };
    }

    @Test
    public void keepsTheMigrationsAboveTheCacheVersionInVersionOrder() {
        Migration v1 = migration(1);
        Migration v2 = migration(2);
        Migration v3 = migration(3);

        // From v3, v1, v2 at version 1: v1 is dropped as not above 1, and v2, v3 remain in version
        // order.
        List<Migration> pending = new VersionListFilter()
                .configure(1, new ArrayList<>(Arrays.asList(v3, v1, v2)))
                .react()
                .blockingFirst();

        assertEquals(Arrays.asList(v2, v3), pending);
    }
}
