/*
 * A card for one mail entry, hosted inside a LoopTagView. initData must run first: it stores the
 * mail entry, view model and lifecycle owner that the delete button and the sign-in prompt read.
 * It also fills the latest trace line and status, and it shows the delete icon only when
 * LogisticsStatusUtils.getLogisticsLastStauts is true for the status. Deleting asks the view model
 * to close the entry and, once the observed result reports state 0, removes this card from the
 * LoopTagView given by setLoopTagView. Tapping the card itself opens the list dialog for the
 * entry.
 */
package com.evdanix.specialarea.view.widget.main;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.evdanix.specialarea.R;
import com.evdanix.specialarea.ViewModel.SpecialAreaModel;
import com.evdanix.specialarea.model.bean.ResultBean;
import com.evdanix.specialarea.model.bean.UserLogsticsBean;
import com.evdanix.specialarea.view.dialog.LogisticsDialog;
import com.evdanix.specialarea.view.dialog.LogisticsListDialog;
import com.evdanix.specialarea.view.widget.LoopTagView;

import unnamed.LogisticsStatusUtils;
import unnamed.Md5Utils;
import unnamed.SharedPreferencesHelper;

public class SpecialLogisticsView extends FrameLayout implements View.OnClickListener {
    TextView txt_name;
    TextView txt_currentAdr;
    private CardView cardView;
    private ImageView imgDetete;
    private LoopTagView loopTagView;
    private UserLogsticsBean.MailListBean bean;
    private SpecialAreaModel viewModel;
    private LifecycleOwner owner;

    public SpecialLogisticsView(@NonNull Context context) {
        super(context);
        init();
    }

    public SpecialLogisticsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SpecialLogisticsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.special_main_adapter_from, null);
        addView(view);
        txt_currentAdr = view.findViewById(R.id.txt_currentAdr);
        txt_name = view.findViewById(R.id.txt_name);
        // Looked up on this view rather than on the inflated child. The lookup resolves only
        // because addView has already attached the child.
        cardView = findViewById(R.id.logistics_bg);
        imgDetete = view.findViewById(R.id.img_delete);
        imgDetete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                delete(v);
            }
        });
        setOnClickListener(this);
    }

    /**
     * Needs initData and setLoopTagView first, because viewModel, bean, owner and loopTagView are
     * read here with no null checks. Each tap starts a new observation bound to owner, so the
     * removal runs whenever the returned data delivers a state-0 result.
     */
    private void delete(View v) {
        viewModel.closeLogstics(bean.getId()).observe(owner, new Observer<ResultBean<String>>() {
            @Override
            public void onChanged(@Nullable ResultBean<String> bean) {
                if (bean != null && bean.getState() == 0) {
                    loopTagView.remove(SpecialLogisticsView.this);

                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        new LogisticsListDialog.Builder(getContext()).setDatas(bean).create().show();
    }

    public void setCardBackgroundColor(int color) {
        cardView.setCardBackgroundColor(color);
    }

    public int getCardBackgroundColor() {
        return cardView.getCardBackgroundColor().getDefaultColor();
    }

    public void initData(UserLogsticsBean.MailListBean.DataBean beanData, UserLogsticsBean.MailListBean mailListBean, SpecialAreaModel viewModel, LifecycleOwner owner) {
        this.bean = mailListBean;
        this.viewModel = viewModel;
        this.owner = owner;
        // When beanData is null, the address line keeps its previous text.
        if(beanData!=null) {
            txt_currentAdr.setText(beanData.getContext());
        }
        // mailListBean is dereferenced here and below, so it must not be null.
        txt_name.setText("我的宝贝-"+mailListBean.getStatus()+"\t>");
        imgDetete.setVisibility(LogisticsStatusUtils.getLogisticsLastStauts(mailListBean.getStatus()) ? VISIBLE : GONE);

    }


    public void setLoopTagView(LoopTagView loopTagView) {
        this.loopTagView = loopTagView;
    }

    /**
     * Confirm dialog with two paths. Button index 0 closes the entry just as delete does, but only
     * when all four fields are set. Any other index goes to the caller's listener instead. The
     * dialog is dismissed in both cases.
     */
    private void showDeteleDialog(DialogInterface.OnClickListener listener) {
        new LogisticsDialog.Builder(getContext())
                .setListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            if (loopTagView != null && viewModel != null && owner != null && bean != null) {
                                viewModel.closeLogstics(bean.getId()).observe(owner, new Observer<ResultBean<String>>() {
                                    @Override
                                    public void onChanged(@Nullable ResultBean<String> bean) {
                                        if (bean != null && bean.getState() == 0) {
                                            loopTagView.remove(SpecialLogisticsView.this);
                                        }
                                    }
                                });
                            }
                        } else {
                            if (null != listener) listener.onClick(dialog, which);
                        }
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    /**
     * 显示签收dialog
     */
    public void showSignInDialog(boolean isINnerNetWork) {
        // Runs only when the caller passes true and initData has set the entry, and nothing shows
        // unless getLogisticsLastStauts is true for the status. The dialog then appears in two
        // cases: when no value is stored under the courier number key, or when the MD5 of the
        // stored value equals the MD5 of the courier number. Choosing any button other than 0
        // stores the courier number's MD5 under that key.
        if (isINnerNetWork && bean != null) {
            final String courierNumMd5 = Md5Utils.getMd5(bean.getCourierNum());
            // The stored value is read as an Object and turned into text with toString. A missing
            // key falls back to the empty default.
            String encryptedData = SharedPreferencesHelper.getInstance(getContext()).getSharedPreference(bean.getCourierNum(), "").toString();
            String encryptedMd5 = Md5Utils.getMd5(encryptedData);
            if (LogisticsStatusUtils.getLogisticsLastStauts(bean.getStatus())) {
                if (TextUtils.isEmpty(encryptedData) || courierNumMd5.equals(encryptedMd5)) {
                    showDeteleDialog(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            SharedPreferencesHelper.getInstance(getContext()).put(bean.getCourierNum(), courierNumMd5);
                        }
                    });
                }
            }
        }
    }
}
