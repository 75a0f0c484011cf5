package com.evdanix.duiba.kjb_lib.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Pasting into the KJB library's text box: the copied text goes in at the cursor (faces parsed) and the
 * clipboard is emptied, so it is pasted once.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceEdiTextTest {

    @Test
    public void pastingInsertsTheCopiedTextAtTheCursorAndEmptiesTheClipboard() {
        Context context = RuntimeEnvironment.getApplication();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText("借贷 lt_emoji_001");
        FaceEdiText box = new FaceEdiText(context);
        box.setText("会计");
        box.setSelection(1);

        assertTrue(box.onTextContextMenuItem(android.R.id.paste));

        assertEquals("会借贷 lt_emoji_001计", box.getText().toString());
        assertEquals("", clipboard.getText().toString());
    }
}
