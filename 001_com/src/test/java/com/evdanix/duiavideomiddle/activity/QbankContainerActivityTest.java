/*
 * Opens the container the way the exam-point detail does, through the Kotlin startActivity helper
 * with three named extras. It captures the started intent from the caller's shadow, builds the
 * activity from it and waits until its content container holds a fragment. The test then reads
 * that fragment's arguments. The controller is kept so that tearDown can destroy the activity
 * before the per-test server closes.
 */
package com.evdanix.duiavideomiddle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.evdanix.duiavideomiddle.R;
import com.evdanix.qbank.videoanswer.QbankVideoAnswerFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import kotlin.Pair;
import kotlin.jvm.JvmClassMappingKt;
import standin.server.ServerStandIn;
import testsupport.Host;
import unnamed.BundleExtKt;

/**
 * The questions on a video's exam point, opened as the exam-point detail over a video opens them
 * (examId, the point's last state, the finished papers of the video's points): the page holds the
 * question bank's answer page for that paper.
 */
@RunWith(RobolectricTestRunner.class)
public class QbankContainerActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;
    private ActivityController<QbankContainerActivity> controller;

    @Before
    public void setUp() throws IOException {
        server = ServerStandIn.start(data.getRoot().toPath());
    }

    @After
    public void tearDown() throws IOException {
        // open may fail before the activity is built, leaving no controller to tear down.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.close();
    }

    @Test
    public void holdsTheAnswerPageOfTheExamPointsPaper() throws Exception {
        QbankContainerActivity page = open();

        Fragment shown = page.getSupportFragmentManager().findFragmentById(R.id.fl_contentFragment);
        assertTrue(String.valueOf(shown), shown instanceof QbankVideoAnswerFragment);
        Bundle args = shown.getArguments();
        // The extras arrive renamed: examId "701" as QBANK_ID, examstate -1 as QBANK_PAPER_STATE,
        // and examlistIds as QBANK_VIDEO_POINT_LIST.
        assertEquals("701", args.getString("QBANK_ID"));
        assertEquals(-1, args.getInt("QBANK_PAPER_STATE"));
        assertEquals(Arrays.asList("9001", "9002"), args.getSerializable("QBANK_VIDEO_POINT_LIST"));
    }

    private QbankContainerActivity open() throws InterruptedException {
        // A plain activity serves as the caller; its shadow records the start instead of
        // performing it.
        Activity caller = Robolectric.setupActivity(Activity.class);
        // An ArrayList, so the list travels as a Serializable extra and compares equal to the
        // expected list.
        ArrayList<String> finishedPapers = new ArrayList<>(Arrays.asList("9001", "9002"));
        BundleExtKt.startActivity(caller, JvmClassMappingKt.getKotlinClass(QbankContainerActivity.class),
                new Pair<>("examId", "701"), new Pair<>("examstate", -1), new Pair<>("examlistIds", finishedPapers));
        Intent intent = Shadows.shadowOf(caller).getNextStartedActivity();
        assertEquals(QbankContainerActivity.class.getName(), intent.getComponent().getClassName());

        controller = Robolectric.buildActivity(QbankContainerActivity.class, intent).setup();
        // The fragment may be added after setup returns, so the test waits for it before returning
        // the page.
        Host.waitFor(() -> controller.get().getSupportFragmentManager().findFragmentById(R.id.fl_contentFragment) != null);
        return controller.get();
    }
}
