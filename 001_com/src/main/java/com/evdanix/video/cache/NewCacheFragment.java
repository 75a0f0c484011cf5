/*
 * Shows the courses whose videos are stored on the device as a list with title, number of cached
 * lessons, total size and cover image, and lets the user select and delete them. Rows are rebuilt
 * from the course and video DAOs by getDownloadData on each initDB call, which runs when resources
 * are set up and again on every onResume. onResume also starts a background thread that matches
 * each video's stored state to whether its file exists. Selection state is kept in checkmap, keyed
 * by a course's diccodeId when positive and by its courseId otherwise; the item click handler, the
 * select-all toggle and getView all read or write that map. Deleting goes through openDialog,
 * whose handler removes files, video rows, course rows and lecture notes for every checked key,
 * then clears checkmap and reloads, while VideoCacheFinishEvent events drive selection mode,
 * select-all and delete from outside.
 */
package com.evdanix.video.cache;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.video.R;
import com.evdanix.video.api.VideoConstans;
import com.evdanix.video.base.BaseFragment;
import com.evdanix.video.bean.DownLoadCourse;
import com.evdanix.video.bean.DownLoadVideo;
import com.evdanix.video.bean.DownloadInfoBean;
import com.evdanix.video.bean.LectureNotes;
import com.evdanix.video.db.ChapterLectureDao;
import com.evdanix.video.db.DownLoadCourseDao;
import com.evdanix.video.db.DownLoadVideoDao;
import com.evdanix.video.rxdownload.utils.VideoDownloadUtils;
import com.evdanix.video.utils.FileUtils;
import com.evdanix.video.utils.FrescoUtil;
import com.evdanix.video.utils.MyToast;
import com.evdanix.video.utils.SDcardUtil;
import com.evdanix.video.utils.SSXPathUtils;
import com.evdanix.video.utils.StringUtil;
import com.evdanix.videotransfer.entity.VideoCacheFinishEvent;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.mars.xlog.Log;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 
 * description: 已缓存课程列表
 */
public class NewCacheFragment extends BaseFragment {

	private RelativeLayout rl_all;
	private LinearLayout edit_ll;//编辑状态布局
	private TextView select_all;//全选状态
	private TextView delete;//删除
	private ImageView iv_allselected;//全选状态图片
	private RelativeLayout rl_select_all;//全选按钮
    private RelativeLayout rl_delete;//删除按钮
	private ListView lv_newcache;
	private LinearLayout no_video_cache_ll;
	private Context mAppContext;
	private DownLoadCourseDao downLoadCourseDao;  //下载课程dao
	private List<DownLoadCourse> courseList;//所有下载的课程
	private CacheListAdapter cacheListAdapter;//适配器
	private DownLoadVideoDao downLoadVideoDao;//下载视频dao
	/**
	 * Rows shown by the adapter; initDB replaces it with a new list and getDownloadData fills it
	 * with one entry per course that has at least one downloaded video, each of type 1.
	 */
	private List<CacheItemBean> cacheItemBenalist;//存放缓存项目数据数据
	private IJumpListener jumpListener;//跳页接口
	private NewHasCacheFragment.IHasCacheCallBack callBack;//是否需要隐藏右上角布局
	/**
	 * Tracks whether the select-all control is on; getCount reads it to choose the select-all icon
	 * each time the list asks for its size.
	 */
	private boolean is_select_all = false;//是否全选
	public boolean hasExtSDCard = false;//是否有扩展sd卡
	/**
	 * Checked state per row key: a course's diccodeId when it is above zero, otherwise its
	 * courseId. For a course with a positive diccodeId its courseId is also stored, so the map can
	 * hold more keys than there are rows, and the select-all loops and the delete check walk every
	 * entry, not only row keys. Row icons in getView are drawn from this map, not from
	 * CacheItemBean.isSelected.
	 */
	private HashMap<Integer, Boolean> checkmap = new HashMap<>();

	private Drawable drawable_2;
	//pop
	private PopupWindow popDialog = null;
	/**
	 * When true, rows show selection icons and clicks toggle selection even if edit_ll is hidden;
	 * it is set through setShowSelectImg, which the EventBus handler calls.
	 */
	public boolean isShowSelectImg;

	@Override
	public int setContentLayout() {
		return R.layout.video_fragment_newcache;
	}

	@Override
	public void initView(View view, Bundle savedInstanceState) {
		rl_all = (RelativeLayout) view.findViewById(R.id.rl_all);
		edit_ll = (LinearLayout) view.findViewById(R.id.edit_ll);
		select_all = (TextView) view.findViewById(R.id.select_all);
		delete = (TextView) view.findViewById(R.id.delete);
		iv_allselected = (ImageView) view.findViewById(R.id.iv_allselected);
		rl_select_all = (RelativeLayout) view.findViewById(R.id.rl_select_all);
		rl_delete = (RelativeLayout) view.findViewById(R.id.rl_delete);
		lv_newcache = (ListView) view.findViewById(R.id.lv_newcache);
		no_video_cache_ll = (LinearLayout) view.findViewById(R.id.no_video_cache_ll);
	}

	@Override
	public void initListener() {
	}

	/**
	 * Registers with EventBus and loads the rows; the context used for the DAOs, toasts and the
	 * list adapter is the hosting activity.
	 */
	@Override
	public void initResources() {
		mAppContext = getActivity();
		EventBus.getDefault().register(this);
		//判断SD卡中是否存在外部存储设备
		hasExtSDCard=SDcardUtil.isSDCardExsit(mAppContext);
		initDB();
	}

	@Override
	public void initOpration() {
		drawable_2 = getResources().getDrawable(R.drawable.ssx_video);
		cacheListAdapter = new CacheListAdapter(mAppContext);
		lv_newcache.setAdapter(cacheListAdapter);

		// In selection mode a click toggles the row's flag and its checkmap key, then recounts to
		// keep the select-all control in step; outside selection mode it passes the course's
		// diccodeId, courseId and skuId to jumpListener, and does nothing if no listener is set.
		lv_newcache.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (edit_ll.getVisibility() == View.VISIBLE || isShowSelectImg) {
					if (cacheItemBenalist.get(position).isSelected()) {
						cacheItemBenalist.get(position).setIsSelected(false);
					} else {
						cacheItemBenalist.get(position).setIsSelected(true);
					}
					// The key follows the same rule as getDownloadData: diccodeId when positive,
					// otherwise courseId. The map entry has to exist already, and getDownloadData
					// adds one for every row it builds.
					if (cacheItemBenalist.get(position).getDownLoadCourse().getDiccodeId() > 0) {
						if (checkmap.get(cacheItemBenalist.get(position).getDownLoadCourse().getDiccodeId())) {
							checkmap.put(cacheItemBenalist.get(position).getDownLoadCourse().getDiccodeId(), false);
						}else {
							checkmap.put(cacheItemBenalist.get(position).getDownLoadCourse().getDiccodeId(), true);
						}
					} else {
						if (checkmap.get(cacheItemBenalist.get(position).getDownLoadCourse().getCourseId())) {
							checkmap.put(cacheItemBenalist.get(position).getDownLoadCourse().getCourseId(), false);
						}else {
							checkmap.put(cacheItemBenalist.get(position).getDownLoadCourse().getCourseId(), true);
						}
					}
					int count = 0;
					for (CacheItemBean item : cacheItemBenalist) {
						int key = item.getDownLoadCourse().getDiccodeId() > 0 ? item.getDownLoadCourse().getDiccodeId() : item.getDownLoadCourse().getCourseId();
						if (checkmap.get(key)) {
							count++;
						} else {
							count--;
						}
					}
					// Each row adds 1 if its key is checked and subtracts 1 if not, so the sum
					// reaches the row count only when every row agrees. For example, three rows
					// that are all checked give 3, which switches to select-all; all three
					// unchecked give -3, which clears it. Only the row's own key is counted, so
					// extra or stale map entries do not affect the sum.
					if (count > 0 && count == cacheListAdapter.getCount() || count < 0 && Math.abs(count) == cacheListAdapter.getCount()) {
						// When every row is checked, every map entry is set to true, including the
						// courseId keys stored for rows keyed by diccodeId; when every row is
						// unchecked, all entries are set to false.
						if (count > 0) {
							select_all.setText("取消");
							iv_allselected.setImageResource(R.drawable.dquancuan_13x);
							is_select_all = true;
							for (CacheItemBean cacheItemBean : cacheItemBenalist) {
								cacheItemBean.setIsSelected(true);
							}
							for (Map.Entry<Integer, Boolean> entry : checkmap.entrySet()) {
								int id1 = entry.getKey();
								checkmap.put(id1, true);
							}
						} else {
							select_all.setText("全选");
							iv_allselected.setImageResource(R.drawable.dquancuan_23x);
							is_select_all = false;
							for (CacheItemBean cacheItemBean : cacheItemBenalist) {
								cacheItemBean.setIsSelected(false);
							}
							for (Map.Entry<Integer, Boolean> entry : checkmap.entrySet()) {
								int id1 = entry.getKey();
								checkmap.put(id1, false);
							}
						}
					} else {
						// Mixed selection: only the select-all control is reset, while row flags
						// and map entries keep their individual values.
						select_all.setText("全选");
						iv_allselected.setImageResource(R.drawable.dquancuan_23x);
						is_select_all = false;
					}
					cacheListAdapter.notifyDataSetChanged();
				} else {
					//跳页
					if (jumpListener != null) {
						jumpListener.jump(cacheItemBenalist.get(position).getDownLoadCourse().getDiccodeId(), cacheItemBenalist.get(position).getDownLoadCourse().getCourseId(), cacheItemBenalist.get(position).getDownLoadCourse().getSkuId());
					}
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Toggles between selecting and clearing everything, setting each row flag and every
		// checkmap entry to the new state; selectAllVideo does the same for callers outside this
		// view.
		if (v.getId() == R.id.rl_select_all) { //全选
			if (!is_select_all) {
				select_all.setText("取消");
				iv_allselected.setImageResource(R.drawable.dquancuan_13x);
				is_select_all = true;
				for (CacheItemBean cacheItemBean : cacheItemBenalist) {
					cacheItemBean.setIsSelected(true);
				}
				for (Map.Entry<Integer, Boolean> entry : checkmap.entrySet()) {
					int id = entry.getKey();
					checkmap.put(id, true);
				}
			} else {
				select_all.setText("全选");
				iv_allselected.setImageResource(R.drawable.dquancuan_23x);
				is_select_all = false;
				for (CacheItemBean cacheItemBean : cacheItemBenalist) {
					cacheItemBean.setIsSelected(false);
				}
				for (Map.Entry<Integer, Boolean> entry : checkmap.entrySet()) {
					int id = entry.getKey();
					checkmap.put(id, false);
				}
			}

			cacheListAdapter.notifyDataSetChanged();

		}else if (v.getId() == R.id.rl_delete) { //删除
			// Deletion is offered when any checkmap entry is true, which can include a courseId
			// key that no row shows directly.
			boolean select = false;
			for (Map.Entry<Integer, Boolean> entry : checkmap.entrySet()) {
				if (entry.getValue()) {
					select = true;
					break;
				}
			}
			if (select) {
				openDialog();
			} else {
				MyToast.showToast(mAppContext, "没有数据可以删除", 0);
			}
		}
	}

	/**
	 * One list row: the downloaded course, optional download info, a selection flag, the view
	 * type, the number of cached lessons and the size passed to formatSizeNum. The selection flag
	 * is kept alongside checkmap, but getView and the delete handler read checkmap, so both have
	 * to be updated together.
	 */
	public class CacheItemBean {
		private DownLoadCourse downLoadCourse;
		private DownloadInfoBean downloadInfo;
		private boolean isSelected = false;
		private int type; //列表项类型
		private int num; //缓存数量
		private double size; //缓存大小

        public CacheItemBean(DownLoadCourse downLoadCourse, DownloadInfoBean downloadInfo, boolean isSelect,int type,int count,double size) {
            this.downLoadCourse = downLoadCourse;
            this.downloadInfo = downloadInfo;
            this.isSelected = isSelect;
			this.type = type;
			this.num = count;
			this.size = size;
        }

        public DownLoadCourse getDownLoadCourse() {
			return downLoadCourse;
		}

		public void setDownLoadCourse(DownLoadCourse downLoadCourse) {
			this.downLoadCourse = downLoadCourse;
		}

		public DownloadInfoBean getDownloadInfo() {
			return downloadInfo;
		}

		public void setDownloadInfo(DownloadInfoBean downloadInfo) {
			this.downloadInfo = downloadInfo;
		}

		public boolean isSelected() {
			return isSelected;
		}

		public void setIsSelected(boolean isSelected) {
			this.isSelected = isSelected;
		}

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}

		public int getNum() {
			return num;
		}

		public void setNum(int num) {
			this.num = num;
		}

		public double getSize() {
			return size;
		}

		public void setSize(double size) {
			this.size = size;
		}
	}

	/**
	 * Reloads the rows on every resume so deletions or downloads made elsewhere appear. The right
	 * bar callback depends only on whether rows exist, while the empty layout is shown only when
	 * there are no rows and queryAllDowninginfo also returns nothing. Ends by starting the
	 * file-state check in initDownloadInterface.
	 */
	@Override
	public void onResume() {
		super.onResume();
		initDB();
        if (cacheItemBenalist.size() > 0) {
			if (callBack != null) {
				callBack.isShowRightbar(true);
			}
			no_video_cache_ll.setVisibility(View.GONE);
		} else {
			if (callBack != null) {
				callBack.isShowRightbar(false);
			}
			if(VideoDownloadUtils.queryAllDowninginfo().size() > 0){
				no_video_cache_ll.setVisibility(View.GONE);
			}else{
				no_video_cache_ll.setVisibility(View.VISIBLE);
			}
		}
		initDownloadInterface();
	}


	/**
	 * Creates new DAO instances and a new row list on each call, then fills the list; the adapter
	 * is notified only once it exists, since initOpration is where it is created.
	 */
	private void initDB() {
		downLoadCourseDao = new DownLoadCourseDao(mAppContext);
		downLoadVideoDao = new DownLoadVideoDao(mAppContext);

		cacheItemBenalist = new ArrayList<CacheItemBean>();
		getDownloadData();

		if (cacheListAdapter != null) {
			cacheListAdapter.notifyDataSetChanged();
		}
	}


	/**
	 * Holds a row's child views so getView looks them up once per inflated view and reuses them
	 * through the view tag.
	 */
	public class CacheItemViewHolder {
		public ImageView iv_cahcelv_itemSelect; //项选择图标
		public SimpleDraweeView iv_cahcelv_itemImage; //图标
		public TextView tv_cachelv_title; //标题
		public TextView tv_cachelv_number; //数量
		public TextView tv_cachelv_size; //大小
		public RelativeLayout download_stop_rl; //下载暂停布局可点击
	}

	private class CacheListAdapter extends BaseAdapter {

		private final LayoutInflater mInflater;
		private final Context mContext;

		private CacheListAdapter(Context context) {
			mContext = context;
			mInflater = LayoutInflater.from(context);
		}

		/**
		 * Besides returning the row count, enables the select-all and delete controls only when
		 * there are rows and refreshes the select-all icon from is_select_all; ListView calls this
		 * whenever it lays out, so these controls follow the list size without extra code.
		 */
		@Override
		public int getCount() {
			if (cacheItemBenalist.size() == 0) {
				rl_select_all.setClickable(false);
				rl_delete.setClickable(false);
				iv_allselected.setImageResource(R.drawable.dquancuan_23x);
			} else {
				rl_select_all.setClickable(true);
				rl_delete.setClickable(true);
				if (is_select_all) {
					iv_allselected.setImageResource(R.drawable.dquancuan_13x);
				} else {
					iv_allselected.setImageResource(R.drawable.dquancuan_23x);
				}
			}
			return cacheItemBenalist.size();
		}

		@Override
		public Object getItem(int position) {
			return cacheItemBenalist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Two view types are declared and every row built by getDownloadData uses type 1, which
		 * stays within the 0 to 1 range ListView allows for getItemViewType.
		 */
		@Override
		public int getViewTypeCount() {
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			return cacheItemBenalist.get(position).getType();
		}


		/*
		 * 显示大批量数据时的优化方法
		 * 
		 * 1、view的复用，用contentview 2、viewholder避免重复查找显示单元，每次都要从根layout去查找其中的单元，会严重影响视图在大量数据时的加载
		 */

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// Inflates a row only when no recycled view is given; otherwise it reuses convertView
			// and its tagged holder, and every field below is rebound because a recycled view
			// still shows an earlier row.
			View v = null;
			
			CacheItemViewHolder holder;
			if (convertView == null) {
				v = mInflater.inflate(R.layout.video_item_cachelv, null);
				holder = new CacheItemViewHolder();
				holder.iv_cahcelv_itemSelect = (ImageView) v.findViewById(R.id.iv_cahcelv_itemSelect);
				holder.tv_cachelv_title = (TextView) v.findViewById(R.id.tv_cachelv_title);
				holder.tv_cachelv_size = (TextView) v.findViewById(R.id.tv_cachelv_size);
				holder.tv_cachelv_number = (TextView) v.findViewById(R.id.tv_cachelv_number);
				holder.download_stop_rl = (RelativeLayout) v.findViewById(R.id.download_stop_rl);
				holder.iv_cahcelv_itemImage = (SimpleDraweeView) v.findViewById(R.id.iv_cahcelv_itemImage);

				// 将新建的holder添加到view的tag属性中
				v.setTag(holder);
			} else {
				// 复用已经加载好的view
				v = convertView;
				holder = (CacheItemViewHolder) v.getTag();
			}

			// Selection icons appear in the same two cases in which a click selects instead of
			// jumping: edit_ll visible or isShowSelectImg set. The icon shown comes from the row's
			// checkmap key.
			if (edit_ll.getVisibility() == View.VISIBLE || isShowSelectImg) {
				if (cacheItemBenalist.get(position).getDownLoadCourse().getDiccodeId() > 0) {
					if (checkmap.get(cacheItemBenalist.get(position).getDownLoadCourse().getDiccodeId())) {
						holder.iv_cahcelv_itemSelect.setImageResource(R.drawable.kchc_1_3x);
					} else {
						holder.iv_cahcelv_itemSelect.setImageResource(R.drawable.kchc_2_3x);
					}
				} else {
					if (checkmap.get(cacheItemBenalist.get(position).getDownLoadCourse().getCourseId())) {
						holder.iv_cahcelv_itemSelect.setImageResource(R.drawable.kchc_1_3x);
					} else {
						holder.iv_cahcelv_itemSelect.setImageResource(R.drawable.kchc_2_3x);
					}
				}
				
				holder.iv_cahcelv_itemSelect.setVisibility(View.VISIBLE);
			} else {

				holder.iv_cahcelv_itemSelect.setVisibility(View.GONE);
			}
			holder.tv_cachelv_title.setText(cacheItemBenalist.get(position).getDownLoadCourse().getDiccodeName());
			holder.tv_cachelv_number.setText("已缓存" + cacheItemBenalist.get(position).getNum() + "节"); //缓存数量

			String formatSize = formatSizeNum(cacheItemBenalist.get(position).getSize());
			holder.tv_cachelv_size.setText(formatSize); //缓存大小

			// When appUrlType is 1 the stored picture path is treated as relative and prefixed
			// with the fixed image host, adding a slash if it is missing, so both "a/b.jpg" and
			// "/a/b.jpg" become the host followed by "/a/b.jpg". Any other type uses the stored
			// path as the full URL.
			String absoluteURL = "";
			if (VideoConstans.appUrlType == 1) {

				if (cacheItemBenalist.get(position).getDownLoadCourse().getPicpath().startsWith("/")) {
					absoluteURL = "http://images.example" + cacheItemBenalist.get(position).getDownLoadCourse().getPicpath();
				} else {
					absoluteURL = "http://images.example" + "/" + cacheItemBenalist.get(position).getDownLoadCourse().getPicpath();
				}

			} else {
				absoluteURL = cacheItemBenalist.get(position).getDownLoadCourse().getPicpath();
			}
			absoluteURL = StringUtil.getStringReplaceCN(absoluteURL);

			Uri uri = Uri.parse(absoluteURL);

			holder.iv_cahcelv_itemImage.setImageURI(uri);
			// Fresco loads the cover at the view's current width and height with center-crop
			// scaling, and drawable_2 is passed along as one of its drawables.
			FrescoUtil.loadNetImageByWH(mAppContext,holder.iv_cahcelv_itemImage, uri, holder.iv_cahcelv_itemImage.getWidth(), holder.iv_cahcelv_itemImage.getHeight(),  null, drawable_2, false, 0, 0, 0, ScalingUtils.ScaleType.CENTER_CROP,null);
			return v;
		}

	}

	//格式化大小 添加单位"MB"之类
	private String formatSizeNum(double size){
		// The input is taken as megabytes: 0 gives "0MB", values above 1024 are divided by 1024
		// and shown in GB with two decimals (1536 gives "1.50GB"), and anything else keeps two
		// decimals in MB (512.3 gives "512.30MB", and exactly 1024 gives "1024.00MB").
		String res;
		if(size == 0){
			res = "0MB";
		}else if(size > 1024){
			res = new DecimalFormat("0.00").format(size/1024) + "GB";
		}else {
			res = new DecimalFormat("0.00").format(size) + "MB";
		}
		return res;
	}

	//查找所有下载的课程
	private void getDownloadData() {
		// A course gets a row only if it has downloaded videos: courses with a positive diccodeId
		// are counted by diccodeId together with courseId, others by courseId alone. A course
		// whose count is zero gets neither a row nor a checkmap entry.
		cacheItemBenalist.clear();
		courseList = downLoadCourseDao.findAll();
		if (courseList != null && courseList.size() > 0) {
			Log.e("NewCacheActivity"," getDownloadData courseList size:" + courseList.size());
			for (DownLoadCourse downLoadCourse : courseList) {
				int num = 0;
				double size = 0;

				if (downLoadCourse.getDiccodeId() > 0) {
					num = downLoadVideoDao.findDownLoadNumByDiccodeIdOrCourseId(downLoadCourse.getDiccodeId(), downLoadCourse.getCourseId());
				} else {
					num = downLoadVideoDao.findDownLoadNumByCourseId(downLoadCourse.getCourseId());
				}
				// The size adds the DAO's figure for the diccodeId, looked up only when diccodeId
				// is positive, to the video file size SSXPathUtils reports for the courseId.
				if (num > 0) {
					if (downLoadCourse.getDiccodeId() > 0) {
						size = downLoadVideoDao.findDownSize(downLoadCourse.getDiccodeId());
					}
					//已下载的文件大小
					size += SSXPathUtils.getVideoFileSize(mAppContext, String.valueOf(downLoadCourse.getCourseId()));

					cacheItemBenalist.add(new CacheItemBean(downLoadCourse, null, false,1,num,size));
					if (downLoadCourse.getDiccodeId() > 0) {
						// checkmap is cleared only after a delete, so otherwise a key seen in an
						// earlier load keeps its checked state after a reload. Only keys that have
						// never been seen start as false.
						if (checkmap.get(downLoadCourse.getDiccodeId()) != null) {
							checkmap.put(downLoadCourse.getDiccodeId(), checkmap.get(downLoadCourse.getDiccodeId()));
						} else {
							checkmap.put(downLoadCourse.getDiccodeId(), false);
						}
					}
					if (checkmap.get(downLoadCourse.getCourseId()) != null) {
						checkmap.put(downLoadCourse.getCourseId(), checkmap.get(downLoadCourse.getCourseId()));
					} else {
						checkmap.put(downLoadCourse.getCourseId(), false);
					}

				}
			}
		}
	}

	//通过DicId（code），删除 和与课程相关的视频、文件、讲义
	private void deleteFileAndDBbyDicId(int diccodeId) {
		// Deletes each video's file before its database row, and collects the course ids of those
		// videos into a set so that each course's lecture notes are fetched once even when many
		// videos share a course.
		List<DownLoadVideo> list = downLoadVideoDao.findAllDownLoad(diccodeId);
		Set<Integer> courseIds = new HashSet<>();
		for (DownLoadVideo video : list) {
			String videoFilePath = video.getFilePath();
			Log.e("NewCacheActivity"," deleteFileAndDBbyDicId videoFilePath:" + videoFilePath + " videoId:" +video.getId());
			FileUtils.deleteOneFile(videoFilePath);//删除视频
			downLoadVideoDao.deleteOneById(video.getDuiaId());//删除该课程下的所有视频
			courseIds.add(video.getCourseId());
		}
		// The course row is removed after its videos. The lecture notes are then looked up by the
		// course ids of those videos.
		downLoadCourseDao.deletebyDiccodeId(diccodeId);//删除该课程
		List<LectureNotes> lectureNotesList = new ArrayList<>();
		for (int courseId : courseIds) {
			lectureNotesList.addAll(ChapterLectureDao.getInstence().getLectureNotesByCourseId(mAppContext, courseId));
		}
		// Notes with an empty save path are skipped entirely, so both their file and their
		// database record are kept.
		for (LectureNotes lectureNotes : lectureNotesList) {
			String lectureFilePath = lectureNotes.getSavePath();
			if (!TextUtils.isEmpty(lectureFilePath)) {
				FileUtils.deleteOneFile(lectureFilePath);
				Log.e("NewCacheActivity"," deleteFileAndDBbyDicId lectureFilePath:" + lectureFilePath + " 讲义id:" + lectureNotes.getId());
				ChapterLectureDao.getInstence().delSaveLectureNotes(mAppContext, lectureNotes);//删除课程下的讲义
			}
		}
	}

	//通过CourseId，删除 和与课程相关的视频、文件、讲义
	private void deleteFileAndDBbyCourseId(int courseId) {
		// Same order as the diccodeId version: video files and rows first, then the course row,
		// then the lecture notes that have a save path.
		List<DownLoadVideo> list = downLoadVideoDao.findAllDownLoadByCousrseId(courseId);
		for (DownLoadVideo video : list) {
			String videoFilePath = video.getFilePath();
			FileUtils.deleteOneFile(videoFilePath);//删除视频
			Log.e("NewCacheActivity"," deleteFileAndDBbyCourseId videoFilePath:" + videoFilePath + " videoId:" +video.getId());
			downLoadVideoDao.deleteOneById(video.getDuiaId());//删除该课程下的所有视频
		}
		downLoadCourseDao.deletebyCourseId(courseId);//删除该课程
		List<LectureNotes> lectureNotesList = ChapterLectureDao.getInstence().getLectureNotesByCourseId(mAppContext, courseId);
		for (LectureNotes lectureNotes : lectureNotesList) {
			String lectureFilePath = lectureNotes.getSavePath();
			if (!TextUtils.isEmpty(lectureFilePath)) {
				FileUtils.deleteOneFile(lectureFilePath);
				Log.e("NewCacheActivity"," deleteFileAndDBbyCourseId lectureFilePath:" + lectureFilePath + " 讲义id:" + lectureNotes.getId());
				ChapterLectureDao.getInstence().delSaveLectureNotes(mAppContext, lectureNotes);//删除课程下的讲义
			}
		}
	}


	/*
	 * 弹出删除视频、讲义、课程对话框
	 */
	private void openDialog() {
		// Shows a full-screen popup anchored at the top-left of rl_all. The listener on
		// pop_confirm_tv only closes it; the listener on pop_concel_tv closes it and then performs
		// the deletion.
		View v = LayoutInflater.from(mAppContext).inflate(R.layout.video_dialog_cacheactdelete, null);
		TextView pop_confirm_tv = (TextView) v.findViewById(R.id.pop_confirm_tv);
		TextView pop_concel_tv = (TextView) v.findViewById(R.id.pop_concel_tv);

		popDialog = new PopupWindow(v, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		popDialog.showAtLocation(rl_all, Gravity.NO_GRAVITY, 0, 0);

		pop_confirm_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popDialog.dismiss();

			}
		});

		pop_concel_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popDialog.dismiss();

				// Each row is deleted through its key: diccodeId rows via deleteFileAndDBbyDicId,
				// other rows via deleteFileAndDBbyCourseId. A row without a course is governed by
				// the -1 key and deletes by the video id in its download info, catching a failed
				// id parse.
				for (CacheItemBean bean : cacheItemBenalist) {
					if (bean.getDownLoadCourse() != null) {
						if (bean.getDownLoadCourse().getDiccodeId() > 0) {//删除
							if (checkmap.get(bean.getDownLoadCourse().getDiccodeId())) {
								deleteFileAndDBbyDicId(bean.getDownLoadCourse().getDiccodeId());
							}
						} else {
							if (checkmap.get(bean.getDownLoadCourse().getCourseId())) {
								deleteFileAndDBbyCourseId(bean.getDownLoadCourse().getCourseId());
							}
						}
					}else{
						if (checkmap.get(-1)) {
							int size = VideoDownloadUtils.queryAllDowninginfo().size();
							for(int i=0;i<size;i++){
								DownloadInfoBean downloadInfoBean = bean.getDownloadInfo();
								try {
									downLoadVideoDao.deleteOneById(Integer.parseInt(downloadInfoBean.getVideoId()));
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					}

				}
				// The list is rebuilt after deletion, so only courses that still have videos
				// remain. checkmap is cleared first, so every remaining row starts unchecked.
				checkmap.clear();
				getDownloadData();//查找所有下载的课程
				cacheListAdapter.notifyDataSetChanged();

				//删除完毕后，如果没有任何缓存，则显示无缓存布局
				if (cacheItemBenalist.size() > 0 || VideoDownloadUtils.queryAllDowninginfo().size() > 0 ) {
					if (callBack != null) {
						callBack.isShowRightbar(true);
					}
					no_video_cache_ll.setVisibility(View.GONE);
				} else {
					if (callBack != null) {
						callBack.isShowRightbar(false);
					}
					no_video_cache_ll.setVisibility(View.VISIBLE);
				}
				MyToast.showToast(mAppContext, "删除完毕", 0);
			}
		});

	}

	@Override
	public void onDestroy() {
		// Releases the drawable and unregisters from EventBus before the base class is destroyed,
		// pairing the register in initResources.
		drawable_2 = null;
        EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	//根据文件是否存在，同步数据库中的下载状态
	private void initDownloadInterface() {
       // Runs on a new thread on each resume, reading every video row and flipping its state: a
       // row marked "true" whose file is gone becomes "1", and a row marked "1" whose file exists
       // becomes "true", while other states are left alone. Nothing refreshes the list afterwards,
       // so the new states show on the next reload.
       new Thread(new Runnable() {
           @Override
           public void run() {
               List<DownLoadVideo> downLoadVideos = downLoadVideoDao.findAll();
               for (DownLoadVideo downLoadVideo : downLoadVideos) {
                   String filePath = downLoadVideo.getFilePath();
				   File file = new File(filePath);
					if (!file.exists()) {
						if (downLoadVideo.getDownloadState().equals("true")) {
							downLoadVideoDao.changeStateById(downLoadVideo.getDuiaId(),"1");
						}
                    }
					if (file.exists()){
						if (downLoadVideo.getDownloadState().equals("1")){
							downLoadVideoDao.changeStateById(downLoadVideo.getDuiaId(), "true");
						}
					}
                }
           }
       }).start();
	}



	/**
	 * jumpListener receives the course's diccodeId, courseId and skuId when a row is clicked
	 * outside selection mode; without one, such clicks are ignored.
	 */
	public void setJumpListener(IJumpListener jumpListener){
		this.jumpListener = jumpListener;
	}

	//跳页接口
	public interface IJumpListener{
		void jump(int diccodeid, int courseid, int userskuid);
	}

	/**
	 * The callback tells the host whether to show its right bar; it is called from onResume and
	 * after a deletion, and skipped when unset.
	 */
	public void setCallBack(NewHasCacheFragment.IHasCacheCallBack callBack){
		this.callBack = callBack;
	}
	
	/**
	 * Same toggle as the select-all button in onClick, used by the EventBus handler; it touches
	 * select_all, iv_allselected and the adapter, so the views and adapter must already be set up.
	 */
	public void selectAllVideo(){
		if (!is_select_all) {
			select_all.setText("取消");
			iv_allselected.setImageResource(R.drawable.dquancuan_13x);
			is_select_all = true;
			for (CacheItemBean cacheItemBean : cacheItemBenalist) {
				cacheItemBean.setIsSelected(true);
			}
			for (Map.Entry<Integer, Boolean> entry : checkmap.entrySet()) {
				int id = entry.getKey();
				checkmap.put(id, true);
			}
		} else {
			select_all.setText("全选");
			iv_allselected.setImageResource(R.drawable.dquancuan_23x);
			is_select_all = false;
			for (CacheItemBean cacheItemBean : cacheItemBenalist) {
				cacheItemBean.setIsSelected(false);
			}
			for (Map.Entry<Integer, Boolean> entry : checkmap.entrySet()) {
				int id = entry.getKey();
				checkmap.put(id, false);
			}
		}

		cacheListAdapter.notifyDataSetChanged();
	}

	/**
	 * Same check as the delete button: opens the confirmation popup only if some checkmap entry is
	 * true, otherwise shows a toast.
	 */
	public void deleteVideo(){
		boolean select = false;
		for (Map.Entry<Integer, Boolean> entry : checkmap.entrySet()) {
			if (entry.getValue()) {
				select = true;
				break;
			}
		}
		if (select) {
			openDialog();
		} else {
			MyToast.showToast(getActivity(), "没有数据可以删除", 0);
		}
	}

    /**
     * Switching the flag redraws the list so getView shows or hides every selection icon; before
     * initOpration creates the adapter, only the flag changes.
     */
    public void setShowSelectImg(boolean showSelectImg) {
        isShowSelectImg = showSelectImg;
        if (cacheListAdapter != null){
            cacheListAdapter.notifyDataSetChanged();
        }
    }

	/**
	 * Logs isShowSelectImg, but only once the adapter exists.
	 */
	public void log(){
		if (cacheListAdapter != null){
			Log.e("sssssssdddddd","" + isShowSelectImg);
		}
	}

	public interface IHasCacheCallBack {
		void isShowRightbar(boolean isShow);
	}

    /**
     * Maps the event state to an action: 1 hides the selection icons, 2 shows them, 3 toggles
     * select-all and 4 starts deletion; any other state is ignored.
     */
    @Subscribe
    public void onEvent(VideoCacheFinishEvent event){
        int state = event.getState();
        switch (state) {
			case 3:
				selectAllVideo();
				break;
            case 1:
                setShowSelectImg(false);
                break;
            case 2:
                setShowSelectImg(true);
                break;
            case 4:
                deleteVideo();
                break;
        }
    }
}
