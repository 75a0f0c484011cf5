/*
 * Builds the answer sheet for a finished paper, with its questions grouped into sections by
 * question type and each entry marked with the user's is_right value or -1. getValue loads the
 * paper's questions and the user's answers, then readyPaper splits top-level questions from child
 * questions, groups the children by parent, orders both by the type order from TitleType, attaches
 * the answer results and hands the sections to ReadyPaperAdapter. Tapping an entry opens
 * AtyQuPosit at that question only when startTurn lists it as answered wrong; the all-explanations
 * button opens AtyQuPosit with no question id.
 */
package com.evdanix.duiba.fragment.tiku;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.evdanix.duiba.R;
import com.evdanix.duiba.activity.tiku.AtyQuPosit;
import com.evdanix.duiba.common.constant.TitleType;
import com.evdanix.duiba.adapter.tiku.ReadyPaperAdapter;
import com.evdanix.duiba.data.dao.TitleByParentDao;
import com.evdanix.duiba.data.dao.TitleDao;
import com.evdanix.duiba.data.dao.UserPaperAnswerDao;
import com.evdanix.duiba.data.dao.UserPaperDao;
import com.evdanix.duiba.entity.tiku.BmList;
import com.evdanix.duiba.entity.tiku.ReadyPaper;
import com.evdanix.duiba.entity.tiku.ReadyPaperMap;
import com.evdanix.duiba.entity.tiku.SortTitleComplite;
import com.evdanix.duiba.entity.tiku.Title;
import com.evdanix.duiba.entity.tiku.TypeCodeSort;
import com.evdanix.duiba.entity.tiku.UserPaperAnswer;
import com.evdanix.duiba.entity.tiku.Userpaper;
import com.evdanix.duiba.kjb_lib.fragment.HomePageBaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * 题库右部
 */
public class OlqbankReportListFragment extends HomePageBaseFragment {
    /**
     * Read from the fragment arguments and passed on unchanged to AtyQuPosit.
     */
    int subjectCode;
    String subjectName;
    private View view;
    private ListView listView;

    private Button report_jiexi_wrong, report_jiexi_all;

    /**
     * 用户试卷
     */
    private Userpaper userpaper = new Userpaper();

    /**
     * 用户答题情况
     */
    ArrayList<UserPaperAnswer> userpaperanswer = new ArrayList<UserPaperAnswer>();
    /**
     * 试题列表
     */
    private ArrayList<Title> titlelist = new ArrayList<Title>();

    /**
     * Sections handed to the adapter, rebuilt from scratch on each readyPaper call: top-level
     * sections come first in type order, followed by the child sections.
     */
    private ArrayList<ReadyPaper> arrReady = new ArrayList<ReadyPaper>();

    /**
     * userPaperId keys the answer lookup, while paperId keys the user paper and question lookups
     * and is sent on as paper1_id.
     */
    int userPaperId;// 用户试卷id
    int paperId;// 试卷id

    @Override
    protected void initResources() {
        Bundle b = getArguments();
        subjectCode = b.getInt("subjectCode");
        subjectName = b.getString("subjectName");
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        view = View.inflate(context, R.layout.fragment_chapter_reportright, null);
        return view;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initOpration() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        listView = (ListView) view.findViewById(R.id.report_listview);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        report_jiexi_wrong = (Button) view.findViewById(R.id.report_jiexi_wrong);
        report_jiexi_all = (Button) view.findViewById(R.id.report_jiexi_all);
        /** 查看所有解析 **/
        report_jiexi_all.setOnClickListener(onclick);
        /** 查看错题解析 **/
        report_jiexi_wrong.setOnClickListener(onclick);
        // readyPaper sets the adapter on listView, so getValue must run after the view lookups
        // above.
        getValue();
    }

    @Override
    public void updata() {

    }

    @Override
    public void xnNewMag() {

    }

    @Override
    public boolean xnIsShow() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void getValue() {
        // Falls back to 0 when the intent carries no paperid.
        paperId = activity.getIntent().getIntExtra("paperid", 0);
        userpaper = new UserPaperDao().findByPaperId(paperId, context);
        titlelist = (ArrayList<Title>) new TitleDao().findByPaperId(paperId, context);

        // Without a saved user paper, userpaperanswer keeps its earlier value, an empty list on
        // first load, so every entry ends at -1 unless its type is the always-right one.
        if (userpaper != null) {
            userPaperId = userpaper.getId();

            userpaperanswer = (ArrayList<UserPaperAnswer>) new UserPaperAnswerDao().findByUserPaperId(userPaperId, context);

            if (userpaperanswer != null && userpaperanswer.size() > 0) {

            }
        }
        // Runs whether or not a user paper was found; it reads titlelist and userpaperanswer as
        // they stand.
        readyPaper();
    }

    /**
     * 结束考试数据处理
     */
    public void readyPaper() {
        TitleType titleType = new TitleType();

        // paixuTpye sets the section order: each later loop walks it in sequence, and a top-level
        // question whose type, or a child group whose parent's type, is not in it gets no section.
        ArrayList<TypeCodeSort> paixuTpye = titleType.getTypeCodeSorts(context);

        /** 过滤出第一层的班码list **/
        ArrayList<Title> lengthzhuList = new ArrayList<Title>();
        ArrayList<Title> lengthciList = new ArrayList<Title>();

        // parent_id 0 marks a top-level question; any other value makes it a child of that parent.
        for (int i = 0; i < titlelist.size(); i++) {
            if (titlelist.get(i).getParent_id() == 0) {
                lengthzhuList.add(titlelist.get(i));
            } else {
                lengthciList.add(titlelist.get(i));
            }
        }

        /** 把第二层按照被曼重组 **/
        ArrayList<ArrayList<Title>> arrlengthciList = new ArrayList<ArrayList<Title>>();
        ArrayList<Title> arrlengthci = new ArrayList<Title>();

        // Each pass takes the first remaining child, gathers the children with the same parent_id,
        // stores the group and removes it from the pool; the group always holds the head, so the
        // pool shrinks every pass. Example: children A (parent 5), B (parent 7), C (parent 5) give
        // groups [A, C] then [B].
        while (lengthciList.size() > 0) {
            Title title = lengthciList.get(0);
            arrlengthci = new ArrayList<Title>();

            arrlengthci.add(title);

            for (int i = 0; i < lengthciList.size(); i++) {
                // The id test keeps the head from being added a second time, since the scan starts
                // at index 0 where the head itself sits.
                if (lengthciList.get(i).getParent_id() == title.getParent_id() && lengthciList.get(i).getId() != title.getId()) {
                    arrlengthci.add(lengthciList.get(i));
                }
            }
            arrlengthciList.add(arrlengthci);

            if (arrlengthci.size() > 0) {
                lengthciList.removeAll(arrlengthci);
            }
        }

        arrReady = new ArrayList<ReadyPaper>();

        ArrayList<Title> arrzhuOne = new ArrayList<Title>();
        ReadyPaperMap readypapermap = new ReadyPaperMap();
        ReadyPaper readyPaper1 = new ReadyPaper();
        ArrayList<ReadyPaperMap> arrreadypapermap = new ArrayList<ReadyPaperMap>();

        // One section per type in order, holding that type's top-level questions in titlelist
        // order; types with none add no section, and these entries start at ifDo -1 and posit 0.
        for (int j = 0; j < paixuTpye.size(); j++) {
            readyPaper1 = new ReadyPaper();
            arrreadypapermap = new ArrayList<ReadyPaperMap>();
            int n = paixuTpye.get(j).getTypeValue();

            for (int i = 0; i < lengthzhuList.size(); i++) {
                readypapermap = new ReadyPaperMap();

                /**
                 *加入相同的type_code
                 */
                if (lengthzhuList.get(i).getType_code() == n) {
                    readypapermap.setIfDo(-1);
                    readypapermap.setPosit(0);
                    readypapermap.setTitleId(lengthzhuList.get(i).getId());
                    readypapermap.setTypeCode(lengthzhuList.get(i).getType_code());
                    arrreadypapermap.add(readypapermap);
                    arrzhuOne.add(lengthzhuList.get(i));
                }
            }

            if (arrreadypapermap.size() > 0) {
                readyPaper1.setTypecode(n);
                readyPaper1.setArr(arrreadypapermap);
                arrReady.add(readyPaper1);
            }
        }

        /****************** 次题排序 ***************************/

        ArrayList<SortTitleComplite> arrSortTitle = new ArrayList<SortTitleComplite>();
        ArrayList<Title> arr = new ArrayList<Title>();
        SortTitleComplite sortTitleComplite = new SortTitleComplite();

        /**
         * 循环排序的集合
         */
        for (int i = 0; i < paixuTpye.size(); i++) {
            arr = new ArrayList<Title>();
            sortTitleComplite = new SortTitleComplite();

            /**
             * 添加相同type_code的arr到arrbmList
             */
            ArrayList<BmList> arrbmList = new ArrayList<BmList>();

            int n = paixuTpye.get(i).getTypeValue();

            /**
             * 找到相同的type_code 的block
             */
            for (int j = 0; j < arrlengthciList.size(); j++) {

                Title title = arrlengthciList.get(j).get(0);

                Title title1 = new TitleByParentDao().findById(arrlengthciList.get(j).get(0).getParent_id(), context);

                if (title1 != null) {
                    if (n == new TitleByParentDao().findById(arrlengthciList.get(j).get(0).getParent_id(), context).getType_code()) {

                        /**
                         * 把相同的block赋值到另一个数组
                         */
                        ArrayList<Title> arrsamecode = new ArrayList<Title>();

                        // arrsamecode is the same list object stored in arrlengthciList, not a
                        // copy, so the sort below reorders that group in place.
                        arrsamecode = arrlengthciList.get(j);

                        ArrayList<Title> arrrrsamecode = new ArrayList<Title>();

                        /**
                         * 过滤出相同的type_code的block下的数组
                         */
                        for (int a = 0; a < paixuTpye.size(); a++) {
                            for (int s = 0; s < arrsamecode.size(); s++) {
                                if (arrsamecode.get(s).getType_code() == paixuTpye.get(a).getTypeValue()) {
                                    arrrrsamecode.add(arrsamecode.get(s));
                                }
                            }
                        }

                        /**
                         * 排序
                         */
                        Collections.sort(arrsamecode, new Comparator<Title>() {
                            // Ascending by type_code, so children of types 3, 1, 2 come out as 1,
                            // 2, 3.
                            public int compare(Title title2, Title title1) {
                                int flag;
                                if (title2.getType_code() > title1.getType_code()) {
                                    flag = 1;
                                } else {
                                    flag = -1;
                                }
                                return flag;
                            }
                        });
                        // Pairs the parent id with its sorted children so the groups can be
                        // ordered by parent below.
                        arrbmList.add(new BmList(arrsamecode.get(0).getParent_id(), arrsamecode));
                    }
                }
            }

            /**
             * 把数组按照大小排序
             */
            Collections.sort(arrbmList, new Comparator<BmList>() {
                // Groups of the same type are ordered by ascending parent id, so with parents 12
                // and 8 the children of 8 come first.
                public int compare(BmList map, BmList map1) {
                    int flag;
                    if (map.getId() > map1.getId()) {
                        flag = 1;
                    } else {
                        flag = -1;
                    }
                    return flag;
                }
            });

            /**
             * 把二层数组组合到一层数组里
             */
            for (int j = 0; j < arrbmList.size(); j++) {
                // The flattened list keeps parent order between groups and type order inside each
                // group.
                arr.addAll(arrbmList.get(j).getList());
            }

            // A type with no child group adds no child section.
            if (arr.size() > 0) {
                sortTitleComplite.setType_code(n);
                sortTitleComplite.setArrlist(arr);

                arrSortTitle.add(sortTitleComplite);

                arrzhuOne.addAll(arr);
            }
        }

        ArrayList<ReadyPaper> arrReady2 = new ArrayList<ReadyPaper>();

        ReadyPaper readyPaper2 = new ReadyPaper();
        ArrayList<ReadyPaperMap> arreadypapermap = new ArrayList<ReadyPaperMap>();
        ReadyPaperMap readypapermap1 = new ReadyPaperMap();

        /**
         * 排序
         */
        for (int i = 0; i < arrSortTitle.size(); i++) {
            // Child sections become ReadyPaper entries with ifDo -1, title id and type code; posit
            // is not set on them here.
            readyPaper2 = new ReadyPaper();
            arreadypapermap = new ArrayList<ReadyPaperMap>();

            ArrayList<Title> arr1 = arrSortTitle.get(i).getArrlist();

            for (int j = 0; j < arr1.size(); j++) {
                readypapermap1 = new ReadyPaperMap();

                readypapermap1.setIfDo(-1);
                readypapermap1.setTitleId(arr1.get(j).getId());
                readypapermap1.setTypeCode(arr1.get(j).getType_code());
                arreadypapermap.add(readypapermap1);
            }

            /** 设置答案数组 **/
            readyPaper2.setArr(arreadypapermap);
            /** 设置题型 **/
            readyPaper2.setTypecode(arrSortTitle.get(i).getType_code());

            arrReady2.add(readyPaper2);
        }

        // Appending keeps all top-level sections ahead of the child sections: for types A then B
        // the order is A top-level, B top-level, A children, B children.
        arrReady.addAll(arrReady2);

        /**
         * 加载答案
         */
        for (int i = 0; i < arrReady.size(); i++) {
            ReadyPaper readyPaper = arrReady.get(i);

            for (int j = 0; j < readyPaper.getArr().size(); j++) {
                ReadyPaperMap rpm = (ReadyPaperMap) readyPaper.getArr().get(j);

                // The answers are scanned for the entry's title_id; the first match's is_right
                // wins and ends the scan, and no match leaves -1. With no answers at all the body
                // never runs and the -1 set earlier stays.
                for (int a = 0; a < userpaperanswer.size(); a++) {

                    if (userpaperanswer.get(a).getTitle_id() == rpm.getTitleId()) {
                        rpm.setIfDo(userpaperanswer.get(a).getIs_right());
                        break;
                    } else {
                        rpm.setIfDo(-1);
                    }

                }
                /**
                 * 把ReadyPaperMap里的答案变成正确的
                 */
                if (rpm.getTypeCode() == TitleType.alwaysRightTypeCode.intValue()) {
                    rpm.setIfDo(1);
                }
            }

        }

        if (arrReady.size() > 0) {
            // selectedPosition is static state on TitleType, reset to the first item before the
            // new adapter is built; with no sections no adapter is set at all.
            TitleType.selectedPosition = 0;
            ReadyPaperAdapter adapter = new ReadyPaperAdapter(context, arrReady, 1);
            listView.setAdapter(adapter);
            listView.setDividerHeight(0);
            /** 回调 **/
            adapter.setCallback(new ReadyPaperAdapter.Callback() {

                @Override
                public void click(View v) {
                    /** 调到指定的行 **/
                    ArrayList<Integer> tabTureFalse = startTurn();
                    if (tabTureFalse != null) {
                        if (!tabTureFalse.contains(v.getId())) {
                            return;
                        }
                    }
                    // AtyQuPosit receives the question id plus the paper, user paper and subject
                    // data loaded earlier; ifMore is false from this screen.
                    Intent intent = new Intent(context, AtyQuPosit.class);

                    intent.putExtra("id", v.getId());
                    intent.putExtra("paper1_id", paperId);
                    intent.putExtra("userPaper", userpaper);
                    intent.putExtra("subjectCode", subjectCode);
                    intent.putExtra("ifMore", false);
                    intent.putExtra("subjectName", subjectName);

                    startActivity(intent);
                }
            });

        }
    }

    /**
     * 按钮
     */
    View.OnClickListener onclick = new View.OnClickListener() {

        @Override
        public void onClick(View view) {

            /**查看所有解析*/
            if (view == report_jiexi_all) {
                // Same extras as an entry tap except that no id is sent.
                Intent intent = new Intent(context, AtyQuPosit.class);

                intent.putExtra("paper1_id", paperId);
                intent.putExtra("userPaper", userpaper);
                intent.putExtra("subjectCode", subjectCode);
                intent.putExtra("ifMore", false);
                intent.putExtra("subjectName", subjectName);
                startActivity(intent);
            }
            /**查看错题解析*/
            else if (view == report_jiexi_wrong) {
            }

        }
    };

    /**
     * 错
     */
    public ArrayList<Integer> startTurn() {
        // Collects the title ids whose is_right is 0; -1, 1 and any other value are skipped, and a
        // null answer list yields an empty list rather than null.
        ArrayList<Integer> arrr = new ArrayList<Integer>();
        UserPaperAnswer userPaperAnswer = new UserPaperAnswer();

        if (userpaperanswer != null) {
            for (int i = 0; i < userpaperanswer.size(); i++) {
                userPaperAnswer = userpaperanswer.get(i);

                switch (userPaperAnswer.getIs_right()) {
                    case -1:
                    case 1:
                        break;

                    case 0:
                        arrr.add(userPaperAnswer.getTitle_id());
                        break;
                }

            }
        }
        return arrr;
    }

}
