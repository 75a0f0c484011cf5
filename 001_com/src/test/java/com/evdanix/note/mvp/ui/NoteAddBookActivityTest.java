/*
 * Robolectric tests for the page that picks a note's book. Each test writes the book-list answer
 * under the note server's host, starts the page, and waits until the list or the empty view shows.
 * The tests then tap a row, tap the empty view's button, or paste into the search box, and check
 * the result the page sets, the next activity it starts, or the text the box keeps.
 */
package com.evdanix.note.mvp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.Host.agreePrivacy;
import static testsupport.Host.waitFor;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.duiba.base_core.http.HttpUrlUtils;
import com.evdanix.note.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import standin.server.ServerStandIn;

/**
 * Choosing the book of a note: the page lists the user's note books the server answers, and a tapped
 * book goes back to the caller as its name and id; with no books the page shows its empty view, from which
 * 手动添加图书 opens the page that adds a book by hand.
 */
@RunWith(RobolectricTestRunner.class)
public class NoteAddBookActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;
    private String noteHost;

    @Before
    public void setUp() throws IOException {
        agreePrivacy();
        server = ServerStandIn.start(data.getRoot().toPath());
        // The answer host is taken from the configured base URL, so the files land where the
        // page's requests go.
        noteHost = URI.create(HttpUrlUtils.Companion.getDuiaBangBaseServerUrl()).getHost();
    }

    @After
    public void tearDown() throws IOException {
        server.close();
    }

    @Test
    public void listsTheBooksAndReturnsTheTappedOne() throws Exception {
        answer("[{\"id\":31,\"name\":\"Economic law\",\"author\":\"Li\",\"publisher\":\"Finance press\"},"
                + "{\"id\":32,\"name\":\"Tax law\",\"author\":\"Wang\",\"publisher\":\"Finance press\"}]");

        NoteAddBookActivity page = start();
        RecyclerView list = page.findViewById(R.id.note_rv_book);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The count is asserted again because waitFor returns without failing when time runs out.
        assertEquals(2, list.getAdapter().getItemCount());

        // The list is laid out at phone size so it creates its row views; without this,
        // getChildAt(1) would be null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The second row is "Tax law" with id 32.
        list.getChildAt(1).performClick();

        ShadowActivity shadow = Shadows.shadowOf(page);
        // The page answers with result code 1001 and finishes. The id comes back as a long extra,
        // so it is compared with 32L.
        assertEquals(1001, shadow.getResultCode());
        assertEquals("Tax law", shadow.getResultIntent().getStringExtra("book_name"));
        assertEquals(32L, shadow.getResultIntent().getLongExtra("book_id", 0));
        assertTrue(page.isFinishing());
    }

    @Test
    public void noBooksShowsTheEmptyView() throws Exception {
        answer("[]");

        NoteAddBookActivity page = start();
        View empty = page.findViewById(R.id.ll_empty);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, empty.getVisibility());
        // While the empty view shows, the refresh layout that holds the list is hidden.
        assertEquals(View.GONE, page.findViewById(R.id.smartRefreshLayout).getVisibility());

        // the empty page says so, and its 手动添加图书 opens the page that adds a book by hand
        testsupport.Host.layOut(page);
        // A height above zero shows the empty text was laid out with room on screen.
        assertTrue(testsupport.Host.shownText(page.getWindow().getDecorView(), "暂无图书").getHeight() > 0);
        testsupport.Host.tap(testsupport.Host.shownText(page.getWindow().getDecorView(), "手动添加图书"));
        assertEquals(AddbookActivity.class.getName(),
                Shadows.shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPasteLongerThanTheRoomLeftIsCutAtTheSearchLimit() throws Exception {
        answer("[]");

        NoteAddBookActivity page = start();
        testsupport.Host.layOut(page);
        android.widget.EditText search = page.findViewById(R.id.note_iv_edit);
        assertTrue(search.isShown() && search.getWidth() > 0);
        // 499 letters typed, one short of the box's 500, then five letters pasted at the end
        StringBuilder typed = new StringBuilder();
        for (int i = 0; i < 499; i++) {
            typed.append('a');
        }
        search.setText(typed);
        ((android.content.ClipboardManager) page.getSystemService(android.content.Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(android.content.ClipData.newPlainText("copied", "bcdef"));
        search.setSelection(search.length());
        // Pasting through the text view's own context-menu action goes through the same path a
        // user's paste takes.
        search.onTextContextMenuItem(android.R.id.paste);

        // 499 + 5 would be 504 characters. The box keeps 500: the 499 letters plus "b", with
        // "cdef" dropped.
        assertEquals(typed + "b", search.getText().toString());
    }

    private NoteAddBookActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoteAddBookActivity.class);
        return Robolectric.buildActivity(NoteAddBookActivity.class, intent).setup().get();
    }

    private void answer(String resInfo) throws IOException {
        Path file = data.getRoot().toPath().resolve(noteHost + "/POST/api/noteBook/getNoteBookListByUid");
        Files.createDirectories(file.getParent());
        // The list is wrapped in the server's usual answer with state 0.
        Files.write(file, ("{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":" + resInfo + "}").getBytes(StandardCharsets.UTF_8));
    }
}
