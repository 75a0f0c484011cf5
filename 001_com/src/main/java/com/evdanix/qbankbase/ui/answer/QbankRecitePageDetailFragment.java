/*
 * Shows one recite item, chosen by index from the list held by QbankReciteDataManager, and lets
 * the user switch it between a memorize view and a check view and flip its remembered flag on the
 * server. onCreateView reads the index and page type from the arguments and creates the presenter
 * and both confirmation dialogs. initViews then lays out the buttons and body text for the page
 * type, and bindClickListeners routes both buttons into onClick. Remember changes go from
 * submitRemember to ReciteDetailPresenter, which answers through the ReciteView callbacks.
 * updataRemberStateSuccess restyles the buttons and writes the new flag into the shared
 * ReciteDetailVo.
 */
package com.evdanix.qbankbase.ui.answer;

import android.content.DialogInterface;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdanix.qbankbase.R;
import com.evdanix.qbankbase.bean.ReciteDetailVo;
import com.evdanix.qbankbase.bean.Title;
import unnamed.MessageDialog;
import unnamed.QbankReciteDataManager;
import unnamed.ReciteDetailPresenter;
import unnamed.ReciteView;
import com.evdanix.qbankbase.ui.base.QbankBaseFragment;
import com.evdanix.qbankbase.view.titleview.QbankTitleBodyTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QbankRecitePageDetailFragment extends QbankBaseFragment implements View.OnClickListener, ReciteView {
    private TextView reciteBtnText;
    private TextView rememberBtn;
    private TextView describeText;

    private QbankTitleBodyTextView bodyTextView;
    private MessageDialog rememberConfirmDialog;
    private MessageDialog cancelRememberDialog;
    /**
     * This is the element from the manager's list itself, so setBtnState and setWhetherRember here
     * change what every other reader of that list sees.
     */
    private ReciteDetailVo reciteDetail;
    private ReciteDetailPresenter presenter;
    /**
     * Chooses the layout in initViews and the main button's action in onClick: 1 hides every
     * button, 2 uses the main button to remember or cancel, and 3 uses it to switch between
     * memorize and check. Any other value leaves the views as the layout inflates them.
     */
    private int pageType;
    private View rootView;
    private int titleIndex;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_qbank_recite_answer, container, false);
        presenter = new ReciteDetailPresenter(this);
        // The index must be within the list kept by QbankReciteDataManager, or the get below throws; this
        // fragment reads that list and keeps no copy of its own.
        titleIndex = getArguments().getInt("QBANK_TITLE_INDEX", 0);
        // Falls back to 3 when the argument is absent, so a caller that passes only the index gets
        // the memorize/check layout.
        pageType = getArguments().getInt("QBANK_RECITE_PAGE_TYPE", 3);
        reciteDetail = QbankReciteDataManager.getInstance().getRecites().get(titleIndex);
        // Both dialogs must exist before initViews runs, because initViews sets their messages and
        // buttons.
        rememberConfirmDialog = new MessageDialog(getContext());
        cancelRememberDialog = new MessageDialog(getContext());
        initViews();
        bindClickListeners();
        return rootView;

    }

    private void initViews() {
        bodyTextView = ((QbankTitleBodyTextView) rootView.findViewById(R.id.qbank_answer_title_body_tdv));
        reciteBtnText = (TextView) rootView.findViewById(R.id.tv_recite_btn_text);
        rememberBtn = (TextView) rootView.findViewById(R.id.tv_rember_btn);
        describeText = (TextView) rootView.findViewById(R.id.rv_btn_describe);
        // A flag of 0 gets the gray style, and any other value gets the highlighted one. This
        // button is only visible in page type 3 while check mode is showing.
        if (reciteDetail.getWhetherRember() == 0) {
            rememberBtn.setTextColor(getResources().getColor(R.color.qbank_daynight_group7));
            rememberBtn.setBackgroundResource(R.drawable.qbank_shape_recite_rember_btn_gray_bg);
        } else {
            rememberBtn.setTextColor(getResources().getColor(R.color.qbank_daynight_group10));
            rememberBtn.setBackgroundResource(R.drawable.qbank_shape_recite_rember_btn_bg);
        }
        if (pageType == 2) {
            rememberBtn.setVisibility(View.GONE);
            describeText.setVisibility(View.INVISIBLE);
            // Page types 1 and 2 always pass the answer list in both slots with true. Only check
            // mode in page type 3 passes null as the fourth argument and false.
            bodyTextView.setTianKongDataSet(reciteDetail.getEntryInfo(), null, buildAnswerList(), buildAnswerList(), 11, true);
            if (1 == reciteDetail.getWhetherRember()) {
                reciteBtnText.setText(R.string.qbank_recite_cancel_rember);
                reciteBtnText.setBackgroundResource(R.drawable.qbank_recite_btn_gray_daynight);
            } else {
                reciteBtnText.setText(R.string.qbank_recite_rember);
                reciteBtnText.setBackgroundResource(R.drawable.qbank_recite_btn_daynight);
            }
        } else if (pageType == 1) {
            bodyTextView.setTianKongDataSet(reciteDetail.getEntryInfo(), null, buildAnswerList(), buildAnswerList(), 11, true);
            reciteBtnText.setVisibility(View.GONE);
            rememberBtn.setVisibility(View.GONE);
            describeText.setVisibility(View.GONE);
        } else if (pageType == 3) {
            reciteBtnText.setText(R.string.qbank_recite_memorization);
            reciteBtnText.setBackgroundResource(R.drawable.qbank_recite_btn_daynight);
            // btnState lives on the shared item, so reopening the same index comes back in the
            // mode last chosen.
            if (reciteDetail.isBtnState()) {
                bodyTextView.setTianKongDataSet(reciteDetail.getEntryInfo(), null, buildAnswerList(), null, 11, false);
                showCheckMode();
            } else {
                bodyTextView.setTianKongDataSet(reciteDetail.getEntryInfo(), null, buildAnswerList(), buildAnswerList(), 11, true);
                showMemorizeMode();
            }
        }
        rememberConfirmDialog.setMessage("是否确认记牢？");
        rememberConfirmDialog.setNegativeButton("否", null);
        // Both dialogs' positive buttons call the same submitRemember, which picks the direction
        // from the current flag. Whichever dialog is confirmed therefore asks for the opposite of
        // the present state.
        rememberConfirmDialog.setPositiveButton("是", new MessageDialog.ButtonClickListener() {
            @Override
            public void onClick(DialogInterface dialog) {
                submitRemember();
            }
        });

        cancelRememberDialog.setMessage("是否取消记牢？");
        cancelRememberDialog.setNegativeButton("否", null);
        cancelRememberDialog.setPositiveButton("是", new MessageDialog.ButtonClickListener() {
            @Override
            public void onClick(DialogInterface dialog) {
                submitRemember();
            }
        });
    }

    @NonNull
    private List<Title.Answer> buildAnswerList() {
        List<Title.Answer> list = new ArrayList<>();
        for (String s : reciteDetail.getFilInfo()) {
            Title.Answer answer = new Title.Answer();
            answer.setAnswer(s);
            list.add(answer);
        }
        return list;
    }

    /**
     * Sets only the button and hint text; the caller must also reset the body text to match.
     */
    private void showMemorizeMode() {
        reciteBtnText.setText(R.string.qbank_recite_memorization);
        rememberBtn.setVisibility(View.GONE);
        describeText.setText("点击按钮，开始默记");
    }

    private void showCheckMode() {
        reciteBtnText.setText(R.string.qbank_recite_check);
        rememberBtn.setVisibility(View.VISIBLE);
        describeText.setText("点击按钮，查看答案");
    }

    private void bindClickListeners() {
        reciteBtnText.setOnClickListener(this);
        rememberBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // In page type 1 the main button is gone and never clicks, and in type 2 the remember
        // button is gone, so only the combinations below can reach here.
        int id = v.getId();
        if (id == R.id.tv_recite_btn_text) {
            if (pageType == 2) {
                submitRemember();
            } else if (pageType == 3) {
                toggleCheckState();
            }
        } else if (id == R.id.tv_rember_btn) {
            // The flag picks which dialog is shown: 1 leads to the cancel prompt, anything else to
            // the confirm prompt.
            if (1 == reciteDetail.getWhetherRember()) {
                rememberConfirmDialog.setMessage("是否取消记牢？");
                cancelRememberDialog.show();
            } else {
                rememberConfirmDialog.setMessage("是否确认记牢？");
                rememberConfirmDialog.show();
            }
        }
    }

    /**
     * Flips both the stored mode and the body. For example, with btnState false a click switches
     * to check mode, stores true, and redraws the body with null as the fourth argument and false.
     */
    private void toggleCheckState() {
        if (reciteDetail.isBtnState()) {
            showMemorizeMode();
            reciteDetail.setBtnState(false);
            bodyTextView.setTianKongDataSet(reciteDetail.getEntryInfo(), null, buildAnswerList(), buildAnswerList(), 11, true);
        } else {
            showCheckMode();
            reciteDetail.setBtnState(true);
            bodyTextView.setTianKongDataSet(reciteDetail.getEntryInfo(), null, buildAnswerList(), null, 11, false);
        }
    }

    /**
     * Does not change local state. The flag is updated only when updataRemberStateSuccess reports
     * the server's result.
     */
    private void submitRemember() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("lemmaId", reciteDetail.getEntryId());
        params.put("aiPointId", reciteDetail.getExamPointId());
        // type is the requested new state: a current flag of 1 sends 0, and any other value sends
        // 1.
        if (1 == reciteDetail.getWhetherRember()) {
            params.put("type", 0);
        } else {
            params.put("type", 1);
        }
        presenter.updataRemberState(this, params);
    }

    @Override
    public void showProgressDialog() {
        showLoading();
    }

    @Override
    public void dismissProgressDialog() {
        dismissLoadingDialog();
    }

    @Override
    public void noNetwork() {
        showNoNetworkToast();
    }

    /**
     * Results 0 and 1 restyle whichever button the page type shows and then store the flag; in
     * page type 1 only the flag is stored. Any other result shows a toast and leaves the flag
     * unchanged.
     */
    @Override
    public void updataRemberStateSuccess(int rememberState) {
        if (rememberState == 0) {
            if (pageType == 2) {
                reciteBtnText.setText(R.string.qbank_recite_rember);
                reciteBtnText.setBackgroundResource(R.drawable.qbank_recite_btn_daynight);
            } else if (pageType == 3) {
                rememberBtn.setTextColor(getResources().getColor(R.color.qbank_daynight_group7));
                rememberBtn.setBackgroundResource(R.drawable.qbank_shape_recite_rember_btn_gray_bg);
            }
            reciteDetail.setWhetherRember(0);
        } else if (rememberState == 1) {
            if (pageType == 2) {
                reciteBtnText.setText(R.string.qbank_recite_cancel_rember);
                reciteBtnText.setBackgroundResource(R.drawable.qbank_recite_btn_gray_daynight);
            } else if (pageType == 3) {
                rememberBtn.setTextColor(getResources().getColor(R.color.qbank_daynight_group10));
                rememberBtn.setBackgroundResource(R.drawable.qbank_shape_recite_rember_btn_bg);
            }
            reciteDetail.setWhetherRember(1);
        } else {
            showToast("异常状态");
        }
    }
}
