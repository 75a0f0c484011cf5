/*
 * Each test opens FreeCouponDialog on a bare FragmentActivity and follows the intent its use
 * button starts into PayWebActivity. It then inspects the page's WebView through Robolectric
 * shadows. The helper openThePayPageFromTheCoupon does the open, click and intent lookup for both
 * pay page tests. The close icon test repeats the opening steps itself but taps like a finger, so
 * it lays the dialog out first. PayCreater is a singleton whose book flags are set by the coupon
 * click; they are read before the page is built.
 */
package pay.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Host.agreePrivacy;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.evdanix.duiabang.view.FreeCouponDialog;
import com.evdanix.everydayprise.EverydayPriseListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import pay.clientZfb.R;
import pay.clientZfb.paypost.creater.PayCreater;
import pay.freelogin.NewWapLoginUrlUtil;

import unnamed.PayJsInterface;

/**
 * The main page's free coupon (FreeCouponDialog without an order to go back to): its use button
 * opens the book shop for the member's SKU in the pay page, on the login-free address of the pay
 * module the application set up, and the pay page loads that address as a book purchase. The
 * page's daily practice entry (the H5 bridge) closes it and opens the app's practice list. The coupon's close icon
 * closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class PayWebActivityTest {

    @Before
    public void setUp() {
        // This must run before any screen is created; a screen made before the agreement is
        // finished and never reaches the code under test.
        agreePrivacy();
    }

    @Test
    public void theCouponOpensTheBookShopInThePayPage() {
        // The intent comes back already checked to target PayWebActivity with urlType "60".
        Intent started = openThePayPageFromTheCoupon();
        String url = started.getStringExtra("url");
        // The address must begin with the login-free path on the base address NewWapLoginUrlUtil
        // gives for "m"; the query after "u=" is not checked.
        assertTrue(url, url.startsWith(NewWapLoginUrlUtil.getBaseUrl("m") + "login/free?u="));
        assertTrue(PayCreater.getInstance().isBookShop());
        assertTrue(PayCreater.getInstance().isBookPay());

        // setup() runs create, start and resume, so the WebView has been given its first address
        // by the time get() returns.
        PayWebActivity page = Robolectric.buildActivity(PayWebActivity.class, started).setup().get();
        // The WebView sits somewhere inside rl_content, not necessarily as a direct child, so it
        // is found by a recursive search.
        WebView web = findWebView((ViewGroup) page.findViewById(R.id.rl_content));
        // The last loaded address must equal the intent's extra unchanged, so the page adds
        // nothing to the address before loading it.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void thePagesDailyPracticeEntryOpensThePracticeList() {
        PayWebActivity page = Robolectric.buildActivity(PayWebActivity.class, openThePayPageFromTheCoupon()).setup().get();
        WebView web = findWebView((ViewGroup) page.findViewById(R.id.rl_content));
        // The bridge is looked up under the name "supportJs" it was registered with; the cast
        // fails the test if another object sits there.
        PayJsInterface bridge = (PayJsInterface) shadowOf(web).getJavascriptInterface("supportJs");

        // The bridge method is called straight from Java with an empty argument, as the H5 page
        // would call it.
        bridge.jsToDayPractice("");

        assertTrue(page.isFinishing());
        // The start is recorded on the page's own shadow, so the practice list must be started
        // from the page, not from the application.
        assertEquals(EverydayPriseListActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theCouponClosesByItsCloseIcon() {
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FreeCouponDialog.getInstance(0, "20", "2026-12-31").show(main.getSupportFragmentManager(), "coupon");
        // show() commits the fragment transaction asynchronously; idling the main looper runs it
        // so findFragmentByTag can see the dialog.
        ShadowLooper.idleMainLooper();
        FreeCouponDialog dialog = (FreeCouponDialog) main.getSupportFragmentManager().findFragmentByTag("coupon");
        // tap asserts a non-zero size, and an unmeasured dialog window has none, so the window is
        // laid out first.
        testsupport.Host.layOut(dialog.getDialog().getWindow().getDecorView());

        testsupport.Host.tap(dialog.getDialog().findViewById(com.evdanix.duiba.teacherCard.R.id.ssx_tv_close));

        // A null lookup by tag means the dialog was dismissed and its fragment removed.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("coupon"));
    }

    private static Intent openThePayPageFromTheCoupon() {
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FreeCouponDialog.getInstance(0, "20", "2026-12-31").show(main.getSupportFragmentManager(), "coupon");
        ShadowLooper.idleMainLooper();
        FreeCouponDialog dialog = (FreeCouponDialog) main.getSupportFragmentManager().findFragmentByTag("coupon");

        // performClick skips the shown and size checks tap makes, so no layout is needed before
        // this click.
        dialog.getDialog().findViewById(com.evdanix.duiba.teacherCard.R.id.ssx_tv_coupon_use).performClick();
        ShadowLooper.idleMainLooper();

        Application app = RuntimeEnvironment.getApplication();
        // Depending on which context the dialog starts the page from, the start is recorded either
        // on the host activity or on the application; both are looked at, activity first.
        Intent started = shadowOf(main).getNextStartedActivity();
        if (started == null) {
            started = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(PayWebActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("60", started.getStringExtra("urlType"));
        return started;
    }

    /**
     * Depth-first over children in index order; the first WebView found wins, and null comes back
     * if the tree holds none.
     */
    private static WebView findWebView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof WebView) {
                return (WebView) group.getChildAt(i);
            }
            if (group.getChildAt(i) instanceof ViewGroup) {
                WebView inner = findWebView((ViewGroup) group.getChildAt(i));
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }
}
