/*
 * Shows and grades the answer area of one question in two modes chosen by title_typeCode: for
 * TitleType.FENLU each row has a direction radio pair, a subject picked from a popup list, an
 * amount and a note, and for other types each row is one text blank. onCreateView must run
 * injectView before initview, because injectView loads the correct rows for title.getId() through
 * TitleItemDao and builds or restores fenlu_item_list, and both adapters read those lists. The set
 * methods write row fields by index and register fenlu_item_list in hanshList_userpaperanserItem
 * under the record returned by init_answer(). kaodian_panfen compares user rows with correct rows
 * index by index, then drops blank rows, stores the record and shows the analysis layout.
 */
package com.evdanix.duiba.fragment.tiku;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.duiba.R;
import com.evdanix.duiba.constants.tiku.TitleType;
import com.evdanix.duiba.db.dao.TitleItemDao;
import com.evdanix.duiba.entity.tiku.ItemConfig;
import com.evdanix.duiba.entity.tiku.Title_item;
import com.evdanix.duiba.entity.tiku.UserPaperAnswerItem;
import com.evdanix.duiba.kjb_lib.activity.BaseActivity;
import com.evdanix.duiba.kjb_lib.utils.DrawableUriUtil;
import com.evdanix.duiba.kjb_lib.utils.ViewHolder;
import com.evdanix.duiba.utils.ScreenUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Olqbank_Fenlu_AnswerFragment extends OlqbankBaseAnsFragment {

    SubjectAdapter fenLuSubjectAdapter;
    List<ItemConfig> itemConfigs;
    ItemConfig itemconfigParent;
    /**
     * Correct rows for the current title, loaded once in injectView; their count sets how many
     * blanks TiankongAdapter shows and must equal the user row count for a right answer.
     */
    List<Title_item> right_anserList;
    /**
     * User answer rows, one per FENLU row or per blank; the map stores this same list object, so
     * changes made through the set methods show up in the stored record without copying.
     */
    ArrayList<UserPaperAnswerItem> fenlu_item_list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The passed inflater and container are not used; the layout is inflated from context with
        // no parent.
        LayoutView = LayoutInflater.from(context).inflate(R.layout.fragment_olqbank_fenlu_answer, null, false);
        injectView();
        initview();
        return LayoutView;
    }

    private void injectView() {
        baseInjectView();
        // Correct rows are fetched before the user rows are built, because the blank-count branch
        // below sizes the list from them.
        TitleItemDao dbUtil = new TitleItemDao();
        // 根据title_id从数据库读取正确答案
        right_anserList = dbUtil.getTitleItems(title.getId(), context);

        /**初始用户答题记录*/
        if (hanshList_userpaperanserItem.size() == 0 || userPaperAnswer == null) {
            // This list is not put into the map here; it is registered on the first call to a set
            // method or on grading.
            fenlu_item_list = new ArrayList<UserPaperAnswerItem>();
            if (title_typeCode == TitleType.FENLU.intValue()) {
                // A FENLU question starts with a single row whose direction is the text_jie string
                // and whose title_order is 0.
                UserPaperAnswerItem userPaperAnswerItem = new UserPaperAnswerItem(0, -1,
                        0, context.getString(R.string.text_jie), "", "", 0, "", 0, 0,
                        "", "");
                fenlu_item_list.add(userPaperAnswerItem);
            } else {
                if (right_anserList != null && right_anserList.size() > 0) {
                    // One empty row per correct answer, with title_order equal to its index, so
                    // blank i maps to row i; for example 3 correct rows give orders 0, 1 and 2.
                    // With no correct rows the list stays empty.
                    for (int i = 0; i < right_anserList.size(); i++) {
                        UserPaperAnswerItem userPaperAnswerItem_tiankong = new UserPaperAnswerItem(0, -1,
                                i, "", "", "", 0, "", 0, 0,
                                "", "");
                        fenlu_item_list.add(userPaperAnswerItem_tiankong);
                    }
                }
            }
        } else {
            // A record exists but holds no rows, so default rows are seeded as above and stored in
            // the map right away, making later edits land in the same list object.
            if (hanshList_userpaperanserItem.get(userPaperAnswer) == null || hanshList_userpaperanserItem.get(userPaperAnswer).size() == 0) {
                fenlu_item_list = new ArrayList<UserPaperAnswerItem>();
                if (title_typeCode == TitleType.FENLU.intValue()) {
                UserPaperAnswerItem userPaperAnswerItem = new UserPaperAnswerItem(0, -1,
                        0, context.getString(R.string.text_jie), "", "", 0, "", 0, 0,
                        "", "");
                fenlu_item_list.add(userPaperAnswerItem);
                } else if (right_anserList != null) {
                    for (int i = 0; i < right_anserList.size(); i++) {
                        fenlu_item_list.add(new UserPaperAnswerItem(0, -1, i, "", "", "", 0, "", 0, 0, "", ""));
                    }
                }
                hanshList_userpaperanserItem.put(userPaperAnswer, fenlu_item_list);
            } else {
                // Reusing the stored list keeps earlier answers on screen and lets new edits
                // continue to change that same stored object.
                fenlu_item_list = hanshList_userpaperanserItem.get(userPaperAnswer);
            }
        }
    }

    public void initview() {
        baseInitView(context);
        // The FENLU adapter is always built, but it is only attached for FENLU questions; other
        // types get a TiankongAdapter.
        fenLuAdapter = new FenluItemAdapter(activity);// 分录adapter
        if (title_typeCode == TitleType.FENLU.intValue()) {
            fenlu_listivew.setAdapter(fenLuAdapter);
        } else {
            fenlu_listivew.setAdapter(new TiankongAdapter());
        }
    }

    /**
     * Lists one EditText per correct answer and fills each one from the user row whose title_order
     * matches its position.
     */
    class TiankongAdapter extends BaseAdapter {

        private TiankongAdapter() {
        }

        @Override
        public int getCount() {
            // The count follows the correct rows, not the user rows, so a blank shows even when no
            // user row with that order exists.
            return right_anserList == null ? 0 : right_anserList.size();
        }

        @Override
        public Object getItem(int position) {
            return right_anserList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return right_anserList.size();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row view is inflated on every call and convertView is ignored, so each
            // EditText gets exactly one watcher instead of piling watchers onto a recycled view.
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_olqbank_tiankong_item, null);
            EditText tian_text = (EditText) ViewHolder.get(convertView, R.id.tiank_text);
            if (fenlu_item_list != null) {
                // The lookup goes by title_order rather than list index, so it still finds the
                // right text after grading has removed empty rows; if no row matches, the blank
                // stays empty.
                for (UserPaperAnswerItem temp : fenlu_item_list) {
                    if (temp.getTitle_order() == position) {
                        tian_text.setText(temp.getAnswer());
                        break;
                    }
                }
            }
            // The watcher is added after setText, so filling in the saved text does not itself
            // trigger a write back.
            tian_text.addTextChangedListener(new TiankongTextWatcher(this, tian_text, position));
            return convertView;
        }
    }

    /**
     * Draws one editable FENLU row per entry in fenlu_item_list and attaches the listeners that
     * edit, add or remove rows and open the subject picker.
     */
    public class FenluItemAdapter extends BaseAdapter {

        private BaseActivity activity;
        Context context;
        int position = 0;
        boolean editable = true;

        public FenluItemAdapter(BaseActivity activity) {
            // The application context is used to inflate rows and read strings, while the activity
            // is used to inflate the popup and title bar views.
            context = activity.getApplicationContext();
            this.activity = activity;
        }

        @Override
        public int getCount() {
            return (fenlu_item_list == null ? 0 : fenlu_item_list.size());
        }

        @Override
        public Object getItem(int arg0) {
            // Always returns null; rows are reached through fenlu_item_list by position instead.
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Log.e("ooooo", "-----getView----getView --" + position);
            // Every call inflates a fresh row and builds its own PopupWindow, so no view or
            // listener is shared between positions.
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_olqbank_fenlu_item, null);
            final RadioGroup RadioButton_group = (RadioGroup) ViewHolder.get(convertView, R.id.jie_dai);
            final RadioButton radio1 = (RadioButton) ViewHolder.get(convertView, R.id.jie_RadioButton);
            final RadioButton radio2 = (RadioButton) ViewHolder.get(convertView, R.id.dai_RadioButton);
            final SimpleDraweeView addflag = (SimpleDraweeView) ViewHolder.get(convertView, R.id.olquank_answer_add_flag);
            final SimpleDraweeView subflag = (SimpleDraweeView) ViewHolder.get(convertView, R.id.olquank_answer_sub_flag);
            RelativeLayout subjectlayout = (RelativeLayout) ViewHolder.get(convertView, R.id.yijikemu);
            final TextView subjectinfo = (TextView) ViewHolder.get(convertView, R.id.yijikemu_text);
            final EditText moneyinfo = (EditText) ViewHolder.get(convertView, R.id.fenlu_money);
            final EditText foldinfo = (EditText) ViewHolder.get(convertView, R.id.fenlu_info);
            View titleview = LayoutInflater.from(activity).inflate(R.layout.olqbank_answer_title_bar, null);
            View popup_subject_view = LayoutInflater.from(activity).inflate(R.layout.olqbank_fenlukemu_pop, null);
            LinearLayout popup_subject_returnlayout = (LinearLayout) popup_subject_view.findViewById(R.id.olqbank_answer_fenlu_subject_return_layout);//返回上一层
            LinearLayout popup_subject_closelayout = (LinearLayout) popup_subject_view.findViewById(R.id.olqbank_answer_fenlu_subject_close_layout);//关闭
            ListView subjectlv = (ListView) popup_subject_view.findViewById(R.id.qbank_answer_fenlu_subject_lv);
            // A full-screen, focusable popup holding the subject list; the non-null background
            // together with outside-touchable lets a touch outside close it.
            final PopupWindow popupWindow = new PopupWindow(popup_subject_view, ScreenUtils.getScreenWidth(context),
                    ScreenUtils.getScreenHeight(context), true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);

            RadioButton_group.setTag("tag");
            addflag.setTag("tag");
            subflag.setTag("tag");
            subjectlayout.setTag("tag");
            subjectinfo.setTag("tag");
            moneyinfo.setTag("tag");
            foldinfo.setTag("tag");

            // 当存在多条记录时，移动一条减掉，添加
            if (fenlu_item_list.size() == 1) {// 当只有一条记录时，不能移动，只能增加
                // With a single row it cannot be removed, so only the add button shows.
                subflag.setVisibility(View.GONE);
                addflag.setVisibility(View.VISIBLE);
            } else {
                // With several rows the add button shows on the last row only; for 3 rows it
                // appears at position 2. The remove button keeps its layout visibility.
                addflag.setVisibility(View.GONE);
                if (fenlu_item_list.size() == position + 1) {
                    addflag.setVisibility(View.VISIBLE);
                }
            }

            // Rows are filled before any listener is attached, so setting the saved values does
            // not call back into the set methods.
            final UserPaperAnswerItem userPaperAnswerItem = fenlu_item_list.get(position);
            if (userPaperAnswerItem != null) {
                // Only a direction equal to the text_jie string checks the first radio button; any
                // other value, including an empty one, checks the second.
                if (userPaperAnswerItem.getDirection().equals(context.getString(R.string.text_jie))) {
                    radio1.setChecked(true);
                } else {
                    radio2.setChecked(true);
                }
                subjectinfo.setText(userPaperAnswerItem.getSubject_name());
                foldinfo.setText(userPaperAnswerItem.getSubject_info());
                // An amount of 0 leaves the field empty, so a stored zero and an unset amount look
                // the same on screen.
                if (userPaperAnswerItem.getMoney() != 0) {
                    moneyinfo.setText("" + userPaperAnswerItem.getMoney());
                }
            }
            // One click listener instance handles add, remove, subject selection and the popup's
            // return and close buttons for this position, with the popup, its list and the subject
            // text view passed in.
            FenluItemClickListener fenluctr = new FenluItemClickListener(this, position, subjectlv,
                    subjectinfo, popupWindow, titleview);

            //选择借贷
            RadioButton_group
                    .setOnCheckedChangeListener(new JieDaiCheckedChangeListener(this, RadioButton_group, position));

            //摘要信息
            foldinfo.addTextChangedListener(new FenluInfoTextWatcher(this, foldinfo, position));

            //输入金额
            moneyinfo.addTextChangedListener(new FenluMoneyTextWatcher(this, moneyinfo, position));

            // 添加分录
            addflag.setOnClickListener(fenluctr);
            // 删除分录
            subflag.setOnClickListener(fenluctr);
            // 选择一级科目
            subjectlayout.setOnClickListener(fenluctr);
            // 返回按钮
            popup_subject_returnlayout.setOnClickListener(fenluctr);
            // 关闭
            popup_subject_closelayout.setOnClickListener(fenluctr);

            // INVISIBLE rather than GONE keeps the row layout the same width while hiding both
            // buttons.
            if (is_hidder) {
                addflag.setVisibility(View.INVISIBLE);
                subflag.setVisibility(View.INVISIBLE);
            }
            return convertView;
        }
    }

    /**
     * Lists subject choices for the picker popup; unlike the two row adapters it reuses
     * convertView.
     */
    public class SubjectAdapter extends BaseAdapter {

        Context context;
        List<ItemConfig> items;

        public SubjectAdapter(List<ItemConfig> items,
                              Context context) {
            this.items = items;
            this.context = context;
        }

        public void setItems(List<ItemConfig> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int arg0) {
            return items.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Views are only inflated when nothing can be reused; icons and text are then reset
            // from the item below.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.olqbank_answer_fenlu_pop_item, null);
            }
            SimpleDraweeView fileiv = (SimpleDraweeView) ViewHolder.get(convertView, R.id.olqbank_answer_fenlu_item_lv_item_isfile_iv);
            TextView nametv = (TextView) ViewHolder.get(convertView, R.id.olqbank_answer_fenlu_item_lv_tv);
            SimpleDraweeView gotv = (SimpleDraweeView) ViewHolder.get(convertView, R.id.olqbank_answer_fenlu_item_lv_iv);
            if (items != null && items.size() > 0) {
                ItemConfig item = items.get(position);
                int isleaf = item.getIs_leaf();
                String itemname = item.getItem_name();
                if (!TextUtils.isEmpty(itemname))
                    nametv.setText(itemname);
                // An is_leaf of -1 shows a folder icon with a forward arrow, and 1 shows a file
                // icon with the arrow hidden; other values leave the icons as they were.
                if (isleaf == -1) {
                    fileiv.setImageURI(DrawableUriUtil.getResourceUri(R.drawable.olqbank_answer_folder));
                    gotv.setImageURI(DrawableUriUtil.getResourceUri(R.drawable.olqbank_answer_go_white));
                } else if (isleaf == 1) {
                    fileiv.setImageURI(DrawableUriUtil.getResourceUri(R.drawable.olqbank_answer_file));
                    gotv.setVisibility(View.GONE);
                }
            }
            return convertView;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Stores the text of blank postion. Each set method follows the same order: take a record from
     * init_answer(), put fenlu_item_list into the map under it, seed one row if the list is empty,
     * then write only if the index is in range.
     */
    final void setTiankongItem(int postion, String text) {
        /**存用户答题记录**/
        userPaperAnswer = init_answer();/**创建自己的试卷记录**/
        /**把这条答题记录放入map**/
        hanshList_userpaperanserItem.put(userPaperAnswer, fenlu_item_list);// 把该条目放入试卷里去

        // The seeded row gets title_order postion but sits at index 0, so for postion 2 on an
        // empty list the range check fails (0 < 2) and the text is not written.
        if (fenlu_item_list.size() == 0) {
            UserPaperAnswerItem userPaperAnswerItem = new UserPaperAnswerItem(0, -1,
                    postion, context.getString(R.string.text_jie), "", "", 0, "", 0, 0,
                    "", "");
            fenlu_item_list.add(userPaperAnswerItem);
            FenluUserPaperAnswerList.put(title.getId(), userPaperAnswer);
        }
        // postion is used as a list index, which relies on rows being kept in title_order order as
        // injectView builds them.
        if (fenlu_item_list != null && fenlu_item_list.size() - 1 >= postion) {
            fenlu_item_list.get(postion).setAnswer(text + "");
        }
    }

    /**
     * 分录设置subject_name
     */
    final void setFenLuItemSubjectNameByPos(int postion, String name_1) {
        // Sets the subject name of row postion, seeding a default row with order 0 first when the
        // list is empty.
        userPaperAnswer = init_answer();/** 创建自己的试卷记录* */
        hanshList_userpaperanserItem.put(userPaperAnswer, fenlu_item_list);// 把该条目放入试卷里去
        if (fenlu_item_list.size() == 0) {
            UserPaperAnswerItem userPaperAnswerItem = new UserPaperAnswerItem(0, -1,
                    0, context.getString(R.string.text_jie), "", "", 0, "", 0, 0,
                    "", "");
            fenlu_item_list.add(userPaperAnswerItem);
            FenluUserPaperAnswerList.put(title.getId(), userPaperAnswer);

        }
        if (fenlu_item_list != null && fenlu_item_list.size() - 1 >= postion) {
            String sub1 = fenlu_item_list.get(postion).getSubject_name();
            fenlu_item_list.get(postion).setSubject_name(name_1);
        }
    }

    /**
     * 分录设置fenlu_info
     */
    final void setFenLuItemFenlu_infoByPos(int postion, String info) {
        // Sets the note text of row postion using the same register, seed and range-check steps as
        // the other set methods.
        userPaperAnswer = init_answer();/** 创建自己的试卷记录* */
        hanshList_userpaperanserItem.put(userPaperAnswer, fenlu_item_list);// 把该条目放入试卷里去
        if (fenlu_item_list.size() == 0) {
            UserPaperAnswerItem userPaperAnswerItem = new UserPaperAnswerItem(0, -1,
                    0, context.getString(R.string.text_jie), "", "", 0, "", 0, 0,
                    "", "");
            fenlu_item_list.add(userPaperAnswerItem);
            FenluUserPaperAnswerList.put(title.getId(), userPaperAnswer);

        }
        if (fenlu_item_list != null && fenlu_item_list.size() - 1 >= postion) {
            fenlu_item_list.get(postion).setSubject_info(info);
        }
    }

    /**
     * 用户分录切换金额
     */
    final void setFenLuItemMoneyByPos(int postion, double money) {
        // Sets the amount of row postion; an index past the end of the list is ignored.
        userPaperAnswer = init_answer();/** 创建自己的试卷记录* */
        hanshList_userpaperanserItem.put(userPaperAnswer, fenlu_item_list);// 把该条目放入试卷里去
        if (fenlu_item_list.size() == 0) {
            UserPaperAnswerItem userPaperAnswerItem = new UserPaperAnswerItem(0, -1,
                    0, context.getString(R.string.text_jie), "", "", 0, "", 0, 0,
                    "", "");
            fenlu_item_list.add(userPaperAnswerItem);
            FenluUserPaperAnswerList.put(title.getId(), userPaperAnswer);
        }
        if (fenlu_item_list != null && fenlu_item_list.size() - 1 >= postion) {
            fenlu_item_list.get(postion).setMoney(money);
        }
    }

    /**
     * 用户分录切换借贷
     */
    final void setFenLuItemjiedai(int postion, String jiedai) {
        // Sets the direction of row postion; concatenation with an empty string turns a null
        // argument into the text "null".
        userPaperAnswer = init_answer();/** 创建自己的试卷记录* */
        // 把该条目放入试卷里去
        hanshList_userpaperanserItem.put(userPaperAnswer, fenlu_item_list);
        if (fenlu_item_list.size() == 0) {
            UserPaperAnswerItem userPaperAnswerItem = new UserPaperAnswerItem(0, -1,
                    0, context.getString(R.string.text_jie), "", "", 0, "", 0, 0,
                    "", "");
            fenlu_item_list.add(userPaperAnswerItem);
            FenluUserPaperAnswerList.put(title.getId(), userPaperAnswer);

        }
        if (fenlu_item_list != null && fenlu_item_list.size() - 1 >= postion) {
            fenlu_item_list.get(postion).setDirection(jiedai + "");
        }
    }


    /**
     * 考点判分
     */
    @Override
    public void kaodian_panfen() {
        // Starts true, so a question with no rows on either side counts as right when the sizes
        // match.
        boolean kaoidan_anser_right = true;
        // Different row counts are wrong at once; blank rows still count here because they are
        // only removed after grading.
        if (right_anserList.size() == fenlu_item_list.size()) {
            for (int itemid = 0; itemid < fenlu_item_list.size(); itemid++) {
                // Each user row is checked against the correct row at the same index only, as
                // blanks and rows are kept by position; a mismatch stops the inner loop.
                for (Title_item temp_title_item : right_anserList.subList(itemid, itemid + 1)) {
                    // 判断填空题
                    if (title.getType_code() == TitleType.TIANKONG.intValue()) {
                        // Blanks need an exact, case-sensitive string match with the correct
                        // answer.
                        if (temp_title_item.getAnswer()
                                .equals(fenlu_item_list.get(itemid).getAnswer())) {// 数据库答案和答题答案相同
                            kaoidan_anser_right = true;
                        } else {
                            kaoidan_anser_right = false;
                            break;
                        }
                    } else {
                        // 判断分录题
                        if (temp_title_item != null)
                            if (temp_title_item.getLoan_type().equals(
                                    fenlu_item_list.get(itemid).getDirection())
                                    && temp_title_item.getItem_name().contains(
                                    fenlu_item_list.get(itemid).getSubject_name())
                                    && temp_title_item.getPrice() == fenlu_item_list
                                    .get(itemid).getMoney()) {
                                // A FENLU row is right when loan type equals direction, the
                                // correct item name contains the chosen subject name, and price
                                // equals money exactly; because contains is a substring test, an
                                // empty subject name passes that part. For 2 rows where row 1
                                // differs only in money, the flag turns false and the outer loop
                                // stops.
                                kaoidan_anser_right = true;
                            } else {
                                kaoidan_anser_right = false;
                                break;
                            }

                    }
                }
                // Stops at the first wrong row; the last value set decides the result.
                if (!kaoidan_anser_right) {
                    break;
                }
            }
            if (kaoidan_anser_right) {
                answer_right();
            } else {
                answer_wrong();
            }

        } else {
            answer_wrong();

        }
        // Builds the answer strings for the analysis view and, in the same pass, removes blank
        // rows from fenlu_item_list and so from the stored record.
        ArrayList<String> answerlist = new ArrayList<String>();
        // 把答案放到集合发给解析
        Iterator<UserPaperAnswerItem> it = fenlu_item_list.iterator();
        while (it.hasNext()) {
            UserPaperAnswerItem temp = it.next();
            if (temp != null) {
                String ans_1 = "";
                if (title_typeCode == TitleType.FENLU.intValue()) {
                    // FENLU rows become direction, subject and amount joined by two spaces and
                    // followed by the text_yuan string; money is a double, so 100 prints as 100.0.
                    ans_1 = temp.getDirection() + "  " + temp.getSubject_name()
                            + "  " + temp.getMoney()
                            + context.getString(R.string.text_yuan);
                } else {
                    ans_1 = temp.getAnswer();
                }
                // Rows whose text equals the text_jie_yuan string or is empty are treated as
                // unanswered and removed through the iterator, which avoids a
                // ConcurrentModificationException.
                if (ans_1.equals(context.getString(R.string.text_jie_yuan)) || ans_1.equals("")) {
                    it.remove();
                } else {
                    answerlist.add(ans_1);
                }
            }
        }
        // The record and the trimmed list are stored again so the saved answer matches what the
        // analysis view shows.
        FenluUserPaperAnswerList.put(title.getId(), userPaperAnswer);
        hanshList_userpaperanserItem.put(userPaperAnswer, fenlu_item_list);
        // Shows the analysis with the collected answers and hides the commit layout, so a question
        // is graded once from this screen.
        jiexi_info(answerlist);
        jiexi_layout.setVisibility(View.VISIBLE);
        olqbank_commit_layout.setVisibility(View.GONE);
    }
}
