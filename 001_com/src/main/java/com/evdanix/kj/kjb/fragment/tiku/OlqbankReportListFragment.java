/*
 * Builds the answer sheet for a finished paper. getValue loads the user paper, the paper's titles
 * and the user's answers. readyPaper groups the titles into sections ordered by question type,
 * marks each entry with its answer state, and hands the sections to ReadyPaperAdapter. Both
 * analysis buttons share one listener, and startTurn returns the ids of the titles answered
 * wrongly. initLayout must precede initData, which binds the views and then calls getValue.
 */
package com.evdanix.kj.kjb.fragment.tiku;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.evdanix.duiba.kjb_lib.fragment.BaseFragment;
import com.evdanix.kj.kjb.R;
import com.evdanix.kj.kjb.adapter.tiku.ReadyPaperAdapter;
import com.evdanix.kj.kjb.data.tiku.QuestionTypeCodes;
import com.evdanix.kj.kjb.db.tiku.Parent_TitleDao;
import com.evdanix.kj.kjb.db.tiku.Title_Dao;
import com.evdanix.kj.kjb.db.tiku.UserPaperAnswer_Dao;
import com.evdanix.kj.kjb.db.tiku.Userpaper_Dao;
import com.evdanix.kj.kjb.entity.tiku.BmList;
import com.evdanix.kj.kjb.entity.tiku.ReadyPaper;
import com.evdanix.kj.kjb.entity.tiku.ReadyPaperMap;
import com.evdanix.kj.kjb.entity.tiku.SortTitleComplite;
import com.evdanix.kj.kjb.entity.tiku.Title;
import com.evdanix.kj.kjb.entity.tiku.TypeCodeSort;
import com.evdanix.kj.kjb.entity.tiku.UserPaperAnswer;
import com.evdanix.kj.kjb.entity.tiku.Userpaper;

import java.util.ArrayList;
import java.util.Collections;

public class OlqbankReportListFragment extends BaseFragment {
	
	private View view;
	private ListView listView;
	
	private Button report_jiexi_all, report_jiexi_wrong;

	int paperId;

	int userPaperId;
	private Userpaper userpaper = new Userpaper();
	ArrayList<UserPaperAnswer> userpaperanswer = new ArrayList<UserPaperAnswer>();
	
	int subjectCode;//科目code
	String subjectName;//科目名称
	private ArrayList<Title> titlelist = new ArrayList<Title>();
	private ArrayList<ReadyPaper> arrReady = new ArrayList<ReadyPaper>();

	@Override
	protected void initResources() {
		Bundle bundle = getArguments();
		subjectCode = bundle.getInt("subjectCode");
		subjectName	= bundle.getString("subjectName");
	}

	@Override
	public View initLayout(LayoutInflater inflater) {
		view = View
				.inflate(context, R.layout.fragment_chapter_reportright, null);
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
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);// 设置边缘不现实阴影
		report_jiexi_wrong = (Button) view.findViewById(R.id.report_jiexi_wrong);
		report_jiexi_all = (Button) view.findViewById(R.id.report_jiexi_all);
		report_jiexi_all.setOnClickListener(onclick);
		report_jiexi_wrong.setOnClickListener(onclick);
		
		getValue();
	}

	@Override
	public void updata() {
		
	}

	@Override
	public void xnNewMag() {
		
	}
	
	/**
	 * One listener serves both the "all" and the "wrong" analysis buttons.
	 */
	View.OnClickListener onclick = new ReportAnalysisClickListener(this);
	
	@Override
	public void onResume() {
		super.onResume();
	}

	public void getValue() {
		paperId = activity.getIntent().getIntExtra("paperid", 0);
		// The same "paperid" extra keys the user paper, the title list and, through the user
		// paper's id, the answers.
		userpaper = new Userpaper_Dao().findone_nan_pId(paperId,context);
		titlelist = (ArrayList<Title>) new Title_Dao().getTitleListByPaperId(paperId,context);
		if(userpaper!=null){
			userPaperId = userpaper.getId();
			// When no user paper is found, the answer list keeps its previous value, initially
			// empty. The merge step then leaves every entry at -1, except the default-right type.
			userpaperanswer = (ArrayList<UserPaperAnswer>) new UserPaperAnswer_Dao().findAll_By_UserpaperId(userPaperId,context);// 用做的做了答案.
			if (userpaperanswer != null && userpaperanswer.size()>0) {
			}
		}
		readyPaper();
	}
	
	/**
	 * The result list holds the top-level sections first, one per type code that has top-level
	 * titles. Grouped child sections follow, also in sorted type order. Each entry's ifDo holds
	 * the stored is_right value, or -1 when the title has no answer.
	 */
	public void readyPaper() {
		// 得到当前试卷类型code
		ArrayList<TypeCodeSort> array = new ArrayList<>();
		QuestionTypeCodes qType = new QuestionTypeCodes();
		array = qType.getSortedTypeCodes(context);
		// 整合试卷
		ArrayList<Title> topTiltle = new ArrayList<>();// 整合大小标题
		ArrayList<Title> subTitle = new ArrayList<>();// 整合大小标题
		// A parent_id of 0 marks a top-level title; every other title belongs to a parent
		// question.
		for (int i = 0; i < titlelist.size(); i++) {
			if (titlelist.get(i).getParent_id() == 0) {
				topTiltle.add(titlelist.get(i));
			} else {
				subTitle.add(titlelist.get(i));
			}
		}

		// 得到整合的试卷
		// 大小标题分类
		ArrayList<ArrayList<Title>> arr = new ArrayList<ArrayList<Title>>();
		ArrayList<Title> arr1 = new ArrayList<Title>();
			
		// Groups child titles by parent_id. Each pass takes the first remaining title, collects
		// the others sharing its parent, and removes the group. For example, parents [5, 7, 5]
		// give the groups [t1, t3] and [t2].
		while (subTitle.size() > 0) {
			Title title = new Title();
			ArrayList<Title> subTitlelist = new ArrayList<>();
			title = subTitle.get(0);
			subTitlelist.add(title);
			for (int i = 0; i < subTitle.size(); i++) {
				if (subTitle.get(i).getParent_id() == title.getParent_id() && subTitle.get(i).getId()!=title.getId()) {
					subTitlelist.add(subTitle.get(i));
				}
			}
			arr.add(subTitlelist);
			if (subTitlelist.size() > 0) {
				subTitle.removeAll(subTitlelist);
			}
		}
		ArrayList<SortTitleComplite> arrSort = new ArrayList<>();// 大题所有的小题
		// 整合大题小题
		ArrayList<Title> arrTitleTemp = new ArrayList<>();// 大题小题中间链表
		arrReady = new ArrayList<>();
		ReadyPaper readyPaper = new ReadyPaper();
		ArrayList<ReadyPaperMap> arrMap = new ArrayList<>();
		ReadyPaperMap readyPaperMap = new ReadyPaperMap();
		for (int i = 0; i < array.size(); i++) {
			readyPaper = new ReadyPaper();
			arrMap = new ArrayList<>();
			int type = array.get(i).getTypeValue();
			for (int j = 0; j < topTiltle.size(); j++) {
				readyPaperMap = new ReadyPaperMap();
				// Top-level titles become entries with ifDo -1 and posit 0. A section is added
				// only when the type has at least one title.
				if (topTiltle.get(j).getType_code() == type) {
					readyPaperMap.setIfDo(-1);
					readyPaperMap.setPosit(0);
					readyPaperMap.setTitleId(topTiltle.get(j)
							.getId());
					readyPaperMap.setTypeCode(topTiltle.get(j)
							.getType_code());
					arrMap.add(readyPaperMap);
					
					arrTitleTemp.add(topTiltle.get(j));
				
				}

			}
			if (arrMap.size() > 0) {
				readyPaper.setTypecode(type);
				readyPaper.setArr(arrMap);
				arrReady.add(readyPaper);
			}
		}
		
		Title title = new Title();
		ArrayList<Title> arrTitle = new ArrayList<>();
		ArrayList<BmList> arrBmList = new ArrayList<>();
		SortTitleComplite sort = new SortTitleComplite();
		for (int i = 0; i < array.size(); i++) {
			
			sort = new SortTitleComplite();
			arrTitle = new ArrayList<>();
			arrBmList = new ArrayList<>();
			int type = array.get(i).getTypeValue();
			for (int j = 0; j < arr.size(); j++) {
				// 与parentTitle对应
				title = arr.get(j).get(0);
				// A group's type is its parent record's type code, looked up through the group's
				// first title. Groups whose parent record is missing are dropped from every
				// section.
				if(new Parent_TitleDao().getTitl_parentBytId(arr.get(j).get(0).getParent_id(), context)!=null){
				if (type == new Parent_TitleDao().getTitl_parentBytId(arr.get(j).get(0).getParent_id(), context).getType_code()){
					ArrayList<Title> arr1ll = arr.get(j);
					ArrayList<Title> arr11 = new ArrayList<Title>();
					for (int k = 0; k < array.size(); k++) {
						for (int l = 0; l < arr1ll.size(); l++) {
							if(arr1ll.get(l).getType_code()==array.get(k).getTypeValue()){
								arr11.add(arr1ll.get(l));
							}
						}
					}
					// Within a group, titles are ordered by TitleIdComparator; the groups of one
					// type are then ordered by BmListComparator and flattened into that type's
					// list.
					Collections.sort(arr1ll, new TitleIdComparator(this));
					arrBmList.add(new BmList(arr1ll.get(0).getParent_id(), arr1ll));
				}
			}
			}
			Collections.sort(arrBmList, new BmListComparator(this));
			for (int k = 0; k < arrBmList.size(); k++) {
				arrTitle.addAll(arrBmList.get(k).getList());
			}
			if (arrTitle.size() > 0) {
				sort.setType_code(type);
				sort.setArrlist(arrTitle);
				arrSort.add(sort);
				arrTitleTemp.addAll(arrTitle);
			}
		}
		
		ReadyPaper readyPaper1 = new ReadyPaper();
		ArrayList<ReadyPaperMap> arrReadyPaperMap = null;
		ReadyPaperMap readyPaperMap1 = new ReadyPaperMap();
		ArrayList<Title> arrT = null;
		// Child entries get ifDo -1 but no posit.
		for (int i = 0; i < arrSort.size(); i++) {
			readyPaper1 = new ReadyPaper();
			arrReadyPaperMap = new ArrayList<ReadyPaperMap>();
			readyPaperMap1 = new ReadyPaperMap();
			arrT = new ArrayList<>();
			arrT = arrSort.get(i).getArrlist();
			for (int j = 0; j < arrT.size(); j++) {
				readyPaperMap1 = new ReadyPaperMap();
				readyPaperMap1.setIfDo(-1);
				readyPaperMap1.setTitleId(arrT.get(j).getId());
				readyPaperMap1.setTypeCode(arrT.get(j).getType_code());
				arrReadyPaperMap.add(readyPaperMap1);
			}
			readyPaper1.setArr(arrReadyPaperMap);
			readyPaper1.setTypecode(arrSort.get(i).getType_code());
			arrReady.add(readyPaper1);
		}
		// 整合array与dounmber
		for (int i = 0; i < arrReady.size(); i++) {
			ReadyPaper rPaper = arrReady.get(i);
			for (int j = 0; j < rPaper.getArr().size(); j++) {
				ReadyPaperMap rMap = (ReadyPaperMap) rPaper.getArr().get(j);

					// The first answer with a matching title id sets ifDo and stops the scan.
					// Earlier non-matching answers only reset it to -1, and an empty answer list
					// leaves it at -1.
					for (int j2 = 0; j2 < userpaperanswer.size(); j2++) {
						if (userpaperanswer.get(j2).getTitle_id() == rMap.getTitleId()) {
							
							rMap.setIfDo(userpaperanswer.get(j2).getIs_right());
							break;
						}
						rMap.setIfDo(-1);
					}
					// Titles of the default-right type are marked 1, whatever the stored answer
					// says.
					if(rMap.getTypeCode()==QuestionTypeCodes.defaultRightType){
						rMap.setIfDo(1);
					}
			}
		
		}
		
		if(arrReady.size()>0){
			// The shared static index is reset to 0 before the adapter is built; with no sections,
			// the list gets no adapter.
			QuestionTypeCodes.currentIndex = 0;
			ReadyPaperAdapter readyAdapter = new ReadyPaperAdapter(context, arrReady, 1);
			listView.setAdapter(readyAdapter);
			listView.setDividerHeight(0);
			readyAdapter.setReadyPaperListener(new ReadyPaperListener(this));
		}
		
	}
	
	/**
	 * Keeps only the answers whose is_right is 0, in stored order, and returns an empty list when
	 * there are no answers.
	 */
	public ArrayList<Integer> startTurn() {
		ArrayList<Integer> answerTurn = new ArrayList<>();
		UserPaperAnswer u = new UserPaperAnswer();
		if(userpaperanswer!=null){
		for (int i = 0; i < userpaperanswer.size(); i++) {
			// 选出错误答案
			u = userpaperanswer.get(i);
			if (u.getIs_right() == 0) {
				answerTurn.add(u.getTitle_id());
			}
		}}
		return answerTurn;
	}
	
}
