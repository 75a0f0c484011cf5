/*
 * Renders a list of menu entries as a four-column grid inside a vlayout DelegateAdapter, each cell
 * showing the entry's name and icon. onBindViewHolder picks the icon and attaches a click listener
 * that hands off to one of the private go... navigation methods or to a promotion web page. The
 * area entry (jumpType 2 with content "5") is special: its icon depends on login and purchase
 * state, and getAreaMenuBean lets callers find it in the list. goTextExam loads the mock-exam
 * state over the network and stores it in mockState, which callers can also set through
 * setMockState.
 */
package com.evdanix.bang.ui.learn.adapter;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.evdanix.bang.R;
import com.evdanix.bang.app.AppViewModelFactory;
import com.evdanix.bang.entity.bean.MockState;
import com.evdanix.bang.entity.resentity.ResMenuBean;
import com.evdanix.bang.ui.learn.MyClassActivity;
import com.evdanix.bang.ui.learn.NoteActivity;
import com.evdanix.bang.ui.learn.VideoListActivity;
import com.evdanix.bang.utils.AppJumpUtils;
import com.evdanix.bang.utils.AppUtils;
import com.evdanix.bang.utils.HomeAppUtils;
import com.evdanix.bang.utils.LunTanAppUtils;
import com.evdanix.bangcore.http.BaseResponse;
import com.evdanix.qbank_transfer.QbankTransferHelper;
import com.evdanix.teach_material.ui.TeachMaterialActivity;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import unnamed.MockExamManager;
import unnamed.MemberInfoFacade;
import unnamed.BangToastUtils;
import unnamed.AppContextHolder2;
import unnamed.UserInfoHelper;

/*
 * 功能栏
 * */
public class FunctionItemAdapter extends DelegateAdapter.Adapter<FunctionItemAdapter.FunctionItemViewHolder> {


    /**
     * Held by reference, not copied; grid position i shows datas.get(i), and the item count
     * follows the list's size.
     */
    private List<ResMenuBean> datas;
    private Context context;
    /**
     * Latest mock-exam state, overwritten by each goTextExam response and by setMockState.
     */
    private MockState mockState;


    /**
     * SKU ids forwarded to MyClassActivity; goCourseActivity casts this to ArrayList, so the list
     * passed in must be an ArrayList (or null).
     */
    private List<Integer> skuIdList;

    /**
     * The context is used to start activities and, in goTextExam, is cast to RxAppCompatActivity,
     * so it must be an activity of that type for the mock-exam tap to work.
     */
    public FunctionItemAdapter(List<ResMenuBean> datas, Context context, List<Integer> skuIdList) {
        this.datas = datas;
        this.context = context;
        this.skuIdList = skuIdList;

    }


    @NonNull
    @Override
    public FunctionItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.newbang_item_function, parent, false);
        return new FunctionItemViewHolder(view);
    }

    /**
     * Every cell reports the constant view type 2, which keeps these holders apart from the 5 used
     * by StudyFlashPurchaseAdapter.
     */
    @Override
    public int getItemViewType(int position) {
        return 2;
    }

    @Override
    public void onBindViewHolder(@NonNull FunctionItemViewHolder holder, int position) {
        ResMenuBean resMenuBean = datas.get(position);
        holder.tvname.setText(resMenuBean.getName());

        // Area entry: a logged-out user sees the normal icon, a logged-in buyer (userIsPurchase 1)
        // sees it too, and any other logged-in user sees iconDisabled.
        if (resMenuBean.getJumpType() == 2 && "5".equals(resMenuBean.getJumpContent())) {
            if (!UserInfoHelper.isLogin()) {
                // GIF icons need a controller with auto-play for the animation to run; passing the
                // old controller lets Fresco reuse it when the cell is recycled. Other URLs go
                // through setImageURI as a static image.
                if(resMenuBean.getIcon() != null && resMenuBean.getIcon().endsWith(".gif")){
                    ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(AppUtils.resolvImageUrl(resMenuBean.getIcon())))
                            .setProgressiveRenderingEnabled(true)
                            .build();
                    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                            .setUri(AppUtils.resolvImageUrl(resMenuBean.getIcon()))
                            .setImageRequest(request)
                            .setAutoPlayAnimations(true)
                            .setOldController(holder.sdvimg.getController())
                            .build();
                    holder.sdvimg.setController(controller);
                } else {
                    holder.sdvimg.setImageURI(AppUtils.resolvImageUrl(resMenuBean.getIcon()));
                }
            } else if (resMenuBean.getUserIsPurchase() == 1) {
                if(resMenuBean.getIcon() != null && resMenuBean.getIcon().endsWith(".gif")){
                    ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(AppUtils.resolvImageUrl(resMenuBean.getIcon())))
                            .setProgressiveRenderingEnabled(true)
                            .build();
                    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                            .setUri(AppUtils.resolvImageUrl(resMenuBean.getIcon()))
                            .setImageRequest(request)
                            .setAutoPlayAnimations(true)
                            .setOldController(holder.sdvimg.getController())
                            .build();
                    holder.sdvimg.setController(controller);
                } else {
                    holder.sdvimg.setImageURI(AppUtils.resolvImageUrl(resMenuBean.getIcon()));
                }
            } else {
                 if(resMenuBean.getIconDisabled() != null && resMenuBean.getIconDisabled().endsWith(".gif")){
                    ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(AppUtils.resolvImageUrl(resMenuBean.getIconDisabled())))
                            .setProgressiveRenderingEnabled(true)
                            .build();
                    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                            .setUri(AppUtils.resolvImageUrl(resMenuBean.getIconDisabled()))
                            .setImageRequest(request)
                            .setAutoPlayAnimations(true)
                            .setOldController(holder.sdvimg.getController())
                            .build();
                    holder.sdvimg.setController(controller);
                } else {
                     holder.sdvimg.setImageURI(AppUtils.resolvImageUrl(resMenuBean.getIconDisabled()));
                }
            }
        } else {
            // Every entry other than the area entry uses the normal icon, with the same GIF
            // handling.
            if(resMenuBean.getIcon() != null && resMenuBean.getIcon().endsWith(".gif")){
                ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(AppUtils.resolvImageUrl(resMenuBean.getIcon())))
                        .setProgressiveRenderingEnabled(true)
                        .build();
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setUri(AppUtils.resolvImageUrl(resMenuBean.getIcon()))
                        .setImageRequest(request)
                        .setAutoPlayAnimations(true)
                        .setOldController(holder.sdvimg.getController())
                        .build();
                holder.sdvimg.setController(controller);
            } else {
                holder.sdvimg.setImageURI(AppUtils.resolvImageUrl(resMenuBean.getIcon()));
            }
        }


        // The listener is replaced on every bind and captures this position's entry, so a recycled
        // cell never acts on the entry it showed before.
        holder.sdvimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For jumpType 2, jumpContent must be an integer string, because Integer.parseInt
                // throws on anything else; "8", for example, opens notes, and numbers with no
                // case, such as 10 or 11, fall through to the default toast. Any other jumpType
                // passes jumpContent to the promotion web view.
                if (resMenuBean.getJumpType() == 2) {
                    int jumpType = Integer.parseInt(resMenuBean.getJumpContent());
                    switch (jumpType) {
                        case 1:
                            goVideoList();
                            break;
                        case 2:
                           goLivingList();
                            break;
                        case 3:
                            goQbank();
                            break;
                        case 4:
                            Toast.makeText(context, "商城下架", Toast.LENGTH_SHORT).show();
                            break;
                        case 5:
                            getArea(resMenuBean);
                            break;
                        case 6:
                            goTextExam();
                            break;
                        case 7:
                            goReckon();
                            break;
                        case 8:
                            goNoteActivity();
                            break;
                        case 9:
                            goCourseActivity();
                            break;
                        case 12:
                            goShop();
                            break;

                        default:
                            Toast.makeText(context, "即将开放，敬请期待", Toast.LENGTH_SHORT).show();
                            break;

                    }
                } else {
                    LunTanAppUtils.jumpToPromotionWebviewActivity(context, resMenuBean.getJumpContent());
                }

            }
        });
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the teaching-material screen start even when the context is not
     * an activity.
     */
    private void goShop() {
        TeachMaterialActivity.Launcher.startActivity(context,Intent.FLAG_ACTIVITY_NEW_TASK,"教材");
    }

    /**
     * Returns true for the contents "5", "6", "7" and "8" and false for anything else, including
     * null.
     */
    private boolean isNeedLogin(String content) {
        if ("5".equals(content)) {
            return true;
        } else if ("8".equals(content)) {
            return true;
        } else if ("6".equals(content)) {
            return true;
        } else if ("7".equals(content)) {
            return true;
        }
        return false;
    }

//点击广场 跳广场
    private void getArea(ResMenuBean resMenuBean) {
        // A logged-out user is sent to login and the method returns early. A logged-in user
        // reaches the area screen only with userIsPurchase 1; otherwise a hint toast is shown. The
        // implicit intent is restricted to this app's own package.
        if (!UserInfoHelper.isLogin()) {
            AppJumpUtils.startDuiaLoginActivity(context, "", "", null);
            return;
        }
        if(resMenuBean.getUserIsPurchase() == 1){
            Intent intent = new Intent();
            intent.setAction("com.evdanix.area.ui.AreaActivity");
            intent.setPackage(context.getPackageName());
            context.startActivity(intent);
        } else {
            BangToastUtils.showShort(AppContextHolder2.getResouseString(R.string.newbang_area_open_hint));
        }
    }



    //    课程目录 跳转
    private void goCourseActivity() {
        // Unlike notes, the course list opens without a login check and carries skuIdList under
        // "course_sku_list_key".
        Intent intent = new Intent(context, MyClassActivity.class);
        intent.putIntegerArrayListExtra("course_sku_list_key", (ArrayList<Integer>) skuIdList);
        context.startActivity(intent);
    }

    //    笔记 跳转
    private void goNoteActivity() {
        // A logged-out user goes to login instead, and the notes screen is not opened.
        if(!UserInfoHelper.isLogin()){
            AppJumpUtils.startDuiaLoginActivity(context, "", "", null);
            return;
        }
        Intent intent = new Intent(context, NoteActivity.class);
        context.startActivity(intent);
    }

    //    测算 跳转
    private void goReckon() {
        // Passes 0 and the member SKU id, cast to int, to the order page.
        MockExamManager.getInstance().jumpToMockExamOrder(context, 0, (int) MemberInfoFacade.getSkuId(context));
    }

    //    模考 跳转
    private void goTextExam() {
        // Fetches the mock state on an io thread and handles the result on the main thread.
        // bindToLifecycle ties the request to the hosting activity, so the callbacks stop once
        // that activity's lifecycle ends.
        AppViewModelFactory.getInstance((Application) AppContextHolder2.getContext())
                .getmKeTangRepository()
                .getMockState()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(((RxAppCompatActivity) context).bindToLifecycle())
                .subscribe(new Consumer<BaseResponse<MockState>>() {
                    @Override
                    public void accept(BaseResponse<MockState> baseResponse) throws Exception {
                        mockState = baseResponse.getResInfo();
                        // Only a known state whose mock flag is not 1 leads to the history page;
                        // for example, mock 0 opens history, while a null state or mock 1 opens
                        // the order page.
                        if (mockState != null && mockState.getMock() != 1) {
                            //跳转到 模考历史记录
                            MockExamManager.getInstance().jumpToMockExamHistory(context, 0, (int) MemberInfoFacade.getSkuId(context));
                        } else {
                            MockExamManager.getInstance().jumpToMockExamOrder(context, 0, (int) MemberInfoFacade.getSkuId(context));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed request falls back to the order page, so the tap still leads
                        // somewhere.
                        MockExamManager.getInstance().jumpToMockExamOrder(context, 0, (int) MemberInfoFacade.getSkuId(context));
                    }
                });
    }

    //    直播 跳转
    private void goLivingList() {
        HomeAppUtils.startZhiBoListActivity(context);
    }

    //    视频公开课 跳转
    private void goVideoList() {
        Intent intent = new Intent(context, VideoListActivity.class);
        context.startActivity(intent);
    }

    //    题库 跳转
    private void goQbank() {
        QbankTransferHelper.toHomePage();
    }


    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setMockState(MockState mockState) {
        this.mockState = mockState;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // setAutoExpand(false) keeps a short last row at single-column width; with 6 entries, the
        // second row's 2 cells fill two of the four columns instead of stretching.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(4);
        gridLayoutHelper.setAutoExpand(false);
        return gridLayoutHelper;
    }


    /**
     * Looks up the icon and name views once, when the holder is created, so binding does not
     * search the layout again.
     */
    public static class FunctionItemViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView sdvimg;
        TextView tvname;

        public FunctionItemViewHolder(@NonNull View itemView) {
            super(itemView);

            sdvimg = itemView.findViewById(R.id.sdv_function_img);
            tvname = itemView.findViewById(R.id.tv_function_name);
        }
    }

    /**
     * Returns the first entry that matches the area test used in onBindViewHolder, or null when
     * the list has none.
     */
    public ResMenuBean getAreaMenuBean(){
        for(ResMenuBean bean : datas){
            if (bean.getJumpType() == 2 && "5".equals(bean.getJumpContent())) {
                return bean;
            }
        }
        return null;
    }
}
