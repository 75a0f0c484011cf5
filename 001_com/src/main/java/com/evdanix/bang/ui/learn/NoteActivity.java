/*
 * Hosts the note screen: the base activity inflates the note layout bound to a view model, and
 * initData places a NoteFragment into fl_content.
 */
package com.evdanix.bang.ui.learn;

import android.os.Bundle;

import com.evdanix.bang.BR;
import com.evdanix.bang.R;
import com.evdanix.bang.databinding.NewbangActivityNoteBinding;
import com.evdanix.bangcore.base.BaseActivity;
import com.evdanix.bangcore.base.BaseViewModel;
import com.evdanix.note.mvp.ui.NoteFragment;

public class NoteActivity extends BaseActivity<NewbangActivityNoteBinding, BaseViewModel> {
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.newbang_activity_note;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // A new fragment is added only when the container holds none, so recreation keeps the
        // restored copy.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) == null) {
            NoteFragment  noteFragment = NoteFragment.Companion.newInstance();
            // commitAllowingStateLoss lets the add go through even after the activity state has
            // been saved, at the cost of the transaction not being kept if that saved state is
            // later restored.
            getSupportFragmentManager().beginTransaction().
                    add(R.id.fl_content, noteFragment).commitAllowingStateLoss();
        }
    }
}
