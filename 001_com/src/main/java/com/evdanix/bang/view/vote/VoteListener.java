package com.evdanix.bang.view.vote;

import android.view.View;

/**
 * A tap on one option of a VoteView that does not show its results yet: the view, the option's
 * index, and whether the option was already the selected one.
 */
public interface VoteListener {
    boolean onItemClick(View view, int position, boolean isSelected);
}
