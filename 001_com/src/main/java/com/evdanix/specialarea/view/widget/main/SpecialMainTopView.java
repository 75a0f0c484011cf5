/*
 * Shows a user greeting, a diligence total and a carousel of logistics cards held in a
 * LoopTagView, with an empty placeholder frame shown whenever there are no cards. Callers fill it
 * through setSpecialUserName, setSpecialUserBean and setLogistics. setLogistics builds one card
 * per mail entry and colors the cards alternately. The inner listener reacts to carousel
 * callbacks: it recolors the first and last cards, shows the front card's sign-in dialog, and
 * switches back to the placeholder once the carousel has no children.
 */
package com.evdanix.specialarea.view.widget.main;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.evdanix.specialarea.R;
import com.evdanix.specialarea.ViewModel.SpecialAreaModel;
import com.evdanix.specialarea.model.bean.SpecialUserBean;
import com.evdanix.specialarea.model.bean.UserLogsticsBean;
import com.evdanix.specialarea.view.activity.RuleActivity;
import com.evdanix.specialarea.view.widget.LoopTagView;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class SpecialMainTopView extends LinearLayout {
    /**
     * These are the two card background colors; cards alternate between them, and the carousel
     * callback swaps them on the first and last child.
     */
    private static final int END = Color.parseColor("#737D90");
    private static final int START = Color.parseColor("#BFBACB");
    LoopTagView viewLoopTagView;
    TextView txt_value, txt_name;
    FrameLayout fl_emptyLogstics;
    /**
     * Card colors by position: setLogistics gives card i the entry ints[i % 2], so cards 0, 1 and
     * 2 get END, START and END.
     */
    int[] ints = new int[]{
            END, START
    };


    public SpecialMainTopView(@NonNull Context context) {
        super(context);
        init();
    }

    public SpecialMainTopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SpecialMainTopView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor ends here, so the layout is inflated and wired once per instance; the
     * carousel starts hidden and the empty placeholder shown until setLogistics supplies cards.
     */
    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.special_main_top_view, null);
        viewLoopTagView = view.findViewById(R.id.view_loopTagView);
        txt_value = view.findViewById(R.id.txt_value);
        txt_name = view.findViewById(R.id.txt_name);
        fl_emptyLogstics = view.findViewById(R.id.fl_emptyLogstics);
        ImageView img_tag = view.findViewById(R.id.img_tag);
        img_tag.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rules screen opens only when isNetworkConnected reports true; when there is
                // no active network, that call has already shown a toast.
                if (isNetworkConnected(getContext())) {
                    Intent intent = new Intent(getContext(), RuleActivity.class);
                    getContext().startActivity(intent);
                }
            }
        });
        addView(view);
        viewLoopTagView.setVisibility(GONE);
        fl_emptyLogstics.setVisibility(VISIBLE);
    }

    public void clearLogtics() {
        viewLoopTagView.setVisibility(GONE);
        fl_emptyLogstics.setVisibility(VISIBLE);
    }

    public void clearSpecialValue() {
        txt_value.setText("");
    }

    /**
     * Values of 100000 or more are divided by 10000, truncated (ROUND_DOWN) to one decimal and
     * suffixed with W, so 123456 becomes 12.3456, then 12.3, then "12.3W". Smaller values are
     * turned into text by string concatenation of the double, so 5000 gives "5000.0".
     */
    public String div(double v) {
        //不小于10W 则以万为单位展示，保留一位小数
        if (v >= 100000) {
            // 1.声明两个BigDecimal的对象
            BigDecimal val1 = new BigDecimal(v);
            BigDecimal val2 = new BigDecimal(10000);
            // 2.进行除法运算
            BigDecimal result = val1.divide(val2, 1, BigDecimal.ROUND_DOWN);
            DecimalFormat df = new DecimalFormat("#0.0");
            if (result.doubleValue() >= 1) {
                return df.format(result.doubleValue()) + "W";
            } else {
                return v + "";
            }
        } else {
            //小于10W 则展示原值
            return v + "";
        }
    }

    /**
     * Returns false for a null context or when there is no active network, and shows a long toast
     * in the second case; otherwise it returns what the active network reports from isAvailable.
     */
    public boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo == null) {
                Toast.makeText(context, "请检查网络连接", Toast.LENGTH_LONG).show();
            }
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * Rebuilds the carousel from scratch: it is cleared first so repeated calls do not stack old
     * cards, and a null bean or null mail list leaves only the empty placeholder visible.
     */
    public void setLogistics(UserLogsticsBean userLogsticsBean, SpecialAreaModel specialAreaViewModel, LifecycleOwner lifecycleOwner) {
        viewLoopTagView.clear();
        if (userLogsticsBean == null || userLogsticsBean.getMailList() == null) {
            viewLoopTagView.setVisibility(GONE);
            fl_emptyLogstics.setVisibility(VISIBLE);
            return;
        }
        // A non-null but empty mail list also reaches here, so the carousel is shown with no cards
        // in it.
        viewLoopTagView.setVisibility(VISIBLE);
        fl_emptyLogstics.setVisibility(GONE);
        for (int i = 0; i < userLogsticsBean.getMailList().size(); i++) {
            UserLogsticsBean.MailListBean mailListBean = userLogsticsBean.getMailList().get(i);
            SpecialLogisticsView specialLogisticsView = new SpecialLogisticsView(getContext());
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            specialLogisticsView.setLayoutParams(layoutParams);
            specialLogisticsView.setLoopTagView(viewLoopTagView);
            // Entries whose data list is null get no card; an empty data list still adds a card,
            // initialized with a null first record.
            if (mailListBean.getData() != null) {
                UserLogsticsBean.MailListBean.DataBean dataBean=null;
                if(!mailListBean.getData().isEmpty()){
                    dataBean = mailListBean.getData().get(0);
                }
                specialLogisticsView.initData(dataBean, mailListBean, specialAreaViewModel, lifecycleOwner);
                // Only the card at index 0 opens its sign-in dialog at build time; other cards get
                // it when Myistener.change finds them at position 0.
                specialLogisticsView.showSignInDialog(i==0);
                viewLoopTagView.add(specialLogisticsView);
                specialLogisticsView.setCardBackgroundColor(ints[i % ints.length]);
            }
            viewLoopTagView.setListener(new Myistener(specialLogisticsView));
        }
    }

    public void setSpecialUserBean(SpecialUserBean specialUserBean) {
        if (specialUserBean == null) {
            txt_value.setText("");
        } else {
            txt_value.setText(div(specialUserBean.getDiligenceValueTotal()));
        }
    }

    /**
     * A null or empty name leaves the previous greeting unchanged; a name longer than five
     * characters is cut, so "abcdefgh" shows as "Hi,   abcde...".
     */
    public void setSpecialUserName(String userName) {
        if(!TextUtils.isEmpty(userName)){
            String newName=userName;
            if(userName.length()>5){
                 newName = userName.substring(0,5)+"...";
            }
            txt_name.setText("Hi,   "+newName);
        }
    }

    /**
     * Carousel callbacks: change handles the front card and the recoloring, and update restores
     * the placeholder once the carousel has no children.
     */
    private class Myistener implements LoopTagView.UpdateOnclickListener {
        private SpecialLogisticsView view;

        public Myistener(SpecialLogisticsView view) {
            this.view = view;
        }


        @Override
        public void change(LoopTagView loopTagView, int duration) {
            // The child now at position 0 is the front card, so it shows the sign-in dialog.
            View view1 = loopTagView.getChildAt(0);
            if (view1 != null && view1 instanceof SpecialLogisticsView) {
                ((SpecialLogisticsView) view1).showSignInDialog(true);
            }

            // Only the first and last children are recolored: the first goes from START to END and
            // the last from END to START, and the children in between keep their colors.
            for (int i = 0; i < loopTagView.getChildCount(); i++) {
                View view;
                if (i == 0) {
                    view = loopTagView.getChildAt(i);
                    startColorAnimator(view, START, END, duration);
                } else if (i == loopTagView.getChildCount() - 1) {
                    view = loopTagView.getChildAt(i);
                    startColorAnimator(view, END, START, duration);
                }
            }


        }

        /**
         * ObjectAnimator drives the card's CardBackgroundColor property through its setter, and
         * with a zero duration the target color is applied at once. Children that are not
         * SpecialLogisticsView are ignored.
         */
        public void startColorAnimator(View view, int from, int to, int duration) {
            if (view != null && view instanceof SpecialLogisticsView) {
                ObjectAnimator colorAnimator = ObjectAnimator.ofInt(((SpecialLogisticsView) view), "CardBackgroundColor", new int[]{from, to});
                colorAnimator.setDuration(0);
                colorAnimator.start();
            }
        }

        @Override
        public void update(LoopTagView loopTagView) {
            if (loopTagView.getChildCount() == 0) {
                viewLoopTagView.setVisibility(GONE);
                fl_emptyLogstics.setVisibility(VISIBLE);
            }
        }
    }


}
