/*
 * Builds a centered dialog that shows an optional title, optional content text and up to two
 * buttons. It cannot be closed by an outside touch or the back key. A caller gets an instance from
 * getInstance and chains the setters, which store text, sizes in dp, colors and callbacks in
 * fields. The caller then shows the dialog. Once the view exists, onActivityCreated finds the
 * views and setData copies the stored values onto them. The setters write into the receiving
 * object but return the static dialogFragment. The static isShow flag is true from view setup
 * until onDestroy.
 */
package duia.living.sdk.core.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdanix.tool_core.helper.BaseDialogHelper;

import duia.living.sdk.R;
import duia.living.sdk.core.view.control.publicdialogcallback.PublicDialogContentCallBack;
import duia.living.sdk.core.view.control.publicdialogcallback.PublicDialogLeftBtnCallBack;
import duia.living.sdk.core.view.control.publicdialogcallback.PublicDialogRightBtnCallBack;

import unnamed.CommonUtils2;

/**
 * 描    述：通用dialog
 */
public class LivingPublicDialog extends BaseDialogHelper{

    /**
     * Only one instance is tracked at a time: getInstance replaces it and onDestroy clears it, so
     * the setters act on the latest dialog, not on this.
     */
    public static LivingPublicDialog dialogFragment;
    // 是否执行show（显示）操作
    public static boolean isShow = false;

    //右侧按钮
    TextView public_right_btn;
    //左侧按钮
    TextView public_left_btn;
    //标题
    TextView public_title;
    //内容
    TextView public_content;
    //底部分割线
    View bottom_center_line;


    /**
     * Creates a new dialog and stores it in dialogFragment, replacing any earlier one. The
     * settings center it over a dimmed background, and neither an outside touch nor the back key
     * cancels it.
     */
    public static LivingPublicDialog getInstance() {
        dialogFragment = new LivingPublicDialog();
        dialogFragment.setGravity(Gravity.CENTER);
        dialogFragment.setDimEnabled(true);//是否有遮罩
        dialogFragment.setCanceledOnTouchOutside(false);//是否点击外部消失
        dialogFragment.setCanceledBack(false);//是否点击回退键消失
        return dialogFragment;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup group) {
        View view = inflater.inflate(R.layout.dialog_public, group, false);
        return view;
    }

    /**
     * getView returns the layout inflated in createView. initView must run before setData, because
     * setData dereferences the view fields that initView fills.
     */
    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        initView(getView());
        setData();
        isShow = true;
    }


    /**
     * Caches the layout's views in fields; setData relies on each of these ids being present in
     * dialog_public.
     */
    private void initView(View view) {
        public_right_btn = view.findViewById(R.id.public_right_btn);
        public_left_btn = view.findViewById(R.id.public_left_btn);
        public_title = view.findViewById(R.id.public_title);
        public_content = view.findViewById(R.id.public_content);
        bottom_center_line = view.findViewById(R.id.bottom_center_line);
    }
    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reset before remove is called, so code checking isShow sees no dialog from this point
        // on.
        isShow = false;
        // Clearing the static reference here means any setter called after
        // destruction returns null.
        dialogFragment = null;
        remove(getFragmentManager());
    }

    /**
     * 让对话框消失
     */
    public void onDismiss(){
        // This dismisses this dialog object itself.
        dismiss();
    }


    /**
     * Display values are held here until setData runs. Sizes are in dp and pass through dip2px
     * before being applied in pixels. A size of zero or less, or a color of zero, keeps the
     * layout's default.
     */
    String titleText;
    String contentText;
    String leftBtnText;
    String rightBtnText;
    PublicDialogContentCallBack contentCallBack;
    PublicDialogLeftBtnCallBack leftBtnCallBack;
    PublicDialogRightBtnCallBack rightBtnCallBack;
    float titleSize;
    float contentSize;
    float leftBtnSize;
    float rightBtnSize;
    int leftBtnColor;
    int rightBtnColor;
    int titleColor;
    int contentColor;

    /**
     * Only stored: it reaches the view when setData runs, so a setter called after view creation
     * shows nothing until setData is called again.
     */
    public LivingPublicDialog setTitle(String title) {
        titleText = title;
        return dialogFragment;
    }

    /**
     * The size is stored in dp; setData converts it with dip2px and applies it with
     * COMPLEX_UNIT_PX.
     */
    public LivingPublicDialog setTitleStyle(float titleSize, int titleColor) {
        this.titleSize = titleSize;
        this.titleColor = titleColor;
        return dialogFragment;
    }

    public LivingPublicDialog setContent(String content) {
        this.contentText = content;
        return dialogFragment;
    }

    /**
     * Supplying a callback makes setData install a click listener on the content text that
     * dismisses first and then calls contentClick.
     */
    public LivingPublicDialog setContent(String content, PublicDialogContentCallBack callBack) {
        this.contentText = content;
        this.contentCallBack = callBack;
        return dialogFragment;
    }

    public LivingPublicDialog setContentStyle(float contentSize, int contentColor) {
        this.contentSize = contentSize;
        this.contentColor = contentColor;
        return dialogFragment;
    }

    /**
     * A null callback still leaves a working button, because setData always installs a left-button
     * listener that dismisses.
     */
    public LivingPublicDialog setLeftButton(String btnText, PublicDialogLeftBtnCallBack leftBtnCallBack) {
        leftBtnText = btnText;
        this.leftBtnCallBack = leftBtnCallBack;
        return dialogFragment;
    }


    public LivingPublicDialog setLeftButtonStyle(float leftBtnSize, int leftBtnColor) {
        this.leftBtnSize = leftBtnSize;
        this.leftBtnColor = leftBtnColor;
        return dialogFragment;
    }

    /**
     * A null callback hides the divider in setData's first check, but the final check on both
     * button texts decides the divider's visibility.
     */
    public LivingPublicDialog setRightButton(String btnText, PublicDialogRightBtnCallBack rightBtnCallBack) {
        rightBtnText = btnText;
        this.rightBtnCallBack = rightBtnCallBack;
        return dialogFragment;
    }

    public LivingPublicDialog setRightButtonStyle(float rightBtnSize, int rightBtnColor) {
        this.rightBtnSize = rightBtnSize;
        this.rightBtnColor = rightBtnColor;
        return dialogFragment;
    }

    /**
     * 赋值
     */
    public void setData() {
        // Null or empty text leaves the title at its layout visibility; this branch only ever
        // makes it visible, never hides it.
        if(!TextUtils.isEmpty(titleText)){
            public_title.setVisibility(View.VISIBLE);
            public_title.setText(titleText);
        }
        if(titleSize>0){
            public_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtils2.dip2px(titleSize));
        }
        // A color of zero leaves the layout color; any other value is applied.
        if(titleColor!=0){
            public_title.setTextColor(titleColor);
        }
        if(!TextUtils.isEmpty(contentText)){
            public_content.setVisibility(View.VISIBLE);
            public_content.setText(contentText);
        }
        if(contentSize>0){
            public_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtils2.dip2px(contentSize));
        }
        if(contentColor!=0){
            public_content.setTextColor(contentColor);
        }
        // Without a callback no listener is installed, so a tap on the content does nothing.
        if(contentCallBack !=null){
            public_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    contentCallBack.contentClick();
                }
            });
        }


        if(!TextUtils.isEmpty(leftBtnText)){
            public_left_btn.setVisibility(View.VISIBLE);
            public_left_btn.setText(leftBtnText);
        }
        if(leftBtnSize>0){
            public_left_btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtils2.dip2px(leftBtnSize));
        }
        if(leftBtnColor!=0){
            public_left_btn.setTextColor(leftBtnColor);
        }
        // Installed whether or not a callback exists, so the left button always dismisses; the
        // callback, if any, runs after dismiss.
        public_left_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(leftBtnCallBack !=null){
                    leftBtnCallBack.leftButtnClick();
                }
            }
        });


        if(!TextUtils.isEmpty(rightBtnText)){
            public_right_btn.setVisibility(View.VISIBLE);
            public_right_btn.setText(rightBtnText);
        }
        if(rightBtnSize>0){
            public_right_btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtils2.dip2px(rightBtnSize));
        }
        if(rightBtnColor!=0){
            public_right_btn.setTextColor(rightBtnColor);
        }
        // Overwritten by the check at the end of setData, which sets the divider from the button
        // texts alone.
        if(rightBtnCallBack==null){
            bottom_center_line.setVisibility(View.GONE);
        }
        public_right_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(rightBtnCallBack !=null){
                    rightBtnCallBack.rightButtonClick();
                }
            }
        });

        // The divider shows only when both button texts are non-empty. For example, left "Cancel"
        // with an empty right text hides it.
        if(!TextUtils.isEmpty(leftBtnText)&&!TextUtils.isEmpty(rightBtnText)){
            bottom_center_line.setVisibility(View.VISIBLE);
        }else{
            bottom_center_line.setVisibility(View.GONE);
        }
    }
}
