/*
 * Shows one exam question (a Title) on the answering screen: its type label and text, an optional
 * parent question in a resizable upper pane, the user's stored answer and, once revealed, the
 * analysis panel. onCreate reads the arguments bundle and baseInitData builds the DAOs and
 * colours. baseInjectView binds views from LayoutView and pulls the answer maps from
 * OlqbankAnswerActivity, and baseInitView uses both, so the calls run in that order. Answers are
 * looked up per title id in those maps, then in the database, and otherwise created by
 * init_answer. kaodian_panfen grades the answer, starts background tasks and calls jiexi_info to
 * fill the analysis; drags and scrolls resize the two panes by weight.
 */
package com.evdanix.kj.kjb.fragment.tiku;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.duiba.kjb_lib.utils.ImageUtil;
import com.evdanix.duiba.kjb_lib.utils.KjbCommonUtil;
import com.evdanix.duiba.kjb_lib.fragment.BaseFragmentObject;
import com.evdanix.kj.kjb.ResourceIds;
import com.evdanix.kj.kjb.ResourceIds.ColorRes;
import com.evdanix.kj.kjb.ResourceIds.DrawableIds;
import com.evdanix.kj.kjb.ResourceIds.IdRes;
import com.evdanix.kj.kjb.ResourceIds.StringRes;
import com.evdanix.kj.kjb.constants.tiku.QuestionTypeCodes;
import com.evdanix.kj.kjb.activity.tiku.OlqbankAnswerActivity;
import com.evdanix.kj.kjb.utils.ExamModeChecker;
import com.evdanix.kj.kjb.db.tiku.ExampointDao;
import com.evdanix.kj.kjb.db.tiku.ItemConfigDao;
import com.evdanix.kj.kjb.db.tiku.Read_TikuDB;
import com.evdanix.kj.kjb.db.tiku.TitleExampointDao;
import com.evdanix.kj.kjb.db.tiku.Title_Dao;
import com.evdanix.kj.kjb.db.tiku.TypeCodeUtil;
import com.evdanix.kj.kjb.db.tiku.UserPaperAnswerItem_Dao;
import com.evdanix.kj.kjb.db.tiku.UserPaperAnswer_Dao;
import com.evdanix.kj.kjb.db.tiku.UserTitleWrong_Dao;
import com.evdanix.kj.kjb.db.tiku.Userpaper_Dao;
import com.evdanix.kj.kjb.entity.tiku.Paper;
import com.evdanix.kj.kjb.entity.tiku.ParentTitle;
import com.evdanix.kj.kjb.entity.tiku.Title;
import com.evdanix.kj.kjb.entity.tiku.UserPaperAnswer;
import com.evdanix.kj.kjb.entity.tiku.UserPaperAnswerItem;
import com.evdanix.kj.kjb.view.tiku.AnswerInfoView;
import com.evdanix.kj.kjb.view.tiku.ExampointListView;
import com.evdanix.kj.kjb.view.tiku.InnerScrollView;
import com.evdanix.kj.kjb.view.tiku.ListViewForScrollView;
import com.evdanix.kj.kjb.view.tiku.MyonTuch;
import com.evdanix.kj.kjb.view.tiku.MyonTuch_layout;
import com.evdanix.kj.kjb.view.tiku.TiikuDataView;
import com.evdanix.kj.kjb.view.tiku.Up_Dowm_Scollview;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class OlqbankBaseAnsFragment extends BaseFragmentObject
		implements
		GestureDetector.OnGestureListener, View.OnTouchListener, MyonTuch_layout.DragListener {
	/**
	 * paper_id comes from the Paper and titleId from the title; second_exampoint_id is used both
	 * for answer queries and for new answers.
	 */
	int paper_id, titleId, userpaper_id, second_exampoint_id;
	int title_typeCode;
	int index;
	Title title = null;
	Paper paper_info;
	ItemConfigDao itemConfigDao;
	UserPaperAnswerItem_Dao userPaperAnswerItem_dao;
	UserTitleWrong_Dao userTitleWrong_dao;// 保存错题
	Userpaper_Dao userpaper_dao;
	TextView olqbank_parentanswer_text;
	LinearLayout olqbank_commit_layout;
	Button commit_button;
	UserPaperAnswer_Dao userPaperAnswer_dao;
	/**
	 * Keyed by title id and assigned from the activity in get_anserList; holds answers for every
	 * type except gap-filling and FENLU.
	 */
	HashMap<Integer, UserPaperAnswer> userPaperAnswerList;// 所有答案
	/**
	 * Same keying as userPaperAnswerList, but only for GAP_FILLING and FENLU questions.
	 */
	HashMap<Integer, UserPaperAnswer> FenluUserPaperAnswerList;
	/**
	 * Keyed by the answer object itself, so find_answer stores each item list under whichever
	 * instance userPaperAnswer holds at that moment.
	 */
	HashMap<UserPaperAnswer, ArrayList<UserPaperAnswerItem>> hanshList_userpaperanserItem;// 所有的自定义答案
	// 存放可用答案（或自定义答案）
	UserPaperAnswer userPaperAnswer;
	String temporarily_answer;// 临时答案
	boolean is_hidder;// 解析是否已显示

	Olqbank_Fenlu_AnswerFragment.FenluAnswerAdapter fenLuAdapter;
	View LayoutView;
	Title_Dao title_dao;
	TiikuDataView title_theme;
	String title_color;
	MyonTuch huadongImag;
	SimpleDraweeView video_jiexi_iv;
	Up_Dowm_Scollview titleinfo;
	RelativeLayout titleinfo_layout;
	LinearLayout parent_layout;
	TiikuDataView tiikuDataView;
	ListViewForScrollView fenlu_listivew;

	LinearLayout jiexi_layout, rightAnser_yourAsnser, title_exp_layout,
			video_jiexi_layout;
	/**
	 * Per-title flag for whether the analysis is revealed; baseInjectView defaults it to false and
	 * jiandan_next sets it to true.
	 */
	HashMap<Title, Boolean> showJiexi;
	TiikuDataView jiexi_String;// 解析 TextView 可添加图片
	SimpleDraweeView ratingBar;

	int title_titlecolor, title_nohaveparent_thems, title_haveparent_thems,
			answer_info_color;

	MyonTuch_layout parent_id;

	float window_height;
	int lastY;

	InnerScrollView webtitle;

	private GestureDetector mGestureDetector;
	OlqbankAnswerActivity olqbankAnswerActivity;
	/**
	 * Weight share of the parent-question pane; baseInitView seeds it and onScroll and onDrag keep
	 * it between 0.1 and 0.9.
	 */
	private float wightTop;
	/**
	 * Filled by find_answer only for the three xiaomie paper types, from the answers of the
	 * matching testing, chapter or topic paper.
	 */
	List<UserPaperAnswer> xiaomieWrong_userPaperAnswer_list;
	ParentTitle parentTitle = null;

	String paperType;
	int source_id = 1;
	/**
	 * First-level exampoint from the bundle, applied to answers only on chapter papers by
	 * init_answer.
	 */
	int fright_exampoint_id;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);// onCreateView方法在这个方法之后调用

		// The bundle must carry a Paper, because its id is read at once; int keys missing from the
		// bundle read as 0.
		Bundle bundle = getArguments();
		index = bundle.getInt("qbankFragmentIndex");
		title = (Title) bundle.getSerializable("qbankFragmentTitle");
		paper_info = (Paper) bundle.getSerializable("qbankFragmentPaperInfo");
		paper_id = paper_info.getId();
		userpaper_id = bundle.getInt("qbankFragmentUserPaperId");
		paperType = bundle.getString("qbankFragmentPaperType");
		second_exampoint_id = bundle.getInt("qbankFragmentSecondExampointId");
		fright_exampoint_id = bundle.getInt("qbankFragmentFirghtexmId");

		Log.e("Fragment", "paperType = onCreate" + paperType);
		// Runs after title is set, since baseInitData reads its type code and id.
		baseInitData();

		Log.e("Fragment",
				"OlqbankBaseAnsFragment + onCreate");
	}

	/**
	 * A single listener instance serves both the commit button and the video-analysis row.
	 */
	private View.OnClickListener baseclickListener = new BaseClickListener(
			OlqbankBaseAnsFragment.this);

	public void baseInitData() {
		// The cast requires the host activity to be an OlqbankAnswerActivity, whose shared maps
		// and subject code are used later.
		olqbankAnswerActivity = (OlqbankAnswerActivity) activity;
		DisplayMetrics mDisplay = context.getResources().getDisplayMetrics();
		window_height = mDisplay.heightPixels;
		// The detector reports back to this fragment's onDown and onScroll; onTouch feeds it the
		// events.
		mGestureDetector = new GestureDetector(context, this);

		itemConfigDao = new ItemConfigDao();
		userPaperAnswerItem_dao = new UserPaperAnswerItem_Dao();
		userpaper_dao = new Userpaper_Dao();
		userPaperAnswer_dao = new UserPaperAnswer_Dao();
		title_dao = new Title_Dao();
		userTitleWrong_dao = new UserTitleWrong_Dao();

		title_typeCode = title.getType_code();
		titleId = title.getId();

		// Starts as orange; answer_right switches it to the right-answer colour.
		answer_info_color = ColorRes.kjb_orange;
		init_thems_color();

		// Stays false until jiexi_info runs.
		is_hidder = false;
	}

	/**
	 * Binds every view from LayoutView, which therefore has to be set beforehand.
	 */
	public void baseInjectView() {
		olqbank_parentanswer_text = (TextView) LayoutView
				.findViewById(IdRes.olqbank_parentanswer_text);
		parent_id = (MyonTuch_layout) LayoutView.findViewById(IdRes.parent_id);

		title_theme = (TiikuDataView) LayoutView.findViewById(IdRes.title_theme);// 题目标题
		huadongImag = (MyonTuch) LayoutView.findViewById(IdRes.huadongImag);

		video_jiexi_iv = (SimpleDraweeView) LayoutView
				.findViewById(IdRes.video_jiexi_iv);
		// 试题题干
		titleinfo = (Up_Dowm_Scollview) LayoutView
				.findViewById(IdRes.titleinfo);
		titleinfo_layout = (RelativeLayout) LayoutView
				.findViewById(IdRes.titleinfo_layout);
		parent_layout = (LinearLayout) LayoutView
				.findViewById(IdRes.parent_layout);

		webtitle = (InnerScrollView) LayoutView
				.findViewById(IdRes.InnerScrollView);
		tiikuDataView = (TiikuDataView) LayoutView
				.findViewById(IdRes.tiikuDataView22);// 父题题干

		fenlu_listivew = (ListViewForScrollView) LayoutView
				.findViewById(IdRes.fenlu_listivew);

		// Loads the shared maps, including showJiexi, and runs find_answer; it must come before
		// the showJiexi default at the end of this method.
		get_anserList(context);

		jiexi_layout = (LinearLayout) LayoutView
				.findViewById(IdRes.jiexi_layout);
		// 正确答案与解析
		rightAnser_yourAsnser = (LinearLayout) LayoutView
				.findViewById(IdRes.rightAnser_yourAsnser);
		// 考点解析
		title_exp_layout = (LinearLayout) LayoutView
				.findViewById(IdRes.title_exp_layout);

		video_jiexi_layout = (LinearLayout) LayoutView
				.findViewById(IdRes.video_jiexi_layout);

		jiexi_String = (TiikuDataView) LayoutView
				.findViewById(IdRes.jiexi_String);
		ratingBar = (SimpleDraweeView) LayoutView
				.findViewById(IdRes.ratingBar);

		olqbank_commit_layout = (LinearLayout) LayoutView
				.findViewById(IdRes.olqbank_commit_layout);
		commit_button = (Button) LayoutView
				.findViewById(IdRes.commit_button);

		// The default matters: baseInitView unboxes showJiexi.get(title) directly, which would
		// fail if there were no entry.
		if (showJiexi.get(title) == null)
			showJiexi.put(title, false);

	}

	public void baseInitView(Context context) {
		// Reuses the answer already resolved during baseInjectView.
		if (userPaperAnswer == null)
			userPaperAnswer = find_answer(context);

		// On testing papers, single-choice and true/false questions hide the commit bar while
		// every other type shows it; other non-xiaomie paper types leave the bar as the layout
		// defines it.
		if (paperType.equals("testing")) {
			if (title.getType_code() != QuestionTypeCodes.SINGLE_CHOICE
					&& title.getType_code() != QuestionTypeCodes.TRUE_OR_FALSE) {
				olqbank_commit_layout.setVisibility(View.VISIBLE);
				commit_button.setOnClickListener(baseclickListener);

			} else
				olqbank_commit_layout.setVisibility(View.GONE);
		} else if (paperType.contains("xiaomie")) {
			olqbank_commit_layout.setVisibility(View.VISIBLE);
			commit_button.setOnClickListener(baseclickListener);

		}

		initviewTitle_theme();
		// 150dp in pixels divided by the screen width; at density 2 on a 1080px-wide screen this
		// is 300/1080, about 0.28.
		wightTop = KjbCommonUtil.dip2px(context, 150.0f) * 1.0f
				/ (context.getResources().getDisplayMetrics().widthPixels * 1.0f);
		parent_id.setDragListener(this);
		titleinfo.setScrollListener(new ScrollListener(
				OlqbankBaseAnsFragment.this));
		// Once the analysis is revealed, the commit bar is hidden so the answer cannot be
		// submitted again.
		if (showJiexi.get(title)) {
			jiexi_layout.setVisibility(View.VISIBLE);
			olqbank_commit_layout.setVisibility(View.GONE);
		} else
			jiexi_layout.setVisibility(View.GONE);
		// Collect papers and every jiexi paper type always show the analysis, whatever showJiexi
		// says.
		if (paperType.equals("collect")) {
			jiexi_layout.setVisibility(View.VISIBLE);
		} else if (paperType.contains("jiexi")) {
			jiexi_layout.setVisibility(View.VISIBLE);
		}
		// 根据答案是否显示
		if (jiexi_layout.getVisibility() == View.VISIBLE) {
			// Builds the user's answer texts for display; FENLU items read as direction, subject
			// name and amount with the 元 suffix, and other types use the raw answer.
			ArrayList<UserPaperAnswerItem> answerItems = hanshList_userpaperanserItem
					.get(userPaperAnswer);
			ArrayList<String> ans_str = new ArrayList<String>();
			if (answerItems != null)
				for (Iterator<UserPaperAnswerItem> iterator = answerItems
						.iterator(); iterator.hasNext();) {
					UserPaperAnswerItem item = (UserPaperAnswerItem) iterator
							.next();
					if (item != null) {
						String answer;
						if (title_typeCode == QuestionTypeCodes.FENLU)
							answer = item.getDirection()
									+ "  "
									+ item.getSubject_name()
									+ "  "
									+ item.getMoney()
									+ "元";
						else
							answer = item.getAnswer();
						// Items that are empty or equal the text_jie_yuan string are removed from
						// the shared item list itself, not just left out of ans_str.
						if (answer.equals(context
								.getString(StringRes.text_jie_yuan))
								|| answer.equals(""))
							iterator.remove();
						else
							ans_str.add(answer);
					}
				}
			// On collect papers the answer is cleared and its items are replaced by one
			// placeholder item using text_jie, so jiexi_info receives no user answer texts.
			if (paperType.equals("collect")) {
				userPaperAnswer = null;
				if (answerItems != null) {
					answerItems.clear();
					answerItems
							.add(new UserPaperAnswerItem(
									0,
									-1,
									0,
									context.getString(StringRes.text_jie),
									"", "", 0.0, "", 0.0, 0, "", ""));
				}

				jiexi_info(null);

			} else
				jiexi_info(ans_str);
			// With the analysis showing, the FENLU list stops taking touches.
			fenlu_listivew.setCanTouch(false);
		}
	}

	/*************
	 * 解析父题标题
	 ****************/
	public void initviewParentTitle_theme() {

		// Looks up the parent question by title.getParent_id(); a DbException is only printed and
		// leaves parentTitle unchanged.
		try {
			parentTitle = (ParentTitle) Read_TikuDB
					.getDB(context)
					.findFirst(
							Selector.from(ParentTitle.class).where("id", "==",
									title.getParent_id()));
		} catch (DbException e2) {
			e2.printStackTrace();
		}
		if (parentTitle != null) {
			String title_str = parentTitle.getDes();

			tiikuDataView.setImageSource(TiikuDataView.ImageSource.HTTP);
			// DB文字写的是image 和 url 其实应该是 img 与src
			if (title_str.contains("<image") || title_str.contains("url=")) {
				title_str = title_str.replace("<image", "<img").replace("url=",
						"src=");
			}

			if (title_str.contains("url =")) {
				title_str = title_str.replace("url =", "src=");
			}
			// Counts the pieces around each <img, one more than the number of tags; for example
			// "a<img x>b<img y>c" gives 3 and text with no tag gives 1.
			String[] imageview_split = title_str.split("<img");
			int imageview_count = imageview_split.length;
			tiikuDataView.setimageview_count(imageview_count);
			tiikuDataView.setText(title_str);

			TypeCodeUtil typeCodeUtil = new TypeCodeUtil();
			String parentTitleString = typeCodeUtil.getTypeByTypeCode(
					parentTitle.getType_code());
			// The bracketed type label is written only when TypeCodeUtil returns a name for the
			// parent's type code.
			if (!TextUtils.isEmpty(parentTitleString)) {
				olqbank_parentanswer_text.setText(
						context.getString(StringRes.chinese_bracket1)
								+ parentTitleString
								+ getString(StringRes.chinese_bracket2));
			}

		}

	}

	// 主题系统
	public void init_thems_color() {

		title_titlecolor = context.getResources().getColor(
				ColorRes.kjb_orange);
		title_nohaveparent_thems = context.getResources().getColor(
				ColorRes.olqbank_normal_background);
		title_haveparent_thems = context.getResources().getColor(
				ColorRes.kjb_lib_gray);
		// This string goes just before each type label in initviewTitle_theme, which closes the
		// label with </font></a>.
		title_color = getString(StringRes.kjb_tiku_ti_title_color);

	}

	public void initviewTitle_theme() {

		String str = "";
		// Chooses a bracketed label by type code; an unlisted code leaves str empty, so the text
		// becomes a space followed by the description.
		if (title.getType_code() == QuestionTypeCodes.SINGLE_CHOICE) {
			str = "<a>"
					+ title_color
					+ context.getString(StringRes.single_choice_bracket)
					+ "</font></a>";
		} else if (title.getType_code() == QuestionTypeCodes.MULTIPLE_CHOICE) {
			str = "<a>"
					+ title_color
					+ context.getString(StringRes.multiple_choice_bracket)
					+ "</font></a>";
		} else if (title.getType_code() == QuestionTypeCodes.TRUE_OR_FALSE) {
			str = "<a>"
					+ title_color
					+ context
							.getString(StringRes.true_or_false_questions_bracket)
					+ "</font></a>";
		} else if (title.getType_code() == QuestionTypeCodes.GAP_FILLING) {
			str = "<a>"
					+ title_color
					+ context.getString(StringRes.gap_filling_bracket)
					+ "</font></a>";
		} else if (title.getType_code() == QuestionTypeCodes.BUDINGXIANG) {
			str = "<a>"
					+ title_color
					+ context.getString(StringRes.budingxiang_bracket)
					+ "</font></a>";
		} else if (title.getType_code() == QuestionTypeCodes.FENLU) {
			str = "<a>" + title_color
					+ context.getString(StringRes.fenlu_bracket) + "</font></a>";
		} else if (title.getType_code() == QuestionTypeCodes.SHIWU) {
			str = "<a>" + title_color
					+ context.getString(StringRes.shiwu_bracket) + "</font></a>";
		} else if (title.getType_code() == QuestionTypeCodes.JIANDA) {
			str = "<a>" + title_color
					+ context.getString(StringRes.jianda_bracket) + "</font></a>";
		} else if (title.getType_code() == QuestionTypeCodes.XIEZUO) {
			str = "<a>" + title_color
					+ context.getString(StringRes.xiezuo_bracket) + "</font></a>";
		} else if (title.getType_code() == QuestionTypeCodes.HUODONG_SHEJI) {
			str = "<a>" + title_color
					+ context.getString(StringRes.huodong_sheji_bracket)
					+ "</font></a>";
		} else if (title.getType_code() == QuestionTypeCodes.ZONGHE) {
			str = "<a>" + title_color
					+ context.getString(StringRes.zonghe_bracket) + "</font></a>";
		}
		str = str + " " + title.getDes();
		title_theme.setImageSource(TiikuDataView.ImageSource.HTTP);
		// DB文字写的是image 和 url 其实应该是 img 与src
		if (str.contains("<image") || str.contains("url=")) {
			str = str.replace("<image", "<img").replace("url=", "src=");
		}

		if (str.contains("url =")) {
			str = str.replace("url =", "src=");
		}
		// Counted the same way as for the parent question.
		String[] imageview_split = str.split("<img");
		int imageview_count = imageview_split.length;
		title_theme.setimageview_count(imageview_count);
		title_theme.setText(str);

		// With a parent question, initviewParentTitle_theme fills the upper pane and both the pane
		// and its drag handle become visible.
		if (title.getParent_id() == 0) {// 无父题
			parent_id.setVisibility(View.GONE);
			huadongImag.setVisibility(View.GONE);
		} else {// 有父题
			initviewParentTitle_theme();
			parent_id.setVisibility(View.VISIBLE);
			huadongImag.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Returns the view built before this call instead of inflating one.
		return LayoutView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// Each gesture starts by letting the parent pane stop intercepting; returning true keeps
		// the detector sending onScroll for this gesture.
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

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {

		if (e1 == null || e2 == null) {
			return false;
		}
		// lengthY is the total vertical travel since the finger went down; the panes resize only
		// while that travel stays within 100px.
		int lengthY = (int) (e1.getY() - e2.getY());
		if (Math.abs(lengthY) <= 100) {
			Log.d("touch", "lengthY = " + lengthY + " ,distanceY = " + distanceY);
			// distanceY is the latest step and is positive when moving up, so moving up shrinks
			// the top pane; for example 20px on a 1000px parent_layout takes 0.02 off.
			wightTop -= distanceY * 1.0f / parent_layout.getHeight();
			if (wightTop < 0.1) {
				wightTop = 0.1f;
			}
			if (wightTop > 0.9) {
				wightTop = 0.9f;
			}
			// Both panes get zero height with weights adding up to 1, so they split
			// parent_layout's height in the ratio wightTop to 1 - wightTop.
			LayoutParams pl1 = new LayoutParams(LayoutParams.MATCH_PARENT, 0,
					wightTop);
			LayoutParams pl2 = new LayoutParams(LayoutParams.MATCH_PARENT, 0,
					1.0f - wightTop);
			parent_id.setLayoutParams(pl1);
			titleinfo_layout.setLayoutParams(pl2);
		}

		// Returns false so the scroll is not consumed.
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

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// On finger-up, interception is released again, and every event is passed on to the
		// gesture detector.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			parent_id.setOnInterceptTouchEvent(false);
		}
		return mGestureDetector.onTouchEvent(event);
	}

	public void get_anserList(Context context) {
		// Takes the answer maps and the reveal map from the activity; find_answer and init_answer
		// then read and write these maps. find_answer's return value is dropped because it also
		// sets userPaperAnswer.
		userPaperAnswerList = olqbankAnswerActivity.get_userPaperAnswerList();
		FenluUserPaperAnswerList = olqbankAnswerActivity
				.get_fenluUserPaperAnswerList();
		hanshList_userpaperanserItem = olqbankAnswerActivity
				.get_hanshList_userpaperanserItem();
		showJiexi = olqbankAnswerActivity.get_show_jiexie();
		find_answer(context);
	}

	/**
	 * Resolves the answer for this title from the matching map, then the database, then a new
	 * answer from init_answer, and stores the result in userPaperAnswer.
	 */
	public UserPaperAnswer find_answer(Context context) {
		UserPaperAnswer returnValue = null;
		// A testing paper in exam mode returns null and leaves userPaperAnswer untouched.
		if (paperType.equals("testing") && ExamModeChecker.isExamMode(context)) {
		} else if (title_typeCode == QuestionTypeCodes.GAP_FILLING
				|| title_typeCode == QuestionTypeCodes.FENLU) {
			userPaperAnswer = FenluUserPaperAnswerList.get(titleId);
			if (userPaperAnswer == null) {
				// Non-xiaomie papers query the database: jiexi types by paper, title and
				// difficulty, the rest also by exampoint and paperType.
				if (!paperType.contains("xiaomie"))
					if (paperType.contains("jiexi"))
						userPaperAnswer = new UserPaperAnswer_Dao()
								.findBy_pid_titId_difId(userpaper_id, title,
										second_exampoint_id, context);
					else
						userPaperAnswer = new UserPaperAnswer_Dao()
								.findBy_pid_titId_expId_difId(userpaper_id,
										title, second_exampoint_id, paperType,
										context);
				else {
					// xiaomie types load past answers from the matching underlying paper type and
					// then always start a new answer, because userPaperAnswer is cleared before
					// init_answer.
					if (paperType.equals("testing_xiaomiewrong"))
						xiaomieWrong_userPaperAnswer_list = new UserPaperAnswer_Dao()
								.findBy_pid_titId_oneexpId_difId(userpaper_id,
										title, second_exampoint_id, "testing",
										context);
					else if (paperType.equals("chapter_xiaomiewrong"))
						xiaomieWrong_userPaperAnswer_list = new UserPaperAnswer_Dao()
								.findBy_pid_titId_oneexpId_difId(userpaper_id,
										title, second_exampoint_id, "chapter",
										context);
					else if (paperType.equals("topic_xiaomiewrong"))
						xiaomieWrong_userPaperAnswer_list = new UserPaperAnswer_Dao()
								.findBy_pid_titId_oneexpId_difId(userpaper_id,
										title, second_exampoint_id, "topic",
										context);
					userPaperAnswer = null;
					userPaperAnswer = init_answer();
				}
				if (userPaperAnswer != null) {
					final int title_id = userPaperAnswer.getTitle_id();
					final int answer_id = userPaperAnswer.getId();
					// On testing papers the stored answer's id and title id go to
					// SaveFenluAnswerTask, and the fragment continues with a freshly created
					// answer instead.
					if (paperType.equals("testing")) {

						SaveFenluAnswerTask task = new SaveFenluAnswerTask(
								OlqbankBaseAnsFragment.this, answer_id,
								context, title_id);
						task.start();
						userPaperAnswer = null;
						userPaperAnswer = init_answer();
					}
					// Caches the result under its title id so later lookups skip the database.
					if (userPaperAnswer != null)
						FenluUserPaperAnswerList.put(
								userPaperAnswer.getTitle_id(), userPaperAnswer);
				}
			}
			// Item lists are loaded at most once per answer object; with no answer, the get simply
			// yields null and nothing is loaded.
			ArrayList<UserPaperAnswerItem> list = hanshList_userpaperanserItem
					.get(userPaperAnswer);
			if (userPaperAnswer != null && list == null) {
				UserPaperAnswerItem_Dao userPaperItemdao = new UserPaperAnswerItem_Dao();
				ArrayList<UserPaperAnswerItem> userPaperAnswerItemlist = (ArrayList<UserPaperAnswerItem>) userPaperItemdao
						.getUPAIByAnswerId(context, userPaperAnswer.getId());
				if (userPaperAnswerItemlist != null)
					hanshList_userpaperanserItem.put(userPaperAnswer,
							userPaperAnswerItemlist);
			}
			returnValue = userPaperAnswer;
		} else {

			// Same flow as above, but with the main map and SaveAnswerTask, and no item lists are
			// loaded.
			userPaperAnswer = userPaperAnswerList.get(titleId);
			if (userPaperAnswer == null) {
				if (!paperType.contains("xiaomie"))
					if (paperType.contains("jiexi"))
						userPaperAnswer = new UserPaperAnswer_Dao()
								.findBy_pid_titId_difId(userpaper_id, title,
										second_exampoint_id, context);
					else
						userPaperAnswer = new UserPaperAnswer_Dao()
								.findBy_pid_titId_expId_difId(userpaper_id,
										title, second_exampoint_id, paperType,
										context);
				else {
					if (paperType.equals("testing_xiaomiewrong"))
						xiaomieWrong_userPaperAnswer_list = new UserPaperAnswer_Dao()
								.findBy_pid_titId_oneexpId_difId(userpaper_id,
										title, second_exampoint_id, "testing",
										context);
					else if (paperType.equals("chapter_xiaomiewrong"))
						xiaomieWrong_userPaperAnswer_list = new UserPaperAnswer_Dao()
								.findBy_pid_titId_oneexpId_difId(userpaper_id,
										title, second_exampoint_id, "chapter",
										context);
					else if (paperType.equals("topic_xiaomiewrong"))
						xiaomieWrong_userPaperAnswer_list = new UserPaperAnswer_Dao()
								.findBy_pid_titId_oneexpId_difId(userpaper_id,
										title, second_exampoint_id, "topic",
										context);

					userPaperAnswer = null;
					userPaperAnswer = init_answer();
				}
				if (userPaperAnswer != null) {
					final int title_id = userPaperAnswer.getTitle_id();
					final int answer_id = userPaperAnswer.getId();
					if (paperType.equals("testing")) {
						SaveAnswerTask task = new SaveAnswerTask(
								OlqbankBaseAnsFragment.this, answer_id,
								context, title_id);
						task.start();
						userPaperAnswer = null;
						userPaperAnswer = init_answer();
					}
					if (userPaperAnswer != null)
						userPaperAnswerList.put(userPaperAnswer.getTitle_id(),
								userPaperAnswer);
				}
			}
			returnValue = userPaperAnswer;
		}
		return returnValue;
	}

	// 初始化UA 章节练习 根据知识点也就是二级来初始化
	public UserPaperAnswer init_answer() {
		// Creates an answer only when none is held; it starts with empty answer text, the current
		// time in milliseconds as a string, this paper type, the second exampoint and its parent
		// from ExampointDao, plus the activity's subject code, and is cached under its title id.
		if (userPaperAnswer == null) {
			if (title_typeCode == QuestionTypeCodes.GAP_FILLING
					|| title_typeCode == QuestionTypeCodes.FENLU) {
				userPaperAnswer = new UserPaperAnswer(userpaper_id,
						title.getId(), title.getType_code(), "", -1,
						System.currentTimeMillis() + "", "", 0, 0.0, 0, "", "",
						second_exampoint_id, paperType, new ExampointDao()
								.getParentIdBySonId(second_exampoint_id,
										context), -1, olqbankAnswerActivity
								.getSubjectCode());
				FenluUserPaperAnswerList.put(userPaperAnswer.getTitle_id(),
						userPaperAnswer);

				Log.i("gwl", FenluUserPaperAnswerList.size() + "=init_answer==="
						+ title.getId());
			} else {
				userPaperAnswer = new UserPaperAnswer(userpaper_id,
						title.getId(), title.getType_code(), "", -1,
						System.currentTimeMillis() + "", "", 0, 0.0, 0, "", "",
						second_exampoint_id, paperType, new ExampointDao()
								.getParentIdBySonId(second_exampoint_id,
										context), -1, olqbankAnswerActivity
								.getSubjectCode());
				userPaperAnswerList.put(userPaperAnswer.getTitle_id(),
						userPaperAnswer);

			}
		}
		// On chapter papers the first exampoint is set even on an answer that already existed.
		if (paperType.equals("chapter")) {
			userPaperAnswer.setFirst_exampoint_id(fright_exampoint_id);
		}
		return userPaperAnswer;
	}

	// 删除答案
	public void base_dele_answer() {
		// Removes the answer from its map; the database row is deleted only when the id is
		// positive, so an answer that was never stored just leaves the map.
		if (userPaperAnswer != null) {
			if (title_typeCode == QuestionTypeCodes.GAP_FILLING
					|| title_typeCode == QuestionTypeCodes.FENLU) {
				Log.i("gwl", "base_dele_answer=====");
				FenluUserPaperAnswerList.remove(userPaperAnswer.getTitle_id());
				if (userPaperAnswer.getId() > 0)
					userPaperAnswer_dao.deleteUPAbyId(userPaperAnswer.getId(),
							context);
			} else {
				userPaperAnswerList.remove(userPaperAnswer.getTitle_id());
				if (userPaperAnswer.getId() > 0)
					userPaperAnswer_dao.deleteUPAbyId(userPaperAnswer.getId(),
							context);
				Log.i("gwl", "base_dele_answer=====count"
						+ userPaperAnswerList.size());

			}
		}
	}

	// 显示解析
	public void jiexi_info(ArrayList<String> str) {
		// str holds the user's answer texts for AnswerInfoView and is null when called after
		// grading.
		if (paperType.contains("jiexi") || paperType.contains("collect")) {
			fenlu_listivew.setCanTouch(false);
		}
		// The flag is set before the adapter refresh so the FENLU rows are rebuilt with it.
		is_hidder = true;
		if (fenLuAdapter != null) {
			fenLuAdapter.notifyDataSetChanged();
		}
		TitleExampointDao dao = new TitleExampointDao();
		List<String> list_exampoint = dao.getThirdlyTestingByTitleId_String(
				title.getId(), context);
		// Exampoint names are shown as a list when any exist; otherwise the section is hidden.
		if (list_exampoint != null && list_exampoint.size() > 0) {
			ExampointListView listView = new ExampointListView(context,
					(ArrayList<String>) list_exampoint, 0);
			listView.setPadding(20, 0, 10, 0);
			title_exp_layout.addView(listView);
		} else {
			title_exp_layout.setVisibility(View.GONE);
		}

		// 正确答案 与 我的答案
		AnswerInfoView answerinfoView = new AnswerInfoView(context,
				title_typeCode, title,
				userPaperAnswer, str, paperType);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		answerinfoView.setLayoutParams(lp);
		// Clearing first keeps a single AnswerInfoView when this method runs more than once.
		rightAnser_yourAsnser.removeAllViews();
		rightAnser_yourAsnser.addView(answerinfoView);

		// 答案解析
		jiexi_String.setImageSource(TiikuDataView.ImageSource.HTTP);
		// The analysis text is trimmed, so the title must have one.
		jiexi_String.setText(title.getAnalyze_text().trim());
		// Difficulty levels 10 through 50 map to ratingbar1 through ratingbar5; any other value
		// leaves the image unchanged.
		if (title.getDiffculty_level() == 10) {
			ratingBar.setImageURI(ImageUtil
					.getResourceUri(DrawableIds.ratingbar1));
		} else if (title.getDiffculty_level() == 20) {
			ratingBar.setImageURI(ImageUtil
					.getResourceUri(DrawableIds.ratingbar2));
		} else if (title.getDiffculty_level() == 30) {
			ratingBar.setImageURI(ImageUtil
					.getResourceUri(DrawableIds.ratingbar3));
		} else if (title.getDiffculty_level() == 40) {
			ratingBar.setImageURI(ImageUtil
					.getResourceUri(DrawableIds.ratingbar4));
		} else if (title.getDiffculty_level() == 50) {
			ratingBar.setImageURI(ImageUtil
					.getResourceUri(DrawableIds.ratingbar5));
		}

		// The video row is hidden when there is no URL and otherwise opens through the shared
		// click listener.
		if (title.getAnalyze_video_url() == null
				|| title.getAnalyze_video_url().equals("")) {
			video_jiexi_layout.setVisibility(View.GONE);
		} else {
			video_jiexi_layout.setOnClickListener(baseclickListener);
		}
	}

	/**
	 * 每个子类不同的dy下共有的简单题处理
	 */
	public void jiandan_next() {
		// Marks the analysis as revealed, makes sure an answer exists, then grades it.
		olqbankAnswerActivity.show_tiwen_layout();
		showJiexi.put(title, true);
		if (userPaperAnswer == null)
			init_answer();

		kaodian_panfen();
	}

	/***
	 * 保存考点测评
	 */
	public void kaodian_panfen() {
		// userPaperAnswer is read before the null check below, so it must be set when this runs,
		// which jiandan_next ensures.
		fenlu_listivew.setCanTouch(false);
		// The answer is right only when both sides match after trimming; for example " A " against
		// "A" is right, and a null answer is wrong.
		if (userPaperAnswer.getAnswer() != null
				&& userPaperAnswer.getAnswer().trim()
						.equals(title.getAnswer().trim())) {
			answer_right();
		} else {
			answer_wrong();
		}

		if (userPaperAnswer != null) {
			// Stored under title.getId() in the main map, whatever the question type.
			userPaperAnswerList.put(title.getId(), userPaperAnswer);
		}
		jiexi_info(null);
		jiexi_layout.setVisibility(View.VISIBLE);
		olqbank_commit_layout.setVisibility(View.GONE);

	}

	// 正确答案
	public void answer_right() {

		// On xiaomie papers only the second flag is set; other papers set both flags.
		if (paperType.contains("xiaomie"))
			userPaperAnswer.setSecond_is_right(1);// 小灭分中更新
		else {
			userPaperAnswer.setIs_right(1);// 正确
			userPaperAnswer.setSecond_is_right(1);// 正确
		}
		// Switches the answer text colour, then starts RightAnswerTask with this fragment.
		answer_info_color = ResourceIds.ColorRes.olqbank_right_answer;
		RightAnswerTask task = new RightAnswerTask(
				OlqbankBaseAnsFragment.this);
		task.start();
	}

	// 错误答案
	public void answer_wrong() {
		// Both flags are cleared on every paper type, xiaomie included, before WrongAnswerTask
		// starts.
		userPaperAnswer.setIs_right(0);// 错误
		userPaperAnswer.setSecond_is_right(0);// 错误
		WrongAnswerTask task = new WrongAnswerTask(
				OlqbankBaseAnsFragment.this);
		task.start();
	}

	@Override
	public void onDrag(int height) {
		// height is added here, the opposite sign to onScroll; for example 50 on a 1000px
		// parent_layout adds 0.05 before the same clamp and weight split.
		wightTop += height * 1.0f / parent_layout.getHeight();
		if (wightTop < 0.1) {
			wightTop = 0.1f;
		}
		if (wightTop > 0.9) {
			wightTop = 0.9f;
		}
		LayoutParams pl1 = new LayoutParams(LayoutParams.MATCH_PARENT, 0,
				wightTop);
		LayoutParams pl2 = new LayoutParams(LayoutParams.MATCH_PARENT, 0,
				1.0f - wightTop);
		parent_id.setLayoutParams(pl1);
		titleinfo_layout.setLayoutParams(pl2);

	}
}
