package com.evdanix.qbankbase.view.titleview.tiankong;

/**
 * Receives the text typed into a blank when TianKongDialogFragment closes (not when its close icon
 * discards it).
 */
public interface AnswerInputListener {
    void onAnswerInput(String theInputOfAnswer);
}
