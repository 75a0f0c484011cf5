/*
 * Shows a popup that lists a course's lectures, grouped under chapter header rows when chapter
 * names are enabled, and lets the user queue one lecture at a time for offline download. The
 * constructor inflates and sizes the popup, initDB picks the DAOs, and initData builds the row
 * lists and the item click handler. A tap goes through header filtering, a debounce, network
 * checks, the VIP check in hasDownload and the storage choice in dowloadVideo. It then reaches
 * getVideoDownloadUrl, which asks the server for URLs and retries on the other line, and finally
 * downloadVideo, which registers a download task and a DownLoadVideo record. retrymap carries
 * per-lecture retry counts across these asynchronous steps, and downloadLectureNote separately
 * moves or fetches a lecture's PDF handout.
 */
package com.evdanix.video.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.evdanix.tongji.api.TongJiApi;
import com.evdanix.video.DialogActivity;
import com.evdanix.video.R;
import com.evdanix.video.VideoPlayActivity;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.video.bean.Chapters;
import com.evdanix.video.bean.Course;
import com.evdanix.video.bean.DownLoadVideo;
import com.evdanix.video.bean.DownloadInfoBean;
import com.evdanix.video.bean.Lecture;
import com.evdanix.video.bean.LectureNotes;
import com.evdanix.video.bean.UploadBean;
import com.evdanix.video.bean.UserVideoInfo;
import com.evdanix.duiavideomiddle.bean.VideoUrlBean;
import com.evdanix.video.cache.NewHasCacheActivity;
import com.evdanix.video.db.ChapterLectureDao;
import com.evdanix.video.db.DownLoadVideoDao;
import com.evdanix.video.db.UploadBeanDao;
import com.evdanix.video.db.UserVideoInfoDao;
import com.evdanix.video.db.VideoListDao;
import com.evdanix.video.download.lecturenotes.FileCallBack;
import com.evdanix.video.download.lecturenotes.FileSubscriber;
import com.evdanix.duiavideomiddle.base.RxBus;
import com.evdanix.video.http.HttpServer;
import com.evdanix.video.rxdownload.utils.VideoDownloadUtils;
import com.evdanix.video.utils.FileUtils;
import com.evdanix.video.utils.GetSharesUtils;
import com.evdanix.video.utils.MyToast;
import com.evdanix.video.utils.SDcardUtil;
import com.evdanix.video.utils.SSXPathUtils;
import com.evdanix.video.utils.SSXUtils;
import com.evdanix.video.utils.ShareUtil;
import com.evdanix.video.utils.VideoUtils;
import com.evdanix.video.videoplay.VideoLayoutParams;
import com.tencent.mars.xlog.Log;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class Pop_download extends PopupWindow {
	/**
	 * Copied from userVideoInfo in initData and written as the owner id of each DownLoadVideo
	 * record.
	 */
	private int user_Id;
	private UserVideoInfo userVideoInfo;
    /**文件下载路径*/
    String fileStoreDir;
    /**file 回调*/
    FileCallBack<ResponseBody> callBack;
	private View downloadView;
	public ListView lv_download_video;
	private RelativeLayout head_rl;
	private FrameLayout pop_close_fl;
	private FrameLayout po_down_hcgl;
	private TextView pop_down_num_tv;
	private TextView pop_down_choosepath_tv,pop_down_bar_title;
	public int videoIndex;
	private String whereFrom;
	private int sku;
	private int courseId;
	private int diccodeId;
	/**
	 * Indexed by list row. In chapter mode it holds a blank Lecture at every header row, so row i
	 * always maps to newLecturesList.get(i).
	 */
	private List<Lecture> newLecturesList;
	private List<Chapters> videoList;
	private Context mAppContext;
	/**
	 * Number of lecture rows only, without headers; getCount adds titleList.size() in chapter
	 * mode.
	 */
	private int count;
	/**
	 * One header text per chapter that has at least one lecture, in chapter order.
	 */
	private List<String> titleList;
	/**
	 * Row positions of every chapter header after the first; the first header is always row 0.
	 */
	private List<Integer>countList;
	private  MyAdapter adapter;
	/**
	 * Rows queued from this popup; its size is saved under "downloadsize" after each successful
	 * add.
	 */
	public List<Integer> positionList=new ArrayList<>();
	private Context context;
	private String diccodeName,coursepicurl,chapterName;
	/**
	 * Copied from the host activity. When true, dowloadVideo reads or asks for a phone/SD storage
	 * choice before requesting URLs.
	 */
	private boolean hassd=false;
	/**
	 * Read from getVideoLine in initData; the download path itself receives its line as a
	 * parameter, and hasDownload passes 2.
	 */
	private int datares=1;
	private int videoType=1;
	private View atLoactionView;
	private int popHeight;
	/**
	 * Time of the last accepted tap, used by the 2000 ms debounce in the click handler.
	 */
	private long clickTime=0;
	/**
	 * Lecture id to failed URL attempts. dowloadVideo resets it to 0, each failure increments it,
	 * and downloadVideo removes the entry.
	 */
	private HashMap<Long, Integer> retrymap=new HashMap<>();
	public PopupWindow popChooseDialog=null;
	private VideoListDao videoListDao;
	private DownLoadVideoDao downLoadVideoDao;
	/**
	 * The context must be a VideoPlayActivity when whereFrom is "VideoPlay" and a
	 * NewHasCacheActivity otherwise, because both branches cast it and read hasExtSDCard;
	 * onClickListener receives the close, cache-manager and storage-path clicks.
	 */
	public Pop_download(Activity context, View.OnClickListener onClickListener, String whereFrom, View atLoactionView, int sku, int courseId, int diccodeId) {
		super(context);
		this.context=context;
		this.whereFrom=whereFrom;
		this.atLoactionView=atLoactionView;
		this.sku=sku;
		this.diccodeId=diccodeId;
		this.courseId=courseId;
		mAppContext=context.getApplicationContext();
        VideoDownloadUtils.getInstance();
        newLecturesList=new ArrayList<>();
        titleList=new ArrayList<>();
        countList=new ArrayList<>();
        retrymap=new HashMap<>();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        downloadView = inflater.inflate(R.layout.video_download_pop, null);
		head_rl=(RelativeLayout) downloadView.findViewById(R.id.head_rl);
        pop_close_fl=(FrameLayout) downloadView.findViewById(R.id.pop_close_fl);
        lv_download_video=(ListView)downloadView.findViewById(R.id.lv_download_video);
        po_down_hcgl=(FrameLayout)downloadView.findViewById(R.id.po_down_hcgl);
        pop_down_num_tv=(TextView)downloadView.findViewById(R.id.pop_down_num_tv);
        pop_down_choosepath_tv=(TextView)downloadView.findViewById(R.id.pop_down_choosepath_tv);
        pop_down_bar_title=(TextView)downloadView.findViewById(R.id.pop_down_bar_title);
        pop_close_fl.setOnClickListener(onClickListener);
        po_down_hcgl.setOnClickListener(onClickListener);
        pop_down_choosepath_tv.setOnClickListener(onClickListener);
        setViewNum();
        if(whereFrom.equals("VideoPlay")) {
        	po_down_hcgl.setVisibility(View.VISIBLE);
        	pop_down_bar_title.setVisibility(View.GONE);
        	hassd=((VideoPlayActivity)context).hasExtSDCard;
        }else {
         	po_down_hcgl.setVisibility(View.GONE);
         	pop_down_bar_title.setVisibility(View.VISIBLE);
         	hassd=((NewHasCacheActivity)context).hasExtSDCard;
		}
        // With targetSdkVersion 21 the header is 70dp and the status bar is not subtracted;
        // otherwise the header is 50dp and the status bar height is subtracted. In "VideoPlay"
        // mode the height of the 16:9 player container is also removed, so the popup fills the
        // area below the player.
        if(mAppContext.getApplicationInfo().targetSdkVersion==21) {
        	head_rl.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, SSXUtils.dip2px(mAppContext, 70f)));
        	if(whereFrom.equals("VideoPlay")) {
        		popHeight=SSXUtils.getHeight(context)-VideoLayoutParams.computeContainerSize(mAppContext, 16, 9).height;
        	}else {
        		popHeight=SSXUtils.getHeight(context);
			}
        }else {
        	head_rl.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, SSXUtils.dip2px(mAppContext, 50f)));
        	if(whereFrom.equals("VideoPlay")) {
        		popHeight=SSXUtils.getHeight(context)-VideoLayoutParams.computeContainerSize(mAppContext, 16, 9).height-SSXUtils.getStatusHeight(mAppContext);
        	}else {
        		popHeight=SSXUtils.getHeight(context)-SSXUtils.getStatusHeight(mAppContext);
			}
        }
        setContentView(downloadView);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(popHeight);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.popupAnimation);
        // Semi-transparent black background with alpha 0xb0 behind the popup content.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);
        // initDB must run before initData, because initData sets the adapter, and its getView
        // reads downLoadVideoDao.
        initDB();
        initData();
	}
	
	/**
	 * "VideoPlay" reuses the activity's DAO instances; any other caller gets a new
	 * DownLoadVideoDao and the VideoListDao singleton.
	 */
	private void initDB(){
		if("VideoPlay".equals(whereFrom)){
			downLoadVideoDao=((VideoPlayActivity)context).downLoadVideoDao;
			videoListDao =((VideoPlayActivity)context).videoListDao;
		}else {
			downLoadVideoDao=new DownLoadVideoDao(context);
			videoListDao=VideoListDao.getInstence(context);
		}
	}
	
	/**
	 * Rebuilds the rows from stored course data and is called again by listviewUpdata. In chapter
	 * mode, chapters with null or empty lectures add neither a header nor rows. In flat mode, a
	 * null lecture list leaves count at 0, so getCount returns 0. The adapter is created only
	 * once, but the click listener is replaced on every call.
	 */
	public void initData() {
		userVideoInfo=UserVideoInfoDao.getInstence().getUser(context);
		user_Id=userVideoInfo.getUserId();
		datares=VideoDownloadUtils.getInstance().getVideoLine(context);
		count=0;
		videoList=new ArrayList<Chapters>();
		if(userVideoInfo.isShowChapterName()){
			videoList=VideoListDao.getInstence(context).getData(context, userVideoInfo).getChapters();
			titleList.clear();
			countList.clear();
			newLecturesList.clear();
			for(int i=0;i<videoList.size();i++){
				if(videoList.get(i).lectures!=null){
					count=count+videoList.get(i).lectures.size();
				}
				if(videoList.get(i).lectures==null||videoList.get(i).lectures.size()<=0){
					continue;
				}
				// countList records the position where the next chapter's header row sits. count
				// is the running total of lectures, and titleList.size()+1 adds the headers seen so far. With
				// chapters of 3 and 2 lectures the values are 4 and 7; position 0 is the first
				// header.
				countList.add(count+titleList.size()+1);
				// The chapter number comes from the index over all chapters, so empty chapters
				// still use up a number: if chapter 2 is empty, the next header reads 第3章.
				titleList.add("第"+(i+1)+"章："+videoList.get(i).chapterName);
				if(userVideoInfo!=null&&userVideoInfo.isShowChapterName()){
					if(videoList.get(i).lectures!=null&&videoList.get(i).lectures.size()>0){
						// This placeholder keeps list indices aligned with rows, since the header
						// occupies a row.
						newLecturesList.add(new Lecture());////标记章了	
					}
				}
				if(videoList.get(i).lectures!=null&&videoList.get(i).lectures.size()>0){
					 newLecturesList.addAll(videoList.get(i).lectures);///加载每一章的课程
				}
			}
		}else {
			 List<Lecture> lecturesList=VideoListDao.getInstence(context).getData(context, courseId, diccodeId, false).getLectures();
			 if(lecturesList!=null){
				 newLecturesList.clear();
				 newLecturesList.addAll(lecturesList);
				 count=newLecturesList.size();
			 }
		}
		if(adapter==null){
    		adapter=new MyAdapter();
    		lv_download_video.setAdapter(adapter);
    	}
		lv_download_video.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int i, long arg3) {
		       // Taps on header rows, meaning row 0 or any position in countList, are ignored.
		       if(userVideoInfo!=null&&userVideoInfo.isShowChapterName()){
		    	  if(i==0){
		    		  return;
		    	  }else{ 
		    		  boolean istitle= false;
		    		  for(int j=0;j<countList.size();j++){
		    			  if(countList.get(j)==i){
		    				  istitle=true;
		    				  break;
		    			  }
		    		  }
		    		  if(istitle){
		    			  return;
		    		  }
		    	  }
		        }
				videoIndex=i;
			    	// A tap within 2000 ms of the last accepted tap only shows a toast. clickTime
			    	// moves forward only when a tap passes this check.
			    	long curTime=System.currentTimeMillis();
					long sideTime=curTime-clickTime;
					if(sideTime<2000){
						MyToast.showToast(context, "别着急，别点那么快...", Toast.LENGTH_SHORT);
						return;
					}
					clickTime=curTime;
					// No network: toast only. Wi-Fi: download. Mobile data: if "is_start_234cache"
					// is set, warn and download; else if "isgoonvideo" is set, download; otherwise
					// open DialogActivity, and this tap queues nothing.
					if (SSXUtils.hasNetWorkConection(context)) {
						 if(!"WIFI".equals(SSXUtils.getNetworkName(context))){
							if(!ShareUtil.getBooleanData(context, "is_start_234cache", false)){
								 if(!ShareUtil.getBooleanData(context, "isgoonvideo", false)){
			       	            		  showNetworkstateChooseDialog();
			       	              }else {
			       	            	   hasDownload(i);
			       	              }
							}else {
								 Toast.makeText(context, context.getString(R.string.allow234_warn), Toast.LENGTH_LONG).show();
								 hasDownload(i);
							}
						 }else {
						     hasDownload(i);
						}
					} else {
						Toast.makeText(context, context.getString(R.string.video_nonet), Toast.LENGTH_LONG).show();
					}
			}
		});
	}
	public void hasDownload(int i) {
		// Guards against rows past the end of the lecture list.
		if(i>=newLecturesList.size()){
			return;
		}
		if((0!=newLecturesList.get(i).getType()&&userVideoInfo.isVipUser())
				||(0==newLecturesList.get(i).getType())){
			dowloadVideo(i, 2);
		}else {
			MyToast.showToast(context, "vip视频，非vip用户暂不提供下载，请开通会员下载", Toast.LENGTH_SHORT);
		}
	}

	/**
	 * With an external SD card, the saved storage choice is used once the chooser has been shown.
	 * Otherwise the chooser is shown, no request is made, and the user must tap again. The SD
	 * branch passes the courseId field, and the other branch passes the lecture's own course id.
	 */
	public void dowloadVideo(int i,int datares) {
		Log.e("Pop_download", " dowloadaddVideo position:"+i            
                +" datares:"+datares);
		retrymap.put(newLecturesList.get(i).getId() , 0);
		if(hassd){
			 boolean ishasShowChoose=GetSharesUtils.hasShowChoose(context);
			 // Sets the "isShowFeedBack" preference whenever the SD branch is taken.
			 ShareUtil.saveBooleanData(context, "isShowFeedBack", true);
			 if(ishasShowChoose){///已经选择过了
				 getVideoDownloadUrl(GetSharesUtils.getDownloadChoose(context), i, this.courseId, newLecturesList.get(i).getId(), datares, videoType);
			 }else{
		      showChooseDialog(atLoactionView);
			 }
		}
		else {
			getVideoDownloadUrl(false, i, newLecturesList.get(i).getCourseId(), newLecturesList.get(i).getId(), datares, videoType);
		}
	}
	
	/**
	 * Only opens DialogActivity; no result from it is read here.
	 */
	public void showNetworkstateChooseDialog() {
		Intent intent=new Intent(context,DialogActivity.class);
		context.startActivity(intent);
	}

	/**刷新适配器信息
	 * 
	 */
	public void listviewUpdata() {
		setViewNum();
		initData();
		if(adapter!=null)
			adapter.notifyDataSetChanged();
	}
	
	private void getVideoDownloadUrl(final boolean sd, final int i,int courseId,final long Lsid,final int raodtype, final int videoType) {
		Observable<BaseModel<List<VideoUrlBean>>> videoUrlOb =HttpServer.getVideoHttp(context).getVideoUrl(courseId,Lsid,raodtype, videoType,2);
		Observer<BaseModel<List<VideoUrlBean>>> observer=new Observer<BaseModel<List<VideoUrlBean>>>() {
			@Override
			public void onError(Throwable e) {
				Log.e("newvideopath", e.toString());
				// The same limit as retryLimitReached, written inline for transport errors.
				if(retrymap.get(Lsid)!=null&&retrymap.get(Lsid)>1){
					MyToast.showToast(context, context.getString(
							R.string.cache_video_noadd), Toast.LENGTH_SHORT);
				}else {
					if(retrymap.get(Lsid)==null)
						retrymap.put(Lsid, 1);
					else
						retrymap.put(Lsid, retrymap.get(Lsid)+1);
					int road=1;
					if(raodtype==1){road=2;
					}else {
					road=1;
					}
				getVideoDownloadUrl(sd,i,courseId,Lsid,road, videoType);
				}
			}

			@Override
			public void onComplete() {
				
			}
			@Override
			public void onNext(BaseModel<List<VideoUrlBean>> value) {
				// State 0 with data proceeds to download; states -1 and 1 retry. Any other state
				// is dropped without a message.
				switch (value.getState()) {
				case 0:
					// The empty and state -1/1 branches check the limit, then increment the
					// counter and retry on the other line.
					if(value.getResInfo()==null||value.getResInfo().size()<=0){
						if(retryLimitReached(Lsid)) return;
						int retry=0;
						if(retrymap.get(Lsid)!=null)
							retry=retrymap.get(Lsid);
						retrymap.put(Lsid, retry+1);
						int road=1;
						if(raodtype==1){road=2;
						}else {
						road=1;
						}
						getVideoDownloadUrl(sd,i,courseId,Lsid,road, videoType);
						return;
					}
					// Sorts ascending by getVideoDefinition and takes the second entry when it has
					// a non-empty URL, else the first. Example: definitions [3,1,2] sort to
					// [1,2,3], so the URL with definition 2 is used.
					Comparator comp = new Comparator() { 
              	    @Override 
              	    public int compare(Object o1, Object o2) { 
              	    	VideoUrlBean r1 = (VideoUrlBean)o1; 
              	    	VideoUrlBean r2 = (VideoUrlBean)o2;
						if (r1.getVideoDefinition() < r2.getVideoDefinition())
							return -1;
						else if (r1.getVideoDefinition() == r2.getVideoDefinition())
							return 0;
						else if (r1.getVideoDefinition() > r2.getVideoDefinition())
							return 1;
						return 0;
              	  } 
                    };
					Collections.sort(value.getResInfo(), comp); 
					String videourl=value.getResInfo().get(0).getVideoUrl();
					if(value.getResInfo().size()>1&&value.getResInfo().get(1)!=null&&!TextUtils.isEmpty(value.getResInfo().get(1).getVideoUrl())){
						videourl=value.getResInfo().get(1).getVideoUrl();
					}
					////网络存在，获得下载地址，添加下载
					downloadVideo(videourl,i,sd,raodtype);
					break;
				case -1:
					if(retryLimitReached(Lsid)) return;
					int retry=0;
					if(retrymap.get(Lsid)!=null)
						retry=retrymap.get(Lsid);
					retrymap.put(Lsid, retry+1);
					int road=1;
					if(raodtype==1){road=2;
					}else {
					road=1;
					}
					getVideoDownloadUrl(sd,i,courseId,Lsid,road, videoType);
					break;
				case 1:
					if(retryLimitReached(Lsid)) return;
					int retry2=0;
					if(retrymap.get(Lsid)!=null)
						retry2=retrymap.get(Lsid);
					retrymap.put(Lsid, retry2+1);
					int road2=1;
					if(raodtype==1){road2=2;
					}else {
					road2=1;
					}
					getVideoDownloadUrl(sd,i,courseId,Lsid,road2, videoType);
					break;
				}
			}

			@Override
			public void onSubscribe(Disposable d) {
				// Registers this request's subscription with RxBus under the key
				// "popdownloadVideoUrl".
				RxBus.getInstance().addSubscription("popdownloadVideoUrl", d);
			}
		};
		videoUrlOb.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
	}
	/**
	 * 视频下载
	 * 
	 * @param downloadPath
	 * @param p
	 */
	private void downloadVideo(String downloadPath, int p, boolean sd,int datres) {
		// Overwrites the courseId and diccodeId fields with this lecture's values, so later calls
		// that read those fields use the last downloaded lecture's course.
		Course course=videoListDao.getCourseById(context, newLecturesList.get(p).getDicCodeId(), newLecturesList.get(p).getCourseId());
		courseId=newLecturesList.get(p).courseId;
		diccodeId=newLecturesList.get(p).dicCodeId;
		retrymap.remove(newLecturesList.get(p).getId());/////下载成功后直接移除
		if(course!=null){
			diccodeName=course.getTitle();
			coursepicurl=course.getCoverUrl();
		}
		//下载之前判断是否有下载权限
		boolean andown=VideoUtils.getInstence().isAllowDown(context, diccodeId, courseId);
		if (!andown) {
			return;
		}
		Lecture lecture=newLecturesList.get(p);
		String dowmoadid=String.valueOf(lecture.getId());
		String videoId=String.valueOf(lecture.id);
       String videosource=lecture.videoUrl;
		String wlsId=lecture.getLsUuId();
		String wlsVideoId=lecture.getLsVideoId();
		SSXPathUtils.changePath(videosource);
		String lectureName=lecture.lectureName;
		String lectureHandoutsUrl=lecture.getLectureHandoutsUrl();
		String videosize=lecture.videoSize;
		long duiaId=lecture.getId();
		int videoType=0;
		Map<String, String> map = new HashMap<String, String>(); 
		   map.put("videoId", String.valueOf(lecture.id));
		   map.put("skuId", String.valueOf(sku));
		   map.put("line", String.valueOf(datres));
		    // Analytics event carrying the video id, sku and the line that produced the URL.
		    MobclickAgent.onEvent(context, "video_down_add", map );
		if (!SSXUtils.hasNetWorkConection(context)) {
			MyToast.showToast(context,context.getResources().getString(R.string.ssx_no_net), Toast.LENGTH_SHORT);
			return;
		} else {
			// The target file is the video directory from SSXPathUtils plus "/<lecture id>.mp4";
			// for id 1234 that is ".../1234.mp4".
			boolean isSavedSD=(true==sd)?true:false;
			String path = SSXPathUtils.getVideoPath(context, lecture, isSavedSD);
			path = path + "/" + videoId + ".mp4"; // 下载地址
			SSXPathUtils.createPath(path); // 创建本地存放目录
			Log.e("Pop_download", "getLeDownloadUrl downloadpath :"+path+" videourl："+downloadPath+" sku："+sku+" userid："+user_Id);
			// A new task is queued only when no DownLoadVideo record exists for this id. Otherwise
			// the toast tells apart a finished download from one already in the list.
			if (!downLoadVideoDao.findBoolean(Integer.valueOf(dowmoadid))) {
				DownloadInfoBean localFileInfo=new DownloadInfoBean();
				localFileInfo.setDownloadUrl(downloadPath);
				localFileInfo.setVideoSize(videosize);
				localFileInfo.setFileName(lectureName);
				localFileInfo.setFileSavePath(path);
				localFileInfo.setVideoId(dowmoadid);
				localFileInfo.setAutoResume(true);
				localFileInfo.setAutoRename(false); 
				localFileInfo.setSkuId(sku);
				localFileInfo.setDiccodeId(diccodeId);
				localFileInfo.setDiccodeName(diccodeName);
				localFileInfo.setPicpath(coursepicurl);
				localFileInfo.setCourseId(courseId);
				localFileInfo.setCurrentNode(datres);
				localFileInfo.setVideoType(videoType);
				// Hands the task to VideoDownloadUtils, which supplies the counts that setViewNum
				// shows.
				VideoDownloadUtils.addDownTaskInfo(localFileInfo);

				Toast.makeText(context, "成功添加到缓存列表~", Toast.LENGTH_SHORT).show();
				if (!downLoadVideoDao.findBoolean(Integer.valueOf(dowmoadid))) {
					DownLoadVideo downLoadVideo2=new DownLoadVideo();
					downLoadVideo2.setDuiaId((int) duiaId);
					downLoadVideo2.setTitle(lectureName);
					downLoadVideo2.setSkuId(sku);
					downLoadVideo2.setDiccodeId(diccodeId);
					downLoadVideo2.setDiccodeName(diccodeName);
					downLoadVideo2.setCourseId(courseId);
					downLoadVideo2.setVideoSize(videosize);
					downLoadVideo2.setVideoPath(videosource);
					downLoadVideo2.setLecturePath(lectureHandoutsUrl);
					downLoadVideo2.setUserId(user_Id);
					downLoadVideo2.setIsSavedSD(isSavedSD);
					downLoadVideo2.setFilePath(path);
					// The adapter reads these state strings: "" means not queued, "true" finished,
					// "false" waiting or running, "1" failed.
					downLoadVideo2.setDownloadState("false");
					downLoadVideo2.setChapterId(lecture.getChapterId());
					downLoadVideo2.setCoursePicPath(coursepicurl);
					downLoadVideo2.setLectureOrder(lecture.getLectureOrder());
					downLoadVideo2.setVideoType(videoType);
					downLoadVideo2.setId((int) duiaId);
					// In chapter mode the record also stores the chapter id and name, but only
					// when the chapter lookup finds a match.
					if(userVideoInfo.isShowChapterName()){
						int chapterId=videoListDao.getMyChapterIdByVideoId(lecture, context);
						Chapters chapters=videoListDao.getChapterByLectureId(context, duiaId);
						if(chapters!=null){
							chapterName=chapters.getChapterName();
						    downLoadVideo2.setMyChapterId(chapterId);
						    downLoadVideo2.setChapterName(chapterName);
						}
					}
					downLoadVideo2.setVideoLength(newLecturesList.get(p).videoLength);
					downLoadVideo2.setStudyNum(newLecturesList.get(p).studyNum);
					downLoadVideoDao.add(downLoadVideo2);
				}		
				positionList.add(p);
				ShareUtil.saveIntegerData(context, "downloadsize", positionList.size());
				TongJiApi.trackVideoDownloadAdd(userVideoInfo.getUserId(),videoId, diccodeName, userVideoInfo.getSkuId(),newLecturesList.get(p).getType());
				Map<String,String> trueMap=new HashMap<>();
				trueMap.put("video_down_num_all", "全部用户");
				trueMap.put("video_down_num_user", userVideoInfo.isVipUser()?"vip":"非vip");
				trueMap.put("video_down_num_sku", String.valueOf(userVideoInfo.getSkuId()));
			    MobclickAgent.onEvent(context, "video_down_num", trueMap );
			} else {
				if(downLoadVideoDao.findVideoDownFinish(Integer.valueOf(dowmoadid))){
					MyToast.showToast(context, context.getString(
							R.string.cache_video_down), Toast.LENGTH_SHORT);
				}else {
					MyToast.showToast(context, context.getString(
							R.string.cache_video_exits), Toast.LENGTH_SHORT);
				}
			}
			// Warns after queueing when free space on the chosen storage, as reported by
			// SDcardUtil, is below 500. It does not prevent the download.
			if (sd) {
				if (SDcardUtil.getAvalibalSDRoom(context) < 500) {
					MyToast.showToast(context,context.getString(R.string.cache_size_less_500), Toast.LENGTH_LONG);
				}
			} else {
				if (SDcardUtil.getSDCardFreeSize() < 500) {
					MyToast.showToast(context,context.getString(R.string.cache_size_less_500), Toast.LENGTH_LONG);
				}
			}
		}
		// Refreshes the badge and rows after both the added and the already-exists cases; the
		// earlier returns skip this.
		setViewNum();
	    adapter.notifyDataSetChanged();
	}
	/**
	 * Returns true and shows the "cannot add" toast once a lecture has failed more than once,
	 * meaning its stored count is 2 or higher.
	 */
	private boolean retryLimitReached(long Lsid) {
		if(retrymap.get(Lsid)!=null&&retrymap.get(Lsid)>1){
			MyToast.showToast(context, context.getString(
					R.string.cache_video_noadd), Toast.LENGTH_SHORT);
			return true;
		}
		return false;
	}
	/**
	 * The badge shows the size of queryAllDowninginfo(0), as "99+" above 99, and is made INVISIBLE
	 * (keeping its space) when that list is null or empty.
	 */
	private void setViewNum() {
		if(pop_down_num_tv!=null){////任务数
			  if(VideoDownloadUtils.queryAllDowninginfo(0)!=null&&VideoDownloadUtils.queryAllDowninginfo(0).size()>0){
	        	  pop_down_num_tv.setVisibility(View.VISIBLE);
	        	  if(VideoDownloadUtils.queryAllDowninginfo(0).size()>99){
	        		  pop_down_num_tv.setText("99+");
	        	  }else {
	        		  pop_down_num_tv.setText(""+VideoDownloadUtils.queryAllDowninginfo(0).size());
				  }
	          }else {
	        	  pop_down_num_tv.setVisibility(View.INVISIBLE);
	          }
		}
	}

	/**
	 * Two row types: type 0 is a chapter header, which PinnedSectionListView pins at the top; type
	 * 1 is a lecture row.
	 */
	private class MyAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {
			/**Inflater布局加载器*/
			LayoutInflater mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			@Override
			public int getCount() {
				if(userVideoInfo!=null&&userVideoInfo.isShowChapterName()){
				// In chapter mode the row count adds one header per chapter that has lectures.
				return count+titleList.size();
				}else {
					return count;
				}
			}
			@Override
			public Object getItem(int position) {
				return position;
			}
			@Override
			public long getItemId(int position) {
				return position;
			}
			@Override
			public int getViewTypeCount() {
				return 2;
			}

			/**
			 * Uses the same header test as the click handler: row 0 or any position in countList.
			 */
			@Override
			public int getItemViewType(int position) {
				if(userVideoInfo!=null&&userVideoInfo.isShowChapterName()){
		    	  if(position==0){
		    		  return 0;////标题
		    	  }else{ 
		    		  for(int j=0;j<countList.size();j++){/////章跟课程性质不一样，做成两种item
		    			  if(countList.get(j)==position){
		    				  return 0;////标题
		    			  }
		    		  }
		    	  }
		        }
				return 1;
			}

			@Override
			public boolean isItemViewTypePinned(int viewType) {
				return viewType == 0;
			}
			
			@Override
			public View getView(int position, View convertView, ViewGroup arg2) {
				/**ViewHolder初始化*/
				ViewHolder_Content content=null;
				ViewHolder_Title title=null;
				int type = getItemViewType(position);
				if (convertView == null) {
					if (type == 0) {
						 title = new ViewHolder_Title();
						convertView = mInflater.inflate(R.layout.video_download_title_lv_item, arg2, false);
						title.tv_video_title=(TextView) convertView.findViewById(R.id.tv_video_title);
						convertView.setTag(title);
					}else if (type == 1) {
						content = new ViewHolder_Content();
						convertView = mInflater.inflate(R.layout.video_download_lv_item, arg2, false);
					    content.tv_video_title=(TextView) convertView.findViewById(R.id.tv_video_title);
					    content.tv_show_downloadCacheState=(TextView) convertView.findViewById(R.id.tv_show_downloadCacheState);
					    content.iv_video_state=(ImageView) convertView.findViewById(R.id.iv_video_state_1);
						content.tv_download_size=(TextView) convertView.findViewById(R.id.tv_download_size);
						convertView.setTag(content);
					}
				  }else {
					if (type == 0) {
						 title = (ViewHolder_Title) convertView.getTag();
				    }else if (type == 1) {
						 content=(ViewHolder_Content) convertView.getTag();
					  }
				  }	
				// Row 0 shows titleList[0], and the header at countList[j] shows titleList[j+1].
				// With chapters of 3 and 2 lectures, row 4 equals countList[0] and shows the
				// second chapter's title.
				if (type == 0) {
				    if(position==0){
				    	title.tv_video_title.setText(titleList.get(0));
				    }else {
				    	for(int j=0;j<countList.size();j++){/////章跟课程性质不一样，做成两种item
   			    		  if(countList.get(j)==position){
   			    			  if(j+1<titleList.size()){
   			    				title.tv_video_title.setText(titleList.get(j+1));
   			    			  }
   			    		  }
   			    	    }
				     }
				}else if (type == 1) {
					// Rows at or past the end of newLecturesList are left unbound.
					if(position<newLecturesList.size()){
					content.tv_video_title.setText(newLecturesList.get(position).lectureName);
					 String state=downLoadVideoDao.find(newLecturesList.get(position).getId());
					
			        //***************标示是否未看*******************//
					if(userVideoInfo.getUserId()>0){
						UploadBean uploadBean=UploadBeanDao.getInstance().findUploadBeanByLectureId(newLecturesList.get(position).getId(), userVideoInfo.getUserId(), context);
						if(uploadBean!=null){
							if(uploadBean.getIsFinish()==1){
								content.iv_video_state.setImageResource(R.drawable.xiazai_1_3x);
								content.tv_video_title.setTextColor(context.getResources().getColor(R.color.pop_down_videoname_yikan_tv));
							}else {
								content.iv_video_state.setImageResource(R.drawable.xiazai_2_3x);
								content.tv_video_title.setTextColor(context.getResources().getColor(R.color.pop_down_videoname_weikan_tv));
							}
						}else {
							   // *************未看********************//
							content.iv_video_state.setImageResource(R.drawable.xiazai_2_3x);
							content.tv_video_title.setTextColor(context.getResources().getColor(R.color.pop_down_videoname_weikan_tv));
						}
				      }else {
				    	   // *************未看********************//
							content.iv_video_state.setImageResource(R.drawable.xiazai_2_3x);
							content.tv_video_title.setTextColor(context.getResources().getColor(R.color.pop_down_videoname_weikan_tv));
					}
					if("".equals(state)){
						  content.tv_show_downloadCacheState.setVisibility(View.GONE);
						  content.tv_download_size.setVisibility(View.VISIBLE);
					 }
	
					else if("true".equals(state)){////下载完成
						  content.tv_show_downloadCacheState.setVisibility(View.VISIBLE);
						  content.tv_download_size.setVisibility(View.GONE);
						  content.tv_show_downloadCacheState.setTextColor(context.getResources().getColor(R.color.video_state_yilixian_bg));
						  content.tv_show_downloadCacheState.setText("已缓存");
					 }
					
					else if("false".equals(state)){////下载等待，下载中。。都显示“下载中”
						  content.tv_show_downloadCacheState.setVisibility(View.VISIBLE);
						  content.tv_download_size.setVisibility(View.GONE);
						  content.tv_show_downloadCacheState.setText("下载中");
						  content.tv_show_downloadCacheState.setTextColor(context.getResources().getColor(R.color.video_state_dowing_bg));
					 }
					else if("1".equals(state)){////错误状态
						  content.tv_show_downloadCacheState.setVisibility(View.GONE);
						  content.tv_download_size.setVisibility(View.VISIBLE);
					 }
					// Hides the size label when the lecture has no size text, whatever the
					// download state.
					if(TextUtils.isEmpty(newLecturesList.get(position).getVideoSize())){
						content.tv_download_size.setVisibility(View.GONE);
					}
					}
				}
				return convertView;
			}
		}

	/**popview上的holder*/
	 private class ViewHolder_Content{
		TextView tv_video_title,tv_show_downloadCacheState,tv_download_size;
		ImageView iv_video_state;
	}
	 /**title上的holder*/
	 private class ViewHolder_Title{
        TextView tv_video_title;
	}
	 /**
	  * Saves handouts to <external storage>/Android/data/<package>/files/lecture/<lecture id>.pdf,
	  * where position_current is a row index. A cached copy is moved there and its record updated.
	  * Otherwise a non-empty handout URL is downloaded and a new record saved. With neither,
	  * nothing happens.
	  */
	 public void downloadLectureNote(int position_current) {
		   fileStoreDir =  Environment.getExternalStorageDirectory() + "/Android/data/" +
	                context.getPackageName() + "/files/lecture/";
		 LectureNotes lectureNotes=ChapterLectureDao.getInstence().getLectureNotesById(context, newLecturesList.get(position_current).getId());
			  if(lectureNotes!=null&&lectureNotes.getIsCache()){/////是否已缓存
				  // String.valueOf(id+".pdf") produces the same name as the save path built below.
				  FileUtils.copyFile(lectureNotes.getCachPath(), fileStoreDir+String.valueOf(newLecturesList.get(position_current).getId()+".pdf"));
				  FileUtils.deleteOneFile(lectureNotes.getCachPath());
				  lectureNotes.setCachPath("");
				  lectureNotes.setSavePath(fileStoreDir+String.valueOf(newLecturesList.get(position_current).getId())+".pdf");
				  lectureNotes.setIsSave(true);
				  lectureNotes.setIsCache(false);
				  Log.e("Pop_download", "downloadLecturePdf:"+lectureNotes.getSavePath());
				  ChapterLectureDao.getInstence().updateLectureNotes(context, lectureNotes);
			  }else if(!TextUtils.isEmpty(newLecturesList.get(position_current).getLectureHandoutsUrl())){
		        Flowable<ResponseBody> file= HttpServer.getDownHttp(context).getDownPdfFile(newLecturesList.get(position_current).getLectureHandoutsUrl());
		           callBack= new FileCallBack<ResponseBody>(fileStoreDir,String.valueOf(newLecturesList.get(position_current).id)+".pdf") {
				@Override
				public void onSuccess(ResponseBody bytes) {
				}
				@Override
				public void progress(long progrss, long zong) {
				}
				@Override
				public void onStart() {
				}
				@Override
				public void onError(Throwable e) {
					 Log.e("Pop_download", "e:"+e.toString());
				}
				@Override
				public void onCompleted() {
				}
			};
			  // doOnNext runs on the io scheduler, so the file write and the database insert
			  // happen off the main thread; only FileSubscriber receives events on the main
			  // thread.
			  file.subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).doOnNext(new Consumer<ResponseBody>() {
			       @Override
			       public void accept(ResponseBody responseBody) throws Exception {
			          if(responseBody!=null){
			         callBack.saveFile(responseBody);
			         LectureNotes lectureNotes=new LectureNotes();
						lectureNotes.setIsCache(false);
						lectureNotes.setIsSave(true);
						lectureNotes.setId(newLecturesList.get(position_current).getId());
						lectureNotes.setSavePath(fileStoreDir+String.valueOf(newLecturesList.get(position_current).id)+".pdf");
						lectureNotes.setCachPath("");
						lectureNotes.setChapterid(newLecturesList.get(position_current).getChapterId());
						lectureNotes.setCourseId(newLecturesList.get(position_current).getCourseId());
						lectureNotes.setLectureName(newLecturesList.get(position_current).getLectureName());
						lectureNotes.setUrl(newLecturesList.get(position_current).getLectureHandoutsUrl());
						Log.e("Pop_download", "downloadLecturePdf:"+lectureNotes.getSavePath());
						ChapterLectureDao.getInstence().saveLectureNotes(context, lectureNotes);
			          }
			       }
			   }).observeOn(AndroidSchedulers.mainThread()).subscribe(new FileSubscriber(callBack));
			} 
		}

	/**
	 * Full-screen chooser in which the current choice is drawn in the highlight color. It marks
	 * the chooser as shown as soon as it opens, so later taps use the saved choice even if this
	 * one is dismissed without a pick. Picking only saves the choice and starts no download.
	 */
	public void showChooseDialog(View view){
		LayoutInflater inflater = LayoutInflater.from(context);
		View customView = inflater.inflate(R.layout.video_dialog_choose_path, null);
		TextView tv_spa_phone= (TextView) customView.findViewById(R.id.tv_space_phone1);
		TextView tv_spa_sd = (TextView) customView.findViewById(R.id.tv_space_sd1);
		if(GetSharesUtils.getDownloadChoose(context)){
			tv_spa_phone.setTextColor(ContextCompat.getColor(context, R.color.download_video_ing_numtv_color));
			tv_spa_sd.setTextColor(ContextCompat.getColor(context,R.color.video_bottom));
		}else{
			tv_spa_phone.setTextColor(ContextCompat.getColor(context, R.color.video_bottom));
			tv_spa_sd.setTextColor(ContextCompat.getColor(context, R.color.download_video_ing_numtv_color));
		}
		popChooseDialog= new PopupWindow(customView,
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		popChooseDialog.setFocusable(true);
		popChooseDialog.setOutsideTouchable(true);
		popChooseDialog.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
		GetSharesUtils.setHasShowChoose(context,true);
		tv_spa_phone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GetSharesUtils.setDownloadChoose(context, false); ///选择手机存储
				popChooseDialog.dismiss();
			}
		});
		tv_spa_sd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GetSharesUtils.setDownloadChoose(context, true);
				popChooseDialog.dismiss();
			}
		});
	}

	/**
	 * Reloads only the user record; rows are not rebuilt until listviewUpdata runs.
	 */
	public void updateVideoInfo() {
		userVideoInfo=UserVideoInfoDao.getInstence().getUser(context);
	}

}
