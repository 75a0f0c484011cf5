/*
 * Builds the course home list from a mixed list of objects, plus one extra placeholder row at the
 * end. Each element gets a row layout chosen by its runtime type; a nested list is typed by its
 * first element. Binding fills each row from its bean and sends every tap to one
 * OnItemClickListener as an action code with an optional payload. Several rows write their
 * measured heights into shared fields. setPlaceView later subtracts those heights from the usable
 * screen height to size the trailing placeholder, so it must run after the placeholder and the
 * relevant rows have been bound and laid out.
 */
package com.evdanix.ai_class.ui_new.course_home.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.ai_class.R;
import com.evdanix.ai_class.entity.MockExamBean;
import com.evdanix.ai_class.entity.MockExamRecordBean;
import com.evdanix.bang.utils.AppUtils;
import com.evdanix.ai_class.ui.mycertificate.bean.OnItemClickListener;
import com.evdanix.ai_class.ui_new.course_home.bean.FunctionBean;
import com.evdanix.ai_class.ui_new.course_home.bean.MockAndPdfBean;
import com.evdanix.ai_class.ui_new.course_home.bean.TcpBean;
import com.evdanix.ai_class.ui_new.course_home.bean.TitleBean;
import com.evdanix.ai_class.ui_new.course_home.other.SafeLinearLayoutManager;
import com.evdanix.ai_class.ui_new.course_home.service_type.AbsServiceNew;
import com.evdanix.library.duia_utils.FrescoUtils;
import com.evdanix.module_frame.ai_class.AiClassFrameHelper;
import com.evdanix.module_frame.ai_class.TeacherDialogueBean;
import com.evdanix.posters.model.PosterBean;
import com.evdanix.posters.ui.PosterBannerView;
import com.evdanix.textdown.TextDownBean;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.text.DecimalFormat;
import java.util.List;

import javax.validation.constraints.NotNull;

import unnamed.PicUrlHelper2;
import unnamed.DateTimeUtils;
import unnamed.CommonUtils2;
import unnamed.ViewClickUtils;
import unnamed.OnViewClickListener2;
import com.evdanix.onlineconfig.api.SystemTimeHelper;
import unnamed.AppContextHolder5;
import unnamed.StatisticsHelper;
import unnamed.FrescoImageUtils;

public class CourseHomeAdapter extends RecyclerView.Adapter<CourseHomeAdapter.ViewHolder> {

    /**
     * Row view types returned by getItemViewType and stored in each ViewHolder.
     * onCreateViewHolder, the ViewHolder constructor and onBindViewHolder all switch on these same
     * values, so a new row type has to be added to all three.
     */
    public final static int LEARN_ADP = 1;
    public final static int FUNCTION_ADP = 2;
    public final static int MOCK_ADP = 3;
    public final static int ITEM_TITLE_ADP = 4;
    public final static int SERVICE_ADP = 5;
    public final static int TCP_ADP = 6;
    public final static int LAST_ADP = 7;
    public final static int TEACHER_DIALOGUE_ADP = 8;
    /**
     * From here on most values are action codes, not view types: they are the third argument of
     * OnItemClick and tell the listener which control in which row was tapped. The leading digit
     * groups them by row: 2x function bar, 1x learning header, 3x mock exam, 8x teacher dialogue.
     * FUNCTION_ADP_AD is the exception and is also the view type of the banner row.
     */
    public final static int FUNCTION_ADP_TK = 21;
    public final static int FUNCTION_ADP_VIDEO = 22;
    public final static int FUNCTION_ADP_DY = 23;
    public final static int FUNCTION_ADP_PDF = 24;
    public final static int FUNCTION_ADP_AD = 25;
    public final static int LEARN_ADP_MAIN = 11;
    public final static int LEARN_ADP_ZX = 12;
    public final static int LEARN_ADP_OTHER = 13;
    public final static int LEARN_ADP_WORK = 14;
    public final static int MOCK_ADP_JUMP_TK = 31;
    public final static int MOCK_ADP_JUMP_LIVING = 32;
    public final static int MOCK_ADP_JUMP_REPLAY = 33;
    public final static int MOCK_ADP_JUMP_PDF = 34;
    public final static int MOCK_ADP_JUMP_MOCK = 35;
    public final static int MOCK_ADP_JUMP_TOAST = 36;
    public final static int MOCK_ADP_SHOW_RED_DIALOG = 37;
    public final static int TEACHER_DIALOGUE_MORE_ADP = 81;
    public final static int TEACHER_DIALOGUE_PDF_ADP = 82;
    public final static int TEACHER_DIALOGUE_SUB_ADP = 83;
    public final static int TEACHER_DIALOGUE_LIVING_ADP = 84;
    public final static int TEACHER_DIALOGUE_REPLAY_ADP = 85;
    public final static int TEACHER_DIALOGUE_RED_ADP = 86;
    public final static int TCP_ADP_INFO = 61;
    /**
     * Height mode for the trailing placeholder row. setPlaceView subtracts a different set of row
     * heights for each value, while GONE keeps a fixed height.
     */
    public enum PlaceViewStatus {
        SERVICE,//    有服务
        SERVICE_NT,//    有服务  无tcp
        GONE,//            不显示
        ASSIST,   //          有辅导
        ASSIST_NT,//         有辅导 无tcp
        TCP//                有tcp
    }

    /**
     * Receives every tap from every row, including taps from the nested service and TCP adapters,
     * which are given this same instance.
     */
    private OnItemClickListener listener;//子View的点击事件
    /**
     * Held by reference, not copied, so changes the caller makes to this list show up on the next
     * bind once the adapter is notified.
     */
    private List<Object> mDataArrayList;
    private Context mContext;
    /**
     * Last mode accepted by setPlaceView while a placeholder existed; starts as GONE.
     */
    private PlaceViewStatus status= PlaceViewStatus.GONE;//PlaceView  高度调整模式
    /**
     * Set only when the trailing row is bound. Until then setPlaceView returns at once and
     * getPlaceViewStatus reports GONE.
     */
    View placeView = null;//    最后位置的空白view
    /**
     * Pixel heights of the mock, function, teacher dialogue, TCP, title and service rows, written
     * during or after binding and read by setPlaceView. Each stays 0 until its row has been bound
     * and measured.
     */
    int itemMOCKHeight;
    int itemADPHeight;
    int itemTDHeight;
    int itemTCPHeight;
    int itemTitleHeight;
    int itemServiceHeight;
    /**
     * Falls back to 82dp while the title row has not reported a positive height. Its height is
     * read during binding, possibly before layout, so 0 is a normal first value.
     */
    public int getItemTitleHeight(){
        return itemTitleHeight <=0 ? CommonUtils2.dip2px(82) : itemTitleHeight;
    }
    /**
     * Same fallback rule as the title height, using 102dp for the service row.
     */
    public int getItemServiceHeight(){
        return itemServiceHeight <= 0 ? CommonUtils2.dip2px(102) : itemServiceHeight;
    }
    /**
     * Returns null until the trailing row has been bound.
     */
    public View getPlaceView() {
        return placeView;
    }
    /**
     * Reports GONE whenever no placeholder view has been bound, whatever mode was last requested.
     */
    public PlaceViewStatus getPlaceViewStatus(){
        if(placeView == null)return PlaceViewStatus.GONE ;
        return status;
    }

    /**
     * Returns the adapter's own list rather than a copy, so edits made through it change what the
     * adapter shows after the next notify.
     */
    public List<Object> getmDataArrayList() {
        return mDataArrayList;
    }

    public CourseHomeAdapter(Context context, List<Object> list, OnItemClickListener listener) {
        // The context is later cast to Activity in setPlaceView for any mode other than GONE, so
        // callers that size the placeholder must pass an Activity.
        this.mContext = context;
        this.listener = listener;
        this.mDataArrayList = list;
    }

    @Override
    public int getItemCount() {
        // One row beyond the data for the trailing placeholder. An empty data list still yields
        // one row, which getItemViewType maps to LAST_ADP because position 0 equals the size 0.
        return mDataArrayList.size() + 1;
    }

    @Override
    public long getItemId(int i) {
        // The id is simply the position, so an item's id changes when rows before it are inserted
        // or removed.
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        // Checked first so the extra position, which has no element in the list, is never looked
        // up. With 5 elements, positions 0 to 4 are data and position 5 is the placeholder.
        if (position == mDataArrayList.size()) {//            最后一条是高度占位控件
            return LAST_ADP;
        }
        // Position 0 is always the learning header, whatever object sits at index 0 of the list.
        if(position == 0)return LEARN_ADP;//第一个item
        // A nested list is typed by its first element only: service objects, banner posters or TCP
        // beans. The remaining elements are passed unchecked to that row's binding.
        if(mDataArrayList.get(position) instanceof List){
            List mGroup =  (List) mDataArrayList.get(position);
            if(CommonUtils2.checkList(mGroup)){
                if(mGroup.get(0) instanceof AbsServiceNew){//服务列表
                    return SERVICE_ADP;
                } else if(mGroup.get(0) instanceof PosterBean){//banner
                    return FUNCTION_ADP_AD;
                }else if(mGroup.get(0) instanceof TcpBean){//tcp推荐
                    return TCP_ADP;
                }
            }
        }else{
            if(mDataArrayList.get(position) instanceof TitleBean){//标题
                return ITEM_TITLE_ADP;
            }else if(mDataArrayList.get(position) instanceof FunctionBean){//功能列表
                return FUNCTION_ADP;
            }else if(mDataArrayList.get(position) instanceof TeacherDialogueBean){//老师对话列表
                return TEACHER_DIALOGUE_ADP;
            }else if(mDataArrayList.get(position) instanceof MockAndPdfBean){//模考
                return MOCK_ADP;
            }
        }
        // Reached when an element matches none of the known types, or when a nested list is
        // rejected by checkList or starts with an unknown type. onCreateViewHolder has no branch
        // for this value.
        return -1;
    }


    //         按宽高加载网络图片
    public void loadNetImageByWH(Context mContext,SimpleDraweeView view, Uri uri,
                                  int width, int height, Drawable placeHolder,
                                  Drawable err) {
        // Width and height arrive as layout-param values in pixels, where -2 is WRAP_CONTENT and
        // -1 is MATCH_PARENT. When both are WRAP_CONTENT there is no target size, so the view is
        // left untouched.
        if(width == -2 && height == -2)return;
        // Display metrics are read only to resolve a MATCH_PARENT dimension against the screen
        // size.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        // A MATCH_PARENT width becomes the screen width minus the first and third entries of the
        // margin array from FrescoUtils; for example, a 1080px screen with 30px on each side gives
        // 1020.
        if (width == -1 ) {
            int[] resIds = FrescoUtils.getSimpleDraweeViewMargin(view.getLayoutParams());
            width = displayMetrics.widthPixels-resIds[0]-resIds[2];
        }
        // A MATCH_PARENT height is resolved the same way, from the screen height and the second
        // and fourth entries.
        if (height == -1) {
            int[] resIds = FrescoUtils.getSimpleDraweeViewMargin(view.getLayoutParams());
            height = displayMetrics.heightPixels-resIds[1]-resIds[3];
        }
        // The existing rounding is carried into the new hierarchy so the view keeps its corner
        // rounding after setHierarchy replaces the old one.
        RoundingParams roundingParams = view.getHierarchy().getRoundingParams();
        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(mContext.getResources())
                .setFadeDuration(100)
                .setPlaceholderImage(placeHolder)
                .setFailureImage(err)
                .setRoundingParams(roundingParams);
        // One center-crop scale type is used for the actual, failure and placeholder images, so
        // all three fill the same box the same way.
        ScalingUtils.ScaleType scaleType = ScalingUtils.ScaleType.CENTER_CROP;
        GenericDraweeHierarchy hierarchy = builder
                .setActualImageScaleType(scaleType)
                .setFailureImageScaleType(scaleType)
                .setPlaceholderImageScaleType(scaleType)
                .build();
        AbstractDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
        ImageRequest request;
        // A zero dimension cannot be a resize target, so the image is requested at full size.
        // Otherwise ResizeOptions lets Fresco decode close to the view's pixel size.
        if ((width == 0) || (height == 0)) {
            request = ImageRequest.fromUri(uri);
        } else {
            request = ImageRequestBuilder.newBuilderWithSource(uri)
                    .setResizeOptions(new ResizeOptions(width, height)).build();
        }
        controllerBuilder.setImageRequest(request);
        controllerBuilder.setAutoPlayAnimations(true);
        // Handing over the view's current controller lets Fresco reuse it when the same view is
        // loaded again on a rebind.
        controllerBuilder.setOldController(view.getController());
        view.setHierarchy(hierarchy);
        view.setController(controllerBuilder.build());
    }

    @Override
    public CourseHomeAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Each row type inflates its own layout into the RecyclerView without attaching it, as
        // RecyclerView requires. The ViewHolder constructor then looks up only the views of that
        // layout.
        if (viewType == LEARN_ADP) {//头部
            return new CourseHomeAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.ai_item_course_home_learn, viewGroup, false), viewType);
        } else  if (viewType == FUNCTION_ADP_AD) {//功能栏广告
            return new CourseHomeAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.ai_item_course_home_banner, viewGroup, false), viewType);
        } else  if (viewType == FUNCTION_ADP) {//功能栏
            return new CourseHomeAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.ai_item_course_home_function, viewGroup, false), viewType);
        } else if (viewType == TEACHER_DIALOGUE_ADP) {//老师对话
            return new CourseHomeAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.ai_item_course_home_teacher_dialogue, viewGroup, false), viewType);
        } else if (viewType == MOCK_ADP) {//模考
            return new CourseHomeAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.ai_item_course_home_mock, viewGroup, false), viewType);
        } else if (viewType == ITEM_TITLE_ADP) {//标题,新品，或者TCP标题
            return new CourseHomeAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.ai_item_course_home_title, viewGroup, false), viewType);
        } else if (viewType == SERVICE_ADP) {//服务列表
            return new CourseHomeAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.ai_item_course_home_service, viewGroup, false), viewType);
        } else if (viewType == TCP_ADP) {//tcp推荐列表
            return new CourseHomeAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.ai_item_course_home_tcp_rlv, viewGroup, false), viewType);
        } else if (viewType == LAST_ADP) {//最后的空白view。用于高度适配
            return new CourseHomeAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.ai_item_course_home_last_replace, viewGroup, false), viewType);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(CourseHomeAdapter.ViewHolder viewHolder, int position) {
        // Resets the row to wrap its content, since a recycled item view could otherwise keep a
        // height set elsewhere. The placeholder's height is set on its inner view, not here.
        viewHolder.itemView.getLayoutParams().height=ViewGroup.LayoutParams.WRAP_CONTENT;
           // Switches on the holder's stored type rather than calling getItemViewType again. A
           // holder's view fields are filled only for its own type, so each case reads only the
           // fields its constructor case looked up.
           switch (viewHolder.viewType){
               case LEARN_ADP://首页
                   // Learning header taps carry no payload and always position 0; the action code
                   // alone tells the listener which of the four tiles was hit.
                   ViewClickUtils.setOnClickListener(viewHolder.v_homework_bg, new OnViewClickListener2() {
                       @Override
                       public void onClick(View view) {
                           listener.OnItemClick(0, null, LEARN_ADP_WORK);
                       }
                   });
                   ViewClickUtils.setOnClickListener(viewHolder.v_zx_bg, new OnViewClickListener2() {
                       @Override
                       public void onClick(View view) {
                           listener.OnItemClick(0, null, LEARN_ADP_ZX);
                       }
                   });
                   ViewClickUtils.setOnClickListener(viewHolder.v_main_course_bg, new OnViewClickListener2() {
                       @Override
                       public void onClick(View view) {
                           listener.OnItemClick(0, null, LEARN_ADP_MAIN);
                       }
                   });
                   ViewClickUtils.setOnClickListener(viewHolder.v_other_bg, new OnViewClickListener2() {
                       @Override
                       public void onClick(View view) {
                           listener.OnItemClick(0, null, LEARN_ADP_OTHER);
                       }
                   });
                   break;
               case FUNCTION_ADP_AD:
                   // The banner receives the whole poster list. When checkList rejects the list,
                   // the banner is not updated and keeps whatever it showed before.
                   List mGroup =  (List) mDataArrayList.get(position);
                   if (CommonUtils2.checkList(mGroup)){
                       viewHolder.banner_course_home.adapterBannerData(mGroup);
                   }
                    break;
               case FUNCTION_ADP:
                   // Both replacement slots are hidden first because holders are recycled. Each is
                   // shown again only if its feature is switched off below, taking the place of
                   // the hidden tile.
                   viewHolder.v_replace_five.setVisibility(View.GONE);
                   viewHolder.v_replace_six.setVisibility(View.GONE);
                   // When AiClassFrameHelper switches off the question bank, its tap area, icon
                   // and label are hidden and slot five is shown instead; the video check below
                   // does the same with slot six.
                   if(!AiClassFrameHelper.getInstance().isShowClassQBank()) {
                       viewHolder.v_replace_first.setVisibility(View.GONE);//题库
                       viewHolder.v_replace_five.setVisibility(View.VISIBLE);
                       viewHolder.iv_func_tk.setVisibility(View.GONE);
                       viewHolder.tv_func_tk.setVisibility(View.GONE);
                   }
                   if(!AiClassFrameHelper.getInstance().isShowClassVideo()) {
                       viewHolder.v_replace_second.setVisibility(View.GONE);//视频
                       viewHolder.v_replace_six.setVisibility(View.VISIBLE);
                       viewHolder.iv_func_video.setVisibility(View.GONE);
                       viewHolder.tv_func_video.setVisibility(View.GONE);
                   }
                   // Listeners are attached even to tiles that were just hidden. A GONE view
                   // receives no taps, so no extra guard is needed.
                   ViewClickUtils.setOnClickListener(viewHolder.v_replace_first, new OnViewClickListener2() {//题库
                       @Override
                       public void onClick(View view) {
                           // Function tiles send codes 21 to 24. The third and fourth tiles are
                           // never hidden by this binding.
                           listener.OnItemClick(0, null, FUNCTION_ADP_TK);
                       }
                   });
                   ViewClickUtils.setOnClickListener(viewHolder.v_replace_second, new OnViewClickListener2() {//视频
                       @Override
                       public void onClick(View view) {
                           listener.OnItemClick(0, null, FUNCTION_ADP_VIDEO);
                       }
                   });
                   ViewClickUtils.setOnClickListener(viewHolder.v_replace_three, new OnViewClickListener2() {
                       @Override
                       public void onClick(View view) {
                           listener.OnItemClick(0, null, FUNCTION_ADP_DY);
                       }
                   });
                   ViewClickUtils.setOnClickListener(viewHolder.v_replace_four, new OnViewClickListener2() {//讲义
                       @Override
                       public void onClick(View view) {
                           listener.OnItemClick(0, null, FUNCTION_ADP_PDF);
                       }
                   });
                   // The height is read in a posted runnable so it is taken after the row has been
                   // laid out. Reading it directly here could give 0, or a stale height from a
                   // recycled row.
                   viewHolder.cl_item_adp.post(new Runnable() {
                       @Override
                       public void run() {
                           itemADPHeight = viewHolder.cl_item_adp.getHeight();
                       }
                   });
                   break;
               case MOCK_ADP:
                   // The same MockAndPdfBean is read three times. The exam bean must be non-null,
                   // since its fields are read without a check below, while the download bean may
                   // be null and is tested later.
                   MockExamBean mockExamBean = ((MockAndPdfBean) mDataArrayList.get(position)).getMockExamBean();//考试的内容
                   TextDownBean textDownBean = ((MockAndPdfBean) mDataArrayList.get(position)).getTextDownBean();//讲义下载状态
                   // The details link and its arrow appear only when the bean asks for them, and
                   // both send the same MOCK_ADP_JUMP_MOCK code.
                   if(((MockAndPdfBean) mDataArrayList.get(position)).isShowMore()){
                       viewHolder.tv_mock_more.setVisibility(View.VISIBLE);//查看详情
                       viewHolder.iv_mock_tip.setVisibility(View.VISIBLE);//查看详情
                       ViewClickUtils.setOnClickListener(viewHolder.tv_mock_more,new OnViewClickListener2() {//模考详情
                           @Override
                           public void onClick(View view) {
                               listener.OnItemClick(0, null, MOCK_ADP_JUMP_MOCK);
                           }
                       });
                       ViewClickUtils.setOnClickListener(viewHolder.iv_mock_tip,new OnViewClickListener2() {//模考详情
                           @Override
                           public void onClick(View view) {
                               listener.OnItemClick(0, null, MOCK_ADP_JUMP_MOCK);
                           }
                       });
                   }else{
                       viewHolder.tv_mock_more.setVisibility(View.GONE);//查看详情
                       viewHolder.iv_mock_tip.setVisibility(View.GONE);//查看详情
                   }
                   // One timestamp taken at bind time drives the score, exam and report checks
                   // below. This includes the report check inside the click handler, which
                   // therefore compares against the bind moment rather than the moment of the tap.
                   long nowTime= SystemTimeHelper.currentTimeMillis();
                   // When checkString rejects the exam name, the ai_mock_exam string is shown
                   // instead.
                   viewHolder.tv_mock_name.setText(CommonUtils2.checkString(mockExamBean.getName()) ? mockExamBean.getName():mContext.getText(R.string.ai_mock_exam));
                   // The score block shows only when all four conditions hold: a record exists,
                   // its paperStatus is 3, its writeStatus is 100, and the exam end time has
                   // passed. If any condition fails, all four score views are hidden.
                   if(mockExamBean.getClassMockExamRecordBean()!=null&&mockExamBean.getClassMockExamRecordBean().getPaperStatus()==3&&mockExamBean.getClassMockExamRecordBean().getWriteStatus()==100&&(nowTime>=mockExamBean.getExamEndTime())){//试卷阅卷完成--有分数
                       viewHolder.sdv_mock_score.setVisibility(View.VISIBLE);
                       viewHolder.v_mock_score_line.setVisibility(View.VISIBLE);
                       viewHolder.tv_mock_score_tip.setVisibility(View.VISIBLE);
                       viewHolder.tv_mock_score_num.setVisibility(View.VISIBLE);
                       MockExamRecordBean mockExamRecordBean= mockExamBean.getClassMockExamRecordBean();
                       // The score is formatted to one decimal place to decide whether a tenths
                       // digit is shown. For example, 85.5 becomes "85.5" and prints as 85.5,
                       // while 85.0 becomes "85.0", which contains ".0", so it prints the rounded
                       // 85.
                       DecimalFormat format=new DecimalFormat   ("#.0"   );
                       String  temp=format.format(mockExamRecordBean.getScore());
                       int one = 0;
                       // The ".0" test also catches any value that rounds to a zero tenth: 90.04
                       // becomes "90.0" and prints 90, and 85.96 becomes "86.0" and prints the
                       // rounded 86. Otherwise the last character is taken as the tenths digit.
                       if(temp.contains(".") && !temp.contains(".0")){
                           one = Integer.parseInt(temp.substring(temp.length() -1));
                       }
                       if(one == 0){
                           viewHolder.tv_mock_score_num.setText(""+(int)Math.round(mockExamRecordBean.getScore())+"");
                       }else{
                           // A non-zero tenth is printed as the truncated whole part plus that
                           // digit. For example, 0.5 formats as ".5" and prints "0.5", and 85.94
                           // formats as "85.9" and prints "85.9".
                           viewHolder.tv_mock_score_num.setText((int)mockExamRecordBean.getScore()+ "."+ one);
                       }
                   }else{//试卷--无分数
                       viewHolder.sdv_mock_score.setVisibility(View.GONE);
                       viewHolder.v_mock_score_line.setVisibility(View.GONE);
                       viewHolder.tv_mock_score_tip.setVisibility(View.GONE);
                       viewHolder.tv_mock_score_num.setVisibility(View.GONE);
                   }
                   // A positive authorityUserId turns on the whole live and video block; otherwise
                   // the else branch hides every view in it.
                   if (mockExamBean.getAuthorityUserId() > 0){//有视频or直播
                       viewHolder.v_mock_video_replace.setVisibility(View.VISIBLE);
                       viewHolder.tv_mock_video_title.setVisibility(View.VISIBLE);
                       // The red envelope shows only when redpackNotice is exactly 1, and tapping
                       // it asks the listener to show the red envelope dialog.
                       if(mockExamBean.getRedpackNotice()==1){
                           viewHolder.iv_mock_red_envelope.setVisibility(View.VISIBLE);
                           ViewClickUtils.setOnClickListener(viewHolder.iv_mock_red_envelope,new OnViewClickListener2() {
                               @Override
                               public void onClick(View view) {
                                   listener.OnItemClick(0, null, MOCK_ADP_SHOW_RED_DIALOG);
                               }
                           });
                       }else{
                           viewHolder.iv_mock_red_envelope.setVisibility(View.GONE);
                       }
                       // All video views are made visible first. The live row and the PDF row are
                       // then hidden again one by one when their own data is missing.
                       viewHolder.tv_mock_video_time_1.setVisibility(View.VISIBLE);
                       viewHolder.tv_mock_video_time_2.setVisibility(View.VISIBLE);
                       viewHolder.v_video_line_v.setVisibility(View.VISIBLE);
                       viewHolder.v_mock_video_1.setVisibility(View.VISIBLE);
                       viewHolder.v_mock_video_2.setVisibility(View.VISIBLE);
                       viewHolder.sdv_mock_video_1.setVisibility(View.VISIBLE);
                       viewHolder.tv_mock_video_1.setVisibility(View.VISIBLE);
                       viewHolder.sdv_mock_video_2.setVisibility(View.VISIBLE);
                       viewHolder.tv_mock_video_2.setVisibility(View.VISIBLE);
                       //直播状态
                       if(mockExamBean.getClassDate() > 0 && mockExamBean.getType() > 0 && CommonUtils2.checkString(mockExamBean.getClassStartTime()) && CommonUtils2.checkString(mockExamBean.getClassEndTime())){
                           viewHolder.v_mock_video_2.setVisibility(View.VISIBLE);
                           viewHolder.sdv_mock_video_2.setVisibility(View.VISIBLE);
                           viewHolder.tv_mock_video_2.setVisibility(View.VISIBLE);
                           if(mockExamBean.getStates() == 0){//直播未开始
                               viewHolder.tv_mock_video_2.setText(mContext.getText(R.string.ai_living_not_begun));
                               FrescoImageUtils.setImageUri(viewHolder.sdv_mock_video_2, R.drawable.ai_service_living_not_begun);
                               ViewClickUtils.setOnClickListener(viewHolder.v_mock_video_2,new OnViewClickListener2() {
                                   @Override
                                   public void onClick(View view) {
                                       // A not-started tap sends the message text itself as the
                                       // payload with the toast code, so the listener only has to
                                       // display it.
                                       listener.OnItemClick(0, "直播未开始", MOCK_ADP_JUMP_TOAST);
                                   }
                               });
                           }else if(mockExamBean.getStates() == 1){//直播进行中
                               viewHolder.tv_mock_video_2.setText(mContext.getText(R.string.ai_living));
                               FrescoImageUtils.setGifDrawable(viewHolder.sdv_mock_video_2, R.drawable.ai_service_living);
                               ViewClickUtils.setOnClickListener(viewHolder.v_mock_video_2,new OnViewClickListener2() {
                                   @Override
                                   public void onClick(View view) {
                                       // Live and replay taps pass the exam bean itself, so the
                                       // listener knows which class to open.
                                       listener.OnItemClick(0, mockExamBean, MOCK_ADP_JUMP_LIVING);
                                   }
                               });
                           }else if(mockExamBean.getStates() == 2){//直播已结束
                               viewHolder.tv_mock_video_2.setText("回放");
                               FrescoImageUtils.setImageUri(viewHolder.sdv_mock_video_2, R.drawable.ai_service_living_record);
                               ViewClickUtils.setOnClickListener(viewHolder.v_mock_video_2,new OnViewClickListener2() {
                                   @Override
                                   public void onClick(View view) {
                                       listener.OnItemClick(0, mockExamBean, MOCK_ADP_JUMP_REPLAY);
                                   }
                               });
                           }
                       }else{
                           // Without complete live data only the live row is hidden; the video
                           // title, time labels and divider set visible above stay visible.
                           viewHolder.v_mock_video_2.setVisibility(View.GONE);
                           viewHolder.sdv_mock_video_2.setVisibility(View.GONE);
                           viewHolder.tv_mock_video_2.setVisibility(View.GONE);
                       }
                       //直播时间
                       viewHolder.tv_mock_video_time_1.setText(DateTimeUtils.getMockDataByAI(DateTimeUtils.getDate(mockExamBean.getClassDate(), mockExamBean.getClassStartTime())));
                       viewHolder.tv_mock_video_time_2.setText(DateTimeUtils.getMockDataByAI(DateTimeUtils.getDate(mockExamBean.getClassDate(), mockExamBean.getClassEndTime())));
                       // The PDF row needs a non-empty pptUrl ending in ".pdf"; any other URL
                       // hides it.
                       if(CommonUtils2.checkString(mockExamBean.getPptUrl()) && mockExamBean.getPptUrl().endsWith(".pdf")){
                           viewHolder.v_mock_video_1.setVisibility(View.VISIBLE);
                           viewHolder.sdv_mock_video_1.setVisibility(View.VISIBLE);
                           viewHolder.tv_mock_video_1.setVisibility(View.VISIBLE);
                           //PDF状态
                           if (textDownBean != null) {
                               if (textDownBean.getDownState() != 1) {
                                   FrescoImageUtils.setGifDrawable(viewHolder.sdv_mock_video_1, R.drawable.ai_service_courseware_downloading);
                               }else {
                                   viewHolder.sdv_mock_video_1.setImageResource(R.drawable.ai_service_courseware_downloaded);
                               }
                           }else {
                               viewHolder.sdv_mock_video_1.setImageResource(R.drawable.ai_service_courseware_undownload);
                           }
                       }else{
                           viewHolder.v_mock_video_1.setVisibility(View.GONE);
                           viewHolder.sdv_mock_video_1.setVisibility(View.GONE);
                           viewHolder.tv_mock_video_1.setVisibility(View.GONE);
                       }
                       // This listener is attached with clicks rather than setOnClickListener,
                       // checks the listener for null, and is attached whether or not the PDF row
                       // is visible.
                       ViewClickUtils.clicks(viewHolder.v_mock_video_1, new OnViewClickListener2() {
                           @Override
                           public void onClick(View view) {
                               if( listener!= null ){
                                   listener.OnItemClick(0, null, MOCK_ADP_JUMP_PDF);
                               }
                           }
                       });
                   }else{
                       viewHolder.v_mock_video_replace.setVisibility(View.GONE);//有视频or直播
                       viewHolder.tv_mock_video_title.setVisibility(View.GONE);
                       viewHolder.iv_mock_red_envelope.setVisibility(View.GONE);
                       viewHolder.tv_mock_video_time_1.setVisibility(View.GONE);
                       viewHolder.tv_mock_video_time_2.setVisibility(View.GONE);
                       viewHolder.v_video_line_v.setVisibility(View.GONE);
                       viewHolder.v_mock_video_1.setVisibility(View.GONE);
                       viewHolder.v_mock_video_2.setVisibility(View.GONE);
                       viewHolder.sdv_mock_video_1.setVisibility(View.GONE);
                       viewHolder.tv_mock_video_1.setVisibility(View.GONE);
                       viewHolder.sdv_mock_video_2.setVisibility(View.GONE);
                       viewHolder.tv_mock_video_2.setVisibility(View.GONE);
                   }
                   // A positive paperId shows the exam block. Its button text, icon and tap action
                   // depend on the current time and the attempt record.
                   if (mockExamBean.getPaperId() > 0) {//有试卷
                       viewHolder.v_mock_exam_replace.setVisibility(View.VISIBLE);
                       viewHolder.tv_mock_exam_title.setVisibility(View.VISIBLE);
                       viewHolder.tv_mock_exam_time_1.setVisibility(View.VISIBLE);
                       viewHolder.tv_mock_exam_time_2.setVisibility(View.VISIBLE);
                       viewHolder.v_exam_line_v.setVisibility(View.VISIBLE);
                       viewHolder.iv_mock_exam.setVisibility(View.VISIBLE);
                       viewHolder.tv_mock_exam_bt.setVisibility(View.VISIBLE);
                       viewHolder.v_exam_click.setVisibility(View.VISIBLE);
                       // The exam counts as open once the start time has passed and a record
                       // exists. Without a record the block stays in the waiting state, even after
                       // the start time.
                       if(nowTime>= mockExamBean.getExamStartTime()&&mockExamBean.getClassMockExamRecordBean()!=null){//考试
                           viewHolder.iv_mock_exam.setVisibility(View.VISIBLE);
                           viewHolder.tv_mock_exam_bt.setVisibility(View.VISIBLE);
                           MockExamRecordBean mockExamRecordBean = mockExamBean.getClassMockExamRecordBean();
                           // A writeStatus of 100 turns the button into the report link. The tap
                           // opens the exam only once reportTime is reached; before that it sends
                           // a toast built from ai_mock_not_see_report and the report time in
                           // yyyy-MM-dd HH:mm form.
                           if (mockExamRecordBean.getWriteStatus() == 100) {//考试完成
                               viewHolder.tv_mock_exam_bt.setText(mContext.getString(R.string.ai_mock_see_report));
                               viewHolder.iv_mock_exam.setImageResource(R.drawable.ai_service_mock_see_report);
                               ViewClickUtils.setOnClickListener(viewHolder.v_exam_click, new OnViewClickListener2() {
                                   @Override
                                   public void onClick(View v) {
                                       if(nowTime>=mockExamBean.getReportTime()){
                                           listener.OnItemClick( 0,null,MOCK_ADP_JUMP_TK);
                                       }else{
                                           String temp=DateTimeUtils.getFormatDate(mockExamBean.getReportTime(),"yyyy-MM-dd HH:mm");
                                           temp=mContext.getString(R.string.ai_mock_not_see_report, temp);
                                           listener.OnItemClick(0, temp,MOCK_ADP_JUMP_TOAST);
                                       }
                                   }
                               });
                           } else {//继续考试
                               // A writeStatus of 2 or 4, or 0 with a non-empty userPaperId,
                               // labels the button as continue; every other status labels it as
                               // begin. Both branches log the same statistics event and send the
                               // same MOCK_ADP_JUMP_TK code, so only the label differs.
                               if (mockExamRecordBean.getWriteStatus() == 2 || mockExamRecordBean.getWriteStatus() == 4 || (mockExamRecordBean.getWriteStatus() == 0&&CommonUtils2.checkString(mockExamRecordBean.getUserPaperId()))) {
                                   viewHolder.tv_mock_exam_bt.setText(mContext.getString(R.string.ai_mock_continue));
                                   viewHolder.iv_mock_exam.setImageResource(R.drawable.ai_service_mock_go);
                                   ViewClickUtils.setOnClickListener(viewHolder.v_exam_click, new OnViewClickListener2() {
                                       @Override
                                       public void onClick(View v) {
                                           StatisticsHelper.tjDoExerciseUmg("全部试题");
                                           listener.OnItemClick(0, null, MOCK_ADP_JUMP_TK);
                                       }
                                   });
                               }else{//开始考试
                                   viewHolder.tv_mock_exam_bt.setText(mContext.getString(R.string.ai_mock_begin));
                                   viewHolder.iv_mock_exam.setImageResource(R.drawable.ai_service_mock_go);
                                   ViewClickUtils.setOnClickListener(viewHolder.v_exam_click, new OnViewClickListener2() {
                                       @Override
                                       public void onClick(View v) {
                                           StatisticsHelper.tjDoExerciseUmg("全部试题");
                                           listener.OnItemClick(0, null, MOCK_ADP_JUMP_TK);
                                       }
                                   });
                               }
                           }
                       }else{//考试还没开始
                           viewHolder.iv_mock_exam.setVisibility(View.VISIBLE);
                           viewHolder.tv_mock_exam_bt.setVisibility(View.VISIBLE);
                           // Before the start time, or when there is no record, the button shows a
                           // fixed waiting label and its tap only sends a toast message.
                           viewHolder.tv_mock_exam_bt.setText("等待考试");
                           viewHolder.iv_mock_exam.setImageResource(R.drawable.ai_service_mock_wait);
                           ViewClickUtils.setOnClickListener(viewHolder.v_exam_click, new OnViewClickListener2() {
                               @Override
                               public void onClick(View v) {
                                   listener.OnItemClick(0, "考试尚未开始",MOCK_ADP_JUMP_TOAST);
                               }
                           });
                       }
                       // The two times shown are the exam start time and the report time, both
                       // formatted by getMockDataByAI.
                       viewHolder.tv_mock_exam_time_1.setText(DateTimeUtils.getMockDataByAI(mockExamBean.getExamStartTime()));//考试时间
                       viewHolder.tv_mock_exam_time_2.setText(DateTimeUtils.getMockDataByAI(mockExamBean.getReportTime()));//解析时间
                   } else {//没有试卷
                       // Without a paper the whole exam block, including its tap area, is hidden,
                       // so a listener left from a recycled row cannot fire.
                       viewHolder.v_mock_exam_replace.setVisibility(View.GONE);
                       viewHolder.tv_mock_exam_title.setVisibility(View.GONE);
                       viewHolder.tv_mock_exam_time_1.setVisibility(View.GONE);
                       viewHolder.tv_mock_exam_time_2.setVisibility(View.GONE);
                       viewHolder.v_exam_line_v.setVisibility(View.GONE);
                       viewHolder.iv_mock_exam.setVisibility(View.GONE);
                       viewHolder.tv_mock_exam_bt.setVisibility(View.GONE);
                       viewHolder.v_exam_click.setVisibility(View.GONE);
                   }
                   // Measured after layout for setPlaceView, the same way as the function row.
                   viewHolder.cl_item_mock.post(new Runnable() {
                       @Override
                       public void run() {
                           itemMOCKHeight = viewHolder.cl_item_mock.getHeight();
                       }
                   });
                   break;
               case ITEM_TITLE_ADP:
                   // The title height is read directly here, so on a first bind it can still be 0.
                   // getItemTitleHeight covers that case with its 82dp fallback.
                   TitleBean mTitle= (TitleBean) mDataArrayList.get(position);
                   viewHolder.tv_item_title.setText(mTitle.getTitle());
                   itemTitleHeight = viewHolder.cl_item_title.getHeight();
                   break;
               case SERVICE_ADP:
                   List mGroup1 = (List) mDataArrayList.get(position);//服务
                   // A new horizontal layout manager and a new CourseServiceAdapter are created on
                   // every bind. The nested adapter shares this adapter's listener, so service
                   // taps reach the same callback.
                   LinearLayoutManager manager = new SafeLinearLayoutManager(mContext);
                   manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                   viewHolder.rlv_service_subject.setLayoutManager(manager);
                   viewHolder.rlv_service_subject.setAdapter(new CourseServiceAdapter(mContext, mGroup1, listener));
                   // Read directly, like the title height; getItemServiceHeight supplies 102dp
                   // while the value is 0.
                   itemServiceHeight = viewHolder.cl_item_service.getHeight();
                   break;
               case TCP_ADP://TCP推荐
                   List mGroup2 = (List) mDataArrayList.get(position);//tcp
                   // The TCP list keeps the default vertical orientation and also forwards its
                   // taps to the shared listener.
                   viewHolder.rlv_tcp.setLayoutManager(new SafeLinearLayoutManager(mContext));
                   viewHolder.rlv_tcp.setAdapter(new CourseTcpAdapter(mContext, mGroup2, listener));
                   // The nested list's height is recorded, not the row's, and it is read after
                   // layout so the value reflects the laid-out list.
                   viewHolder.rlv_tcp.post(new Runnable() {
                       @Override
                       public void run() {
                           itemTCPHeight = viewHolder.rlv_tcp.getHeight();
                       }
                   });
                   break;
               case LAST_ADP:
                   // Keeps the placeholder's inner view so setPlaceView can resize it later. If
                   // this row is rebound in another holder, the field points at the newest
                   // holder's view.
                   placeView = viewHolder.place_view_tcp;
                   break;

               case TEACHER_DIALOGUE_ADP:
                   TeacherDialogueBean teacherDialogueBean= (TeacherDialogueBean) mDataArrayList.get(position);
                   ViewClickUtils.setOnClickListener(viewHolder.v_td_more_click, new OnViewClickListener2() {
                       @Override
                       public void onClick(View v) {
                           // The more link sends no payload, only its action code.
                           listener.OnItemClick(0, null,TEACHER_DIALOGUE_MORE_ADP);
                       }
                   });
                   // The same rule as the mock red envelope applies: it is shown only when
                   // redpackNotice is 1.
                   if(teacherDialogueBean.getRedpackNotice()==1){
                       viewHolder.iv_td_red_envelope.setVisibility(View.VISIBLE);
                       ViewClickUtils.setOnClickListener(viewHolder.iv_td_red_envelope, new OnViewClickListener2() {
                           @Override
                           public void onClick(View v) {
                               listener.OnItemClick(0, null,TEACHER_DIALOGUE_RED_ADP);
                           }
                       });
                   }else{
                       viewHolder.iv_td_red_envelope.setVisibility(View.GONE);
                   }
                   // The teacher photo loads at the view's layout-param size, so WRAP_CONTENT on
                   // both sides skips loading and MATCH_PARENT is resolved against the screen. The
                   // same default face serves as both placeholder and failure image.
                   loadNetImageByWH(mContext,viewHolder.dv_td_teacher, Uri.parse(PicUrlHelper2.getPicUrl(teacherDialogueBean.getSmallImg())),viewHolder.dv_td_teacher.getLayoutParams().width,viewHolder.dv_td_teacher.getLayoutParams().height,
                           mContext.getResources().getDrawable(R.drawable.ai_v542_def_course_home_td_face),
                           mContext.getResources().getDrawable(R.drawable.ai_v542_def_course_home_td_face));
                   viewHolder.tv_td_course_name.setText(teacherDialogueBean.getName());
                   // The date part leaves out the year when isSameYear is true for the class date.
                   // It is followed by a space and the start and end time strings joined by a
                   // hyphen.
                   viewHolder.tv_td_time.setText(DateTimeUtils.getTimeFormatDate(teacherDialogueBean.getClassDate(),(DateTimeUtils.isSameYear(teacherDialogueBean.getClassDate())? "MM.dd":"yyyy.MM.dd"))+" "+teacherDialogueBean.getClassStartTime()+"-"+teacherDialogueBean.getClassEndTime());
                   // The subscription count is followed by a fixed suffix.
                   viewHolder.tv_td_sub_num.setText(teacherDialogueBean.getSubscribCount()+"预约");
                   // The courseware entry shows only for a non-empty pptUrl ending in ".pdf".
                   // statePdf 1 plays the downloading animation; any other value shows the arrow.
                   if( CommonUtils2.checkString(teacherDialogueBean.getPptUrl()) && teacherDialogueBean.getPptUrl().endsWith(".pdf")) {
                       viewHolder.v_td_course_ware.setVisibility(View.VISIBLE);
                       if(teacherDialogueBean.getStatePdf() != 1){
                           FrescoImageUtils.setImageUri(viewHolder.sdv_td_course_ware, R.drawable.ai_v468_item_lesson_arror);
                       }else{
                           FrescoImageUtils.setGifDrawable(viewHolder.sdv_td_course_ware, R.drawable.ai_v468_item_kejian_downing);
                       }
                       ViewClickUtils.setOnClickListener(viewHolder.v_td_course_ware, new OnViewClickListener2() {//讲义
                           @Override
                           public void onClick(View view) {
                               listener.OnItemClick(0, null, TEACHER_DIALOGUE_PDF_ADP);
                           }
                       });
                   }else{
                       viewHolder.v_td_course_ware.setVisibility(View.GONE);
                   }


                   // The states value picks the course-type icon, the state icon and the content
                   // tap. State 0 sends the bean with the subscribe code and shows the subscribed
                   // icon when subscribeStatus is 1; state 1 plays the live animation and sends
                   // the living code; state 2 shows the record and replay icons and sends the
                   // replay code.
                   if (teacherDialogueBean.getStates() == 0){//直播未开始
                       viewHolder.iv_td_course_type.setImageResource(R.drawable.ai_v542_ic_td_live);
                       FrescoImageUtils.setImageUri(viewHolder.iv_td_state,teacherDialogueBean.getSubscribeStatus() == 1 ? R.drawable.ai_v542_ic_td_subed : R.drawable.ai_v542_ic_td_sub);
                       ViewClickUtils.setOnClickListener(viewHolder.v_td_content, new OnViewClickListener2() {
                           @Override
                           public void onClick(View v) {
                               listener.OnItemClick(0, teacherDialogueBean, TEACHER_DIALOGUE_SUB_ADP);
                           }
                       });
                   }else if(teacherDialogueBean.getStates() == 1){//直播进行中
                       viewHolder.iv_td_course_type.setImageResource(R.drawable.ai_v542_ic_td_live);
                       FrescoImageUtils.setGifDrawable(viewHolder.iv_td_state, R.drawable.ai_v542_gif_living);
                       ViewClickUtils.setOnClickListener(viewHolder.v_td_content,new OnViewClickListener2() {
                           @Override
                           public void onClick(View view) {
                               listener.OnItemClick(0, teacherDialogueBean, TEACHER_DIALOGUE_LIVING_ADP);
                           }
                       });
                   }else if(teacherDialogueBean.getStates() == 2){//直播已结束
                       viewHolder.iv_td_course_type.setImageResource(R.drawable.ai_v542_ic_td_record);
                       FrescoImageUtils.setImageUri(viewHolder.iv_td_state, R.drawable.ai_v542_ic_td_replay);
                       ViewClickUtils.setOnClickListener(viewHolder.v_td_content,new OnViewClickListener2() {
                           @Override
                           public void onClick(View view) {
                               listener.OnItemClick(0, teacherDialogueBean, TEACHER_DIALOGUE_REPLAY_ADP);
                           }
                       });
                   }

                   // Measured after layout and read by setPlaceView only in the two ASSIST modes.
                   viewHolder.cl_item_teacher_dialogue.post(new Runnable() {
                       @Override
                       public void run() {
                           itemTDHeight = viewHolder.cl_item_teacher_dialogue.getHeight();
                       }
                   });
                   break;
               default:
                   break;
            }
    }

    /**
     * 设置PlaceView 高度
     * @param status 高度模式
     */
    public void setPlaceView(@NotNull PlaceViewStatus status){
        // Returns without storing the mode until the placeholder row has been bound, so callers
        // must wait for that bind before the mode sticks.
        if(placeView == null)return;
        this.status = status;
        // GONE returns before any screen or navigation-bar measurement, so it is the one mode that
        // works even when the context is not an Activity.
        if(status == PlaceViewStatus.GONE){//不调整,显示默认高度25dp
            placeView.setLayoutParams(new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT, CommonUtils2.dip2px(25)));
            return;
        }
        int placeHeight = 0;
        // The context is cast to Activity to check for a navigation bar; when there is no bar, its
        // height counts as 0.
        int navigationBarHeight = AppUtils.isNavigationBarExist(((Activity) mContext)) ?
                AppUtils.getNavigationBarHeight(mContext) : 0;

        //可用高度=屏幕高度-状态栏-90dp-虚拟按键
        placeHeight = CommonUtils2.getScreenHeight() - CommonUtils2.getStatusBarHeight(AppContextHolder5.context())  -CommonUtils2.dip2px(90)-navigationBarHeight;
        // Each mode subtracts the rows it expects below the fixed 90dp top area from the usable
        // height.
        if(status == PlaceViewStatus.ASSIST){//有辅导带出服务和TCP--（分为辅导（tab）-标题--服务--TCP（tab）-标题--tcp列表;）
            // The function, teacher dialogue and mock heights are raw fields with no fallback. A
            // row not yet measured counts as 0 here, which leaves the placeholder taller.
            placeHeight = placeHeight -itemADPHeight -itemTDHeight -itemMOCKHeight;
            placeHeight = placeHeight - getItemTitleHeight() - getItemServiceHeight();
            placeHeight = placeHeight - getItemTitleHeight() - itemTCPHeight;
        }else if (status == PlaceViewStatus.ASSIST_NT){//有辅导无tcp--（分为辅导--标题--服务;）
            placeHeight = placeHeight -itemADPHeight -itemTDHeight -itemMOCKHeight;
            placeHeight = placeHeight - getItemTitleHeight();
            placeHeight = placeHeight - getItemServiceHeight();
        }else if (status == PlaceViewStatus.SERVICE){//有服务--（分为：标题--服务--TCP（tab）-标题--tcp列表;）
            // Example on a 2000px screen at density 3 with a 60px status bar and no navigation
            // bar: 2000-60-270 gives 1670. Using the fallback title of 246px, the fallback service
            // of 306px and a 600px TCP list, 1670-246-306-246-600 leaves 272px.
            placeHeight = placeHeight - getItemTitleHeight() - getItemServiceHeight();
            placeHeight = placeHeight - getItemTitleHeight() - itemTCPHeight;
        }else if (status == PlaceViewStatus.SERVICE_NT){//有服务无tcp--（分为：标题--服务;）
            // SERVICE_NT subtracts only one title and the service row.
            placeHeight = placeHeight - getItemTitleHeight();
            placeHeight = placeHeight - getItemServiceHeight();
        }else if (status == PlaceViewStatus.TCP){//有TCP--（分为：TCP（tab）-标题--tcp列表;）
            // TCP subtracts only one title and the TCP list.
            placeHeight = placeHeight - getItemTitleHeight() - itemTCPHeight;
        }

        // A result of zero or less, which happens when the rows already fill the screen, falls
        // back to 25dp instead of a zero or negative height.
        placeView.setLayoutParams
                (new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                        placeHeight > 0 ? placeHeight: CommonUtils2.dip2px(25)));
    }


    /**
     * Holds the view type and looks up only the views of that type's layout. All other fields stay
     * null, so binding code may read only the fields of its own type.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Refers to the same object as itemView.
         */
        View view;

        int viewType;

        public ViewHolder(View view,int viewType) {
            super(view);
            this.view = view;
            this.viewType = viewType;
            // These cases follow the view types created in onCreateViewHolder; a type without a
            // case here leaves every view field null.
            switch (viewType){
                case LEARN_ADP://顶部学习
                    v_main_course_bg=view.findViewById(R.id.v_main_course_bg);
                    v_zx_bg=view.findViewById(R.id.v_zx_bg);
                    v_other_bg=view.findViewById(R.id.v_other_bg);
                    v_homework_bg=view.findViewById(R.id.v_homework_bg);
                    break;
                case FUNCTION_ADP_AD://广告
                    banner_course_home=view.findViewById(R.id.banner_course_home);
                    break;
                case FUNCTION_ADP://功能栏
                    v_replace_four=view.findViewById(R.id.v_replace_four);
                    v_replace_three=view.findViewById(R.id.v_replace_three);
                    v_replace_first=view.findViewById(R.id.v_replace_first);
                    v_replace_second=view.findViewById(R.id.v_replace_second);
                    v_replace_five=view.findViewById(R.id.v_replace_five);
                    v_replace_six=view.findViewById(R.id.v_replace_six);
                    iv_func_video=view.findViewById(R.id.iv_func_video);
                    tv_func_video=view.findViewById(R.id.tv_func_video);
                    iv_func_tk=view.findViewById(R.id.iv_func_tk);
                    tv_func_tk=view.findViewById(R.id.tv_func_tk);
                    cl_item_adp=view.findViewById(R.id.cl_item_adp);
                    break;
                case MOCK_ADP:
                    //红包
                    iv_mock_red_envelope=view.findViewById(R.id.iv_mock_red_envelope);
                    tv_mock_name = view.findViewById(R.id.tv_mock_name);
                    tv_mock_exam_title = view.findViewById(R.id.tv_mock_exam_title);
                    tv_mock_video_title = view.findViewById(R.id.tv_mock_video_title);
                    tv_mock_exam_time_1 = view.findViewById(R.id.tv_mock_exam_time_1);
                    tv_mock_exam_time_2 = view.findViewById(R.id.tv_mock_exam_time_2);
                    tv_mock_video_time_1 = view.findViewById(R.id.tv_mock_video_time_1);
                    tv_mock_video_time_2 = view.findViewById(R.id.tv_mock_video_time_2);
                    tv_mock_video_1 = view.findViewById(R.id.tv_mock_video_1);
                    tv_mock_video_2 = view.findViewById(R.id.tv_mock_video_2);
                    v_exam_click = view.findViewById(R.id.v_exam_click);
                    v_mock_video_1 = view.findViewById(R.id.v_mock_video_1);
                    v_mock_video_2 = view.findViewById(R.id.v_mock_video_2);
                    sdv_mock_video_1 = view.findViewById(R.id.sdv_mock_video_1);
                    sdv_mock_video_2 = view.findViewById(R.id.sdv_mock_video_2);
                    iv_mock_exam = view.findViewById(R.id.iv_mock_exam);
                    tv_mock_exam_bt = view.findViewById(R.id.tv_mock_exam_bt);
                    //分数
                    sdv_mock_score = view.findViewById(R.id.sdv_mock_score);
                    v_mock_score_line = view.findViewById(R.id.v_mock_score_line);
                    tv_mock_score_tip = view.findViewById(R.id.tv_mock_score_tip);
                    tv_mock_score_num = view.findViewById(R.id.tv_mock_score_num);
                    iv_mock_tip = view.findViewById(R.id.iv_mock_tip);
                    tv_mock_more = view.findViewById(R.id.tv_mock_more);
                    cl_item_mock = view.findViewById(R.id.cl_item_mock);
                    v_mock_exam_replace = view.findViewById(R.id.v_mock_exam_replace);
                    v_mock_video_replace = view.findViewById(R.id.v_mock_video_replace);
                    v_exam_line_v = view.findViewById(R.id.v_exam_line_v);
                    v_video_line_v = view.findViewById(R.id.v_video_line_v);
                    break;
                case ITEM_TITLE_ADP:
                    tv_item_title = view.findViewById(R.id.tv_item_title);
                    cl_item_title = view.findViewById(R.id.cl_item_title);
                    break;
                case SERVICE_ADP:
                    rlv_service_subject = view.findViewById(R.id.rlv_service_subject);
                    cl_item_service=view.findViewById(R.id.cl_item_service);
                    break;
                case TCP_ADP:
                    rlv_tcp = view.findViewById(R.id.rlv_tcp);
                    break;
                case LAST_ADP:
                    // The inner view with id item_place_view is stored here. This inner view, not
                    // itemView, is what setPlaceView resizes.
                    place_view_tcp = view.findViewById(R.id.item_place_view);
                    break;
                case TEACHER_DIALOGUE_ADP:
                    cl_item_teacher_dialogue = view.findViewById(R.id.cl_item_teacher_dialogue);
                    v_td_more_click = view.findViewById(R.id.v_td_more_click);
                    dv_td_teacher = view.findViewById(R.id.dv_td_teacher);
                    iv_td_course_type = view.findViewById(R.id.iv_td_course_type);
                    tv_td_time = view.findViewById(R.id.tv_td_time);
                    tv_td_course_name = view.findViewById(R.id.tv_td_course_name);
                    tv_td_sub_num = view.findViewById(R.id.tv_td_sub_num);
                    v_td_course_ware = view.findViewById(R.id.v_td_course_ware);
                    sdv_td_course_ware = view.findViewById(R.id.sdv_td_course_ware);
                    iv_td_state = view.findViewById(R.id.iv_td_state);
                    v_td_content = view.findViewById(R.id.v_td_content);
                    iv_td_red_envelope = view.findViewById(R.id.iv_td_red_envelope);
                    break;
                default:
                    break;
            }
        }
        /**
         * The six function-bar slots; slots five and six are visible only when the question bank
         * or video tile is switched off.
         */
        View v_replace_four,v_replace_three,v_replace_first,v_replace_second,v_replace_five,v_replace_six;//占位view,视频，题库，直播，
        View iv_func_video,tv_func_video;//视频
        View iv_func_tk,tv_func_tk;//题库
        View v_homework_bg,v_zx_bg,v_other_bg,v_main_course_bg;//作业，自学，其他，主班，背景

        View tv_mock_more;//查看更多
        View iv_mock_tip;//箭头
        ImageView iv_mock_red_envelope;//模考红包
        TextView tv_mock_exam_title,tv_mock_video_title,tv_mock_name;//title
        TextView tv_mock_exam_time_1,tv_mock_exam_time_2;//考试时间
        View v_mock_score_line;//分数竖线
        TextView tv_mock_score_tip,tv_mock_score_num;//分数文字
        View  v_exam_click,v_exam_line_v;
        SimpleDraweeView sdv_mock_score;
        View v_mock_exam_replace;//考试内容占位
        TextView tv_mock_exam_bt;
        ImageView iv_mock_exam;

        View v_mock_video_replace;//视频内容占位
        View v_video_line_v;//视频对应竖线
        View v_mock_video_1,v_mock_video_2;
        TextView tv_mock_video_time_1,tv_mock_video_time_2,tv_mock_video_1,tv_mock_video_2;//直播，讲解的title!!!
        SimpleDraweeView sdv_mock_video_1,sdv_mock_video_2;



        TextView tv_item_title;//标题

        RecyclerView rlv_service_subject;//服务列表
        View place_view_tcp;// 最后的白色view
        RecyclerView rlv_tcp;//tcp列表
        /**
         * Root layouts whose heights feed setPlaceView. The service and title heights are read
         * during binding; the function and mock heights are read after layout.
         */
        ConstraintLayout cl_item_service,cl_item_adp,cl_item_mock,cl_item_title;



        View cl_item_teacher_dialogue,v_td_more_click;
        SimpleDraweeView dv_td_teacher;
        ImageView iv_td_course_type;
        TextView tv_td_time,tv_td_course_name,tv_td_sub_num;
        View v_td_course_ware;
        SimpleDraweeView sdv_td_course_ware;
        SimpleDraweeView iv_td_state;//右下角状态
        View v_td_content;
        ImageView iv_td_red_envelope;//老师对话红包
        PosterBannerView banner_course_home;//广告
    }
}
