/*
 * Checks how downloaded courses are removed and recorded. Deleting by course id removes that
 * course's finished video files and rows, its course row, and its saved handout files and records,
 * while another course's video stays. Deleting by category removes the handouts of the courses its
 * videos belong to, not of a course whose id equals the category id. Two downloads for different
 * courses, fetched from a local server, leave a course row for each. The video and course DAOs are
 * built fresh in setUp.
 */
package com.evdanix.video.download.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.evdanix.video.bean.DownLoadCourse;
import com.evdanix.video.bean.DownLoadVideo;
import com.evdanix.video.bean.LectureNotes;
import com.evdanix.video.db.ChapterLectureDao;
import com.evdanix.video.db.DownLoadCourseDao;
import com.evdanix.video.db.DownLoadVideoDao;
import com.evdanix.video.db.SQLiteHelper;
import com.evdanix.video.download.DownloadManager;
import com.evdanix.video.download.DownloadService;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import standin.server.ServerStandIn;
import testsupport.Host;

/**
 * Downloaded courses: the course row a finished video download records, and deleting a downloaded course: its
 * finished videos, its course row and its saved handouts, files and records.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoDownloadedTest {

    /**
     * Holds the video files, handouts and server data of each test, and is deleted after it.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Context context;
    private DownLoadVideoDao videos;
    private DownLoadCourseDao courses;

    @Before
    public void setUp() {
        // The same two static calls run before and after each test, in reverse order in tearDown.
        // They wrap the shared helper and lecture-notes instance that the DAOs below use.
        SQLiteHelper.recoverHelper();
        ChapterLectureDao.recoverInstence();
        context = RuntimeEnvironment.getApplication();
        videos = new DownLoadVideoDao(context);
        courses = new DownLoadCourseDao(context);
    }

    @After
    public void tearDown() {
        ChapterLectureDao.recoverInstence();
        SQLiteHelper.recoverHelper();
    }

    /**
     * Creates an empty .mp4 file and stores a finished video row (state "true") for it, using the
     * id as the DuiaId as well. It returns the file so the test can check whether deletion removed
     * it.
     */
    private File video(int id, int courseId) throws IOException {
        File file = folder.newFile(id + ".mp4");
        DownLoadVideo video = new DownLoadVideo();
        video.setId(id);
        video.setDuiaId(id);
        video.setCourseId(courseId);
        video.setFilePath(file.getPath());
        video.setDownloadState("true");
        assertTrue(videos.add(video));
        return file;
    }

    @Test
    public void deletingACourseRemovesItsVideosRowAndSavedHandouts() throws IOException {
        // Two videos belong to course 5 and one to course 6, so the test can tell that deletion
        // stays within the given course.
        File first = video(101, 5);
        File second = video(102, 5);
        File other = video(201, 6);
        DownLoadCourse course = new DownLoadCourse();
        course.setId(5);
        course.setCourseId(5);
        courses.add(course);
        File handout = folder.newFile("101.pdf");
        // The handout path saved with lecture 101 of course 5 is what ties the pdf file to the
        // course being deleted.
        LectureNotes notes = new LectureNotes(101, 5, 3, "Lecture one", null, null, handout.getPath(), false, true);
        ChapterLectureDao.getInstence().saveLectureNotes(context, notes);

        VideoDownloaded.deleteFileAndDBbyCourseId(context, videos, courses, 5);

        assertFalse(first.exists());
        assertFalse(second.exists());
        assertFalse(handout.exists());
        // The file of course 6 survives, and the later check confirms its row remains too.
        assertTrue(other.exists());
        assertTrue(videos.findAllDownLoadByCousrseId(5).isEmpty());
        assertEquals(1, videos.findAllDownLoadByCousrseId(6).size());
        // Once course 5 is deleted, its course row no longer exists.
        assertFalse(courses.findBooleanByCourseId(5));
        assertTrue(ChapterLectureDao.getInstence().getLectureNotesByCourseId(context, 5).isEmpty());
    }

    @Test
    public void deletingACategoryRemovesTheSavedHandoutsOfItsCoursesOnly() throws IOException {
        File file = folder.newFile("301.mp4");
        DownLoadVideo video = new DownLoadVideo();
        video.setId(301);
        video.setDuiaId(301);
        // The video belongs to category 9 and to course 5. The category row added below uses id 9
        // and category id 9.
        video.setDiccodeId(9);
        video.setCourseId(5);
        video.setFilePath(file.getPath());
        video.setDownloadState("true");
        assertTrue(videos.add(video));
        DownLoadCourse category = new DownLoadCourse();
        category.setId(9);
        category.setDiccodeId(9);
        courses.add(category);
        // a handout of the category's course 5, and one of course 9, a course of its own
        File handout = folder.newFile("301.pdf");
        File other = folder.newFile("401.pdf");
        ChapterLectureDao.getInstence().saveLectureNotes(context,
                new LectureNotes(301, 5, 3, "Lecture one", null, null, handout.getPath(), false, true));
        ChapterLectureDao.getInstence().saveLectureNotes(context,
                new LectureNotes(401, 9, 4, "Other lecture", null, null, other.getPath(), false, true));

        // Deletion is by category id 9, and the handouts it reaches are those of course 5, the
        // course of the category's video.
        VideoDownloaded.deleteFileAndDBbyDicId(context, videos, courses, 9);

        assertFalse(file.exists());
        assertFalse(handout.exists());
        assertTrue(ChapterLectureDao.getInstence().getLectureNotesByCourseId(context, 5).isEmpty());
        assertTrue(other.exists());
        // Course 9's handout record remains, so the category id is not treated as a course id.
        assertEquals(1, ChapterLectureDao.getInstence().getLectureNotesByCourseId(context, 9).size());
    }

    @Test
    public void videosOfTwoCoursesThatComeDownRecordBothCourses() throws Exception {
        // The response bodies are 2000-byte files stored under the host name and GET, one for each
        // of the videos 501 and 502.
        Path data = folder.newFolder("server").toPath();
        for (int id = 501; id <= 502; id++) {
            Path file = data.resolve("media.eduvideo.example/GET/" + id + ".mp4");
            Files.createDirectories(file.getParent());
            Files.write(file, new byte[2000]);
        }
        // The server is closed in the finally block, even when the wait or the assert fails.
        ServerStandIn server = ServerStandIn.start(data);
        try {
            DownloadManager manager = DownloadService.getDownloadManager(context);
            // The two calls differ in the value 5 or 6 that the final checks look up as course
            // ids.
            manager.addNewDownload("501", "501", "https://media.eduvideo.example/501.mp4", "501.mp4",
                    folder.getRoot() + "/501.mp4", false, false, null, "0", "Lesson 1", 1, 0, 5, "", "", "", 1);
            manager.addNewDownload("502", "502", "https://media.eduvideo.example/502.mp4", "502.mp4",
                    folder.getRoot() + "/502.mp4", false, false, null, "0", "Lesson 2", 1, 0, 6, "", "", "", 1);
            // Polls until both downloads are in the finished list. If they are not, the assert
            // message lists the requests the server received.
            Host.waitFor(() -> manager.getAllDownloadOkList().size() == 2);
            assertEquals(Host.appRequests(server).toString(), 2, manager.getAllDownloadOkList().size());
        } finally {
            server.close();
        }
        // A finished download records its course row, and each of the two courses gets one.
        assertTrue(courses.findBooleanByCourseId(5));
        assertTrue(courses.findBooleanByCourseId(6));
    }
}
