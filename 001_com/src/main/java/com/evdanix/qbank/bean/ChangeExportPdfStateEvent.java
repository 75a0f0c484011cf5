package com.evdanix.qbank.bean;

/**
 * EventBus event of the wrong-set PDF export: state false ends export mode.
 */
public class ChangeExportPdfStateEvent {

    private boolean state;

    public ChangeExportPdfStateEvent(boolean state) {
        this.state = state;
    }

    public boolean isState() {
        return state;
    }
}
