/*
 * Shows a non-cancelable dialog that explains why pending runtime permissions are needed, then
 * starts the request when the user taps it. The constructor stores the permission array and
 * request code and fills a map from permission or group names to explanation string resources.
 * onCreate inflates the layout, validates the inputs, wires the tap handler and builds the text.
 * The text covers only permissions that are not yet granted and can still be requested, with one
 * bold-titled paragraph per distinct resource. The scroll area is capped in height when the text
 * would be too tall. A tap hands the permissions and request code to PermissionRequestProxy on API
 * 23 and up, and dismisses the dialog in every case.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evdanix.permission_pop.library.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 权限申请说明弹窗
 */
public class PermissionExplainDialog extends Dialog {
    private static final String TAG = "requestPermissionsProxy";
    /**
     * Name of the SettingsStore that canRequestPermission reads; each key is a permission name and
     * its boolean value is the denied-and-don't-ask-again flag.
     */
    private static final String SETTINGS_STORE_NAME = "DUIA_PERMISSION_ASK";

    /**
     * 待申请的权限列表，这个参数用作未来弹窗被点击的时候，发起权限申请
     */
    private String[] permissions = null;

    /**
     * 权限申请的请求码
     */
    private int requestCode = -1;

    /**
     * 内容布局
     */
    private View contentView = null;
    /**
     * Set in initUI and read again by setMaxHeight, so the height logic depends on initUI having
     * run first.
     */
    private TextView explainTextView = null;
    /**
     * 权限申请解释内容
     */
    private Map<String, Integer> explainMap = new HashMap<>();

    /**
     * @param context     上下文
     * @param permissions 待申请的权限列表
     * @param requestCode 权限申请的请求码
     */
    public PermissionExplainDialog(Context context, @NonNull String[] permissions, int requestCode) {
        super(context, R.style.Duia_Apply_Permission_Dialog_Style);

        this.permissions = permissions;
        this.requestCode = requestCode;

        initPermissionExplainMap();
    }

    /**
     * 判断是否还能发起该权限的申请
     *
     * shouldShowRequestPermissionRationale
     * 官方说明：该方法返回”应用是否应该向用户展示请求权限原因“。
     * 如果过去用户曾拒绝权限请求，这个方法就会返回true值。如果用户之前曾拒绝该权限且选中了Don't ask again（不再提醒）选项，或者设备策略禁止应用拥有这条权限，就会返回false值。
     * 如果应用第一次请求该权限，此时对话框不显示，则本方法返回false值。
     *
     * 返回false时，再查本地记录的“拒绝且不再询问”标记
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private boolean canRequestPermission(Activity activity, String permission) {

        // Decision: a rationale flag of true means the user denied once without choosing "don't
        // ask again", so a request is still possible. Otherwise the local flag decides, which
        // defaults to false, so a first-time request comes out as allowed.
        boolean canRequestPermission = false;

        boolean shouldShowRequestPermissionRationale = activity.shouldShowRequestPermissionRationale(permission);
        Log.d(TAG, "canRequestPermission shouldShowRequestPermissionRationale = " + shouldShowRequestPermissionRationale);

        if(shouldShowRequestPermissionRationale) {
            canRequestPermission = true;
        } else {
            boolean denyAndDontAskAgain = SettingsStore.getInstance(SETTINGS_STORE_NAME).getBoolean(permission, false);
            Log.d(TAG, "canRequestPermission denyAndDontAskAgain = " + denyAndDontAskAgain);
            canRequestPermission = !denyAndDontAskAgain;
        }

        return canRequestPermission;
    }

    /**
     * 检查输入
     * @return true-参数合法
     */
    private boolean checkInputParams(){
        // A negative code, including the -1 default, is rejected together with a null or empty
        // permission array.
        if(permissions == null || permissions.length == 0 || requestCode < 0){
            return false;
        }
        return true;
    }

    /**
     * 获取待申请的权限组的解释文字
     * @param permissions 权限列表
     * @return 解释
     */
    private CharSequence getPermissionExplain(@NonNull String[] permissions){
        // The current top activity, not this dialog's context, is used for the grant and rationale
        // checks.
        Activity activity = com.blankj.utilcode.util.ActivityUtils.getTopActivity();

        Set<Integer> stringInts = new HashSet<>();
        // 一条权限对应一个解释
        for (String permission : permissions){
            // Below API 23 runtime permissions do not exist, so every listed permission keeps its
            // explanation.
            boolean needShowExplain = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                boolean granted = (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED);
                needShowExplain = !granted && canRequestPermission(activity, permission);
            }

            if(!needShowExplain){
                continue;
            }

            // Collecting resource IDs in a set merges related permissions, so READ and WRITE
            // external storage yield one paragraph. The paragraphs then follow HashSet iteration
            // order, not input order.
            if(explainMap.containsKey(permission)){
                int stringInt = explainMap.get(permission);
                if(!stringInts.contains(stringInt)){
                    stringInts.add(stringInt);
                }
            } else {
                // An unmapped permission adds no text: debug builds show a toast and release
                // builds log a warning.
                if(com.blankj.utilcode.util.AppUtils.isAppDebug()){
                    Toast.makeText(getContext(), permission + "暂不兼容，请联系开发者张三", Toast.LENGTH_SHORT).show();
                } else {
                    Log.w("PermissionExplain", permission + "暂不兼容，请联系开发者张三");
                }
            }
        }
        // When nothing needs explaining, the result is an empty string.
        if(stringInts.size() > 0) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            for (int stringInt : stringInts) {
                String stringPer = getContext().getString(stringInt);
                SpannableString spannableString = new SpannableString(stringPer);
                // 处理标题加粗
                int index = stringPer.indexOf("：");
                // Only the part before the full-width colon is bolded. With no colon the index is
                // 0, so the span is empty and nothing is bolded. For example, "存储权限：用于…" gives
                // index 4 and bolds characters 0–3.
                if (index == -1) index = 0;
                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                spannableString.setSpan(styleSpan, 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(spannableString).append("\n");
            }
            // Drops the newline appended after the last paragraph.
            return builder.subSequence(0, builder.length() - 1);
        }
        return "";
    }

    /**
     * 初始化权限申请说明
     */
    private void initPermissionExplainMap(){
        // Both individual permissions and their group names map to the same text, so callers can
        // pass either form.
        explainMap.put(Manifest.permission.READ_EXTERNAL_STORAGE, R.string.p_pop_external_storage_explain);
        explainMap.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, R.string.p_pop_external_storage_explain);
        explainMap.put(Manifest.permission_group.STORAGE, R.string.p_pop_external_storage_explain);

        explainMap.put(Manifest.permission.ACCESS_COARSE_LOCATION, R.string.p_pop_access_location_explain);
        explainMap.put(Manifest.permission.ACCESS_FINE_LOCATION, R.string.p_pop_access_location_explain);
        explainMap.put(Manifest.permission_group.LOCATION, R.string.p_pop_access_location_explain);

        explainMap.put(Manifest.permission.CAMERA, R.string.p_pop_camera_explain);
        explainMap.put(Manifest.permission_group.CAMERA, R.string.p_pop_camera_explain);

        explainMap.put(Manifest.permission.RECORD_AUDIO, R.string.p_pop_record_audio_explain);
        explainMap.put(Manifest.permission_group.MICROPHONE, R.string.p_pop_record_audio_explain);

        explainMap.put(Manifest.permission.WRITE_CALENDAR, R.string.p_pop_calendar_explain);
        explainMap.put(Manifest.permission.READ_CALENDAR, R.string.p_pop_calendar_explain);
        explainMap.put(Manifest.permission_group.CALENDAR, R.string.p_pop_calendar_explain);

        explainMap.put(Manifest.permission.READ_PHONE_STATE, R.string.p_pop_read_phone_state_explain);

        explainMap.put(Manifest.permission.READ_SMS, R.string.p_pop_read_sms_explain);
        explainMap.put(Manifest.permission.RECEIVE_SMS, R.string.p_pop_read_sms_explain);
        explainMap.put(Manifest.permission.BROADCAST_SMS, R.string.p_pop_read_sms_explain);
        explainMap.put(Manifest.permission_group.SMS, R.string.p_pop_read_sms_explain);
    }

    private void initUI(){
        explainTextView = contentView.findViewById(R.id.explain_tv);
        CharSequence permissionExplain = getPermissionExplain(this.permissions);
        explainTextView.setText(permissionExplain);
        // Measures the same text that was just set, so the height cap matches what is shown.
        setMaxHeight(permissionExplain);
    }

    /**
     * 设置说明部分的最大高度
     */
    private void setMaxHeight(CharSequence permissionExplain){
        //说明文字
        ScrollView contentSV = contentView.findViewById(R.id.content_sv);
        //说明文字区域的约束宽度
        ConstraintLayout rootLayout = contentView.findViewById(R.id.root_layout);
        ConstraintLayout.MarginLayoutParams tvLayoutParams = (ConstraintLayout.MarginLayoutParams)
                explainTextView.getLayoutParams();
        // Available text width is the root layout's width minus the text view's horizontal
        // margins, e.g. 300 − (20 + 20) = 260 px.
        int constraintTextWidth = rootLayout.getLayoutParams().width - (tvLayoutParams.leftMargin + tvLayoutParams.rightMargin);

        int measuredTextViewHeight = TextMeasurer.measureTextViewHeight(explainTextView, permissionExplain, constraintTextWidth);
        int svMaxHeight = DensityUtils.dp2px(320);
        Log.d(TAG, "ApplyPermissionExplainDialog setMaxHeight measuredTextViewHeight = " + measuredTextViewHeight + ", svMaxHeight = " + svMaxHeight);
        // Only overly tall text changes the layout: the scroll view is fixed at 320 dp so the rest
        // scrolls. Shorter text keeps the layout's own height.
        if(measuredTextViewHeight > svMaxHeight){
            // 需要调整高度。
            ViewGroup.LayoutParams svParams = contentSV.getLayoutParams();
            svParams.height = svMaxHeight;
            contentSV.setLayoutParams(svParams);
        }
    }

    private void subscribeClick(){
        // The entire content view is the tap target, because the dialog cannot be cancelled by
        // back or an outside touch.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    permissions[0] = permissions[0] + "_PERMISSION_IGNORE_EXPLAIN_DIALOG";
                    // 直接发起权限申请
                    PermissionRequestProxy.proxyRequestPermissions(activity, permissions, requestCode);
                }
                // Below API 23 no request is made and the tap only closes the dialog.
                dismiss();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 内容布局
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.p_pop_dialog_apply_permission_explain, null);
        // contentView must be set here before subscribeClick and initUI, since both look up views
        // through it.
        setContentView(contentView);

        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // Invalid input dismisses right after creation, so no text is built and no tap handler is
        // attached.
        if(!checkInputParams()){
            // 参数非法，禁止弹窗
            Log.d(TAG, "dialog.checkInputParams 非法");
            dismiss();
        } else {
            subscribeClick();

            initUI();
            Log.d(TAG, "dialog.onCreated");
        }
    }
}
