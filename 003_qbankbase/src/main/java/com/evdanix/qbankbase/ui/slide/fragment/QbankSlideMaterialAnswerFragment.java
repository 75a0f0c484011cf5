/*
 * Shows the sub-questions of the current material question (getCurrentTitle().getDataTitles()) as
 * an expandable list, with a header row for each sub-question and exactly one child row holding
 * its answer area. Tapping a collapsed header expands it, collapses the others, scrolls it to the
 * top and posts its index as an EventMsg over EventBus. Each child row picks its answer widget
 * from the title template number and writes the user's edits back into the same Title through
 * listeners, passing the current paper state. The header's more icon opens a TitleMorePopup that
 * is created once and shared by all rows.
 */
package com.evdanix.qbankbase.ui.slide.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdanix.qbankbase.R;
import com.evdanix.qbankbase.bean.Title;
import com.evdanix.qbankbase.bean.event.EventMsg;
import com.evdanix.qbankbase.utils.FilterRepository;
import com.evdanix.qbankbase.utils.AudioPlayer;
import com.evdanix.qbankbase.utils.PaperManager;
import com.evdanix.qbankbase.ui.base.QbankBaseActivity;
import com.evdanix.qbankbase.view.QbankFenLuNotEditableRecyclerView;
import com.evdanix.qbankbase.view.QbankFenLuRecyclerView;
import com.evdanix.qbankbase.view.QbankSelectLayout;
import com.evdanix.qbankbase.view.TitleMorePopup;
import com.evdanix.qbankbase.view.jianda.JianDaView;
import com.evdanix.qbankbase.view.titleview.QbankTitleBodyTextView;
import com.evdanix.qbankbase.view.titleview.tiankong.TianKongTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class QbankSlideMaterialAnswerFragment extends QbankSlideBaseFragment {
	View rootView;
	ExpandableListView listView;
	MaterialAnswerAdapter adapter;
	private TitleMorePopup morePopup;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_slide_material_answer,
				null);
		listView = (ExpandableListView) rootView
				.findViewById(R.id.qbank_slide_material_elv);
		adapter = new MaterialAnswerAdapter(getCurrentTitle().getDataTitles(),
				context);
		listView.setAdapter(adapter);
		// FOCUS_AFTER_DESCENDANTS lets the editable widgets inside child rows take focus before
		// the list itself does.
		listView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
		listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				// Tapping an already expanded header does nothing. Returning true consumes every
				// click, so the default toggle never runs and a group cannot be collapsed by
				// tapping it.
				if (!listView.isGroupExpanded(groupPosition)) {
					listView.expandGroup(groupPosition);
					collapseOthers(groupPosition);// 收起其他已经展开的group
					listView.setSelectedGroup(groupPosition );// 点击后，是这个group显示在最上面
					EventMsg<Integer> msg = new EventMsg<>();
					msg.eventCode = EventMsg.SLIDE_ANALYZE_MSG_CODE;
					msg.obj = groupPosition;
					// Subscribers get the index of the newly opened sub-question. The first group,
					// expanded below in code, produces no such event.
					EventBus.getDefault().post(msg);
				}
				return true;
			}
		});
		listView.expandGroup(0);// 默认展开第一个
		return rootView;
	}

	/**
	 * The loop bound comes from getCount(), which counts flat list rows (headers plus visible
	 * children), not groups alone; the selected group itself is skipped.
	 */
	private void collapseOthers(int selectedGroup) {
		for (int i = 0; i < listView.getCount() - 1; i++) {
			if (i != selectedGroup) {
				listView.collapseGroup(i);
			}
		}
	}

	/**
	 * Adapts the sub-question list with one child per group. Both group and child resolve to the
	 * same Title, and ids are just the group position.
	 */
	class MaterialAnswerAdapter extends BaseExpandableListAdapter {
		List<Title> titles;
		Context context;

		public MaterialAnswerAdapter(List<Title> dataTitles, Context context) {
			this.titles = dataTitles;
			this.context = context;
		}

		@Override
		public int getGroupCount() {
			return titles == null ? 0 : titles.size();
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// There is one child per group even when that group's Title entry is null; that row is
			// then hidden in getChildView.
			return titles == null ? 0 : 1;
		}

		@Override
		public Object getGroup(int groupPosition) {
			return titles.get(groupPosition);
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return titles.get(groupPosition);
		}

		@Override
		public long getGroupId(int groupPosition) {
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

		class GroupViewHolder {
			public TextView headerText;
			public ImageView plusIcon;
			public ImageView expandIcon;
		}

		@Override
		public View getGroupView(final int groupPosition, boolean isExpanded,
				View convertView, final ViewGroup parent) {
			final GroupViewHolder holder;
			if (convertView == null) {
				holder = new GroupViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_slide_material_answer_header, parent,
						false);
				holder.headerText = (TextView) convertView
						.findViewById(R.id.qbank_material_answer_header_tv);
				holder.plusIcon = (ImageView) convertView
						.findViewById(R.id.qbank_material_answer_plus_iv);
				holder.expandIcon = (ImageView) convertView
						.findViewById(R.id.qbank_material_answer_exp_iv);
				convertView.setTag(holder);
			} else {
				holder = (GroupViewHolder) convertView.getTag();
			}
			// A null entry hides the header. A recycled view that was hidden before is made
			// visible again, because convertView keeps its old visibility.
			Title title = titles.get(groupPosition);
			if (title == null) {
				convertView.setVisibility(View.GONE);
				return convertView;
			} else {
				if (convertView.getVisibility() == View.GONE) {
					convertView.setVisibility(View.VISIBLE);
				}
			}
			// The header reads "number、type name", e.g. number 3 gives "3、" followed by
			// getTitleTypeName(). When getTitleNumber returns -1 the text is left untouched.
			int pos = PaperManager.getInstance().getTitleNumber(
					titles.get(groupPosition).getTitleId());
			if (pos != -1) {
				// 题目序号
				holder.headerText.setText((pos) + "、"
						+ titles.get(groupPosition).getTitleTypeName());
			}

			if (isExpanded) {
				holder.expandIcon.setImageResource(R.drawable.qbank_material_list_close);
			} else {
				holder.expandIcon.setImageResource(R.drawable.qbank_material_list_open);
			}

			if (getPaperMode() == 4
					|| getPaperSource() == 10
					|| getPaperSource() == 12) {
				// 这些模式和来源下不显示“更多”按钮
				holder.plusIcon.setVisibility(View.GONE);
			} else {
				holder.plusIcon.setVisibility(View.VISIBLE);
				holder.plusIcon.setImageResource(R.drawable.qbank_title_more);
				// The listener is set again on every bind, so a recycled header opens the popup
				// for its current groupPosition and not for the one it first showed.
				holder.plusIcon.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showMorePopup(titles.get(groupPosition), holder.plusIcon);
					}
				});
			}
			return convertView;
		}

		class ChildViewHolder {
			public QbankTitleBodyTextView titleBodyView;
			public QbankSelectLayout selectLayout;
			public JianDaView jianDaView;
			public View jianDaTopLine;
			public QbankFenLuRecyclerView fenLuView;
			public QbankFenLuNotEditableRecyclerView fenLuNotEditableView;
		}

		@Override
		public View getChildView(final int groupPosition, final int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			ChildViewHolder holder = null;
			int i = -1;
			if (convertView == null) {
				holder = new ChildViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_slide_material_answer_item, parent,
						false);
				holder.titleBodyView = (QbankTitleBodyTextView) convertView
						.findViewById(R.id.qbank_material_answer_title_body_tdv);
				holder.selectLayout = (QbankSelectLayout) convertView
						.findViewById(R.id.qbank_material_answer_select_qsl);
				holder.jianDaView = (JianDaView) convertView
						.findViewById(R.id.qbank_material_answer_jianda_jdv);
				holder.jianDaTopLine = convertView
						.findViewById(R.id.qbank_material_answer_jianda_top_line_v);
				holder.fenLuView = (QbankFenLuRecyclerView) convertView
						.findViewById(R.id.qbank_material_answer_fenlu_qfrv);
				holder.fenLuNotEditableView = (QbankFenLuNotEditableRecyclerView) convertView
						.findViewById(R.id.qbank_material_answer_fenlu_noedit_qfrv);

				convertView.setTag(holder);
				convertView.setTag(R.layout.item_slide_material_answer_item, -1);
			} else {
				holder = (ChildViewHolder) convertView.getTag();
				i = (int) convertView.getTag(R.layout.item_slide_material_answer_item);
			}
			// Records, under a second tag keyed by the layout resource id, which group this row
			// now shows; a freshly inflated row starts with -1.
			convertView.setTag(R.layout.item_slide_material_answer_item, groupPosition);
			final Title title = titles.get(groupPosition);
			if (title == null) {
				convertView.setVisibility(View.GONE);
				return convertView;
			} else {
				if (convertView.getVisibility() == View.GONE) {
					convertView.setVisibility(View.VISIBLE);
				}
			}
			holder.titleBodyView.setTitleBody(FilterRepository
					.filterTitle(title.getTitleDes()));
			// 全部隐藏
			holder.selectLayout.setVisibility(View.GONE);
			// Every widget is hidden before binding, so a row recycled from another template shows
			// only what this title needs.
			holder.jianDaView.setVisibility(View.GONE);
			holder.jianDaTopLine.setVisibility(View.GONE);
			holder.fenLuView.setVisibility(View.GONE);
			holder.fenLuNotEditableView.setVisibility(View.GONE);
			// Listeners are cleared because a recycled row still holds callbacks that capture the
			// previous Title; without this, edits could land in the wrong sub-question.
			holder.fenLuView.setOnUserFenLuAnswerChangeListener(null);
			holder.titleBodyView.setOnUserAnswerChangeListener(null);
			holder.jianDaView
					.setOnJianDaViewTextChangedListenner(null);
			holder.selectLayout.setAnswerFinalLister(null);

			// Templates 7 and 8 use the inline fill-in body. The last argument is false in paper
			// states 0 and 2 and true in every other state.
			if (title.getTitleTemplate() == 8
					|| title.getTitleTemplate() == 7) {
				if (getPaperState() == 2
						|| getPaperState() == 0) {
					holder.titleBodyView.setTianKongDataSet(title.getTitleDes(), title.getOptions(), title.getRightAnswers(), title.getUserAnswers(), title.getTitleTemplate(), false);
				} else {
					holder.titleBodyView.setTianKongDataSet(title.getTitleDes(), title.getOptions(), title.getRightAnswers(), title.getUserAnswers(), title.getTitleTemplate(), true);
				}
				holder.titleBodyView
						.setOnUserAnswerChangeListener(new TianKongTextView.TianKongAnswerChangeListener() {
							@Override
							public void onUserAnswerChanged(List<Title.Answer> answers) {
								title.setUserAnswers(answers, getPaperState());
							}
						});
			} else if (title.getTitleTemplate() == 1
					|| title.getTitleTemplate() == 2
					|| title.getTitleTemplate() == 10
					|| title.getTitleTemplate() == 3) {
				// Templates 1, 2, 3 and 10 use the option layout. Its last argument is true unless
				// the paper state is 4 or 100.
				holder.selectLayout.setVisibility(View.VISIBLE);
				if (getPaperState() != 4
						&& getPaperState() != 100) {
					holder.selectLayout.setOptionsAndTemplate(
							(ArrayList) title.getOptions(),
							title.getTitleTemplate(), true);
				} else {
					holder.selectLayout.setOptionsAndTemplate(
							(ArrayList) title.getOptions(),
							title.getTitleTemplate(), false);
				}
				holder.selectLayout.setUserAnswers((ArrayList<Title.Answer>) FilterRepository
						.copyAnswers(title.getUserAnswers()));
				holder.selectLayout
						.setAnswerFinalLister(new QbankSelectLayout.AnswerListener() {
							@Override
							public void onAnswersChanged(
									ArrayList<Title.Answer> userAnswers) {
								// Answers from the layout go through copyAnswers before being
								// stored, with the paper state passed along.
								title.setUserAnswers(FilterRepository.copyAnswers(userAnswers), getPaperState());
							}
						});
			} else if (title.getTitleTemplate() == 6) {
				// 简答
				holder.jianDaView.setVisibility(View.VISIBLE);
				holder.jianDaTopLine.setVisibility(View.VISIBLE);
				// Template 6 shows the text of the first user answer, or an empty string when
				// there is none. States 4 and 100 use the two-argument setAnswer with true.
				if (title.getUserAnswers() != null
						&& title.getUserAnswers().size() > 0) {// 有答案
					if (getPaperState() == 4
							|| getPaperState() == 100) {
						holder.jianDaView.setAnswer(
								title.getUserAnswers().get(0).getAnswer(), true);
					} else {
						holder.jianDaView.setAnswer(title.getUserAnswers()
								.get(0).getAnswer());
					}
				} else {
					if (getPaperState() == 4
							|| getPaperState() == 100) {
						holder.jianDaView.setAnswer("", true);
					} else {
						holder.jianDaView.setAnswer("");
					}
				}
				holder.jianDaView
						.setOnJianDaViewTextChangedListenner(new JianDaView.OnTextChangedListener() {
							@Override
							public void onTextChanged2(String remark) {
								// Rebuilds the answer list from copyAnswers, starting from a new
								// list if that returns null. It keeps the first answer, or adds a
								// fresh Answer as the only element when none exists, sets the
								// typed text and stores the list. For example, with no prior
								// answers it stores a one-element list holding the remark.
								List<Title.Answer> answers = FilterRepository
										.copyAnswers(title.getUserAnswers());
								if (answers == null) {
									answers = new ArrayList<>();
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
								answer.setAnswer(remark);
								title.setUserAnswers(answers, getPaperState());
							}
						});
				holder.jianDaView
						.setOnJianDaViewBeginRecordListenner(new JianDaView.OnBeginRecordListener() {
							// Starting a recording stops the shared AudioPlayer, so playback does
							// not run during the recording.
							@Override
							public void onBeginRecord() {
								// 开始录音，立刻停止音频播放
								AudioPlayer.getInstance().stop();
							}
						});
			} else if (title.getTitleTemplate() == 5) {
				// Template 5 gets the editable grouping view with a change listener in paper
				// states 0 and 2, and the read-only view with no listener otherwise. Any other
				// template number shows only the title body.
				if (getPaperState() == 0
						|| getPaperState() == 2) {
					holder.fenLuView.setVisibility(View.VISIBLE);
					holder.fenLuView
							.setFenLuData(title.getUserFenluAnswers());
					holder.fenLuView
							.setOnUserFenLuAnswerChangeListener(new QbankFenLuRecyclerView.OnFenluAnswerChangeListener() {
								@Override
								public void onFenluAnswerChanged(
										List<Title.FenluGroup> fenluGroups) {
									title.setUserFenluAnswers(fenluGroups, getPaperState());
								}
							});
				} else {
					holder.fenLuNotEditableView.setVisibility(View.VISIBLE);
					holder.fenLuNotEditableView
							.setFenLuData(title.getUserFenluAnswers());
				}
			}
			return convertView;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			// Child rows are not selectable list items; input is handled by the widgets inside
			// them.
			return false;
		}
	}

	/**
	 * The popup is built on first use from the host activity, which must be a QbankBaseActivity
	 * for the cast to succeed, and is reused afterwards. Each call shows it anchored to the given
	 * view for the given title and paper source.
	 */
	public void showMorePopup(Title title, View contentView) {
		if (morePopup == null) {
			morePopup = new TitleMorePopup((QbankBaseActivity) activity);
		}
		morePopup.show(contentView, title, getPaperSource(),false);
	}
}
