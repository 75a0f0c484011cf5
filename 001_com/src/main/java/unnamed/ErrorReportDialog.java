/*
 * Shows a dialog for reporting an error in a question: the user picks one of four error types,
 * chooses one of four scopes from a custom drop-down and types a description. The view tree is
 * inflated and wired in the constructor, but showUI must be called with the question's identifiers
 * before the dialog appears, and it refuses to show it when any identifier is missing or out of
 * range. Confirm taps are throttled, checked for text and network, then sent with the stored
 * identifiers, type and scope as one request whose status decides whether the dialog closes.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.NetworkUtils;
import com.evdanix.qbank.R;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.tencent.mars.xlog.Log;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class ErrorReportDialog extends Dialog implements View.OnClickListener {
    private View contentView;
    private EditText contentEdit;//问题具体描述
    private TextView confirmText;//确定按钮
    private TextView cancelText;//取消按钮
    private RadioButton wrongTextRadio;//文字错误
    private RadioButton analysisRadio;//解析错误
    private RadioButton answerWrongRadio;//答案错误
    private RadioButton elseTypeRadio;//其他
    private TextView spinnerText;//下拉选择问题范围
    private LinearLayout spinnerLayout;//下拉范围布局
    private ImageView spinnerArrowView;//下拉箭头
    private View spinnerBackView;//点击两侧也可显示spinner
    private TextView firstOptionText;//第一种问题范围文字
    private TextView secondOptionText;//第二种问题范围文字
    private TextView thirdOptionText;//第三种问题范围文字
    private TextView fourthOptionText;//第四种问题范围文字
    private String content;//用户输入的问题描述


    private ArrayAdapter<String> optionAdapter;

    /**
     * Question identifiers written only by showUI and sent unchanged as request parameters.
     */
    private int subId;
    private String paperId;
    private int titleId;
    private int systemSource;
    private int titleNum;
    private String paperNum;
    /**
     * Error type code 1 to 4, set by the four radio buttons; initView selects 1.
     */
    private int questionType;
    /**
     * Scope code 1 to 4, starting at 1 to match the first drop-down label.
     */
    private int feedRange = 1;
    private Context context;

    private QbankBaseView callback;

    /**
     * Binds the network request to this provider's lifecycle; null until showUI stores it.
     */
    private LifecycleProvider lifecycleProvider;

    /**
     * The content view is inflated here and only installed in onCreate, so all listeners are in
     * place before the dialog is first shown.
     */
    public ErrorReportDialog(Context context) {
        super(context, R.style.mdialogWrong);
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.nqbank_view_correctwrong, null);
        initView();
    }

    private void initView() {
        // The four labels are in the same order as the option views t1 to t4 and scope codes 1 to
        // 4.
        String[] spinnerAdapterStr = {
                context.getResources().getString(R.string.qbank_correctwrong7),
                context.getResources().getString(R.string.qbank_correctwrong8),
                context.getResources().getString(R.string.qbank_correctwrong9),
                context.getResources().getString(R.string.qbank_correctwrong5)
        };
        optionAdapter = new ArrayAdapter<String>(context, R.layout.nqbank_adapter_wrongtext, spinnerAdapterStr);


        wrongTextRadio = (RadioButton) contentView.findViewById(R.id.wrongText);
        analysisRadio = (RadioButton) contentView.findViewById(R.id.analysis);
        answerWrongRadio = (RadioButton) contentView.findViewById(R.id.answerwrong);
        spinnerBackView = contentView.findViewById(R.id.spinnerbackclick);
        elseTypeRadio = (RadioButton) contentView.findViewById(R.id.elsetype);
        spinnerArrowView = (ImageView) contentView.findViewById(R.id.spinnersj);
        spinnerLayout = (LinearLayout) contentView.findViewById(R.id.spinnerFc);
        spinnerText = (TextView) contentView.findViewById(R.id.spinner);
        contentEdit = (EditText) contentView.findViewById(R.id.editText2);
        confirmText = (TextView) contentView.findViewById(R.id.onfirm);
        cancelText = (TextView) contentView.findViewById(R.id.cancel);
        firstOptionText = contentView.findViewById(R.id.t1);
        secondOptionText = contentView.findViewById(R.id.t2);
        thirdOptionText = contentView.findViewById(R.id.t3);
        fourthOptionText = contentView.findViewById(R.id.t4);

        wrongTextRadio.setOnClickListener(this);
        analysisRadio.setOnClickListener(this);
        answerWrongRadio.setOnClickListener(this);
        elseTypeRadio.setOnClickListener(this);
        confirmText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        spinnerArrowView.setOnClickListener(this);
        spinnerBackView.setOnClickListener(this);
        // Clicking the first radio button through its listener checks it and sets questionType to
        // 1 before the user interacts.
        wrongTextRadio.performClick();
        // The title bar must be removed before the content view is set, which happens later in
        // onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);

        spinnerText.setOnClickListener(this);
        spinnerArrowView.setOnClickListener(this);

        // throttleFirst passes a tap and drops further taps for five seconds, so rapid taps do not
        // send duplicate reports.
        RxView.clicks(confirmText)
                .throttleFirst(5, TimeUnit.SECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object obj) {
                        // An empty description shows a prompt and leaves the dialog open.
                        if (contentEdit.getText() == null || TextUtils.isEmpty(contentEdit.getText().toString())) {
                            toast(R.string.qbank_correctwrong10);
                            return;
                        } else {
                            content = contentEdit.getText().toString();
                        }
                        if (!NetworkUtils.isConnected()) {
                            toast(R.string.qbank_no_network);
                            return;
                        }
                        HashMap<String,Object> params = new HashMap<>();
                        params.put("subId", subId);
                        params.put("paperId", paperId);
                        params.put("titleId", titleId);
                        params.put("systemSource", systemSource);
                        params.put("titleNum", titleNum);
                        params.put("paperNum", paperNum);
                        params.put("type", questionType);
                        params.put("feedRange", feedRange);
                        params.put("content", content);

                        Log.e("QBankLog", "app/feedback/title_error: " + new Gson().toJson(params));

                        // The request runs on the IO scheduler, its result is handled on the main
                        // thread, and it is disposed with the lifecycle provider.
                        QbankServiceFactory.INSTANCE.getService().correctWrong(params)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .compose(lifecycleProvider.<Resource>bindToLifecycle())
                                .subscribe(new QbankResponseCallback() {
                                    @Override
                                    public void onResponse(Resource resource) {
                                        int stringId;
                                        // Status 1 shows the success message and status 0 the
                                        // failure message, both closing the dialog; any other
                                        // status returns with no message and the dialog stays
                                        // open.
                                        if(resource.getStatus() == 1){
                                            //上报错误成功
                                            stringId = R.string.qbank_wrongscuccess;
                                        } else {
                                            if(resource.getStatus() != 0){
                                                return;
                                            }
                                            stringId= R.string.qbank_wrongsFail;
                                        }
                                        toast(stringId);
                                        dismiss();
                                    }
                                });
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable t) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });


        firstOptionText.setOnClickListener(this);
        secondOptionText.setOnClickListener(this);
        thirdOptionText.setOnClickListener(this);
        fourthOptionText.setOnClickListener(this);
    }

    /**
     * Messages are shown with the long duration, using the context given to the constructor.
     */
    private void toast(int id) {
        Toast.makeText(context, id, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onClick(View v) {
        // The type buttons are not in a shared group, so each branch unchecks the other three by
        // hand to keep one selection.
        if (v.getId() == R.id.wrongText) {
            questionType = 1;
            analysisRadio.setChecked(false);
            answerWrongRadio.setChecked(false);
            elseTypeRadio.setChecked(false);
        } else if (v.getId() == R.id.analysis) {
            questionType = 2;
            wrongTextRadio.setChecked(false);
            answerWrongRadio.setChecked(false);
            elseTypeRadio.setChecked(false);

        } else if (v.getId() == R.id.answerwrong) {
            questionType = 3;
            analysisRadio.setChecked(false);
            wrongTextRadio.setChecked(false);
            elseTypeRadio.setChecked(false);
        } else if (v.getId() == R.id.elsetype) {
            questionType = 4;
            analysisRadio.setChecked(false);
            answerWrongRadio.setChecked(false);
            wrongTextRadio.setChecked(false);
        } else if (v.getId() == R.id.t1) {
            // Each scope option stores its code, copies its label into the drop-down text and
            // hides the option list.
            feedRange = 1;

            spinnerText.setText(context.getResources().getString(R.string.qbank_correctwrong7));
            spinnerLayout.setVisibility(View.GONE);
        } else if (v.getId() == R.id.t2) {
            feedRange = 2;

            spinnerText.setText(context.getResources().getString(R.string.qbank_correctwrong8));
            spinnerLayout.setVisibility(View.GONE);
        } else if (v.getId() == R.id.t3) {
            feedRange = 3;

            spinnerText.setText(context.getResources().getString(R.string.qbank_correctwrong9));
            spinnerLayout.setVisibility(View.GONE);
        } else if (v.getId() == R.id.t4) {
            feedRange = 4;

            spinnerText.setText(context.getResources().getString(R.string.qbank_correctwrong5));
            spinnerLayout.setVisibility(View.GONE);
        } else if (v.getId() == R.id.cancel) {
            content = null;
            dismiss();
        } else if (v.getId() == R.id.spinnersj || v.getId() == R.id.spinner || v.getId() == R.id.spinnerbackclick) {
            spinnerLayout.setVisibility(View.VISIBLE);
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installs the view tree built in the constructor.
        setContentView(contentView);
    }

    /*构造问题配置数据*/
    public void showUI(LifecycleProvider lifecycleProvider, QbankBaseView qbankBaseView, int subId, String paperId, int titleId, int systemSource, int titleNum, String paperNum) {
        // Every argument is stored before validation, so a rejected call still replaces the
        // previous values.
        this.callback = qbankBaseView;
        this.subId = subId;
        this.paperId = paperId;
        this.titleId = titleId;
        this.systemSource = systemSource;
        this.titleNum = titleNum;
        this.paperNum = paperNum;
        this.lifecycleProvider = lifecycleProvider;
        // subId may be zero, while titleId, systemSource and titleNum must be positive; on failure
        // a message is shown and the dialog is not displayed.
        if(qbankBaseView == null || subId < 0 || TextUtils.isEmpty(paperId) || titleId <= 0 || systemSource <= 0 || titleNum <= 0 || TextUtils.isEmpty(paperNum) || lifecycleProvider == null ) {
            toast(R.string.qbank_wrongsFaildata);
            return;
        }
        show();
    }

}
