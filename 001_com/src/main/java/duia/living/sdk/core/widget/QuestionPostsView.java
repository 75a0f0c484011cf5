/*
 * Shows the question posts for the current lesson as a side panel. It also lets the user add a
 * "same question" to a post, open a post, or start a new question. init inflates the layout, binds
 * the views and then loads the list. If the shared data bean from LVDataTransfer already holds
 * non-zero bbsId and bbsCateId, it calls requestQuestionList directly; otherwise requestBbsId
 * resolves both values, writes them back into that bean, and then requests the list. A non-empty
 * result replaces the list field and goes through resetAdapter. Styling follows
 * ScreenUtils.isOrientation(), and each action is gated by the network state and by bBsCloseTime.
 */
package duia.living.sdk.core.widget;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.facebook.drawee.view.SimpleDraweeView;

import duia.living.sdk.R;
import duia.living.sdk.core.base.DActivity;
import duia.living.sdk.core.commonadapter.CommonAdapter;
import duia.living.sdk.core.commonadapter.OnItemClickListener;
import duia.living.sdk.core.commonadapter.ViewHolder;
import duia.living.sdk.core.dialog.LivingPublicDialog;
import duia.living.sdk.core.guide.util.ScreenUtils;
import duia.living.sdk.core.helper.common.LivingUtils;
import duia.living.sdk.core.helper.jump.LVDataTransfer;
import duia.living.sdk.core.helper.jump.LivingVodBean;
import duia.living.sdk.core.model.GbbsChildsEntity;
import duia.living.sdk.core.model.LivingQuestionEntity;
import duia.living.sdk.core.model.SameQuestionEntity;
import duia.living.sdk.core.presenter.QuestionPresenter;
import duia.living.sdk.core.utils.SchemeUtils;
import duia.living.sdk.core.view.control.living.LivingQuestionCloseCallBack;
import duia.living.sdk.core.view.control.publicdialogcallback.PublicDialogRightBtnCallBack;
import duia.living.sdk.skin.load.SkinManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.PicUrlHelper2;
import unnamed.CommonUtils2;
import unnamed.ViewClickUtils;
import unnamed.OnViewClickListener2;
import unnamed.ToastUtils;
import com.evdanix.onlineconfig.api.SystemTimeHelper;

/**
 * Description: 　直播,视频提问帖-view
 */

public class QuestionPostsView extends FrameLayout implements OnViewClickListener2 {
    Context mContext;
    QuestionPresenter presenter;
    CommonAdapter<LivingQuestionEntity> commonAdapter;
    /**
     * Rows shown by the panel. Item clicks and same-question lookups index into this field by
     * adapter position, and each non-empty list response replaces it.
     */
    List<LivingQuestionEntity> list;
    /**
     * Read once in init from LVDataTransfer.getLvData(). Its classID, userID and courseId feed the
     * list and same-question requests.
     */
    LivingVodBean livingVodBean;
    /**
     * Set only through closeView and null until then. While it is null, the close button,
     * configuration changes and a finished submit close nothing.
     */
    LivingQuestionCloseCallBack callback;
    RecyclerView question_rv;
    ImageView close_iv;
    ImageView question_empty_iv;
    Button question_dialog_btn;
    TextView empty_tv;
    TextView question_title;
    View question_line;
    View emptyView;
    ConstraintLayout question_cl;

    /**
     * Each of the three constructors ends in init, so inflating the layout and starting the first
     * request both happen when the view is constructed.
     */
    public QuestionPostsView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public QuestionPostsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    public QuestionPostsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * When isOrientation() is true, this applies skin colors and shows the close icon. When it is
     * false (the branch whose actions prompt a switch to portrait), it uses fixed dark colors,
     * hides the close icon and narrows the panel.
     */
    public void changesView() {
        if (ScreenUtils.isOrientation()) {
            question_cl.setBackgroundColor(SkinManager.getInstance().
                    getColor(R.color.skin_ffffff_n000000));
            question_title.setTextColor(SkinManager.getInstance().
                    getColor(R.color.skin_333333_nffffff));
            question_line.setBackgroundColor(SkinManager.getInstance().
                    getColor(R.color.skin_dcdcdc_1F1E1E));
            close_iv.setVisibility(View.VISIBLE);
        } else {
            close_iv.setVisibility(View.GONE);
            question_cl.setBackgroundColor(
                    ContextCompat.getColor(mContext, R.color.question_dialog_back));
            question_title.setTextColor(Color.WHITE);
            question_line.setBackgroundColor(
                    ContextCompat.getColor(mContext, R.color.cl_444444));
            // In the false branch, question_cl gets RelativeLayout params half the screen width
            // wide, pinned to the right edge. For example, a screen width of 1920 from
            // CommonUtils2 gives a 960 px panel at full parent height.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout
                    .LayoutParams(CommonUtils2.getScreenWidth() / 2,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            question_cl.setLayoutParams(layoutParams);
        }
    }

    /**
     * Only stores the callback; nothing is closed here. Later close requests are forwarded to
     * QuestionPostsClose on it.
     */
    public void closeView(LivingQuestionCloseCallBack callback) {
        this.callback = callback;
    }

    /**
     * 同问
     */
    public void commitSameQuestion(final int postId, final int position) {
        // The post id is sent as a string, together with classID and userID from livingVodBean.
        // position is used only to find the row whose button the callbacks update.
        presenter.bbsSameQuestion(postId + "", livingVodBean.classID, livingVodBean.userID,
                new MVPModelCallbacks<SameQuestionEntity>() {
                    @Override
                    public void onError(Throwable e) {
                        try {
                            // position is looked up as an adapter position; the holder only
                            // exists for rows that are bound. Exceptions here are caught and
                            // printed.
                            question_rv.findViewHolderForAdapterPosition(position).itemView
                                    .findViewById(R.id.item_question_btn).setEnabled(false);
                            ((Button) question_rv.findViewHolderForAdapterPosition(position).itemView
                                    .findViewById(R.id.item_question_btn)).setText("已同问");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onSuccess(SameQuestionEntity samePostBean) {
                        // findViewHolderForAdapterPosition returns null when the row is not
                        // currently laid out, for example after it scrolls away. In that case
                        // nothing is changed.
                        RecyclerView.ViewHolder holder =
                                question_rv.findViewHolderForAdapterPosition(position);
                        if (holder == null) {
                            return;
                        }
                        holder.itemView
                                .findViewById(R.id.item_question_btn).setEnabled(false);
                        ((Button) holder.itemView
                                .findViewById(R.id.item_question_btn)).setText("已同问");
                    }

                    @Override
                    public void onException(BaseModel baseModel) {
                        // A server-side refusal only shows the returned state info, so the button
                        // stays as it was and can be pressed again.
                        ToastUtils.showCenterMessage(
                                LVDataTransfer.getInstance().getDataBean().isSkinStatus,
                                baseModel.getStateInfo());
                    }
                });
    }


    /**
     * Order matters: the layout must be inflated before the findViewById calls. livingVodBean and
     * list must also be set before either request method runs, because both read livingVodBean.
     */
    public void init(Context context) {
        mContext = context;
        presenter = new QuestionPresenter();
        LayoutInflater.from(mContext).inflate(R.layout.lv_question_posts_layout, this);
        question_rv = findViewById(R.id.question_dialog_rv);
        empty_tv = findViewById(R.id.question_empty_tv);
        emptyView = findViewById(R.id.question_dialog_empty);
        close_iv = findViewById(R.id.question_dialog_close);
        question_empty_iv = findViewById(R.id.question_empty_iv);
        question_title = findViewById(R.id.question_dialog_title);
        question_cl = findViewById(R.id.question_dialog_constraintlayout);
        question_line = findViewById(R.id.question_dialog_line);
        question_dialog_btn = findViewById(R.id.question_dialog_btn);

        // The rows are laid out in a single vertical list.
        question_rv.setLayoutManager(new LinearLayoutManager(context));
        livingVodBean = LVDataTransfer.getInstance().getLvData();
        // The empty-state image follows the same orientation test as changesView.
        if (ScreenUtils.isOrientation()) {
            question_empty_iv.setImageResource(R.drawable.lv_question_empty);
        } else {
            question_empty_iv.setImageResource(R.drawable.lv_question_empty_o);
        }
        empty_tv.setText("听课有问题在这里提问,\n  老师课后为你解答哦!");
        // Both clicks go to onClick below, and it tells them apart by view id.
        ViewClickUtils.setOnClickListener(close_iv, this);
        ViewClickUtils.setOnClickListener(question_dialog_btn, this);
        list = new ArrayList<>();
        // A zero in either id counts as unresolved. For example, bbsId=12 with bbsCateId=0 still
        // goes through requestBbsId.
        if (LVDataTransfer.getInstance().getDataBean().bbsId != 0
                && LVDataTransfer.getInstance().getDataBean().bbsCateId != 0) {
            requestQuestionList(LVDataTransfer.getInstance().getDataBean().bbsId,
                    LVDataTransfer.getInstance().getDataBean().bbsCateId);
        } else {
            requestBbsId();
        }
        // Runs last, because it needs every bound view, question_cl included.
        changesView();
    }

    /**
     * Handles the close icon and the ask button, the two views registered in init.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.question_dialog_close) {
            if (callback != null) {
                callback.QuestionPostsClose();
            }
        } else if (v.getId() == R.id.question_dialog_btn) {
            // A missing connection stops the ask flow with a toast before any orientation or time
            // check.
            if (!LivingUtils.hasNetWorkConection(mContext)) {
                ToastUtils.showCenterMessage(
                        LVDataTransfer.getInstance().getDataBean().isSkinStatus, "当前网络不可用");
                return;
            }
            // When isOrientation() is false, a dialog asks first. Its right button calls
            // submitQuestion and then forces portrait; only the orientation change sits inside the
            // try. The cast in show(...) is outside the try, so a Context that is not a DActivity
            // throws there.
            if (!ScreenUtils.isOrientation()) {
                LivingPublicDialog.getInstance()
                        .setContent("提问需要切换竖屏模式") //dialog内容
                        .setLeftButton("取消", null) //左边按钮文字与监听事
                        .setRightButton("继续提问", new PublicDialogRightBtnCallBack() {
                            @Override
                            public void rightButtonClick() {
                                submitQuestion();
                                //切换竖屏
                                try {
                                    if (mContext != null) {
                                        ((DActivity) mContext)
                                                .setRequestedOrientation(
                                                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                                    }
                                } catch (Exception e) {
                                }
                            }
                        })
                        .show(((DActivity) mContext).getSupportFragmentManager(), null);
            } else {
                // The orientation already passes, so the question goes straight to submitQuestion.
                submitQuestion();
            }
        }
    }

    /**
     * Any configuration change, such as the rotation forced from the ask dialog, closes the panel
     * through the callback when one is set.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (callback != null) {
            callback.QuestionPostsClose();
        }
    }

    /**
     * 获取提问帖ID
     */
    public void requestBbsId() {
        // When getLvData().type is 2, nothing is requested. No list is loaded and emptyView is
        // left unchanged.
        if (LVDataTransfer.getInstance().getLvData().type == 2) {
            return;
        }

        // The ids come from livingVodBean, and the third argument 0 is passed as given.
        presenter.getGbbsChilds(livingVodBean.classID, livingVodBean.userID, 0,
                new MVPModelCallbacks<List<GbbsChildsEntity>>() {
                    @Override
                    public void onError(Throwable e) {
                        emptyView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onSuccess(List<GbbsChildsEntity> gbbsChildsBeanList) {
                        // Only the first entry is used. Its bbsId and its id (stored as bbsCateId)
                        // go into the shared data bean, so a later init and submitQuestion can
                        // reuse them without this request.
                        if (gbbsChildsBeanList != null && gbbsChildsBeanList.size() > 0) {
                            LVDataTransfer.getInstance().getDataBean()
                                    .bbsId = gbbsChildsBeanList.get(0).getBbsId();
                            LVDataTransfer.getInstance().getDataBean()
                                    .bbsCateId = gbbsChildsBeanList.get(0).getId();
                            emptyView.setVisibility(View.GONE);
                            // The list request starts only after both ids are known.
                            requestQuestionList(gbbsChildsBeanList.get(0).getBbsId(),
                                    gbbsChildsBeanList.get(0).getId());
                        } else {
                            // An empty or null result shows the empty view, as do errors and
                            // exceptions.
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onException(BaseModel baseModel) {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                });
    }


    /**
     * 获取提问列表
     */
    public void requestQuestionList(int bbsId, int bbsCateId) {
        // The arguments 10 and 0 are passed as given. courseId and userID come from livingVodBean,
        // and the board ids come from the caller.
        presenter.getQuestionPosts(10, bbsId, bbsCateId,
                livingVodBean.courseId, livingVodBean.userID, 0,
                new MVPModelCallbacks<List<LivingQuestionEntity>>() {
                    @Override
                    public void onError(Throwable e) {
                        emptyView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onSuccess(List<LivingQuestionEntity> list) {
                        // Only a non-empty result replaces the list field and rebinds the rows. An
                        // empty result shows the empty view but leaves the earlier list and
                        // adapter in place.
                        if (list != null && list.size() > 0) {
                            QuestionPostsView.this.list = list;
                            emptyView.setVisibility(View.GONE);
                            resetAdapter(mContext);
                        } else {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onException(BaseModel baseModel) {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                });
    }


    /**
     * The adapter is created only on the first call, using the list reference held at that moment.
     * The adapter and the item click listener are set again on every call.
     */
    void resetAdapter(Context context) {
        if (commonAdapter == null) {
            commonAdapter = new CommonAdapter<LivingQuestionEntity>(context
                    , list, R.layout.item_question_dialog_rv) {
                @Override
                public void convert(ViewHolder holder, LivingQuestionEntity item, int position) {
                    if (item != null) {
                        SimpleDraweeView item_question_iv = holder
                                .getView(R.id.item_question_iv);
                        View item_question_segmenting_line = holder
                                .getView(R.id.item_question_segmenting_line);
                        // Rows whose avatar fails to load fall back to the default head drawable.
                        item_question_iv.getHierarchy()
                                .setFailureImage(R.drawable.lv_icon_defaulthead);
                        // The avatar is loaded from item.getUser() when it is present; otherwise
                        // the image is cleared.
                        item_question_iv.setImageURI(item.getUser() != null ? PicUrlHelper2.getPicUrl(item.getUser().getPicUrl()) : null);

                        // Name, content and colors are set only when both the content and the
                        // username are non-empty. Otherwise those views are left untouched, so a
                        // recycled row keeps its previous text and colors.
                        if (item.getTopicContent() != null
                                && item.getUser() != null
                                && !TextUtils.isEmpty(item.getTopicContent().getContent())
                                && !TextUtils.isEmpty(item.getUser().getUsername())) {
                            TextView item_question_name = holder.getView(R.id.item_question_name);
                            TextView item_question_content = holder
                                    .getView(R.id.item_question_content);
                            item_question_content
                                    .setText(item.getTopicContent().getContent());
                            item_question_name.setText(item.getUser().getUsername());
                            int selectedColorId;
                            if (ScreenUtils.isOrientation()) {
                                item_question_content.setTextColor(
                                        SkinManager.getInstance().getColor(
                                                R.color.skin_333333_nffffff));
                                item_question_name.setTextColor(
                                        SkinManager.getInstance().getColor(
                                                R.color.skin_333333_nffffff));
                                // Despite its name, selectedColorId holds a resolved color value,
                                // not a resource id. It is used for the row divider.
                                selectedColorId = SkinManager.getInstance().getColor(
                                        R.color.skin_dcdcdc_1F1E1E);
                            } else {
                                // In the false branch the content is white, the name grey and the
                                // divider transparent.
                                item_question_content.setTextColor(Color.parseColor("#FFFFFF"));
                                item_question_name.setTextColor(Color.parseColor("#999999"));
                                selectedColorId = Color.parseColor("#00000000");
                            }
                            item_question_segmenting_line.setBackgroundColor(selectedColorId);
                        }
                        Button item_question_btn = holder.getView(R.id.item_question_btn);

                        // An isSameQuestion value of 0 means the user has not added a same
                        // question yet, so the button is enabled. Any other value disables it and
                        // shows "已同问".
                        if (item.getIsSameQuestion() == 0) {
                            item_question_btn.setEnabled(true);
                            item_question_btn.setText("同问");
                        } else {
                            item_question_btn.setEnabled(false);
                            item_question_btn.setText("已同问");
                        }

                        // The listener is attached again on every bind. At click time it reads the
                        // row's position through getPosition(holder) rather than the position
                        // passed to convert.
                        ViewClickUtils.setOnClickListenerNetRequest(item_question_btn,
                                new OnViewClickListener2() {
                                    @Override
                                    public void onClick(View v) {
                                        // Without a connection the click only shows a toast and
                                        // sameQuestion is not called.
                                        if (!LivingUtils.hasNetWorkConection(mContext)) {
                                            ToastUtils
                                                    .showCenterMessage(
                                                            LVDataTransfer.getInstance()
                                                                    .getDataBean().isSkinStatus,
                                                            "当前网络不可用");
                                            return;
                                        }
                                        sameQuestion(getPosition(holder));
                                    }
                                });
                    }
                }
            };
        }
        question_rv.setAdapter(commonAdapter);
        // The position is fixed when the click happens. list.get(position) later reads the list
        // field, whichever list it holds when the dialog button is pressed.
        commonAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, final int position) {
                // When isOrientation() is false, the post detail opens only after the dialog is
                // confirmed. Unlike the ask flow, no orientation change is made here.
                if (!ScreenUtils.isOrientation()) {
                    LivingPublicDialog.getInstance()
                            .setContent("查看问题需要切换竖屏模式") //dialog内容
                            .setLeftButton("取消", null) //左边按钮文字与监听事
                            .setRightButton("继续查看", new PublicDialogRightBtnCallBack() {
                                @Override
                                public void rightButtonClick() {
                                    SchemeUtils.schemeJumpPastedetail(mContext,
                                            list.get(position).getId());
                                }
                            }).show(((DActivity) context).getSupportFragmentManager(), null);
                } else {
                    SchemeUtils.schemeJumpPastedetail(mContext, list.get(position).getId());
                }

            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }

    /**
     * 同问
     */
    void sameQuestion(int position) {
        // Strict comparison: with bBsCloseTime 1000, a current time of 999 commits and a current
        // time of 1000 shows the "not open" toast. position must index into list.
        long currentTime = SystemTimeHelper.getInstance().currentTimeMillis();
        if (LVDataTransfer.getInstance().getDataBean().bBsCloseTime > currentTime) {
            // Sends the post's id, not the row position, to the server. position only selects
            // which row's button to update.
            commitSameQuestion(list.get(position).getId(), position);
        } else {
            ToastUtils.showCenterMessage(LVDataTransfer.getInstance().getDataBean().isSkinStatus,
                    "当前不在答疑社区开放时间");
        }
    }


    /**
     * 提问
     */
    void submitQuestion() {
        // The same time gate as sameQuestion. The board ids come from the shared data bean, and
        // the class, user, class type, sku and course values are read fresh from getLvData().
        long currentTime = SystemTimeHelper.getInstance().currentTimeMillis();
        if (LVDataTransfer.getInstance().getDataBean().bBsCloseTime > currentTime) {
            // The fifth argument 0 is passed as given. The jump happens before the panel is
            // closed.
            SchemeUtils.schemeJumpQuestion(mContext,
                    LVDataTransfer.getInstance().getLvData().classID,
                    LVDataTransfer.getInstance().getDataBean().bbsId,
                    LVDataTransfer.getInstance().getLvData().userID,
                    0,
                    LVDataTransfer.getInstance().getLvData().classTypeId,
                    LVDataTransfer.getInstance().getDataBean().bbsCateId,
                    LVDataTransfer.getInstance().getLvData().skuID,
                    LVDataTransfer.getInstance().getLvData().courseId);
            // After a successful jump the panel asks to be closed. When the time gate fails, it
            // stays open and only a toast is shown.
            if (callback != null) {
                callback.QuestionPostsClose();
            }
        } else {
            ToastUtils.showCenterMessage(LVDataTransfer.getInstance().getDataBean().isSkinStatus,
                    "当前不在答疑社区开放时间");
        }


    }
}
