/*
 * Checks the note pages: the book shelf NoteActivity shows, a book's detail, adding a book by
 * hand, the OCR add button and the note search. Each test writes the server's answer files under
 * the temporary folder that ServerStandIn is started on, builds the page with Robolectric, and
 * polls with waitFor, which runs the main looper, until the lists or texts appear. The app's
 * request log, read with appRequests, is both the failure message and the evidence that the right
 * parameters were sent. Tests that need a user call logIn first, which goes through the real login
 * screen. tearDown clears the login and the OCR flag so that no test sees another's state.
 */
package com.evdanix.bang.ui.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static testsupport.Host.agreePrivacy;
import static testsupport.Host.appRequests;
import static testsupport.Host.layOut;
import static testsupport.Host.tap;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evdanix.duiba.base_core.global.config.UserHelper;
import com.evdanix.note.R;
import com.evdanix.note.mvp.ui.AddbookActivity;
import com.evdanix.note.mvp.ui.BookDetailActivity;
import com.evdanix.note.mvp.ui.SearchResultActivity;
import com.evdanix.note.mvp.widget.EditAndLineViewGroup;
import com.evdanix.note.ocr.ui.ocr.ui.camera.CameraNewActivity;

import duia.duiaapp.login.core.helper.LoginUserInfoHelper;
import duia.duiaapp.login.ui.userlogin.login.view.AccountLoginActivity;

import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Supplier;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.server.ServerStandIn;

/**
 * The notes page the study tab's note entry opens (NoteActivity hosts NoteFragment): the user's
 * book shelf from the server stand-in, a book's notes, adding a book by hand and the search.
 */
@RunWith(RobolectricTestRunner.class)
public class NoteActivityTest {

    /**
     * A new folder for each test holds that test's answer files and is the server's root.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;

    @Before
    public void setUp() throws IOException {
        // Privacy consent is given before any page is built.
        agreePrivacy();
        server = ServerStandIn.start(data.getRoot().toPath());
    }

    @After
    public void tearDown() throws IOException {
        server.close();
        // logIn stores the user in a shared singleton, so it is reset here or the next test would
        // start logged in.
        LoginUserInfoHelper.getInstance().resetUserInfo();
        // The OCR test sets this shared flag once the token arrives; clearing it keeps the first
        // add tap of a later test on the waiting path.
        UserHelper.INSTANCE.setOCR_ALLOW(false);
    }

    @Test
    public void showsTheShelfAfterTheAddTileAndOpensABook() throws Exception {
        // Two books are answered; the shelf is expected to show them after one extra add tile, 2 +
        // 1 = 3 items.
        answer("api/noteBook/getNoteBookListByUid", "{\"state\":0,\"resInfo\":["
                + "{\"id\":11,\"name\":\"Calculus\"},{\"id\":12,\"name\":\"Algebra\"}]}");

        NoteActivity page = Robolectric.buildActivity(NoteActivity.class).setup().get();
        RecyclerView shelf = page.findViewById(R.id.note_rv);
        // items is null on a timeout, and the assert below then prints the request log.
        Integer items = waitFor(() -> shelf.getAdapter() != null && shelf.getAdapter().getItemCount() == 3 ? 3 : null);

        assertNotNull(appRequests(server).toString(), items);
        assertTrue(appRequests(server).toString(), appRequests(server).stream()
                .anyMatch(line -> line.contains("api/noteBook/getNoteBookListByUid") && line.contains("index=0&size=20")));
        layOut(page);
        // After layOut, each of the three adapter items has a child view on screen.
        assertEquals(3, shelf.getChildCount());
        // Position 1 is the first book, id 11, because position 0 is the add tile; the started
        // Intent carries "11" as the book id.
        tap(shelf.findViewHolderForAdapterPosition(1).itemView);
        Intent next = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("11", next.getStringExtra(BookDetailActivity.Companion.getEXTRA_STRING_BOOKID()));
    }

    @Test
    public void theAddButtonOpensTheCameraOnceTheOcrTokenCame() throws Exception {
        logIn();
        answer("api/noteBook/getNoteBookListByUid", "{\"state\":0,\"resInfo\":[{\"id\":11,\"name\":\"Calculus\"}]}");
        // The OCR token is answered as a file, like the other requests, at its host's POST oauth
        // path.
        Path token = data.getRoot().toPath().resolve("aip.baidubce.com/POST/oauth/2.0/token");
        Files.createDirectories(token.getParent());
        Files.write(token, "{\"access_token\":\"24.abc\",\"expires_in\":2592000}".getBytes(StandardCharsets.UTF_8));
        NoteActivity page = Robolectric.buildActivity(NoteActivity.class).setup().get();
        RecyclerView shelf = page.findViewById(R.id.note_rv);
        waitFor(() -> shelf.getAdapter() != null && shelf.getAdapter().getItemCount() == 2 ? 2 : null);
        layOut(page);
        assertEquals(2, shelf.getChildCount());

        // The first tap comes before the token has arrived, so the page shows the waiting toast
        // instead of opening the camera.
        tap(page.findViewById(R.id.note_iv_add));
        assertEquals("token获取中，请稍后", ShadowToast.getTextOfLatestToast());
        // Polls until the token answer has set OCR_ALLOW; the assert after it shows the token
        // requests if that never happens.
        waitFor(() -> UserHelper.INSTANCE.getOCR_ALLOW() ? Boolean.TRUE : null);
        assertTrue(appRequests(server, "oauth/2.0/token").toString(), UserHelper.INSTANCE.getOCR_ALLOW());
        // Sleeping 250 ms leaves a 50 ms margin past the 200 ms window, so the second tap is not
        // swallowed.
        Thread.sleep(250); // the button takes one tap in each 200 ms
        tap(page.findViewById(R.id.note_iv_add));

        // The second tap, with the token in place, starts the camera activity.
        Intent next = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(CameraNewActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aBookShowsItsNotesAndTheirCount() throws Exception {
        // The detail answer gives the book 2 pages of notes, and the note list answer holds two
        // notes.
        answer("api/noteBook/findDuibaNoteBookDetail",
                "{\"state\":0,\"resInfo\":{\"id\":11,\"name\":\"Calculus\",\"noteTotalPage\":2}}");
        answer("api/note/g-n-l-id", "{\"state\":0,\"resInfo\":["
                + "{\"id\":1,\"pageNo\":3,\"content\":\"limits\",\"updateTime\":0},"
                + "{\"id\":2,\"pageNo\":9,\"content\":\"series\",\"updateTime\":0}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookDetailActivity.class);
        intent.putExtra(BookDetailActivity.Companion.getEXTRA_STRING_BOOKID(), "11");

        BookDetailActivity page = Robolectric.buildActivity(BookDetailActivity.class, intent).setup().get();
        TextView title = page.findViewById(R.id.note_tv_title);
        RecyclerView notes = page.findViewById(R.id.rv_note_list);
        // Waits until the title reads 2条笔记 and the note list has an adapter; only then is the
        // adapter's data counted.
        Object shown = waitFor(() -> "2条笔记".contentEquals(title.getText()) && notes.getAdapter() != null ? title : null);

        assertNotNull(appRequests(server).toString(), shown);
        assertEquals(2, ((BaseQuickAdapter<?, ?>) notes.getAdapter()).getData().size());
    }

    @Test
    public void addingABookByHandSendsItFromTheShelf() throws Exception {
        // Logged in first, so the added book is sent with the user's id.
        logIn();
        // An empty shelf, so the only item is the add tile at position 0.
        answer("api/noteBook/getNoteBookListByUid", "{\"state\":0,\"resInfo\":[]}");
        answer("api/noteBook/insertDuibaNoteBook", "{\"state\":0,\"resInfo\":{\"id\":13,\"name\":\"Topology\"}}");
        NoteActivity shelfPage = Robolectric.buildActivity(NoteActivity.class).setup().get();
        RecyclerView shelf = shelfPage.findViewById(R.id.note_rv);
        waitFor(() -> shelf.getAdapter() != null && shelf.getAdapter().getItemCount() == 1 ? 1 : null);
        // The shelf alone is measured and laid out at 1080 x 1920, so that the view holder at
        // position 0 exists for the click.
        shelf.measure(0, 0);
        shelf.layout(0, 0, 1080, 1920);

        shelf.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping the add tile opens a choice dialog; its custom_layout entry starts
        // AddbookActivity.
        Dialog choices = ShadowDialog.getLatestDialog();
        choices.findViewById(R.id.custom_layout).performClick();
        Intent next = Shadows.shadowOf(shelfPage).getNextStartedActivity();
        assertEquals(AddbookActivity.class.getName(), next.getComponent().getClassName());

        AddbookActivity add = Robolectric.buildActivity(AddbookActivity.class, next).setup().get();
        ((EditAndLineViewGroup) add.findViewById(R.id.note_et_bookname)).setEditText("Topology");
        add.findViewById(R.id.note_tv_save).performClick();
        // The add page finishes once the save's request has been handled, so finishing is what the
        // test waits for.
        Object finished = waitFor(() -> add.isFinishing() ? add : null);

        assertNotNull(appRequests(server).toString(), finished);
        assertTrue(appRequests(server).toString(), appRequests(server).stream()
                .anyMatch(line -> line.contains("POST") && line.contains("api/noteBook/insertDuibaNoteBook")
                        && line.contains("name=Topology") && line.contains("creatorId=7")));
    }

    @Test
    public void aSearchListsBooksAndNotesApart() throws Exception {
        // One entry has dataType 1 and one has dataType 2; the page is expected to put them into
        // the book list and the note list, one each.
        answer("api/es-nb/search", "{\"state\":0,\"resInfo\":{\"noteNum\":1,\"bookNum\":1,\"data\":["
                + "{\"dataType\":1,\"id\":\"11\",\"name\":\"Calculus\"},"
                + "{\"dataType\":2,\"id\":\"5\",\"content\":\"<highlight>limits</highlight>\"}]}}");
        SearchResultActivity page = Robolectric.buildActivity(SearchResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class)).setup().get();
        ((EditText) page.findViewById(R.id.note_et_search)).setText("limits");
        // Tapping the search text sends the keyword typed into the field just above.
        page.findViewById(R.id.note_tv_search).performClick();
        RecyclerView books = page.findViewById(R.id.note_rv_book);
        RecyclerView notes = page.findViewById(R.id.note_rv_note);
        Object shown = waitFor(() -> books.getAdapter().getItemCount() > 0 && notes.getAdapter().getItemCount() > 0 ? books : null);

        assertNotNull(appRequests(server).toString(), shown);
        assertEquals(1, ((BaseQuickAdapter<?, ?>) books.getAdapter()).getData().size());
        assertEquals(1, ((BaseQuickAdapter<?, ?>) notes.getAdapter()).getData().size());
        // The section title is compared exactly, including its full-width opening bracket and
        // ASCII closing bracket.
        assertEquals("图书（1)", ((TextView) page.findViewById(R.id.note_tv_section)).getText().toString());
        assertTrue(appRequests(server).toString(), appRequests(server).stream()
                .anyMatch(line -> line.contains("api/es-nb/search") && line.contains("keyword=limits")));
    }

    private void logIn() throws Exception {
        // The login answer gives user id 7, which the add-book test later looks for in its
        // request.
        Path file = data.getRoot().toPath().resolve("ketang.api.learnhub.example/POST/users/login");
        Files.createDirectories(file.getParent());
        Files.write(file, ("{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":"
                + "{\"id\":7,\"username\":\"xiaoming\",\"mobile\":\"13812345678\"}}").getBytes(StandardCharsets.UTF_8));
        AccountLoginActivity login = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        // The read-state toggle is tapped before the login button is pressed.
        login.findViewById(duia.duiaapp.login.R.id.iv_account_read_state).performClick();
        ((EditText) login.findViewById(duia.duiaapp.login.R.id.et_accont_phone)).setText("13812345678");
        ((EditText) login.findViewById(duia.duiaapp.login.R.id.et_account_pwd)).setText("abc123");
        login.findViewById(duia.duiaapp.login.R.id.btn_login_pwd).performClick();
        // Returns only once the login singleton reports a user; a timeout here leaves the test
        // logged out.
        waitFor(() -> LoginUserInfoHelper.getInstance().isLogin() ? Boolean.TRUE : null);
    }

    // The note calls go to the bang host NoteServiceProvider asks HttpUrlUtils for (its release host once the
    // app has started).
    private void answer(String path, String json) throws IOException {
        // The URI splits the host from the path, so the file lands at host/POST/path under the
        // folder root.
        URI uri = URI.create("https://club.campus.example/" + path);
        Path file = data.getRoot().toPath().resolve(uri.getHost() + "/POST" + uri.getPath());
        Files.createDirectories(file.getParent());
        Files.write(file, json.getBytes(StandardCharsets.UTF_8));
    }

    // The answers come on io threads and are handed to the main looper, which the test runs.
    private static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        // Polls at most 500 times with a 20 ms sleep, about 10 s, and stops as soon as the
        // supplier gives a non-null value.
        for (int i = 0; i < 500 && value.get() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // A last idle runs work posted during the final pass before the value is read; the result
        // can still be null.
        ShadowLooper.idleMainLooper();
        return value.get();
    }
}
