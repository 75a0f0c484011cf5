/*
 * Shows the sub-questions returned by getCurrentTitle().getDataTitles() as an expandable list,
 * with one header row and exactly one answer row per sub-question. The adapter picks the answer
 * widget from each title's template number, and widget listeners write the user's input straight
 * back into the same Title objects, passing the current paper state. Group clicks keep the chosen
 * group open and collapse the others. Expanding a group, and rebinding appraisal or score
 * controls, posts EventBus messages that tell other screens to show or hide the analysis view.
 */
package com.evdanix.qbankbase.ui.slide.fragment;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdanix.qbankbase.R;
import com.evdanix.qbankbase.bean.Title;
import com.evdanix.qbankbase.bean.event.EventMsg;
import com.evdanix.qbankbase.utils.AnswerActionHelper;
import com.evdanix.qbankbase.utils.AudioPlayerManager;
import com.evdanix.qbankbase.config.DefaultSetting;
import com.evdanix.qbankbase.utils.PaperManager;
import com.evdanix.qbankbase.ui.base.QbankBaseActivity;
import com.evdanix.qbankbase.view.AnswerMorePopup;
import com.evdanix.qbankbase.view.QbankFenLuNotEditableRecyclerView;
import com.evdanix.qbankbase.view.QbankFenLuRecyclerView;
import com.evdanix.qbankbase.view.QbankGradeDialog;
import com.evdanix.qbankbase.view.QbankSelectLayout;
import com.evdanix.qbankbase.view.jianda.JianDaView;
import com.evdanix.qbankbase.view.titleview.QbankTitleBodyTextView;
import com.evdanix.qbankbase.view.titleview.tiankong.TianKongTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Relies on inherited state that must already be set when the view is created: getCurrentTitle(),
 * getPaperState(), getPaperSource(), getPaperMode(), context and hostActivity.
 */
public class QbankSlideMaterialAnswerFragment extends QbankSlideBaseFragment {

    /**
     * Set in onCreateView. The list and adapter are reused by the listeners and by
     * collapseOtherGroups.
     */
    View rootView;
    ExpandableListView expandableListView;
    MaterialAnswerAdapter adapter;

    /**
     * Created lazily by showMenu on first use, then reused for every later menu request.
     */
    private AnswerMorePopup menuPopup;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflating with a null parent means the layout's root layout_* attributes are not applied
        // against the container.
        rootView = inflater.inflate(R.layout.fragment_slide_material_answer, null);
        expandableListView = (ExpandableListView) rootView.findViewById(R.id.qbank_slide_material_elv);
        // The adapter keeps the list reference it is given, so getCurrentTitle() must return a
        // title at this point.
        adapter = new MaterialAnswerAdapter(getCurrentTitle().getDataTitles(),context);
        expandableListView.setAdapter(adapter);

        // Lets focusable widgets inside the child row, such as text inputs, take focus before the
        // list does.
        expandableListView.setDescendantFocusability(ExpandableListView.FOCUS_AFTER_DESCENDANTS);

        // Returning true consumes every header click, so the list's default toggle never runs.
        // Clicking an already expanded header therefore leaves it open and posts nothing.
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

                if (!expandableListView.isGroupExpanded(groupPosition)) {
                    // expandGroup fires onGroupExpand below first, so the show/hide message is
                    // posted before the SLIDE_ANALYZE_MSG_CODE message further down.
                    expandableListView.expandGroup(groupPosition);
                    collapseOtherGroups(groupPosition);
                    // Scrolls so the newly opened header is at the selection position.
                    expandableListView.setSelectedGroup(groupPosition);


                    EventMsg msg = new EventMsg();
                    msg.eventCode = EventMsg.SLIDE_ANALYZE_MSG_CODE;
                    // The receiver gets the group index as obj, the same index used in
                    // getDataTitles().
                    msg.obj = groupPosition;
                    EventBus.getDefault().post(msg);
                }

                return true;
            }
        });

        // Runs for both user clicks and the programmatic expandGroup(0), and decides whether the
        // analysis view is shown for the expanded sub-question.
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {

                EventMsg msg = new EventMsg();
                Title title = getCurrentTitle().getDataTitles().get(groupPosition);

                // Templates 10, 6, 5 and 7 are the same set whose child row gets the
                // self-appraisal controls in getChildView.
                if(title.getTitleTemplate() == 10 ||
                        title.getTitleTemplate() == 6 ||
                        title.getTitleTemplate() == 5 ||
                        title.getTitleTemplate() == 7){

                    // For example, template 6 with state 5 and user score 3.0 gives
                    // SHOW_ANALYZE_VIEW, while state 5 with score -1 gives HIDEN_ANALYZE_VIEW.
                    // States 0, 1 and 2 show it regardless of score.
                    if(title.getTitleState() == 0 ||
                            title.getTitleState() == 1 ||
                            title.getTitleState() == 2 ||
                            (title.getUserScore() >= 0 && title.getTitleState() == 5)){

                        msg.eventCode = EventMsg.SHOW_ANALYZE_VIEW;
                    }else {
                        msg.eventCode = EventMsg.HIDEN_ANALYZE_VIEW;
                    }

                }else {
                    // Every other template shows the analysis only when the paper state is 100.
                    // For example, template 1 with paper state 4 hides it.
                    if(getPaperState() == 100){
                        msg.eventCode = EventMsg.SHOW_ANALYZE_VIEW;
                    }else {
                        msg.eventCode = EventMsg.HIDEN_ANALYZE_VIEW; // 隐藏解析
                    }
                }

                msg.obj = groupPosition;
                EventBus.getDefault().post(msg);
            }
        });

        // Opens the first sub-question on creation, which also posts its show/hide event through
        // the expand listener.
        expandableListView.expandGroup(0);

        return rootView;
    }

    /**
     * Posts only an event code and leaves obj unset. It is used by the appraisal refresh methods,
     * which have no group index to attach.
     */
    private void postEvent(int msgCode){
        EventMsg msg = new EventMsg();
        msg.eventCode = msgCode;
        EventBus.getDefault().post(msg);
    }

    private void collapseOtherGroups(int exceptPosition){

        // getCount() counts visible rows, meaning group headers plus the child rows of expanded
        // groups, not the adapter's group count. For example, with 3 groups and only group 1 open
        // there are 4 rows, so i runs 0 to 2 and collapses groups 0 and 2.
        for(int i = 0 ; i < expandableListView.getCount()-1;i++){
            if(i != exceptPosition){
                expandableListView.collapseGroup(i);
            }
        }
    }

    /**
     * The popup is anchored on the tapped icon and receives the paper source and mode. The host
     * activity must be a QbankBaseActivity, or the cast throws.
     */
    public void showMenu(Title title, View v) {
        if (menuPopup == null) {
            menuPopup = new AnswerMorePopup((QbankBaseActivity) hostActivity);
        }

        menuPopup.show(v, title, getPaperSource(), getPaperMode(), false);
    }


    /**
     * Maps each Title to one group and one child. Both rows are bound from the same Title, and the
     * child row mutates it in response to user input.
     */
    class MaterialAnswerAdapter extends BaseExpandableListAdapter {

        List<Title> titles;
        Context context;


        public MaterialAnswerAdapter(List<Title> titles,Context context) {
            this.titles = titles;
            this.context = context;
        }

        @Override
        public int getGroupCount() {
            // A null list yields zero groups. Null entries inside the list still count and are
            // hidden in the views.
            return (titles == null) ? 0 : titles.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Every group has exactly one child, the answer row, whenever the list exists.
            return (titles == null) ? 0 : 1;
        }

        @Override
        public Object getGroup(int groupPosition) {
            // getGroup and getChild both return the Title itself with no bounds check.
            return titles.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return titles.get(groupPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are positions, which is why hasStableIds reports false.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return groupPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        /**
         * Uses the holder stored in the view tag, so recycled header views skip the findViewById
         * lookups.
         */
        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

            HeaderViewHolder viewHolder;

            if (convertView == null) {
                viewHolder = new HeaderViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_slide_material_answer_header, parent, false);

                viewHolder.headerTitle = (TextView) convertView.findViewById(R.id.qbank_material_answer_header_tv);
                viewHolder.plusIcon = (ImageView) convertView.findViewById(R.id.qbank_material_answer_plus_iv);
                viewHolder.expIcon = (ImageView) convertView.findViewById(R.id.qbank_material_answer_exp_iv);

                convertView.setTag(viewHolder);

            }else{
                viewHolder = (HeaderViewHolder) convertView.getTag();
            }


            // A null Title hides the row instead of removing it, and a recycled hidden row is made
            // visible again below.
            if(titles.get(groupPosition) == null){
                convertView.setVisibility(View.GONE);
            }else{

                if(convertView.getVisibility() == View.GONE){
                    convertView.setVisibility(View.VISIBLE);
                }

                // The displayed number comes from PaperManager by title id. The header text is set
                // only when a number is found, that is, when the lookup does not return -1.
                int index = PaperManager.getInstance().getTitleNumber(titles.get(groupPosition).getTitleId());
                if(index != -1){
                    viewHolder.headerTitle.setText( index +"、" + titles.get(groupPosition).getTitleTypeName());
                }

                // The close drawable marks an open group and the open drawable marks a collapsed
                // one.
                if(isExpanded){
                    viewHolder.expIcon.setImageResource(R.drawable.qbank_material_list_close);
                }else {
                    viewHolder.expIcon.setImageResource(R.drawable.qbank_material_list_open);
                }

                // The more icon is hidden for paper sources 6, 10, 12 and 13. It is also hidden
                // for source 11 when IS_YATI_HIDE_MORE is enabled, and for source 9 when
                // IS_EXAM_GAME_HIDE_COLLECT is enabled.
                if(getPaperSource() == 6
                        || getPaperSource() == 10
                        || getPaperSource() == 12
                        || getPaperSource() == 13
                        || (getPaperSource() == 11 && DefaultSetting.IS_YATI_HIDE_MORE.isEnabled())
                        || (getPaperSource() == 9 && DefaultSetting.IS_EXAM_GAME_HIDE_COLLECT.isEnabled())){
                    viewHolder.plusIcon.setVisibility(View.GONE);
                }else {
                    viewHolder.plusIcon.setVisibility(View.VISIBLE);
                    viewHolder.plusIcon.setImageResource(R.drawable.qbank_title_more);
                    final HeaderViewHolder finalViewHolder = viewHolder;
                    // The listener is rebound on every bind so that a recycled header opens the
                    // menu for its current groupPosition, not a previous one.
                    viewHolder.plusIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showMenu(titles.get(groupPosition), finalViewHolder.plusIcon);
                        }
                    });
                }
            }

            return convertView;
        }

        /**
         * Each newly inflated child row gets its own ItemViewHolder and QbankGradeDialog. Both
         * follow the row when it is recycled for another group.
         */
        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            final  ItemViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ItemViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_slide_material_answer_item, parent, false);

                viewHolder.titleBody = (QbankTitleBodyTextView) convertView.findViewById(R.id.qbank_material_answer_title_body_tdv);
                viewHolder.selectLayout = (QbankSelectLayout) convertView.findViewById(R.id.qbank_material_answer_select_qsl);
                viewHolder.jianDaView = (JianDaView) convertView.findViewById(R.id.qbank_material_answer_jianda_jdv);
                viewHolder.jianDaTopLine = convertView.findViewById(R.id.qbank_material_answer_jianda_top_line_v);
                viewHolder.fenLuView = (QbankFenLuRecyclerView) convertView.findViewById(R.id.qbank_material_answer_fenlu_qfrv);
                viewHolder.fenLuNotEditableView = (QbankFenLuNotEditableRecyclerView) convertView.findViewById(R.id.qbank_material_answer_fenlu_noedit_qfrv);
                viewHolder.selfAppraisalLayout = (LinearLayout) convertView.findViewById(R.id.ll_self_appraisal);
                viewHolder.graspButton = (TextView) convertView.findViewById(R.id.tv_grasp);
                viewHolder.unconversantButton = (TextView) convertView.findViewById(R.id.tv_unconversant);
                viewHolder.gradeButton = (TextView) convertView.findViewById(R.id.tv_grade);
                viewHolder.jianDaEpLayout = (LinearLayout) convertView.findViewById(R.id.ll_jianda_ep);
                viewHolder.gradeDialog = new QbankGradeDialog();

                convertView.setTag(viewHolder);
                // A second tag, keyed by the layout id, holds the group index bound to this row.
                // It starts at -1 until the first bind below.
                convertView.setTag(R.layout.item_slide_material_answer_item, -1);
            }else{
                viewHolder = (ItemViewHolder) convertView.getTag();
                int position = (int) convertView.getTag(R.layout.item_slide_material_answer_item);
            }
            // Records which group this row now shows.
            convertView.setTag(R.layout.item_slide_material_answer_item, groupPosition);
            final Title title = titles.get(groupPosition);


            if(title == null){
                convertView.setVisibility(View.GONE);
            }else{

                if(convertView.getVisibility() == View.GONE){
                    convertView.setVisibility(View.VISIBLE);
                }

                // Every listener below is recreated on each bind because each one captures the
                // current title. A recycled row must not keep writing into the title it showed
                // before.
                final ItemViewHolder finalViewHolder = viewHolder;

                viewHolder.graspButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Marking as mastered sets state 1, and marking as unfamiliar sets state
                        // 0. The refresh then locks both buttons and posts SHOW_ANALYZE_VIEW.
                        title.setTitleState(1);
                        updateAppraisalView(finalViewHolder, title);
                    }
                });

                viewHolder.unconversantButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        title.setTitleState(0);
                        updateAppraisalView(finalViewHolder, title);
                    }
                });

                //设置评分点击监听
                viewHolder.gradeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog receives the title's full score under "max_num" as its upper
                        // bound. It is shown through the fragment manager under a fixed tag.
                        Bundle bundle = new Bundle();
                        bundle.putDouble("max_num", title.getTitleScore());
                        finalViewHolder.gradeDialog.setArguments(bundle);
                        finalViewHolder.gradeDialog.show(getFragmentManager(), "data_grade_dialog");
                    }
                });

                //设置评分结果监听
                viewHolder.gradeDialog.setListener(new QbankGradeDialog.GradeListener() {
                    @Override
                    public void onGradeSubmitted(String grade) {
                        // The submitted grade string is parsed as a double and stored together
                        // with state 5. For example, "4.5" gives user score 4.5, and the refresh
                        // then labels the button "4.5分" and locks it.
                        title.setUserScore(Double.parseDouble(grade));
                        title.setTitleState(5);
                        updateAppraisalView(finalViewHolder, title);
                    }
                });

                //设置题干描述
                viewHolder.titleBody.setTitleBody(AnswerActionHelper.formatText(title.getTitleDes()));

                //初始全部隐藏
                viewHolder.selectLayout.setVisibility(View.GONE);
                // Every optional widget is hidden and every answer listener cleared before the
                // template branch runs. Otherwise a recycled row could keep another template's
                // widget visible, or feed edits into the wrong title.
                viewHolder.jianDaView.setVisibility(View.GONE);
                viewHolder.jianDaTopLine.setVisibility(View.GONE);
                viewHolder.fenLuView.setVisibility(View.GONE);
                viewHolder.fenLuNotEditableView.setVisibility(View.GONE);
                viewHolder.selfAppraisalLayout.setVisibility(View.GONE);
                viewHolder.jianDaEpLayout.setVisibility(View.GONE);
                viewHolder.fenLuView.setOnUserFenLuAnswerChangeListener(null);
                viewHolder.titleBody.setOnUserAnswerChangeListener(null);
                viewHolder.jianDaView.setOnJianDaViewTextChangedListenner(null);
                viewHolder.selectLayout.setAnswerFinalLister(null);

                // Templates 8 and 7 render their blanks inside the title body. The final flag is
                // true for any paper state other than 0 and 2.
                if (title.getTitleTemplate() == 8 || title.getTitleTemplate() == 7) {
                    if (getPaperState() != 2
                            && getPaperState() != 0) {
                        viewHolder.titleBody.setTianKongDataSet(title.getTitleDes(), title.getOptions(), title.getRightAnswers(), title.getUserAnswers(), title.getTitleTemplate(), true);

                    } else {
                        viewHolder.titleBody.setTianKongDataSet(title.getTitleDes(), title.getOptions(), title.getRightAnswers(), title.getUserAnswers(), title.getTitleTemplate(), false);
                    }
                    viewHolder.titleBody.setOnUserAnswerChangeListener(new TianKongTextView.UserAnswerChangeListener() {
                        @Override
                        public void onUserAnswersChanged(List<Title.Answer> answers) {
                            // Stores the changed answers together with the paper state at the
                            // moment of the change, not at bind time.
                            title.setUserAnswers(answers, getPaperState());
                        }
                    });


                } else if (title.getTitleTemplate() == 2 || title.getTitleTemplate() == 1 || title.getTitleTemplate() == 10 || title.getTitleTemplate() == 3) {
                    // Templates 2, 1, 10 and 3 use the option layout, and the final flag is false
                    // only for paper states 4 and 100. getOptions() must return an ArrayList
                    // instance, or the cast throws.
                    viewHolder.selectLayout.setVisibility(View.VISIBLE);
                    if (getPaperState() != 4
                            && getPaperState() != 100) {
                        viewHolder.selectLayout.setOptionsAndTemplate((ArrayList<Title.Option>) title.getOptions(), title.getTitleTemplate(), true);
                    } else {
                        viewHolder.selectLayout.setOptionsAndTemplate((ArrayList<Title.Option>) title.getOptions(), title.getTitleTemplate(), false);
                    }
                    // Existing user answers are converted before being preselected, so reopening a
                    // row restores the earlier choice.
                    viewHolder.selectLayout.setUserAnswers(AnswerActionHelper.convertAnswers(title.getUserAnswers()));

                    viewHolder.selectLayout.setAnswerFinalLister(new QbankSelectLayout.AnswerFinalListener() {
                        @Override
                        public void onAnswerFinal(ArrayList<Title.Answer> answers) {
                            // The layout's answer list is copied before it is stored on the title.
                            title.setUserAnswers(AnswerActionHelper.copyAnswers(answers), getPaperState());
                        }
                    });

                } else if (title.getTitleTemplate() == 6) {
                    // Template 6 shows its input view, its top divider line and the extra layout
                    // together.
                    viewHolder.jianDaView.setVisibility(View.VISIBLE);
                    viewHolder.jianDaTopLine.setVisibility(View.VISIBLE);

                    viewHolder.jianDaEpLayout.setVisibility(View.VISIBLE);

                    // Only the first stored answer is shown, or "" when there is none. Paper
                    // states 4 and 100 use the overload with the extra true flag.
                    if (title.getUserAnswers() != null && title.getUserAnswers().size() > 0) {
                        if (getPaperState() == 4 || getPaperState() == 100){
                            viewHolder.jianDaView.setAnswer(title.getUserAnswers().get(0).getAnswer(), true);
                        }else{
                            viewHolder.jianDaView.setAnswer(title.getUserAnswers().get(0).getAnswer());
                        }
                    } else {
                        if (getPaperState() == 4 || getPaperState() == 100){
                            viewHolder.jianDaView.setAnswer("", true);
                        }else{
                            viewHolder.jianDaView.setAnswer("");
                        }
                    }
                    viewHolder.jianDaView.setOnJianDaViewTextChangedListenner(new JianDaView.OnTextChangedListener() {
                        @Override
                        public void onTextChanged2(String text) {
                            // Rebuilds the answer list on every text change. For example, with no
                            // stored answers, a new list is created holding a single Answer with
                            // the typed text. Otherwise the first answer in the copy gets the new
                            // text.
                            List<Title.Answer> answers = AnswerActionHelper.copyAnswers(title.getUserAnswers());
                            if (answers == null) {
                                answers = new ArrayList<Title.Answer>();
                            }
                            Title.Answer answer = null;
                            if (answers.size() > 0) {
                                answer = answers.get(0);
                            }
                            if (answer == null) {
                                answer = new Title.Answer();
                                answers.clear();
                                answers.add(answer);
                            }

                            answer.setAnswer(text);
                            title.setUserAnswers(answers, getPaperState());
                        }
                    });
                    viewHolder.jianDaView.setOnJianDaViewBeginRecordListenner(new JianDaView.OnBeginRecordListener() {
                        @Override
                        public void onBeginRecord() {
                            // Any audio playing through AudioPlayerManager is stopped when
                            // recording starts.
                            AudioPlayerManager.getInstance().stop();
                        }
                    });
                } else if (title.getTitleTemplate() == 5) {

                    // Template 5 is editable only in paper states 0 and 2. Every other state shows
                    // the read-only list, which has no change listener.
                    if (getPaperState() == 0
                            || getPaperState() == 2) {
                        viewHolder.fenLuView.setVisibility(View.VISIBLE);
                        viewHolder.fenLuView.setFenLuData(title.getUserFenluAnswers());
                        viewHolder.fenLuView.setOnUserFenLuAnswerChangeListener(new QbankFenLuRecyclerView.OnFenluAnswerChangeListener() {
                            @Override
                            public void onFenluAnswerChanged(List<Title.FenluGroup> answers) {
                                title.setUserFenluAnswers(answers, getPaperState());
                            }
                        });
                    } else {
                        viewHolder.fenLuNotEditableView.setVisibility(View.VISIBLE);
                        viewHolder.fenLuNotEditableView.setFenLuData(title.getUserFenluAnswers());
                    }
                }

                // Only these templates get the self-appraisal controls, matching the first branch
                // of onGroupExpand.
                if (title.getTitleTemplate() == 10
                        || title.getTitleTemplate() == 6
                        || title.getTitleTemplate() == 5
                        || title.getTitleTemplate() == 7){
                    updateAppraisalView(viewHolder, title);
                }
            }
            return convertView;
        }

        /**
         * The appraisal area appears only in paper states 0 and 2. Paper mode 3 swaps the two
         * self-rating buttons for a single score button.
         */
        private void updateAppraisalView(ItemViewHolder viewHolder, Title title) {
            if (getPaperState() == 0
                    || getPaperState() == 2) {
                viewHolder.selfAppraisalLayout.setVisibility(View.VISIBLE);

                if (getPaperMode() == 3) {
                    updateScoreButton(viewHolder, title);
                } else {
                    updateAppraisalButtons(viewHolder, title);
                }
            } else {
                viewHolder.selfAppraisalLayout.setVisibility(View.GONE);
            }
        }

        /**
         * State 0 highlights the unfamiliar button and state 1 the mastered button. Both buttons
         * then stop being clickable and the analysis is requested. Any other state resets both
         * buttons to a neutral, clickable look.
         */
        private void updateAppraisalButtons(ItemViewHolder viewHolder, Title title) {
            viewHolder.gradeButton.setVisibility(View.GONE);
            viewHolder.graspButton.setVisibility(View.VISIBLE);
            viewHolder.unconversantButton.setVisibility(View.VISIBLE);

            if (title.getTitleState() == 0) {
                viewHolder.graspButton.setBackgroundResource(R.drawable.qbank_self_appraisal_weixuan_btn_bg);
                viewHolder.unconversantButton.setBackgroundResource(R.drawable.qbank_self_appraisal_xuan_btn_bg);
                viewHolder.graspButton.setClickable(false);
                viewHolder.unconversantButton.setClickable(false);
                // This is posted on every bind of a row in these states, not only when the user
                // taps.
                postEvent(EventMsg.SHOW_ANALYZE_VIEW);
            } else if (title.getTitleState() == 1) {
                viewHolder.graspButton.setBackgroundResource(R.drawable.qbank_self_appraisal_xuan_btn_bg);
                viewHolder.unconversantButton.setBackgroundResource(R.drawable.qbank_self_appraisal_weixuan_btn_bg);
                viewHolder.graspButton.setClickable(false);
                viewHolder.unconversantButton.setClickable(false);
                postEvent(EventMsg.SHOW_ANALYZE_VIEW);
            } else {
                viewHolder.graspButton.setBackgroundResource(R.drawable.qbank_jianda_edit_answer_daynight);
                viewHolder.unconversantButton.setBackgroundResource(R.drawable.qbank_jianda_edit_answer_daynight);
                viewHolder.graspButton.setClickable(true);
                viewHolder.unconversantButton.setClickable(true);
            }
        }

        /**
         * Shows the score button in place of the two rating buttons.
         */
        private void updateScoreButton(ItemViewHolder viewHolder, Title title) {
            viewHolder.gradeButton.setVisibility(View.VISIBLE);
            viewHolder.graspButton.setVisibility(View.GONE);
            viewHolder.unconversantButton.setVisibility(View.GONE);

            // Only a score above zero counts as graded here, so a score of exactly 0 leaves the
            // button clickable with the prompt text.
            if (title.getUserScore() > 0) {//已经评过分
                viewHolder.gradeButton.setText(title.getUserScore() + "分");
                viewHolder.gradeButton.setClickable(false);
                viewHolder.gradeButton.setBackgroundResource(R.drawable.qbank_self_appraisal_xuan_btn_bg);
                postEvent(EventMsg.SHOW_ANALYZE_VIEW);
            } else {
                viewHolder.gradeButton.setText("评分");
                viewHolder.gradeButton.setClickable(true);
                viewHolder.gradeButton.setBackgroundResource(R.drawable.qbank_jianda_edit_answer_daynight);
            }
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Child rows take no list selection. Their inner widgets handle their own touches.
            return false;
        }

        /**
         * Caches the header's three views in the header row's tag.
         */
        class HeaderViewHolder {

            public TextView headerTitle;
            public ImageView plusIcon;
            public ImageView expIcon;

        }

        /**
         * Caches every widget the template branches may toggle. gradeDialog is created once per
         * inflated row, and its listener is replaced on each bind.
         */
        class ItemViewHolder {
            public QbankTitleBodyTextView titleBody;
            public QbankSelectLayout selectLayout;
            public JianDaView jianDaView;
            public View jianDaTopLine;
            public QbankFenLuRecyclerView fenLuView;
            public QbankFenLuNotEditableRecyclerView fenLuNotEditableView;
            public LinearLayout selfAppraisalLayout;
            public TextView graspButton;
            public TextView unconversantButton;
            public TextView gradeButton;
            public LinearLayout jianDaEpLayout;
            private QbankGradeDialog gradeDialog;
        }
    }
}
