package com.evdanix.duiabang.receive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.ConsultTracker;

/**
 * The question bank's consult request (the manifest's QbankZiXunReceive): the consult is counted for the question
 * bank's page with the position the question bank names and a fresh serial number before the consult opens.
 */
@RunWith(RobolectricTestRunner.class)
public class QbankZiXunReceiveTest {

    @Test
    public void theQuestionBanksConsultIsCountedForItsPosition() {
        Application app = RuntimeEnvironment.getApplication();
        ConsultTracker.Companion.setNEWEST_CUSTOMER_SERVICE_SERIAL_NUMBER("");
        app.sendBroadcast(new Intent(app.getPackageName() + ".qBankOpenZiXun").setPackage(app.getPackageName())
                .putExtra("QBANK_XN_SOURCE", "r_tkzx_exercise"));
        ShadowLooper.idleMainLooper();

        assertEquals("tiku_index", ConsultTracker.Companion.getNEWEST_SCENE());
        assertEquals("r_tkzx_exercise", ConsultTracker.Companion.getNEWEST_POSITION());
        assertFalse(ConsultTracker.Companion.getNEWEST_CUSTOMER_SERVICE_SERIAL_NUMBER().isEmpty());
    }
}
