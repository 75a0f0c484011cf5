package com.evdanix.wulivideo.ui.tspeak.adapter;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.wulivideo.entity.TSpeakRemarkEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The comment sheet's list (RemarkBottomSheetDialogFragment turns its loading footer on after a page or a scroll to
 * the end): the footer that comes in after the comments is told to the list as a new row, a footer already there as
 * a changed one.
 */
@RunWith(RobolectricTestRunner.class)
public class TSpeakRemarkAdapterTest {

    @Test
    public void theLoadingFooterComesInAsANewRowAfterTheComments() {
        List<TSpeakRemarkEntity.CommentsBean> comments = new ArrayList<>();
        comments.add(new TSpeakRemarkEntity.CommentsBean());
        TSpeakRemarkAdapter adapter = new TSpeakRemarkAdapter(RuntimeEnvironment.getApplication(), comments);
        List<String> told = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                told.add("inserted " + positionStart);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                told.add("changed " + positionStart);
            }
        });

        adapter.setLoadedMoreFooter(true);
        adapter.setLoadedMoreFooter(true);

        assertEquals(2, adapter.getItemCount());
        assertEquals(Arrays.asList("inserted 1", "changed 1"), told);
    }
}
