/*
 * Covers two early exits of the PDF reader. In the first, initQBank runs, then openQbankPdf is
 * called with an already resumed lifecycle owner for a file one byte over 30 MB. The test checks
 * that the reader was started with that path and name and that the callback got success. Building
 * the reader from that intent must then toast 文件过大. In the second, the reader is built for a path
 * with no file, and no toast may appear.
 */
package com.evdanix.qbank.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static testsupport.Host.agreePrivacy;
import static testsupport.Host.nextStartedActivity;

import android.content.Intent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.evdanix.qbank.R;
import com.evdanix.qbank.api.QbankRouterHelper;
import com.evdanix.qbank_transfer.QbankTransferHelper;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppContextHolder;
import unnamed.ResultCallback;

/**
 * The offline paper list (TkPdfFragment: QbankTransferHelper.openQbankPdf) opens a downloaded PDF
 * paper in the question bank's reader, which takes files up to 30 MB and tells of a larger one.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenPdfActivityTest {

    @Before
    public void setUp() {
        agreePrivacy();
    }

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    @Test
    public void aPaperOverThirtyMegabytesIsNotOpened() throws IOException {
        // what the app's start does: the question bank takes the transfer's requests
        QbankRouterHelper.initQBank();
        File paper = data.newFile("paper.pdf");
        try (RandomAccessFile file = new RandomAccessFile(paper, "rw")) {
            // setLength makes a sparse file of 1024 * 1024 * 30 + 1 = 31457281 bytes, one over the
            // limit, without writing any data.
            file.setLength(1024 * 1024 * 30 + 1);
        }
        // The callback appends whatever it receives, so the "[success]" check also proves it ran
        // exactly once.
        List<String> answers = new ArrayList<>();

        // The owner is already resumed when handed over, so nothing tied to the caller's lifecycle
        // has to wait.
        QbankTransferHelper.openQbankPdf(new Resumed(), "Tax law 2024", paper.getPath(), new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                answers.add(data);
            }

            @Override
            public void onError() {
                answers.add("error");
            }
        });
        // Work posted to the main looper runs here, before the started intent and the callback
        // results are read.
        ShadowLooper.idleMainLooper();

        Intent started = nextStartedActivity(AppContextHolder.context());
        assertEquals(OpenPdfActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(paper.getPath(), started.getStringExtra("filePath"));
        assertEquals("Tax law 2024", started.getStringExtra("fileName"));
        // The open reports success and starts the reader even though the file is too large; the
        // size is judged in the reader.
        assertEquals("[success]", answers.toString());

        Robolectric.buildActivity(OpenPdfActivity.class, started).setup();
        ShadowLooper.idleMainLooper();
        // The toast has a custom view, so its text is read from tv_toast.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast);
        assertEquals("文件过大", toast.getText().toString());
    }

    @Test
    public void aMissingPaperShowsNothing() {
        // Only filePath is set, and no file is created at that path.
        Intent intent = new Intent().putExtra("filePath", new File(data.getRoot(), "gone.pdf").getPath());

        Robolectric.buildActivity(OpenPdfActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();

        // No toast at all: a missing file is not reported as too large.
        assertNull(ShadowToast.getLatestToast());
    }

    /** The caller's page, open. */
    private static class Resumed implements LifecycleOwner {
        private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);

        Resumed() {
            // RESUMED is set in the constructor, so the owner is active from the moment it exists.
            lifecycle.setCurrentState(Lifecycle.State.RESUMED);
        }

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return lifecycle;
        }
    }
}
