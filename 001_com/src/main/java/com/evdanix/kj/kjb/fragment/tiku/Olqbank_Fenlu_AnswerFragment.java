/*
 * Shows one exercise question that is answered in rows and grades those rows against correct items
 * loaded for the question. The rows are either journal-entry rows (direction, subject name, entry
 * info, amount) or fill-in-the-blank rows, depending on the question type code. The rows live in
 * fenlu_item_list, and the same list object is stored as a value in hanshList_userpaperanserItem,
 * keyed by the answer object, so edits can come back when the question is shown again.
 * onCreateView builds or reuses the rows in injectView before initview picks the adapter. The
 * per-field setters then change single rows, and kaodian_panfen grades the rows and shows the
 * analysis panel.
 */
package com.evdanix.kj.kjb.fragment.tiku;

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

import com.evdanix.duiba.kjb_lib.activity.BaseActivity;
import com.evdanix.duiba.kjb_lib.util.ImageUriUtils;
import com.evdanix.duiba.kjb_lib.util.ViewHolder;
import com.evdanix.kj.kjb.ResourceIds;
import com.evdanix.kj.kjb.common.constants.QuestionTypeCodes;
import com.evdanix.kj.kjb.db.tiku.Titleitem_Dao;
import com.evdanix.kj.kjb.entity.tiku.ItemConfig;
import com.evdanix.kj.kjb.entity.tiku.Title_item;
import com.evdanix.kj.kjb.entity.tiku.UserPaperAnswerItem;
import com.evdanix.kj.kjb.util.ScreenUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 习题---答题frgament---functi(分录)
 */
public class Olqbank_Fenlu_AnswerFragment extends OlqbankBaseAnsFragment {

	/**
	 * The user's answer rows, in row order; because the same list object is put into the shared
	 * map, field changes made through the setters are visible there without copying.
	 */
	ArrayList<UserPaperAnswerItem> fenlu_item_list;
	List<ItemConfig> itemConfigs;
	ItemConfig itemconfigParent;
	/**
	 * Correct items for the current question; its size sets the number of blank fill-in rows and
	 * the fill-in row count, and grading needs the user row count to equal it.
	 */
	List<Title_item> right_anserList;
	FenluSubjectAdapter fenLuSubjectAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LayoutView=LayoutInflater.from(context).inflate(ResourceIds.LayoutRes.fragment_olqbank_fenlu_answer, null,false);
		// injectView must run before initview, because both adapters read fenlu_item_list and
		// right_anserList as soon as they are attached.
		injectView();
		initview();
		return LayoutView;
	}

	private void injectView() {
		baseInjectView();
		// The correct items are loaded first because the fill-in defaults below create one empty
		// row per correct item.
		right_anserList = new Titleitem_Dao().getTitlitemBytId(title.getId(),context);
		// A list already stored for this answer is reused, so rows edited earlier come back. Only
		// an empty or missing entry is replaced by default rows, which are stored at once.
		if (hanshList_userpaperanserItem.size() != 0 && userPaperAnswer != null) {
			if (hanshList_userpaperanserItem.get(userPaperAnswer) != null
					&& hanshList_userpaperanserItem.get(userPaperAnswer).size() != 0) {
				fenlu_item_list = hanshList_userpaperanserItem.get(userPaperAnswer);
			} else {
				fenlu_item_list = new ArrayList<UserPaperAnswerItem>();
				// For a journal-entry question, the default is a single row with order 0 built
				// with the text_jie string, which getView later compares against the row direction
				// to check the jie button.
				if (title_typeCode == QuestionTypeCodes.TYPE_FENLU.intValue()) {
				UserPaperAnswerItem item = new UserPaperAnswerItem(
						0,
						-1,
						0, //按顺序从0-n
						context.getString(ResourceIds.StringRes.text_jie),
						"",
						"",
						0.0,
						"",0.0,0,"","");
				fenlu_item_list.add(item);
				} else if (right_anserList != null) {
					// One empty row per correct item, with title order i (0, 1, 2 …), so
					// TiankongAdapter can match row i by its order; a null correct list leaves the
					// row list empty.
					for (int i = 0; i < right_anserList.size(); i++) {
						fenlu_item_list.add(new UserPaperAnswerItem(0, -1, i, "", "", "", 0.0, "", 0.0, 0, "", ""));
					}
				}
				// Only this branch stores the freshly built rows right away.
				hanshList_userpaperanserItem.put(userPaperAnswer, fenlu_item_list);
			}

		} else {
			// With an empty map or no answer object yet, the rows are built the same way but not
			// stored; the first setter call puts them into the map.
			fenlu_item_list = new ArrayList<UserPaperAnswerItem>();
			if (title_typeCode == QuestionTypeCodes.TYPE_FENLU.intValue()) {
				UserPaperAnswerItem item = new UserPaperAnswerItem(
						0,
						-1,
						0, //按顺序从0-n
						context.getString(ResourceIds.StringRes.text_jie),
                        "",
						"",
						0.0,
						"",0.0,0,"","");
				fenlu_item_list.add(item);
			} else if (right_anserList != null && right_anserList.size() > 0) {
				for (int i = 0; i < right_anserList.size(); i++) {
					UserPaperAnswerItem item = new UserPaperAnswerItem(
							0,
							-1,
							i, //按顺序从0-n
							"",
							"",
							"",
							0.0,
							"",0.0,0,"","");
					fenlu_item_list.add(item);
				}
			}
		}

	}

	public void initview() {
		baseInitView(context);
		// The journal-entry adapter is created for every question type, but it is only attached
		// when the type code is the journal-entry code.
		fenLuAdapter=new FenluAnswerAdapter(activity);
		if(title_typeCode==QuestionTypeCodes.TYPE_FENLU.intValue()){
			fenlu_listivew.setAdapter(fenLuAdapter);
		}else{
			fenlu_listivew.setAdapter(new TiankongAdapter());
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	// --------------------------update---------------------
	final void setFenLuItemSubjectNameByPos(int pos, String SubjectName) {
		userPaperAnswer = init_answer();
		hanshList_userpaperanserItem.put(userPaperAnswer, fenlu_item_list);
		if (fenlu_item_list.size() == 0) {
			UserPaperAnswerItem item = new UserPaperAnswerItem(
					0,
					-1,
					0, //按顺序从0-n
					context.getString(ResourceIds.StringRes.text_jie),
                    "",
					"",
					0.0,
					"",0.0,0,"","");
			fenlu_item_list.add(item);
			FenluUserPaperAnswerList.put(title.getId(), userPaperAnswer);
		}

		if (fenlu_item_list != null && fenlu_item_list.size() - 1 >= pos) {
			String text = fenlu_item_list.get(pos).getSubject_name();
			fenlu_item_list.get(pos).setSubject_name(SubjectName);
		}
	}

	/**
	 * Same pattern as the subject-name setter; only the entry info of the row at pos changes.
	 */
	final void setFenLuItemFenlu_infoByPos(int pos, String fenlu_info) {
		userPaperAnswer = init_answer();
		hanshList_userpaperanserItem.put(userPaperAnswer, fenlu_item_list);
		if (fenlu_item_list.size() == 0) {
			UserPaperAnswerItem item = new UserPaperAnswerItem(
					0,
					-1,
					0, //按顺序从0-n
					context.getString(ResourceIds.StringRes.text_jie),
                    "",
					"",
					0.0,
					"",0.0,0,"","");
			fenlu_item_list.add(item);
			FenluUserPaperAnswerList.put(title.getId(), userPaperAnswer);
		}
		if (fenlu_item_list != null && fenlu_item_list.size() - 1 >= pos) {
			fenlu_item_list.get(pos).setSubject_info(fenlu_info);
		}
	}

	/**
	 * Same pattern; stores the amount for the row at pos, which grading later compares with the
	 * correct price.
	 */
	final void setFenLuItemMoneyByPos(int pos, double money) {
		userPaperAnswer = init_answer();
		hanshList_userpaperanserItem.put(userPaperAnswer, fenlu_item_list);
		if (fenlu_item_list.size() == 0) {
			UserPaperAnswerItem item = new UserPaperAnswerItem(
					0,
					-1,
					0, //按顺序从0-n
					context.getString(ResourceIds.StringRes.text_jie),
                    "",
					"",
					0.0,
					"",0.0,0,"","");
			fenlu_item_list.add(item);
			FenluUserPaperAnswerList.put(title.getId(), userPaperAnswer);
		}

		if (fenlu_item_list != null && fenlu_item_list.size() - 1 >= pos) {
			fenlu_item_list.get(pos).setMoney(money);
		}
	}

	/**
	 * Same pattern; the value is stored as the row direction, and concatenating it with "" turns a
	 * null argument into the text "null".
	 */
	final void setFenLuItemjiedai(int pos, String jiedai) {
		userPaperAnswer = init_answer();
		hanshList_userpaperanserItem.put(userPaperAnswer, fenlu_item_list);
		if (fenlu_item_list.size() == 0) {
			UserPaperAnswerItem item = new UserPaperAnswerItem(
					0,
					-1,
					0, //按顺序从0-n
					context.getString(ResourceIds.StringRes.text_jie),
                    "",
					"",
					0.0,
					"",0.0,0,"","");
			fenlu_item_list.add(item);
			FenluUserPaperAnswerList.put(title.getId(), userPaperAnswer);
		}
		if (fenlu_item_list != null && fenlu_item_list.size() - 1 >= pos) {
			fenlu_item_list.get(pos).setDirection(""+jiedai);
		}
	}

	/**
	 * Same pattern, but any default row added here takes pos as its title order instead of 0.
	 */
	final void setTiankongItem(int pos, String answer_str) {
		userPaperAnswer = init_answer();
		hanshList_userpaperanserItem.put(userPaperAnswer, fenlu_item_list);
		if (fenlu_item_list.size() == 0) {
			UserPaperAnswerItem item = new UserPaperAnswerItem(
					0,
					-1,
					pos, //按顺序从0-n
					context.getString(ResourceIds.StringRes.text_jie),
                    "",
					"",
					0.0,
					"",0.0,0,"","");
			fenlu_item_list.add(item);
			FenluUserPaperAnswerList.put(title.getId(), userPaperAnswer);
		}
		if (fenlu_item_list != null && fenlu_item_list.size() - 1 >= pos) {
			fenlu_item_list.get(pos).setAnswer(""+answer_str);
		}
	}

	// 判分：与正确答案比对，再显示解析
	@Override
	public void kaodian_panfen() {
		// Grading only starts when the row counts match; for example, 3 correct items against 2
		// user rows goes straight to answer_wrong.
		if(right_anserList.size()==fenlu_item_list.size()){
			boolean  isCorrect=true;
			Iterator<Title_item> iter = null;
			for(int i=0;i<fenlu_item_list.size();i++){
				// The iterator is recreated for each user row, and each row is compared only
				// against the correct item at the same index.
				iter=right_anserList.subList(i, i+1).iterator();
				// Fill-in rows need exact string equality between the correct answer and the
				// user's answer.
				if(title.getType_code() == QuestionTypeCodes.TYPE_TIANKONG.intValue()){
					while (iter.hasNext()) {
					            if(!((Title_item)iter.next()).getAnswer().equals(fenlu_item_list.get(i).getAnswer())){
					            	isCorrect=false;
					            	break;	
					            }else{
					            	isCorrect=true;
					            }         
					     }
				}else{  
                     // A journal-entry row matches when the loan type equals the row direction,
                     // the item name contains the row subject name, and the price equals the
                     // amount exactly as doubles. Because of the contains test, an empty subject
                     // name passes the name check. A null correct item leaves isCorrect as it was
                     // after the previous row.
                     Title_item zy;
					while(iter.hasNext()){
						zy=(Title_item)iter.next();
						if(zy!=null){
							if(zy.getLoan_type().equals(fenlu_item_list.get(i).getDirection())
								&&zy.getItem_name().contains(fenlu_item_list.get(i).getSubject_name())
								&&zy.getPrice() == fenlu_item_list.get(i).getMoney()){
								isCorrect=true;
							}else{
								isCorrect=false;
								break;
							}
						}
						
					}	
				}
				// The first mismatching row ends the loop, so isCorrect holds the final verdict.
				if(isCorrect==false){
					break;
				}
			}	
			if(isCorrect==true){
				answer_right();
			}else{
				answer_wrong();
			}
		 }else{
			   answer_wrong();
		   }

			// After the verdict, each row is turned into a display string for the analysis. A
			// journal-entry row becomes direction, subject, amount and the yuan label joined by
			// two spaces. A fill-in row uses the raw answer.
			ArrayList<String> list_str = new ArrayList<String>();
			Iterator iterator = fenlu_item_list.iterator();
			while (iterator.hasNext()) {
				UserPaperAnswerItem in = (UserPaperAnswerItem) iterator.next();
				if (in != null) {
					String temp = "";
					if(title_typeCode==QuestionTypeCodes.TYPE_FENLU.intValue()){
						temp = in.getDirection()  + "  " + in.getSubject_name() + "  " + in.getMoney()
								+ context.getString(ResourceIds.StringRes.text_yuan);
					}else{
						temp=in.getAnswer();
					}
					// Rows whose string is empty or equals the text_jie_yuan label are removed
					// from the list itself. This happens after grading, so it does not affect the
					// size check, but the trimmed list is what gets stored back below.
					if (temp.equals(context.getString(ResourceIds.StringRes.text_jie_yuan)) || temp.equals("")) {
						iterator.remove();
					} else {
						list_str.add(temp);
					}
				}
			}
			// The answer and the trimmed rows are stored again so that the graded state is kept
			// under both maps.
			FenluUserPaperAnswerList.put(title.getId(), userPaperAnswer);
			hanshList_userpaperanserItem.put(userPaperAnswer, fenlu_item_list);
			jiexi_info(list_str);
			// The analysis panel replaces the commit area once the answer has been graded.
			jiexi_layout.setVisibility(View.VISIBLE);
			olqbank_commit_layout.setVisibility(View.GONE);
	}

	/**
	 * Lists ItemConfig entries for the subject picker. An is_leaf value of -1 shows a folder icon
	 * with an arrow, 1 shows a file icon with the arrow hidden, and any other value leaves both
	 * images untouched.
	 */
	public class FenluSubjectAdapter extends BaseAdapter {
		Context context;
		List<ItemConfig> itemConfigs;

		public FenluSubjectAdapter(List<ItemConfig> itemConfigs, Context context) {
			this.itemConfigs = itemConfigs;
			this.context = context;
		}

		public void setItemConfigs(List<ItemConfig> itemConfigs) {
			this.itemConfigs = itemConfigs;
		}

		@Override
		public int getCount() {
			return itemConfigs.size();
		}

		@Override
		public Object getItem(int position) {
			return itemConfigs.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						ResourceIds.LayoutRes.olqbank_answer_fenlu_pop_item, null);
			}
			SimpleDraweeView fenlu_item_lv_item_isfile_iv = (SimpleDraweeView) ViewHolder.get(
					convertView, ResourceIds.IdRes.olqbank_answer_fenlu_item_lv_item_isfile_iv); // 判断是文件
			TextView fenlu_item_lv_tv = (TextView) ViewHolder.get(convertView,
					ResourceIds.IdRes.olqbank_answer_fenlu_item_lv_tv);
			SimpleDraweeView fenlu_item_lv_iv = (SimpleDraweeView) ViewHolder.get(convertView,
					ResourceIds.IdRes.olqbank_answer_fenlu_item_lv_iv);

			if (itemConfigs != null && itemConfigs.size() > 0) {
				final ItemConfig itemConfig = itemConfigs.get(position);

				int is_leaf = itemConfig.getIs_leaf(); // -1目录 1文件
				String item_name = itemConfig.getItem_name();
				if (!TextUtils.isEmpty(item_name)) {
					fenlu_item_lv_tv.setText(item_name);
				}
				if (is_leaf == -1) {
					fenlu_item_lv_item_isfile_iv.setImageURI(ImageUriUtils.fromResource(ResourceIds.DrawableIds.olqbank_answer_folder));
					fenlu_item_lv_iv.setImageURI(ImageUriUtils
							.fromResource(ResourceIds.DrawableIds.olqbank_answer_go_white));
				} else if (is_leaf == 1) {
					fenlu_item_lv_item_isfile_iv.setImageURI(ImageUriUtils.fromResource(ResourceIds.DrawableIds.olqbank_answer_file));
					fenlu_item_lv_iv.setVisibility(View.GONE);
				}
			}
			return convertView;
		}

	}

		/**
		 * Builds one editable journal-entry row per entry in fenlu_item_list; getItem returns
		 * null, so callers must read rows from the list itself.
		 */
		public class FenluAnswerAdapter extends BaseAdapter {
		Context context;
		int selected = 0;
		boolean enabled = true;	
		private BaseActivity activity;
		
		public FenluAnswerAdapter(BaseActivity activity) {
			// Rows are inflated with the application context, while the popup views below are
			// inflated with the activity.
			context=activity.getApplicationContext();
			this.activity = activity;	
		}

		@Override
		public int getCount() {
			return fenlu_item_list.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			Log.e("ooooo", "-----getView----getView --" + position);
			// A new row view is inflated on every call instead of reusing convertView, so the
			// watchers and listeners attached below always go onto a fresh view.
			convertView = (View) LayoutInflater.from(context).inflate(
					ResourceIds.LayoutRes.fragment_olqbank_fenlu_item, null);
			RadioGroup jie_dai = (RadioGroup) ViewHolder.get(convertView, ResourceIds.IdRes.jie_dai);
			RadioButton jie_RadioButton=(RadioButton) ViewHolder.get(convertView, ResourceIds.IdRes.jie_RadioButton);
			RadioButton dai_RadioButton=(RadioButton) ViewHolder.get(convertView, ResourceIds.IdRes.dai_RadioButton);
			
			SimpleDraweeView fenlu_add = (SimpleDraweeView) ViewHolder.get(convertView,ResourceIds.IdRes.olquank_answer_add_flag); // 添加
			SimpleDraweeView fenlu_sub = (SimpleDraweeView) ViewHolder.get(convertView,ResourceIds.IdRes.olquank_answer_sub_flag); // 减去
			
			RelativeLayout yijikemu = (RelativeLayout) ViewHolder.get(convertView,ResourceIds.IdRes.yijikemu);
			TextView yijikemu_text = (TextView) ViewHolder.get(convertView,ResourceIds.IdRes.yijikemu_text); // 一级科目名称
		
			EditText fenlu_money = (EditText) ViewHolder.get(convertView,ResourceIds.IdRes.fenlu_money); // 金额
			EditText fenlu_info = (EditText) ViewHolder.get(convertView,ResourceIds.IdRes.fenlu_info); // 分录信息

			// 初始化分录的Pop外景
			View fenlu_popView_title = LayoutInflater.from(activity).inflate(
					ResourceIds.LayoutRes.olqbank_answer_title_bar, null);
			View fenlu_popView = LayoutInflater.from(activity).inflate(
					ResourceIds.LayoutRes.olqbank_fenlukemu_pop, null);
			LinearLayout olqbank_answer_fenlu_subject_return_layout = (LinearLayout) fenlu_popView
					.findViewById(ResourceIds.IdRes.olqbank_answer_fenlu_subject_return_layout);
			LinearLayout olqbank_answer_fenlu_subject_close_layout = (LinearLayout) fenlu_popView
					.findViewById(ResourceIds.IdRes.olqbank_answer_fenlu_subject_close_layout);
			ListView qbank_answer_fenlu_subject_lv = (ListView) fenlu_popView
					.findViewById(ResourceIds.IdRes.qbank_answer_fenlu_subject_lv);
			// The subject popup covers the full screen width and height and takes focus.
			final PopupWindow popupWindow = new PopupWindow(fenlu_popView, ScreenUtils
					.getScreenWidth(context), ScreenUtils.getScreenHeight(context), true);

			// 需要设置一下此参数，点击外边可消失
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			// 设置此参数获得焦点，否则无法点击
			popupWindow.setFocusable(true);
			// 设置点击窗口外边窗口消失
			popupWindow.setOutsideTouchable(true);

			jie_dai.setTag("tag");
			fenlu_add.setTag("tag");
			fenlu_sub.setTag("tag");
			yijikemu.setTag("tag");
			yijikemu_text.setTag("tag");		
			fenlu_money.setTag("tag");
			fenlu_info.setTag("tag");	
			
			// 判断增加减少标记
			if (fenlu_item_list.size() == 1) {
				fenlu_sub.setVisibility(View.GONE);
				fenlu_add.setVisibility(View.VISIBLE);
			} else {
				fenlu_add.setVisibility(View.GONE);
				if (fenlu_item_list.size() == position + 1) { // 最后一行
					fenlu_add.setVisibility(View.VISIBLE);
				}
			}

			UserPaperAnswerItem in = fenlu_item_list.get(position);
			if (in != null) {
				// Any direction other than the text_jie string checks the dai button, including an
				// empty direction.
				if (in.getDirection().equals(context.getString(ResourceIds.StringRes.text_jie))) {
					jie_RadioButton.setChecked(true);
				} else {
					dai_RadioButton.setChecked(true);
				}
				yijikemu_text.setText(in.getSubject_name());
				fenlu_info.setText(in.getSubject_info());
				// An amount of 0 leaves the money field empty rather than showing "0.0".
				if (in.getMoney() != 0) {
					fenlu_money.setText(""+in.getMoney());
				}				
			}
			
			/**
			 * 监听器
			 */
			FenluItemClickListener click = new FenluItemClickListener(this,position,qbank_answer_fenlu_subject_lv,yijikemu_text,popupWindow,fenlu_popView_title);
			jie_dai.setOnCheckedChangeListener(new JieDaiCheckedChangeListener(this,jie_dai,position));
			fenlu_info.addTextChangedListener(new FenluInfoTextWatcher(this,fenlu_info,position));
			fenlu_money.addTextChangedListener(new FenluMoneyTextWatcher(this,fenlu_money,position));
			fenlu_add.setOnClickListener(click);
			fenlu_sub.setOnClickListener(click);
			yijikemu.setOnClickListener(click);
			olqbank_answer_fenlu_subject_return_layout.setOnClickListener(click);
			olqbank_answer_fenlu_subject_close_layout.setOnClickListener(click);		
			// Set last, so in hidden mode it overrides the add and remove visibility chosen above;
			// INVISIBLE keeps the space the buttons take.
			if (is_hidder) {
				fenlu_add.setVisibility(View.INVISIBLE);
				fenlu_sub.setVisibility(View.INVISIBLE);
			}		
			return convertView;
		}
	}

	/**
	 * Shows one editable blank per correct item, so its row count follows right_anserList rather
	 * than the user rows.
	 */
	class TiankongAdapter extends BaseAdapter{
			private TiankongAdapter() {
		}
			@Override
			public int getCount() {
				return right_anserList.size();
			}

			@Override
			public Object getItem(int arg0) {
				return right_anserList.get(arg0);
			}

			@Override
			public long getItemId(int arg0) {
				return right_anserList.size();
				
			}

			@Override
			public View getView(final int position, View view, ViewGroup arg2) {
				// A fresh view is inflated on every call, so each blank gets exactly one watcher.
				view=LayoutInflater.from(context).inflate(ResourceIds.LayoutRes.fragment_olqbank_tiankong_item, null);
				EditText title_text=(EditText) ViewHolder.get(view, ResourceIds.IdRes.tiank_text);
				if (fenlu_item_list != null) {
				  // The saved answer is found by title order instead of list index; the first row
				  // whose order equals the position supplies the text.
				  for(Iterator<?> iter = fenlu_item_list.iterator(); iter.hasNext(); ){  
		        	   UserPaperAnswerItem userPaperAnswerItem= (UserPaperAnswerItem) iter.next();  
		        	  if(userPaperAnswerItem.getTitle_order()==position){
		        		  title_text.setText(userPaperAnswerItem.getAnswer());
		        		  break;
		        	  }	
				  }
				}
			        // The watcher is added after the saved text is restored, so restoring the text
			        // does not trigger the watcher.
			        title_text.addTextChangedListener(new TiankongTextWatcher(this,title_text,position));

				return view;
		
			}
}
	
}
