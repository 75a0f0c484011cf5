/*
 * Shows the detail screen of one album compilation, which arrives through the launching intent as
 * a serialized bean. The bean is handed to the view model, which loads page 1 of its contents, and
 * its cover image is shown blurred by a Fresco postprocessor. The error view's retry reloads page
 * 1 once the network is available, and the refresh layout is set up for nested scrolling without
 * over-scroll drag.
 */
package com.evdanix.bang.ui.radio;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.evdanix.bang.BR;
import com.evdanix.bang.R;
import com.evdanix.bang.app.AppViewModelFactory;
import com.evdanix.bang.databinding.ActivityAlbumDetailBinding;
import com.evdanix.bang.ui.home.bean.CompilationBean;
import com.evdanix.bang.utils.AppUtils;
import com.evdanix.bangcore.base.BaseActivity;
import com.evdanix.bangcore.widget.statumanager.StatusView;
import com.evdanix.bangcore.widget.statumanager.StatusViewConvertListener;
import com.evdanix.bangcore.widget.statumanager.ViewHolder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import unnamed.NetworkUtils;
import unnamed.BangToastUtils;

/**
 * 专辑详情
 */

public class AlbumDetailActivity extends BaseActivity<ActivityAlbumDetailBinding, AlbumDetailActivityViewModel> {
    /**
     * Read in initParam, which runs before initData uses it; null when the intent carries no such
     * extra.
     */
    private CompilationBean compilationBean;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_album_detail;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public AlbumDetailActivityViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(AlbumDetailActivityViewModel.class);
    }

    @Override
    public void initParam() {
        super.initParam();
        // The extra must hold a serialized CompilationBean, otherwise this cast throws.
        compilationBean = (CompilationBean) getIntent().getSerializableExtra("EXTRA_PARCELABLE_DATA");
    }

    @Override
    public void initData() {
        super.initData();
        // Without a bean, no data is loaded and no cover is drawn, and the screen keeps its
        // initial state.
        if (compilationBean != null) {
            viewModel.setCompilationData(compilationBean);
            viewModel.loadDataBypage(1);
            if (!TextUtils.isEmpty(compilationBean.getListImgUrl())) {
                // Builds the full URL from the app's image base plus the relative path, blurred
                // with 8 iterations at radius 12.
                showUrlBlur(((ActivityAlbumDetailBinding) binding).sdvCover, AppUtils.getImageUrl() + compilationBean.getListImgUrl(), 8, 12);
            }
        }

        // Registers the retry handler only when the base class has created a status view.
        if (statusView != null) {
            statusView.setOnErrorViewConvertListener(new StatusViewConvertListener() {
                @Override
                public void onConvert(ViewHolder holder) {
                    holder.setOnClickListener(R.id.sv_error_retry, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!NetworkUtils.isNetworkAvailable(getApplication())) {
                                BangToastUtils.showShort(getResources().getString(R.string.new_net_error));
                                return;
                            }
                            // A retry always starts again from page 1, as the first load does.
                            viewModel.loadDataBypage(1);
                        }
                    });
                }
            });
        }

        ((ActivityAlbumDetailBinding) binding).refreshLayout.setEnableOverScrollDrag(false);
        ((ActivityAlbumDetailBinding) binding).refreshLayout.setEnableNestedScroll(true);


    }

    @Override
    public boolean statuBarWhite() {
        // Returns false here, unlike a screen that wants a white status bar.
        return false;
    }

    @Override
    public int getLoadingPostionId() {
        return R.id.refresh_layout;
    }

    /**
     * Loads a URL into the view with progressive rendering, so a progressive JPEG can show partial
     * scans while it downloads.
     */
    public static void loadToBitmap(final String url,
                                    final SimpleDraweeView mSimpleDraweeView) {
        ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(url))
                /*增加渐进式 加载，不需要结合postprocessor处理*/
                .setProgressiveRenderingEnabled(true)

                .build();
        PipelineDraweeControllerBuilder controller = (PipelineDraweeControllerBuilder) Fresco
                .newDraweeControllerBuilder().setOldController(mSimpleDraweeView.getController());
        controller.setImageRequest(imageRequest);
        mSimpleDraweeView.setController(controller.build());
    }

    /**
     * 使用 IterativeBoxBlurPostProcessor 对图片做模糊处理
     * <p>
     * iterations: 模糊迭代次数
     * blurRadius: 模糊半径
     */
    public static void showUrlBlur(SimpleDraweeView draweeView, String urlimage, int iterations, int blurRadius) {
        // Any exception thrown while building or attaching the request is printed, and the view
        // keeps its previous image.
        try {
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(urlimage))
                    .setPostprocessor(new IterativeBoxBlurPostProcessor(iterations, blurRadius))//模糊图片的后处理器
                    .build();
            PipelineDraweeControllerBuilder controller = (PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder()
                    .setOldController(draweeView.getController());
            controller.setImageRequest(request);
            DraweeController controller1 = controller.build();
            draweeView.setController(controller1);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
