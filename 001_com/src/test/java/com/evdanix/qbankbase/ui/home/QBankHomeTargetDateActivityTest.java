/*
 * Serves the exam date reply for the target date activity from a file under a temporary folder.
 * serveExamDate builds that reply from three dates and any number of option dates, and date()
 * produces each date from a year and month. The tests wait for the page to fill, then read the
 * number panel, its tag or hint, and the option list. One case puts the exam ten days ahead; the
 * other puts every date in the past.
 */
package com.evdanix.qbankbase.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.qbankbase.R;
import com.evdanix.signature.SignatureUtils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.ServerStandIn;
import testsupport.Host;

/**
 * The older question bank's target date: days left to the user's exam, or the month of the latest
 * exam once it has passed; the dates to choose from as year and month (the user's checked), with
 * the page's own "no exam plan" entry last.
 */
@RunWith(RobolectricTestRunner.class)
public class QBankHomeTargetDateActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;

    @Before
    public void setUp() throws IOException {
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 5, "device-token");
        Host.agreePrivacy();
        server = ServerStandIn.start(data.getRoot().toPath());
    }

    @After
    public void tearDown() throws IOException {
        server.close();
    }

    /**
     * Builds the option list as comma-joined objects, each holding one date. The reply puts
     * examDate under "b", userExamDate under "c" and systemExamDate under "d", so the body order
     * differs from the parameter order.
     */
    private void serveExamDate(long examDate, long systemExamDate, long userExamDate, long... options) throws IOException {
        StringBuilder as = new StringBuilder();
        for (long option : options) {
            // No comma goes before the first entry; with two options the list reads
            // {"a":d1},{"a":d2}.
            as.append(as.length() == 0 ? "" : ",").append("{\"a\":").append(option).append('}');
        }
        Path answer = data.getRoot().toPath().resolve("ntiku.api.service.example/POST/home/getExamDate");
        Files.createDirectories(answer.getParent());
        Files.write(answer, ("{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":{\"a\":0,\"b\":" + examDate + ",\"c\":"
                + userExamDate + ",\"d\":" + systemExamDate + ",\"as\":[" + as + "]}}").getBytes(StandardCharsets.UTF_8));
    }

    private static long date(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Calendar months start at 0, hence month - 1. clear() zeroes seconds and milliseconds, so
        // the same call always gives the same value, and the 15th at 9:00 keeps the instant well
        // inside the month. For (2027, 3) this is 15 March 2027, 9:00 local time.
        calendar.set(year, month - 1, 15, 9, 0);
        return calendar.getTimeInMillis();
    }

    private static CheckBox choice(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.qbank_home_target_date_more_date_item_tv);
    }

    @Test
    public void daysLeftToTheExamAndTheDatesToChoose() throws Exception {
        Calendar inTenDays = Calendar.getInstance();
        // Ten days ahead of the current moment, so the days left read 10.
        inTenDays.add(Calendar.DAY_OF_MONTH, 10);
        // No system date, a user date of September 2027, and options for March and September 2027.
        serveExamDate(inTenDays.getTimeInMillis(), 0, date(2027, 9), date(2027, 3), date(2027, 9));

        QBankHomeTargetDateActivity page = Robolectric.buildActivity(QBankHomeTargetDateActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.qbank_home_target_date_more_date_rv);
        // Two served options plus the page's own entry give 3 rows.
        Host.waitFor(() -> list.getAdapter().getItemCount() == 3 && list.findViewHolderForAdapterPosition(2) != null);
        assertEquals("10", ((TextView) page.findViewById(R.id.qbank_home_target_date_num_tv)).getText().toString());
        // "天" is the day unit shown after the number.
        assertEquals("天", ((TextView) page.findViewById(R.id.qbank_home_target_date_tag_tv)).getText().toString());
        // Options show as year followed by 年, then month followed by 月.
        assertEquals("2027年3月", choice(list, 0).getText().toString());
        // The page adds the "no exam plan" entry after the served ones.
        assertEquals("暂无考试计划", choice(list, 2).getText().toString());
        assertFalse(choice(list, 0).isChecked());
        // Row 1, September 2027, is checked because it matches the user's date.
        assertTrue(choice(list, 1).isChecked());
    }

    @Test
    public void aPassedExamShowsTheMonthOfTheLatestExam() throws Exception {
        // Exam date May 2020 and system date November 2020, both in the past; no user date and one
        // option.
        serveExamDate(date(2020, 5), date(2020, 11), 0, date(2027, 3));

        QBankHomeTargetDateActivity page = Robolectric.buildActivity(QBankHomeTargetDateActivity.class).setup().get();
        TextView num = page.findViewById(R.id.qbank_home_target_date_num_tv);
        // Waits on the text itself, since the number is set only after the reply.
        Host.waitFor(() -> "11".equals(num.getText().toString()));
        assertEquals("11", num.getText().toString());
        // With the exam passed, the number is the month of the system date, 11, and the hint reads
        // "latest exam".
        assertEquals("最近一次考试", ((TextView) page.findViewById(R.id.qbank_home_target_date_num_hint_tv)).getText().toString());
    }
}
