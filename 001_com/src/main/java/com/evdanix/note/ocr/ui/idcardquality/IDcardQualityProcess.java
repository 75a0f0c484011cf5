package com.evdanix.note.ocr.ui.idcardquality;

/**
 * Stand-in for the native ID-card quality engine (its native library is not in this build): no
 * model is ever loaded, so releasing it has nothing to free.
 */
public class IDcardQualityProcess {

    private static final IDcardQualityProcess INSTANCE = new IDcardQualityProcess();

    public static IDcardQualityProcess getInstance() {
        return INSTANCE;
    }

    public void releaseModel() {
    }
}
