/*
 * Entry screen shown before an exam. It asks for permission to write to external storage and, only
 * after it is granted, starts observing AnswerViewModel and loads the paper described by the
 * launching intent. The view model's answer state drives the loading dialog and the error views.
 * Its paper data fills in the paper name and the first title group's name and rules, and arms the
 * start button. Starting hands the same intent to QbankAnswerActivity. The back key, the close
 * button, a denied permission and the removed-paper dialog all leave through quitExam, which
 * clears PaperManager.
 */
package com.evdanix.qbankbase.ui.answer;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdanix.qbankbase.R;
import com.evdanix.qbankbase.bean.Paper;
import com.evdanix.qbankbase.bean.TitleGroup;
import com.evdanix.qbankbase.callback.AnswerStateObserver;
import com.evdanix.qbankbase.utils.PaperManager;
import com.evdanix.qbankbase.ui.answer.viewmodel.AnswerViewModel;
import com.evdanix.qbankbase.ui.base.QbankBaseActivity;
import com.evdanix.qbankbase.view.AnswerDialog;
import com.jakewharton.rxbinding2.view.RxView;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mars.xlog.Log;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class QbankStartExamActivity extends QbankBaseActivity {
    private TextView tvPaperName;
    private ImageView ivClose;
    private TextView tvTitleName;
    private TextView tvTitleRules;
    private TextView startExamBtn;
    private ImageView noNetworkIv;
    private AnswerViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(AnswerViewModel.class);
        setContentView(R.layout.activity_qbank_start_exam);
        // The intent is parsed here, but nothing is loaded until permission is granted and
        // observeViewModel calls loadPaper.
        viewModel.readIntent(getIntent());
        bindViews();
        requestStoragePermission();
    }

    @Override
    public void onBackPressed() {
        // Back goes through quitExam, so PaperManager is cleared the same way as with the close
        // button.
        quitExam();
    }

    private void requestStoragePermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // requestEach emits one Permission per name asked for, so with a single name this callback
        // runs once per request.
        rxPermissions.requestEach("android.permission.WRITE_EXTERNAL_STORAGE")
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) {
                        if (permission.granted) {
                            Log.e("QBankLog", permission.name + " is granted.");
                            observeViewModel();
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            showToast(getString(R.string.qbank_no_permission));
                            Log.e("QBankLog", permission.name + " is denied. More info should be provided.");
                            quitExam();
                        } else {
                            showToast(getString(R.string.qbank_no_permission));
                            Log.e("QBankLog", permission.name + " is denied.");
                            quitExam();
                        }
                    }
                });
    }

    private void observeViewModel() {
        // The observers are attached before loadPaper is called below, so they receive its
        // loading, error and paper updates.
        viewModel.getAnswerLiveData().observe(this, new AnswerStateObserver() {
            @Override
            public void onSuccess() {
                dismissLoadingDialog();
            }

            @Override
            public void onLoading() {
                showLoading();
            }

            @Override
            public void onError(String msg, int code) {
                dismissLoadingDialog();
                // Codes 1001 to 1003 switch to the no-network view, and 1007 shows the removal
                // dialog. For any other code only the loading dialog is dismissed.
                switch (code) {
                    case 1001:
                    case 1002:
                    case 1003:
                        showNoNetwork();
                        break;
                    case 1007:
                        AnswerDialog dialog = new AnswerDialog(QbankStartExamActivity.this);
                        dialog.setMessage("抱歉,试卷已下架");
                        dialog.setPositiveButton("确认", new AnswerDialog.AnswerDialogAction() {
                            @Override
                            public void onClick(DialogInterface dialogInterface) {
                                quitExam();
                            }
                        });
                        // With cancelling disabled, the confirm button, which quits, is the only
                        // way to close this dialog.
                        dialog.setCancelable(false);
                        dialog.show();
                        break;
                }
            }
        });
        viewModel.getPaperLiveData().observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object paper) {
                // The observer is raw, so the value arrives as Object and is cast to Paper here.
                showPaper((Paper) paper);
            }

            public void showPaper(@Nullable Paper<TitleGroup> paper) {
                tvPaperName.setVisibility(View.VISIBLE);
                tvTitleName.setVisibility(View.VISIBLE);
                tvTitleRules.setVisibility(View.VISIBLE);
                startExamBtn.setVisibility(View.VISIBLE);
                noNetworkIv.setVisibility(View.GONE);

                tvPaperName.setText(paper.getPaperName());
                // Only the first title group's name and rules are shown on this screen.
                tvTitleName.setText(paper.getTitleGroups().get(0).getTitleGroupName());
                tvTitleRules.setText(paper.getTitleGroups().get(0).getTitleGroupRules());
                // throttleFirst drops further clicks for 2 seconds after one goes through, so a
                // double tap starts only one answer screen.
                RxView.clicks(startExamBtn).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) {
                        // Reuses the launching intent, so QbankAnswerActivity gets the same
                        // extras. finish removes this screen, and PaperManager is not cleared on
                        // this path.
                        Intent intent = getIntent();
                        intent.setClass(QbankStartExamActivity.this, QbankAnswerActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
            }
        });
        viewModel.loadPaper();
    }

    private void bindViews() {
        tvPaperName = (TextView) findViewById(R.id.qbank_tv_paper_name);
        ivClose = (ImageView) findViewById(R.id.qbank_title_iv_close);
        tvTitleName = (TextView) findViewById(R.id.qbank_tv_title_name);
        tvTitleRules = (TextView) findViewById(R.id.qbank_tv_title_rules);
        startExamBtn = (TextView) findViewById(R.id.qbank_tv_start_exam);
        noNetworkIv = (ImageView) findViewById(R.id.qbank_answer_iv_no_network);
        // The close button is throttled the same way, so repeated taps within 2 seconds call
        // quitExam once.
        RxView.clicks(ivClose).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object o) {
                quitExam();
            }
        });
    }

    @Override
    public void showNoNetwork() {
        Log.e("QBankLog", "home_noNetwork");
        // The paper name is made invisible, keeping its space, while the title, rules and start
        // button are removed from the layout.
        tvPaperName.setVisibility(View.INVISIBLE);
        tvTitleName.setVisibility(View.GONE);
        tvTitleRules.setVisibility(View.GONE);
        startExamBtn.setVisibility(View.GONE);
        noNetworkIv.setVisibility(View.VISIBLE);
    }

    public void quitExam() {
        // PaperManager is cleared before finishing, so the next exam does not start from this
        // paper's data.
        PaperManager.getInstance().clear();
        finish();
    }
}
