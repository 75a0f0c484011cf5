package com.evdanix.qbankbase.view.titleview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.evdanix.qbankbase.bean.Title;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The older answer pages' question text (QbankTitleBodyTextView over TiikuDataView): the server's
 * HTML description is shown as text, a leading question type gets its bracketed label, and the
 * view keeps the description it was given.
 */
@RunWith(RobolectricTestRunner.class)
public class QbankTitleBodyTextViewTest {

    @Test
    public void theDescriptionIsShownAsTextWithItsTypeLabel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        QbankTitleBodyTextView body = new QbankTitleBodyTextView(activity);
        Title title = new Gson().fromJson("{\"a\":9,\"b\":\"单选题&nbsp;Which city is the capital of <b>France</b>?\",\"j\":1}", Title.class);

        body.setTitleBody(title.getTitleDes());

        assertEquals("[单选题] Which city is the capital of France?", body.getText().toString());
        assertEquals("单选题 Which city is the capital of <b>France</b>?", body.originalTitleBody.toString());
    }
}
