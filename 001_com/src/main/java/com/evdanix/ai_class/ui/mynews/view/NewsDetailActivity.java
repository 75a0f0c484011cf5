/*
 * Shows one message passed in the intent as a serialized MyNewsBean under the key "MyNewsBean",
 * the key that MyNewsActivity.toNewsDetail writes. initDataBeforeView reads the message and
 * creates the presenter. initDataAfterView then asks the presenter to mark the message read by id
 * and fills in the title and the plain-text content.
 */
package com.evdanix.ai_class.ui.mynews.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evdanix.ai_class.R;
import com.evdanix.ai_class.entity.MyNewsBean;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.view.TitleView;

import unnamed.HtmlUtil;
import unnamed.NewsDetailPresenter;
import unnamed.NewsDetailView;

public class NewsDetailActivity extends DActivity implements NewsDetailView {
    private TitleView titleView;
    private MyNewsBean news;
    private NewsDetailPresenter presenter;
    private TextView titleTv;
    private TextView contentTv;

    @Override
    public void findView(View inflate, Bundle savedInstanceState) {
        titleView = FBIA(R.id.title_view);
        titleTv = FBIA(R.id.tv_title);
        contentTv = FBIA(R.id.tv_content);
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.ai_activity_banji_newsdetail;
    }

    @Override
    public void initDataAfterView() {
        if (news != null) {
            //标记消息已读
            presenter.readMessage(news.getId());
            setData(news);
        }
    }

    @Override
    public void initDataBeforeView() {
        presenter = new NewsDetailPresenter(this);
        news = (MyNewsBean) getIntent().getSerializableExtra("MyNewsBean");
        // finish() does not cut the remaining setup short, which is why initDataAfterView checks
        // news for null again.
        if (news == null) {
            finish();
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {
        titleView.setBgColor(R.color.white)
                .setMiddleTv("查看消息", 18, R.color.cl_333333)
                .setLeftImageView(R.drawable.ai_v3_0_banji_work_cancel, 20, 20, new TitleView.TitleClickCallback() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
    }

    @Override
    public void onClick(View v) {

    }

    public void setData(MyNewsBean data) {
        if (data != null) {
            //设置标题和内容
            titleTv.setText(data.getNotice());
            // The notice field becomes the title, and HtmlUtil.Html2Text turns the stored HTML
            // content into text for the TextView.
            contentTv.setText(HtmlUtil.Html2Text(data.getContent()));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter's view reference after the base teardown.
        presenter.removeView();
    }
}
