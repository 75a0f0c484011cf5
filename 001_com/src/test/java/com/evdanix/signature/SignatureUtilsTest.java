/*
 * Checks SignatureUtils.getSignature against a signature computed in the test: the lowercase-hex
 * MD5 of the sorted parameters followed by the sign key. Each test first runs init with app type 5
 * and token TOKEN. It also reads the app's versionName, because that becomes the appVersion
 * parameter. The overload takes a map of renamed keys and a different sign key, and a cleared
 * token makes signing throw.
 */
package com.evdanix.signature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.evdanix.signature.encrypt.Sm3Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;

/**
 * The request signing: parameters sorted by key, joined as k=v&..., the sign key appended and the MD5
 * of that added as "signature"; appType, signtoken, appVersion and platform are added when missing.
 */
@RunWith(RobolectricTestRunner.class)
public class SignatureUtilsTest {

    private String appVersion;

    @Before
    public void init() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(SignatureUtils.init(app, 5, "TOKEN"));
        appVersion = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        // Signum 1 makes BigInteger treat the digest as positive, and %032x pads with leading
        // zeros to the 32 hex digits a 16-byte MD5 has.
        return String.format("%032x", new BigInteger(1, digest));
    }

    @Test
    public void addsTheMissingParametersAndSignsThemSortedWithTheKey() throws Exception {
        String signed = SignatureUtils.getSignature("b=2&a=1");

        // The returned query keeps the caller's order and appends appType, signtoken, appVersion
        // and platform in that order; only the string that is hashed gets sorted.
        String base = "b=2&a=1&appType=5&signtoken=TOKEN&appVersion=" + appVersion + "&platform=1";
        String sorted = "a=1&appType=5&appVersion=" + appVersion + "&b=2&platform=1&signtoken=TOKEN";
        // Keys sort as strings, so a comes before appType, and appType comes before appVersion.
        assertEquals(base + "&signature=" + md5(sorted + "YOUR_SIGN_KEY"), signed);
    }

    @Test
    public void anEmptyQueryIsSignedFromTheAddedParametersAlone() throws Exception {
        String signed = SignatureUtils.getSignature("");

        String sorted = "appType=5&appVersion=" + appVersion + "&platform=1&signtoken=TOKEN";
        assertEquals("appType=5&signtoken=TOKEN&appVersion=" + appVersion + "&platform=1&signature="
                + md5(sorted + "YOUR_SIGN_KEY"), signed);
    }

    @Test
    public void aQueryThatIsAlreadySignedIsNotSignedAgain() throws Exception {
        String signed = SignatureUtils.getSignature("a=1&signature=abc");

        // Splitting on signature= and counting the parts shows the result holds exactly one
        // signature; the added parameters still follow it.
        assertEquals(1, signed.split("signature=", -1).length - 1);
        assertTrue(signed.endsWith("&platform=1"));
    }

    @Test
    public void renamedKeysAndAnotherSignKeyAreUsed() throws Exception {
        HashMap<String, String> rename = new HashMap<>();
        rename.put("KEY_TOKEN", "tk");
        rename.put("KEY_SIGN", "sig");

        // The map renames the token key to tk and the signature key to sig, and OTHER replaces the
        // default sign key.
        String signed = SignatureUtils.getSignature("a=1", rename, "OTHER");

        String sorted = "a=1&appType=5&appVersion=" + appVersion + "&platform=1&tk=TOKEN";
        assertEquals("a=1&appType=5&tk=TOKEN&appVersion=" + appVersion + "&platform=1&sig=" + md5(sorted + "OTHER"), signed);
    }

    @Test
    public void signingBeforeInitFails() throws Exception {
        Field token = SignatureUtils.class.getDeclaredField("token");
        token.setAccessible(true);
        // Clearing the static token through reflection returns the class to its uninitialised
        // state; the next test's init sets it again.
        token.set(null, null);
        try {
            SignatureUtils.getSignature("a=1");
            fail("expected SignatureNotInitException");
        } catch (SignatureNotInitException expected) {
            assertFalse(expected.getMessage().isEmpty());
        }
    }

    @Test
    public void md5AndSm3GiveTheKnownDigests() {
        // These are the expected digests of abc under MD5 and of 123456 under SM3.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5.GetMD5Code("abc"));
        assertEquals("207cf410532f92a47dee245ce9b11ff71f578ebd763eb3bbea44ebd043d018fb", Sm3Util.encrypt("123456"));
    }
}
