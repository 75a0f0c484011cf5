/*
 * Starts the crash report MainActivity with a stack trace in its crash extra and inspects the
 * TextView. The text must equal the trace unchanged. TouchableSpan links must cover exactly the
 * File.java:line places inside parentheses. A frame that reads Native Method gets no link. A trace
 * cut off in the middle of a frame keeps its text but links only the places that are complete.
 */
package com.evdanix.reportcrash;

import static org.junit.Assert.assertEquals;
import static testsupport.Host.agreePrivacy;

import android.content.Intent;
import android.text.Spanned;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.LongPressLinkMovementMethod;
import unnamed.TouchableSpan;

/**
 * The crash report page (its "crash" extra is the stack trace): the trace is shown, and each "(File.java:line)" place
 * in it, and only those, is marked as a link.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        agreePrivacy();
    }

    @Test
    public void showsTheTraceWithItsSourcePlacesMarked() {
        // Three frames, two of which carry a file and a line; the native frame in the middle is
        // the case that must stay unlinked.
        String crash = "java.lang.NullPointerException\n"
                + "\tat com.example.Foo.bar(Foo.java:12)\n"
                + "\tat android.os.Looper.loop(Native Method)\n"
                + "\tat com.example.Main.run(Main.java:7)";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("crash", crash);
        MainActivity page = Robolectric.buildActivity(MainActivity.class, intent).setup().get();

        TextView text = page.findViewById(R.id.textView);
        assertEquals(crash, text.getText().toString());
        Spanned spanned = (Spanned) text.getText();
        TouchableSpan[] links = spanned.getSpans(0, spanned.length(), TouchableSpan.class);
        assertEquals(2, links.length);
        // Each span starts after the opening parenthesis and ends before the closing one, so the
        // brackets are not part of the link.
        assertEquals("Foo.java:12", spanned.subSequence(spanned.getSpanStart(links[0]), spanned.getSpanEnd(links[0])).toString());
        assertEquals("Main.java:7", spanned.subSequence(spanned.getSpanStart(links[1]), spanned.getSpanEnd(links[1])).toString());
        // The text uses the single instance that LongPressLinkMovementMethod.getInstance()
        // returns, which is what lets the spans react to touches.
        assertEquals(LongPressLinkMovementMethod.getInstance(), text.getMovementMethod());
        assertEquals(page.getString(R.string.crash_report_title), page.getTitle().toString());
    }

    @Test
    public void aTraceCutOffInsideAPlaceIsShownWithTheWholePlacesMarked() {
        // a trace that ends inside its last place, as one cut to a length does
        String crash = "java.lang.IllegalStateException\n"
                + "\tat com.example.Foo.bar(Foo.java:12)\n"
                + "\tat com.example.Main.run(Main.ja";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("crash", crash);
        MainActivity page = Robolectric.buildActivity(MainActivity.class, intent).setup().get();

        TextView text = page.findViewById(R.id.textView);
        assertEquals(crash, text.getText().toString());
        Spanned spanned = (Spanned) text.getText();
        TouchableSpan[] links = spanned.getSpans(0, spanned.length(), TouchableSpan.class);
        // Only the complete Foo.java:12 is linked, because the truncated Main.ja has no line
        // number or closing parenthesis.
        assertEquals(1, links.length);
        assertEquals("Foo.java:12", spanned.subSequence(spanned.getSpanStart(links[0]), spanned.getSpanEnd(links[0])).toString());
    }
}
