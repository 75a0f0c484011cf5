package com.evdanix.qbankbase.ui.slide.presenter;

import com.evdanix.library.duia_utils.SharePreUtil;
import com.evdanix.qbankbase.bean.Title;
import com.evdanix.qbankbase.bean.event.EventAnswerResult;
import com.evdanix.qbankbase.ui.slide.contract.SlideContract;
import com.evdanix.qbankbase.ui.slide.fragment.QbankSlideBaseFragment;
import com.evdanix.qbankbase.ui.slide.fragment.QbankSlideFenLuAnswerFragment;
import com.evdanix.qbankbase.ui.slide.fragment.QbankSlideJianDaAnswerFragment;
import com.evdanix.qbankbase.ui.slide.fragment.QbankSlideMatchingAnswerFragment;
import com.evdanix.qbankbase.utils.PaperManager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Written for the older slide page: the title at the answer page's index in the paper PaperManager
 * holds, and its answer pane by template (5 journal entries, 6 short answer, 9 matching).
 * Panes with text input (5, 6) use the keyboard status bar. A submitted
 * paper (state 100) or a browsed list (mode 5) hides the hand-in button. The self-appraisal guide
 * shows once, for a paper still being answered; closing the page tells the answer page to refresh.
 */
public class SlidePresenterImpl implements SlideContract.SlidePresenter {

    static final String GUIDE_KEY = "QBANK_SLIDE_PINGJIA_GUIDE";

    private final SlideContract.SlideView view;
    private final int titleIndex;
    private final int paperMode;
    private final int paperState;
    private final int paperSource;

    public SlidePresenterImpl(SlideContract.SlideView view, int titleIndex, int paperMode, int paperState, int paperSource) {
        this.view = view;
        this.titleIndex = titleIndex;
        this.paperMode = paperMode;
        this.paperState = paperState;
        this.paperSource = paperSource;
    }

    @Override
    public void start() {
        Title title = getTitle();
        List<QbankSlideBaseFragment> fragments = new ArrayList<>();
        List<String> names = new ArrayList<>();
        QbankSlideBaseFragment pane = null;
        switch (title == null ? 0 : title.getTitleTemplate()) {
            case 5:
                pane = new QbankSlideFenLuAnswerFragment();
                break;
            case 6:
                pane = new QbankSlideJianDaAnswerFragment();
                break;
            case 9:
                pane = new QbankSlideMatchingAnswerFragment();
                break;
            default:
                break;
        }
        if (pane != null) {
            fragments.add(pane);
            names.add(paperState == 100 ? "我的答案" : "作答");
        }
        int template = title == null ? 0 : title.getTitleTemplate();
        if (template == 5 || template == 6) {
            view.initKeyboardStatusBar();
        } else {
            view.initStatusBar();
        }
        if (paperState == 100 || paperMode == 5) {
            view.hideSubmitButton();
        }
        view.setTitles(names);
        view.setFragments(fragments);
        if (paperState == 100) {
            view.scrollToLast();
        }
    }

    @Override
    public void onLayoutReady() {
        if (paperState != 100 && paperMode != 5
                && !SharePreUtil.getBooleanData(view.initImmersionBar(), "qbank-setting", GUIDE_KEY, false)) {
            view.showGuide();
        }
    }

    @Override
    public void onGuideDismissed() {
        SharePreUtil.saveBooleanData(view.initImmersionBar(), "qbank-setting", GUIDE_KEY, true);
    }

    @Override
    public void stop() {
        EventAnswerResult result = new EventAnswerResult();
        result.eventCode = 4;
        EventBus.getDefault().postSticky(result);
    }

    @Override
    public Title getTitle() {
        List<Title> titles = PaperManager.getInstance().getTitles();
        if (titles == null || titleIndex < 0 || titleIndex >= titles.size()) {
            return new Title();
        }
        return PaperManager.getInstance().getTitle(titleIndex);
    }

    @Override
    public int getPaperMode() {
        return paperMode;
    }

    @Override
    public int getPaperState() {
        return paperState;
    }

    @Override
    public int getPaperSource() {
        return paperSource;
    }
}
