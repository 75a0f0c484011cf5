package pay.freelogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The login-free WAP address: the page parameters get the url type and os 2 (0 for a share), an unset
 * appType becomes 1 while a set one stays, and the redirect is appended to the address.
 */
@RunWith(RobolectricTestRunner.class)
public class WapJumpUtilsTest {

    @Test
    public void fillsPageParametersAndAppendsRedirect() {
        WapLoginFree free = new WapLoginFree();
        String url = WapJumpUtils.getWapUrl(1, "user", "psw", "device", "6", free, "https://m.edu.example/a?b=1");
        assertEquals("6", free.getUrlType());
        assertEquals(2, free.getOs());
        assertEquals(1, free.getAppType());
        assertTrue(url, url.endsWith("&redirect=https%3A%2F%2Fm.edu.example%2Fa%3Fb%3D1"));

        WapLoginFree shared = new WapLoginFree();
        shared.setAppType(5);
        WapJumpUtils.getWapUrlForShare(1, "user", "psw", "device", "7", shared, "r");
        assertEquals(0, shared.getOs());
        assertEquals(5, shared.getAppType());
    }
}
