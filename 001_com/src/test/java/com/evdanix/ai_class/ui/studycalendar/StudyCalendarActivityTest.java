/*
 * Tests the study calendar against a ServerStandIn started on a temporary folder, into which the
 * test writes the month answer as a file at host/POST/path. After opening StudyCalendarActivity it
 * checks the month heading, waits for a course day to arrive, then checks the grid's size, its
 * blank leading cells, and which days carry a course or a sign-in.
 */
package com.evdanix.ai_class.ui.studycalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testsupport.Host.agreePrivacy;
import static testsupport.Host.waitFor;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.ai_class.R;
import com.evdanix.ai_class.entity.CalendarDayBean;
import com.evdanix.ai_class.ui.studycalendar.adapter.StudyCalendarAdapter;
import com.evdanix.signature.SignatureUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Calendar;
import java.util.List;

import standin.server.ServerStandIn;

/**
 * The study calendar: the current month's grid (blank cells up to the weekday of the 1st), the days with lessons
 * and the signed-in days from the server's month answer.
 */
@RunWith(RobolectricTestRunner.class)
public class StudyCalendarActivityTest {

    /**
     * A fresh folder for each test; the server reads the answers written under it.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;

    @Before
    public void setUp() throws IOException {
        agreePrivacy();
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 5, "device-token");
        server = ServerStandIn.start(data.getRoot().toPath());
    }

    @After
    public void tearDown() throws IOException {
        // Runs after each test, passed or failed, so the server does not outlive it.
        server.close();
    }

    @Test
    public void marksTheMonthsLessonAndSignInDays() throws Exception {
        Calendar now = Calendar.getInstance();
        Calendar signed = Calendar.getInstance();
        // The sign-in is the 5th of the current month, sent in the answer as milliseconds.
        signed.set(Calendar.DAY_OF_MONTH, 5);
        signed.set(Calendar.HOUR_OF_DAY, 9);
        Path answer = data.getRoot().toPath().resolve("ketang.api.learnhub.example/POST/classes/month/course");
        Files.createDirectories(answer.getParent());
        // The answer puts a course on day 3 and the sign-in on day 5.
        Files.write(answer, ("{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":{\"courses\":[{\"day\":3,\"dayCourse\":["
                + "{\"classId\":7,\"courseId\":70,\"courseName\":\"Depreciation\",\"state\":1}]}],"
                + "\"sign\":{\"signInList\":[" + signed.getTimeInMillis() + "]}}}").getBytes(StandardCharsets.UTF_8));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudyCalendarActivity.class);
        StudyCalendarActivity activity = Robolectric.buildActivity(StudyCalendarActivity.class, intent).setup().get();

        TextView month = activity.findViewById(R.id.study_calendar_month_tv);
        // Calendar months start at 0, so month index 2 is shown as 3.
        assertEquals(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月", month.getText().toString());
        RecyclerView grid = activity.findViewById(R.id.study_calendar_rv);
        StudyCalendarAdapter adapter = (StudyCalendarAdapter) grid.getAdapter();
        waitFor(() -> adapter.getmData().stream().anyMatch(CalendarDayBean::isHasCourse));

        List<CalendarDayBean> days = adapter.getmData();
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // Blank cells before the 1st: a month starting on Wednesday (4) gives 4 − 1 = 3 blanks,
        // one starting on Sunday gives 0.
        int blanks = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        // With 3 blanks and 31 days the grid holds 34 cells.
        assertEquals(blanks + now.getActualMaximum(Calendar.DAY_OF_MONTH), days.size());
        // With no blanks there is no cell to check, so this passes as 0; otherwise the last blank
        // must hold day 0.
        assertEquals(0, days.get(0).getDay() == 1 ? 0 : days.get(blanks - 1).getDay());
        assertEquals(1, days.get(blanks).getDay());
        // Day n sits at index blanks + n − 1, so this is day 3, and blanks + 4 below is day 5.
        assertTrue(days.get(blanks + 2).isHasCourse());
        assertFalse(days.get(blanks + 3).isHasCourse());
        assertTrue(days.get(blanks + 4).isSigned());
        assertFalse(days.get(blanks + 2).isSigned());
    }
}
