/*
 * Shows one exam question inside the answering screen and keeps the user's answer record for it.
 * onCreate reads the question and paper from the arguments, and baseInitData sets up the DAOs and
 * colours. A subclass then supplies LayoutView and calls baseInjectView before baseInitView,
 * because the second reads the maps and visibility flags the first wires up. Answer records live
 * in maps shared with OlqbankAnswerActivity, keyed by question id. find_answer, init_answer,
 * kaodian_panfen and base_dele_answer read and write these maps, and fill-in and journal-entry
 * questions use a separate map from the rest. Dragging the parent-question area changes the weight
 * split between the parent area and the question area.
 */
package com.evdanix.duiba.fragment.tiku;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.duiba.R;
import com.evdanix.duiba.activity.tiku.OlqbankAnswerActivity;
import com.evdanix.duiba.constant.tiku.TitleType;
import com.evdanix.duiba.db.dao.ItemConfigDao;
import com.evdanix.duiba.db.dao.PaperNameQuery;
import com.evdanix.duiba.db.dao.ParentTitleDao;
import com.evdanix.duiba.db.dao.TitleDao;
import com.evdanix.duiba.db.dao.TitleExplainDao;
import com.evdanix.duiba.db.dao.TitleTypeNameHelper;
import com.evdanix.duiba.db.dao.UserPaperAnswerDao;
import com.evdanix.duiba.db.dao.UserPaperAnswerItemDao;
import com.evdanix.duiba.db.dao.UserPaperDao;
import com.evdanix.duiba.db.dao.UserTitleWrongDao;
import com.evdanix.duiba.entity.tiku.Paper;
import com.evdanix.duiba.entity.tiku.ParentTitle;
import com.evdanix.duiba.entity.tiku.Title;
import com.evdanix.duiba.entity.tiku.UserPaperAnswer;
import com.evdanix.duiba.entity.tiku.UserPaperAnswerItem;
import com.evdanix.duiba.kjb_lib.fragment.BaseFragment;
import com.evdanix.duiba.kjb_lib.util.AppInfoUtils;
import com.evdanix.duiba.kjb_lib.util.DrawableUriUtil;
import com.evdanix.duiba.util.AppForegroundChecker;
import com.evdanix.duiba.view.tiku.FlowLayout;
import com.evdanix.duiba.view.tiku.InnerScrollView;
import com.evdanix.duiba.view.tiku.Jiexi_Answer_LinearLayout;
import com.evdanix.duiba.view.tiku.ListViewForScrollView;
import com.evdanix.duiba.view.tiku.MyonTuch;
import com.evdanix.duiba.view.tiku.MyonTuch_layout;
import com.evdanix.duiba.view.tiku.TiikuDataView;
import com.evdanix.duiba.view.tiku.Up_Dowm_Scollview;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/*
	点击父级题目以后，如果展开的高度小于滑动的距离后，实现上下滑动的效果
*/
public class OlqbankBaseAnsFragment extends BaseFragment implements GestureDetector.OnGestureListener, View.OnTouchListener,
		MyonTuch_layout.DragListener {
	/**
	 * Root view returned by onCreateView; this class never inflates or assigns it, so it must be
	 * set before onCreateView runs.
	 */
	View LayoutView;
	Paper paper_info;
	int paper_id;
	ParentTitle parentTitle = null;
	String paperType;
	OlqbankAnswerActivity olqbankAnswerActivity;

	// 题目信息
	Title title = null;

	/**
	 * 父级试题内容 主要是用来实现滚动
	 */
	MyonTuch_layout parent_id;// 父级题目容器
	TiikuDataView title_theme;// 题目内容
	Up_Dowm_Scollview titleinfo;
	RelativeLayout titleinfo_layout;
	InnerScrollView webtitle;// 试题题目滚动容器
	ListViewForScrollView fenlu_listivew;// 分录题list
	TiikuDataView tiikuDataView;// 显示父级题目
	TextView olqbank_parentanswer_text;// 父类题目显示类型
	MyonTuch huadongImag;
	int title_typeCode;// 题型
	int title_haveparent_thems;// 有父级时候颜色
	int title_nohaveparent_thems;// 没父级时候颜色
	int title_titlecolor;// 题型颜色值
	String title_color;// 题型颜色
	int answer_info_color;// 答案颜色
	int titleId;
	LinearLayout olqbank_commit_layout;// 提交答案的容器
	Button commit_button;// 提交答案按钮
	boolean is_hidder;// 是否显示 勾和叉号
	int fright_exampoint_id;

	/**
	 * 答案解析
	 */
	LinearLayout parent_layout;// 父级上点层
	SimpleDraweeView video_jiexi_iv;// 视频解析图片
	LinearLayout title_exp_layout;
	LinearLayout video_jiexi_layout;
	LinearLayout jiexi_layout;
	LinearLayout rightAnser_yourAsnser;
	TiikuDataView jiexi_String;
	SimpleDraweeView ratingBar;
	String temporarily_answer;// 暂时选择的答案
	Olqbank_Fenlu_AnswerFragment.FenluItemAdapter fenLuAdapter;
	// 后台获取的答案列表
	HashMap<Integer, UserPaperAnswer> userPaperAnswerList;
	/**
	 * Answer records for gap-filling and journal-entry (FENLU) questions, keyed by title id; other
	 * question types use userPaperAnswerList.
	 */
	HashMap<Integer, UserPaperAnswer> FenluUserPaperAnswerList;
	/**
	 * Answer items cached per answer object, filled lazily by find_answer and pruned by
	 * baseInitView.
	 */
	HashMap<UserPaperAnswer, ArrayList<UserPaperAnswerItem>> hanshList_userpaperanserItem;
	/**
	 * Per-question flag for showing the answer analysis; baseInjectView seeds a missing entry with
	 * false so baseInitView can unbox it.
	 */
	HashMap<Title, Boolean> showJiexi;
	ItemConfigDao itemConfigDao;
	UserPaperAnswerItemDao userPaperAnswerItem_dao;
	UserPaperDao userpaper_dao;
	UserPaperAnswerDao userPaperAnswer_dao;
	TitleDao title_dao;
	UserTitleWrongDao userTitleWrong_dao;
	/**
	 * User-paper id that createAnswer, findWrongAnswers and init_answer attach new answer records
	 * to.
	 */
	int userpaper_id;
	int second_exampoint_id;
	// 当前题目的答案
	UserPaperAnswer userPaperAnswer;
	// 小灶练习的需要更新的数据集合
	List<UserPaperAnswer> xiaomieWrong_userPaperAnswer_list;
	// 表示当前数据是 网络获取还是本地数据
	int source_id = 1;
	/**
	 * Position of this question in the pager, read from the "qbankFragmentIndex" argument.
	 */
	int index;
	/**
	 * Share of the vertical space given to the parent-question area, kept within 0.1 to 0.9 by
	 * onScroll and onDrag; the question area gets the remainder.
	 */
	private float wightTop;
	/**
	 * Screen height in pixels, captured once in baseInitData.
	 */
	float window_height;
	int lastY;
	private GestureDetector mGestureDetector;
	/**
	 * One listener instance is shared by the commit button and the video-analysis row.
	 */
	private View.OnClickListener baseclickListener = new BaseClickListener(this);
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The arguments must hold a Paper under "qbankFragmentPaperInfo"; paper_info.getId() fails
		// on a missing paper before any view exists.
		Bundle savebundle = getArguments();
		index = savebundle.getInt("qbankFragmentIndex");
		title = (Title) savebundle.getSerializable("qbankFragmentTitle");
		paper_info = (Paper) savebundle.getSerializable("qbankFragmentPaperInfo");
		paper_id = paper_info.getId();
		userpaper_id = savebundle
				.getInt("qbankFragmentUserPaperId");
		paperType = savebundle.getString("qbankFragmentPaperType");
		second_exampoint_id = savebundle.getInt("qbankFragmentSecondExampointId");
		fright_exampoint_id = savebundle.getInt("qbankFragmentFirghtexmId");
		Log.e("Fragment", "paperType = onCreate" + paperType);
		// Runs last because it reads title, paperType and the exampoint ids stored just above.
		baseInitData();
		Log.e("Fragment", "OlqbankBaseAnsFragment + onCreate");
	}



	/**
	 * 系统方法
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflates nothing; the view comes from whatever set LayoutView beforehand.
		return LayoutView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	public void baseInitData() {
		// Relies on the hosting activity being OlqbankAnswerActivity; the cast throws for any
		// other host.
		olqbankAnswerActivity = (OlqbankAnswerActivity) activity;
		window_height = context.getResources().getDisplayMetrics().heightPixels;
		mGestureDetector = new GestureDetector(context, this);
		itemConfigDao = new ItemConfigDao();
		userPaperAnswerItem_dao = new UserPaperAnswerItemDao();
		userpaper_dao = new UserPaperDao();
		userPaperAnswer_dao = new UserPaperAnswerDao();
		title_dao = new TitleDao();
		userTitleWrong_dao = new UserTitleWrongDao();
		// Caches the type code and id, which find_answer, init_answer and base_dele_answer use to
		// choose the map.
		title_typeCode = title.getType_code();
		titleId = title.getId();
		answer_info_color = R.color.kjb_orange;
		init_thems_color();
		is_hidder = false;

	}

	// 初始化View
	public void baseInjectView() {
		olqbank_parentanswer_text = (TextView) LayoutView
				.findViewById(R.id.olqbank_parentanswer_text);
		parent_id = (MyonTuch_layout) LayoutView.findViewById(R.id.parent_id);
		title_theme = (TiikuDataView) LayoutView.findViewById(R.id.title_theme);
		huadongImag = (MyonTuch) LayoutView.findViewById(R.id.huadongImag);
		video_jiexi_iv = (SimpleDraweeView) LayoutView
				.findViewById(R.id.video_jiexi_iv);
		titleinfo = (Up_Dowm_Scollview) LayoutView
				.findViewById(R.id.titleinfo);

		titleinfo_layout = (RelativeLayout) LayoutView
				.findViewById(R.id.titleinfo_layout);

		parent_layout = (LinearLayout) LayoutView
				.findViewById(R.id.parent_layout);
		webtitle = (InnerScrollView) LayoutView
				.findViewById(R.id.InnerScrollView);
		tiikuDataView = (TiikuDataView) LayoutView
				.findViewById(R.id.tiikuDataView22);
		fenlu_listivew = (ListViewForScrollView) LayoutView
				.findViewById(R.id.fenlu_listivew);
		// Called partway through the lookups because it assigns showJiexi and the answer maps,
		// which the check at the end of this method and baseInitView both need.
		get_anserList(context);
		jiexi_layout = (LinearLayout) LayoutView
				.findViewById(R.id.jiexi_layout);
		rightAnser_yourAsnser = (LinearLayout) LayoutView
				.findViewById(R.id.rightAnser_yourAsnser);
		title_exp_layout = (LinearLayout) LayoutView
				.findViewById(R.id.title_exp_layout);
		video_jiexi_layout = (LinearLayout) LayoutView
				.findViewById(R.id.video_jiexi_layout);
		jiexi_String = (TiikuDataView) LayoutView
				.findViewById(R.id.jiexi_String);
		ratingBar = (SimpleDraweeView) LayoutView
				.findViewById(R.id.ratingBar);
		olqbank_commit_layout = (LinearLayout) LayoutView
				.findViewById(R.id.olqbank_commit_layout);

		commit_button = (Button) LayoutView.findViewById(R.id.commit_button);
		// A question opened for the first time has no entry, so it starts with the analysis
		// hidden.
		if (showJiexi.get(title) == null) {// 如果获取的是空默认不显示答案
			showJiexi.put(title, false);
		}
	}

	// 根据开始位置来显示view
	public void baseInitView(Context context) {
		if (userPaperAnswer == null) {
			// A null result is allowed here, for example in testing mode while the app is in the
			// foreground.
			userPaperAnswer = find_answer(context);
		}
		// In testing mode single-choice and true/false questions hide the commit row, and every
		// other type shows it with the shared listener; xiaomie modes always show it.
		if (paperType.equals("testing")) {
			if (title.getType_code() == TitleType.SINGLE_CHOICE.intValue()
					|| title.getType_code() == TitleType.TRUE_OR_FALSE
							.intValue()) {// 单选题或判断题
				olqbank_commit_layout.setVisibility(View.GONE);
			} else {
				olqbank_commit_layout.setVisibility(View.VISIBLE);
				commit_button.setOnClickListener(baseclickListener);// 点击提交答案
			}
		} else if (paperType.contains("xiaomie")) {// 小灶模式
			olqbank_commit_layout.setVisibility(View.VISIBLE);
			commit_button.setOnClickListener(baseclickListener);// 点击提交答案
		}
		initviewTitle_theme();

		// Initial split is 150dp divided by the screen width; at density 3 on a 1080px-wide screen
		// that is 450 / 1080, about 0.42.
		wightTop = AppInfoUtils.dp2px(context, 150.0f) * 1.0f
				/ (context.getResources().getDisplayMetrics().widthPixels * 1.0f);
		parent_id.setDragListener(this);
		titleinfo.setScrollListener(new ScrollListener(this));
		// Unboxes the flag seeded in baseInjectView; a shown analysis also hides the commit row.
		if (showJiexi.get(title)) {//判断此标题是否需要显示答案
			jiexi_layout.setVisibility(View.VISIBLE);
			olqbank_commit_layout.setVisibility(View.GONE);
		}else{
			jiexi_layout.setVisibility(View.GONE);
		}
		// Collect and any jiexi mode always show the analysis, overriding the flag.
		if (paperType.equals("collect")) {
			jiexi_layout.setVisibility(View.VISIBLE);
		}else if(paperType.contains("jiexi")){
			jiexi_layout.setVisibility(View.VISIBLE);
		}
		if (jiexi_layout.getVisibility() == View.VISIBLE) {// 如果答案解析的是显示的则显示答案解析
			// Builds the user's answer strings from the cached items; for FENLU each item becomes
			// "direction  subject  amount元", and other types use the item's answer text.
			ArrayList<UserPaperAnswerItem> userPaperAnswerItem_array = hanshList_userpaperanserItem
					.get(userPaperAnswer);
			ArrayList<String> userAnser_array = new ArrayList<String>();
			if (userPaperAnswerItem_array != null) {
				Iterator it = userPaperAnswerItem_array.iterator();
				  while(it.hasNext()){
					  UserPaperAnswerItem userAnserItem = (UserPaperAnswerItem) it.next();
				if (userAnserItem != null) {
					String useranser = "";
					if (title_typeCode ==TitleType.FENLU
							.intValue()) {
						useranser = userAnserItem.getDirection() + "  "
								+ userAnserItem.getSubject_name() + "  "
								+ userAnserItem.getMoney() + "元";
					} else {
						useranser = userAnserItem.getAnswer();
					}
					// Items whose text is empty or equals the text_jie_yuan string are removed
					// through the iterator, which also removes them from the list cached in
					// hanshList_userpaperanserItem.
					if (useranser.equals(context.getString(R.string.text_jie_yuan))||useranser.equals("")) {
						it.remove();
					}else{
					userAnser_array.add(useranser);
					}
				}
			 }
			}
			
			// Collect mode shows no user answer: the record is dropped and the cached item list is
			// replaced by a single placeholder item holding the text_jie string.
			if (paperType.equals("collect")) {
				userPaperAnswer = null;
				if (userPaperAnswerItem_array != null) {
					userPaperAnswerItem_array.clear();
					userPaperAnswerItem_array.add(new UserPaperAnswerItem(0, -1, 0, context.getString(R.string.text_jie), "", "", 0.0, "", 0.0, 0, "",""));
				}
				jiexi_info(null);
			} else {
				jiexi_info(userAnser_array);
			}
			// The entry list stops taking touches once the analysis is shown, so answers can no
			// longer be edited.
			fenlu_listivew.setCanTouch(false);
		}

	}

	/**
	 * 显示父级题目及类型
	 */
	public void initviewParentTitle_theme() {
		try {
			// Loads the parent question whose id equals this question's parent_id; if the query
			// throws, the trace is printed and parentTitle keeps its earlier value.
			parentTitle = ParentTitleDao
					.getDbManager(context)
					.findFirst(
							Selector.from(ParentTitle.class).where("id", "==",
									title.getParent_id()));
		} catch (DbException e) {
			e.printStackTrace();
		}
		if (parentTitle != null) {
			String disString = parentTitle.getDes();
			tiikuDataView.setImageSource(TiikuDataView.ImageSourceType.HTTP);
			// Rewrites "<image" tags to "<img" and "url=" or "url =" attributes to "src=" so the
			// view loads the pictures over HTTP.
			if (disString.contains("<image") || disString.contains("url=")) {
				disString = disString.replace("<image", "<img").replace(
						"url=", "src=");
			}
			if (disString.contains("url =")) {
				disString = disString.replace("url =", "src=");
			}
			// The count is the number of pieces after splitting on "<img", e.g. "a<img x><img y>b"
			// gives 3 for two images.
			int count = disString.split("<img").length;
			tiikuDataView.setimageview_count(count);
			tiikuDataView.setText(disString);
			TitleTypeNameHelper titleTypes_dao = new TitleTypeNameHelper();
			String titlleNameZh = titleTypes_dao.getTypeName(parentTitle
					.getType_code());
			// The type label is shown only when the helper returns a non-empty name for the
			// parent's type code.
			if (!TextUtils.isEmpty(titlleNameZh)) {
				olqbank_parentanswer_text.setText(context.getString(R.string.chinese_bracket1)
						+ titlleNameZh + getString(R.string.chinese_bracket2));
			}
		}
	}

	public void init_thems_color() {// 初始化颜色
		title_titlecolor = context.getResources().getColor(
				R.color.kjb_orange);
		title_nohaveparent_thems = context.getResources().getColor(
				R.color.olqbank_normal_background);
		title_haveparent_thems = context.getResources().getColor(
				R.color.kjb_lib_gray);
		// This string is spliced in as the opening markup of the type label, which the label code
		// closes with "</font></a>".
		title_color = getString(R.string.kjb_tiku_ti_title_color);
	}

	/*
	 * 显示题目 父级 格式化
	 */
	public void initviewTitle_theme() {
		String title_type = "";
		// Picks the bracketed type label for the question's type code; a code matching none of the
		// branches leaves the label empty, so only " " plus the description is shown.
		if (title.getType_code() ==TitleType.SINGLE_CHOICE
				.intValue()) {
			title_type = "<a>" + title_color + context.getString(R.string.single_choice_bracket)
					+ "</font></a>";
		} else if (title.getType_code() == TitleType.MULTIPLE_CHOICE
				.intValue()) {
			title_type = "<a>" + title_color + context.getString(R.string.multiple_choice_bracket)
					+ "</font></a>";
		} else if (title.getType_code() ==TitleType.TRUE_OR_FALSE
				.intValue()) {
			title_type = "<a>" + title_color + context.getString(R.string.true_or_false_questions_bracket)
					+ "</font></a>";
		} else if (title.getType_code() ==
				TitleType.GAP_FILLING.intValue()) {
			title_type = "<a><" + title_color + context.getString(R.string.gap_filling_bracket) + "</font></a>";
		} else if (title.getType_code() ==TitleType.BUDINGXIANG
				.intValue()) {
			title_type = "<a>" + title_color + context.getString(R.string.budingxiang_bracket)
					+ "</font></a>";
		} else if (title.getType_code() == TitleType.FENLU
				.intValue()) {
			title_type = "<a>" + title_color + context.getString(R.string.fenlu_bracket)
					+ "</font></a>";
		} else if (title.getType_code() == TitleType.SHIWU
				.intValue()) {
			title_type = "<a>" + title_color + context.getString(R.string.shiwu_bracket)
					+ "</font></a>";
		} else if (title.getType_code() == TitleType.JIANDA
				.intValue()) {
			title_type = "<a>" + title_color + context.getString(R.string.jianda_bracket)
					+ "</font></a>";
		} else if (title.getType_code() == TitleType.XIEZUO
				.intValue()) {
			title_type = "<a>" + title_color + context.getString(R.string.xiezuo_bracket)
					+ "</font></a>";
		} else if (title.getType_code() == TitleType.HUODONG_SHEJI
				.intValue()) {
			title_type = "<a" + title_color + context.getString(R.string.huodong_sheji_bracket)
					+ "</font></a>";
		} else if (title.getType_code() == TitleType.ZONGHE
				.intValue()) {
			title_type = "<a>" + title_color + context.getString(R.string.zonghe_bracket)
					+ "</font></a>";
		}
		String title_all = title_type + " " + title.getDes();
		title_theme.setImageSource(TiikuDataView.ImageSourceType.HTTP);

		// Applies the same image-tag rewriting and piece count as the parent question.
		if (title_all.contains("<image") || title_all.contains("url=")) {
			title_all = title_all.replace("<image", "<img").replace("url=",
					"src=");
		}
		if (title_all.contains("url =")) {
			title_all = title_all.replace("url =", "src=");
		}
		int count = title_all.split("<img").length;
		title_theme.setimageview_count(count);
		title_theme.setText(title_all);
		// A parent_id of 0 means a stand-alone question, so the parent area and its drag handle
		// are hidden.
		if (title.getParent_id() == 0) {// 无父级题目
			parent_id.setVisibility(View.GONE);
			huadongImag.setVisibility(View.GONE);
		} else {
			initviewParentTitle_theme();
			parent_id.setVisibility(View.VISIBLE);
			huadongImag.setVisibility(View.VISIBLE);
		}
	}

	/*
	 * 手势监听
	 */
	@Override
	public boolean onDown(MotionEvent e) {
		// Each new touch clears the parent layout's intercept flag; returning true makes the
		// detector's result for ACTION_DOWN true, so onTouch keeps receiving the gesture.
		parent_id.setOnInterceptTouchEvent(false);
		return true;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	/**
	 * 
	 * @param e1
	 *            滑动开始点
	 * @param e2
	 *            滑动结束点
	 * @param distanceX
	 *            上次滑动位置与当前滑动位置在X轴的距离
	 * @param distanceY
	 *            上次滑动位置与当前滑动位置在Y轴的距离
	 */
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		// GestureDetector can pass a null start event, so the resize is skipped then.
		if ((e1 == null || e2 == null)) {
			return false;
		}
		// 滑动距离
		int lengthY = (int) (e1.getY() - e2.getY());
		// Total travel from the press point is measured, and once it passes 100px in either
		// direction further scroll steps no longer resize.
		if (Math.abs(lengthY) > 100) {
			return false;
		}
		Log.d("touch", "lengthY = " + lengthY + " ,distanceY = " + distanceY);
		// distanceY is previous Y minus current Y, so dragging down 20px on a 1000px parent_layout
		// gives distanceY -20 and raises wightTop by 0.02.
		wightTop -= distanceY * 1.0f / parent_layout.getHeight();
		if (wightTop < 0.1) {
			wightTop = 0.1f;
		}
		if (wightTop > 0.9) {
			wightTop = 0.9f;
		}
		// Zero heights with weights let the LinearLayout split space by wightTop, e.g. 0.4 gives
		// 40% to the parent area and 60% to the question area.
		LinearLayout.LayoutParams parent_id_param = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0, wightTop);
		LinearLayout.LayoutParams titleinfo_layout_param = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0, 1 - wightTop);
		parent_id.setLayoutParams(parent_id_param);
		titleinfo_layout.setLayoutParams(titleinfo_layout_param);

		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	/*
	 * 手势监听
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// On release the intercept flag is cleared again before the event reaches the detector.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			parent_id.setOnInterceptTouchEvent(false);
		}
		return mGestureDetector.onTouchEvent(event);
	}

	/**
	 * Takes the maps returned by the activity's getters, so entries put here are stored in those
	 * returned maps.
	 */
	public void get_anserList(Context context) {// 获取答案列表
		userPaperAnswerList = olqbankAnswerActivity.get_userPaperAnswerList();
		FenluUserPaperAnswerList = olqbankAnswerActivity
				.get_fenluUserPaperAnswerList();
		hanshList_userpaperanserItem = olqbankAnswerActivity
				.get_hanshList_userpaperanserItem();
		showJiexi = olqbankAnswerActivity.get_show_jiexie();
		find_answer(context);
	}

	public UserPaperAnswer find_answer(Context context) {// 查找答案
		// In testing mode, when AppForegroundChecker reports the app in the foreground, no record
		// is looked up and the field is left unchanged.
		if (paperType.equals("testing") && AppForegroundChecker.isForeground(context)) {
			return null;
		}
		// Gap-filling and FENLU answers are looked up in their own map by title id, and their
		// answer items are loaded as well.
		if(title_typeCode ==  TitleType.GAP_FILLING.intValue()||title_typeCode ==  TitleType.FENLU.intValue()){//填空题或者分录
			userPaperAnswer = FenluUserPaperAnswerList
					.get(titleId);
			if (userPaperAnswer == null) {// 如果没找到答案，先去数据库查询，如果查询不到，说明从来没做过这道题
				// Outside xiaomie modes the DAO builds the record; jiexi modes use the overload
				// without paperType.
				if (!paperType.contains("xiaomie")) {

					if (paperType.contains("jiexi")) {
						userPaperAnswer = new UserPaperAnswerDao()
								.createAnswer(userpaper_id, title,
										second_exampoint_id, context);// 构造一个答案对象
					}else{

				userPaperAnswer = new UserPaperAnswerDao()
						.createAnswer(userpaper_id, title,
								second_exampoint_id, paperType,context);
					}
				} else {// 根据数据库下载的答案

					// xiaomie modes load the earlier wrong answers for the matching base mode
					// ("testing", "chapter" or "topic"), then build a fresh record through
					// init_answer.
					if (paperType.equals("testing_xiaomiewrong")) {
						xiaomieWrong_userPaperAnswer_list = new UserPaperAnswerDao()
								.findWrongAnswers(userpaper_id, title,
										second_exampoint_id, "testing", context);
					} else if (paperType.equals("chapter_xiaomiewrong")) {
						xiaomieWrong_userPaperAnswer_list = new UserPaperAnswerDao()
								.findWrongAnswers(userpaper_id, title,
										second_exampoint_id, "chapter", context);
					} else if (paperType.equals("topic_xiaomiewrong")) {
						xiaomieWrong_userPaperAnswer_list = new UserPaperAnswerDao()
								.findWrongAnswers(userpaper_id, title,
										second_exampoint_id, "topic", context);
					}
					// init_answer only builds when the field is null, so it is cleared first.
					userPaperAnswer = null;
					userPaperAnswer = init_answer();
				}
				if (userPaperAnswer != null) {

					final int title_id = userPaperAnswer.getTitle_id();
					final int answer_id = userPaperAnswer.getId();
					// In testing mode the found record's answer id and title id are handed to a
					// background save thread, and the field is replaced by a fresh record from
					// init_answer.
					if (paperType.equals("testing")) {
						final Context context1 = context;
						SaveFenluAnswerThread save = new SaveFenluAnswerThread(this, answer_id, context1, title_id);
						save.start();
						userPaperAnswer = null;
						userPaperAnswer = init_answer();
					}
					
					if (userPaperAnswer != null) {
						FenluUserPaperAnswerList.put(userPaperAnswer
								.getTitle_id(), userPaperAnswer);
					}
				}
			}
			// Items are read from the cache, and on a miss they are loaded by answer id through
			// UserPaperAnswerItemDao and cached when the DAO returns a list.
			ArrayList<UserPaperAnswerItem> userPaperAnswerItem_array = hanshList_userpaperanserItem
					.get(userPaperAnswer);
			if (userPaperAnswer != null) {// 加载答案的分项
				if (userPaperAnswerItem_array == null) {
					userPaperAnswerItem_array = (ArrayList<UserPaperAnswerItem>) new UserPaperAnswerItemDao()
							.findItems(context, userPaperAnswer.getId());
					if (userPaperAnswerItem_array != null) {
						hanshList_userpaperanserItem.put(userPaperAnswer,
								userPaperAnswerItem_array);
					}
				}				
			}
		}else{
			// Other question types follow the same steps against userPaperAnswerList, without
			// loading items.
			userPaperAnswer = userPaperAnswerList
					.get(titleId);
			if (userPaperAnswer == null) {// 如果没找到答案，先去数据库查询，如果查询不到，说明从来没做过这道题
				if (!paperType.contains("xiaomie")) {

					if (paperType.contains("jiexi")) {						
							userPaperAnswer = new UserPaperAnswerDao()
									.createAnswer(userpaper_id, title,
											second_exampoint_id, context);
						}else{
							userPaperAnswer = new UserPaperAnswerDao()
									.createAnswer(userpaper_id, title,
											second_exampoint_id, paperType,context);
						}
				} else {// 根据数据库下载的答案

					if (paperType.equals("testing_xiaomiewrong")) {
						xiaomieWrong_userPaperAnswer_list = new UserPaperAnswerDao()
								.findWrongAnswers(userpaper_id, title,
										second_exampoint_id, "testing", context);
					} else if (paperType.equals("chapter_xiaomiewrong")) {
						xiaomieWrong_userPaperAnswer_list = new UserPaperAnswerDao()
								.findWrongAnswers(userpaper_id, title,
										second_exampoint_id, "chapter", context);
					} else if (paperType.equals("topic_xiaomiewrong")) {
						xiaomieWrong_userPaperAnswer_list = new UserPaperAnswerDao()
								.findWrongAnswers(userpaper_id, title,
										second_exampoint_id, "topic", context);
					}
					userPaperAnswer = null;
					userPaperAnswer = init_answer();
				}
				if (userPaperAnswer != null) {
					final int title_id = userPaperAnswer.getTitle_id();
					final int answer_id = userPaperAnswer.getId();
					if (paperType.equals("testing")) {
						final Context context1 = context;
						SaveAnswerThread save = new SaveAnswerThread(this, answer_id, context1, title_id);
						save.start();
						userPaperAnswer = null;
						userPaperAnswer = init_answer();
					}

					if (userPaperAnswer != null) {
						userPaperAnswerList.put(
								userPaperAnswer.getTitle_id(),
								userPaperAnswer);
					}
				}
			}
		}
		return userPaperAnswer;
	}

	/**
	 * Builds a record only when none is held, with an empty answer and the current time in
	 * milliseconds as a string, and registers it in the map for its type.
	 */
	public UserPaperAnswer init_answer() {
		if (userPaperAnswer == null) {
			if (title_typeCode ==  TitleType.GAP_FILLING.intValue()||title_typeCode ==  TitleType.FENLU.intValue()) {
				userPaperAnswer = new UserPaperAnswer(userpaper_id,
						title.getId(), title.getType_code(), "", -1,
						System.currentTimeMillis() + "", "", 0, 0.0, 0, "", "",
						second_exampoint_id, paperType, new PaperNameQuery()
								.getPaperName(second_exampoint_id, context), -1,olqbankAnswerActivity.getSubjectCode());
				FenluUserPaperAnswerList.put(userPaperAnswer.getTitle_id(), userPaperAnswer);
				Log.i("gwl", FenluUserPaperAnswerList.size()+"=init_answer===" + title.getId());
			}else{
				userPaperAnswer = new UserPaperAnswer(userpaper_id,
						title.getId(), title.getType_code(), "", -1,
						System.currentTimeMillis() + "", "", 0, 0.0, 0, "", "",
						second_exampoint_id, paperType, new PaperNameQuery()
								.getPaperName(second_exampoint_id, context), -1,olqbankAnswerActivity.getSubjectCode());
				userPaperAnswerList.put(userPaperAnswer.getTitle_id(),
						userPaperAnswer);
			}
		}
		// Chapter mode sets the first exampoint id on every call, including on a record that
		// already existed.
		if (paperType.equals("chapter")) {
			userPaperAnswer.setFirst_exampoint_id(fright_exampoint_id);
		}
		return userPaperAnswer;
	}

	/**
	 * Removes the current record from its type's map by title id; the database row is deleted only
	 * for a positive id, so records with id 0 or -1 just leave the map.
	 */
	public void base_dele_answer() {
		if (userPaperAnswer != null) {
			if (title_typeCode ==  TitleType.GAP_FILLING.intValue()||title_typeCode ==  TitleType.FENLU.intValue()) {
				Log.i("gwl", "base_dele_answer=====");
				FenluUserPaperAnswerList.remove(userPaperAnswer.getTitle_id());
				if (userPaperAnswer.getId() > 0) {
					userPaperAnswer_dao.deleteById(userPaperAnswer.getId(),
							context);
				}
			}else{
				userPaperAnswerList.remove(userPaperAnswer.getTitle_id());
				if (userPaperAnswer.getId() > 0) {
					userPaperAnswer_dao.deleteById(userPaperAnswer.getId(),
							context);
				}
				Log.i("gwl", "base_dele_answer=====count" + userPaperAnswerList.size());
			}
			
		}

	}

	/**
	 * 答案解析
	 */
	public void jiexi_info(ArrayList<String> userPaperAnswerItem_array) {
		// Fills the analysis panel; in jiexi and collect modes the entry list is locked first.
		if (paperType.contains("jiexi")||paperType.contains("collect")) {
			fenlu_listivew.setCanTouch(false);
		}
		// The flag is set before notifying the FENLU adapter, so redrawn rows can read it.
		is_hidder = true;
		if (fenLuAdapter != null) {
			fenLuAdapter.notifyDataSetChanged();
		}

		TitleExplainDao titleExplain_dao = new TitleExplainDao();
		List<String> title_explains = titleExplain_dao.findExplains(title
				.getId(), context);
		// Knowledge points are shown as a flow of tags; with none the section is hidden.
		if (title_explains != null && title_explains.size() > 0) {// 知识点
			FlowLayout layout = new FlowLayout(context,
					(ArrayList<String>) title_explains,
					0);
			layout.setPadding(20, 0, 10, 0);// 这里根据需求设置边缘
			title_exp_layout.addView(layout);
		} else {
			title_exp_layout.setVisibility(View.GONE);
		}
		// The answer comparison view replaces any earlier content of its container, so repeated
		// calls show one copy.
		Jiexi_Answer_LinearLayout jiekyiLayout = new Jiexi_Answer_LinearLayout(
				context, title_typeCode, title, userPaperAnswer,
				userPaperAnswerItem_array, paperType);
		LinearLayout.LayoutParams scrolload_layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		jiekyiLayout.setLayoutParams(scrolload_layoutParams);
		rightAnser_yourAsnser.removeAllViews();
		rightAnser_yourAsnser.addView(jiekyiLayout);
		jiexi_String.setImageSource(TiikuDataView.ImageSourceType.HTTP);
		jiexi_String.setText(title.getAnalyze_text().trim());

		// Difficulty levels 10, 20, 30, 40 and 50 map to rating images 1 to 5; any other level
		// leaves the image unchanged.
		if (title.getDiffculty_level() == 10) {
			ratingBar.setImageURI(DrawableUriUtil
					.getUri(R.drawable.ratingbar1));
		} else if (title.getDiffculty_level() == 20) {
			ratingBar.setImageURI(DrawableUriUtil
					.getUri(R.drawable.ratingbar2));
		} else if (title.getDiffculty_level() == 30) {
			ratingBar.setImageURI(DrawableUriUtil
					.getUri(R.drawable.ratingbar3));
		} else if (title.getDiffculty_level() == 40) {
			ratingBar.setImageURI(DrawableUriUtil
					.getUri(R.drawable.ratingbar4));
		} else if (title.getDiffculty_level() == 50) {
			ratingBar.setImageURI(DrawableUriUtil
					.getUri(R.drawable.ratingbar5));
		}
		String video_version = title.getAnalyze_video_url();
		// A null or empty video URL hides the video row; otherwise tapping it goes to the shared
		// click listener.
		if (video_version == null || video_version.equals("")) {
			video_jiexi_layout.setVisibility(View.GONE);
		} else {
			video_jiexi_layout.setOnClickListener(baseclickListener);
		}

	}
	/**
	 * Sets the analysis flag before grading so a recreated view of this question opens with the
	 * analysis shown, and makes sure a record exists to grade.
	 */
	public void jiandan_next() {//简单模式访问下一题
		olqbankAnswerActivity.show_tiwen_layout();
		showJiexi.put(title, true);
		if (userPaperAnswer == null) {
			init_answer();
		}
		kaodian_panfen();
	}
	public void kaodian_panfen() {//考点判断
		fenlu_listivew.setCanTouch(false);
		// Compares trimmed strings, so "A " matches "A"; a null user answer counts as wrong.
		if (userPaperAnswer.getAnswer() != null
				&& userPaperAnswer.getAnswer().trim()
						.equals(title.getAnswer().trim())) {
			answer_right();
		} else {
			answer_wrong();
		}

		if (userPaperAnswer != null) {
			// Stores the graded record in userPaperAnswerList under the question id whatever its
			// type.
			userPaperAnswerList.put(title.getId(), userPaperAnswer);
		}
		jiexi_info(null);
		jiexi_layout.setVisibility(View.VISIBLE);
		olqbank_commit_layout.setVisibility(View.GONE);
	}

	public void answer_right() {//回答正确
		// xiaomie modes set only second_is_right, while the others set both flags to 1; the
		// follow-up work runs on RightAnswerThread.
		if (paperType.contains("xiaomie")) {
			userPaperAnswer.setSecond_is_right(1);
		} else {
			userPaperAnswer.setIs_right(1);
			userPaperAnswer.setSecond_is_right(1);
		}
		answer_info_color = R.color.olqbank_right_answer;// 当前显示答案的颜色
		RightAnswerThread right = new RightAnswerThread(this);
		right.start();
	}

	public void answer_wrong() {
		// A wrong answer clears both flags in every mode and starts WrongAnswerThread.
		userPaperAnswer.setIs_right(0);
		userPaperAnswer.setSecond_is_right(0);
		WrongAnswerThread wrong = new WrongAnswerThread(this);
		wrong.start();
	}

	@Override
	public void onDrag(int movePosition) {
		// Uses the opposite sign from onScroll: a positive movePosition grows the parent area,
		// e.g. 80px on an 800px parent_layout adds 0.1, with the same 0.1 to 0.9 clamp.
		wightTop += movePosition * 1.0f / parent_layout.getHeight();
		if (wightTop < 0.1) {
			wightTop = 0.1f;
		}
		if (wightTop > 0.9) {
			wightTop = 0.9f;
		}
		LinearLayout.LayoutParams parent_id_param = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0, wightTop);
		LinearLayout.LayoutParams titleinfo_layout_param = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0, 1 - wightTop);
		parent_id.setLayoutParams(parent_id_param);
		titleinfo_layout.setLayoutParams(titleinfo_layout_param);

	}


}
