/*
 * A nickname input panel that shows the user's avatar. showSelfName makes the panel visible, loads
 * the avatar URL held by LVDataTransfer and stores the listener. onClick then checks the typed
 * name, and if it passes, hides the panel, passes the name and avatar URL to the listener and
 * closes the keyboard. The close icon only hides the panel and the keyboard. showSelfName must run
 * first, because the OK button does nothing while the listener is null.
 */
package duia.living.sdk.core.view.control.living;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import duia.living.sdk.R;
import duia.living.sdk.chat.tools.KeyBoardTools;
import duia.living.sdk.core.base.BaseViewImpl;
import duia.living.sdk.core.helper.common.ApplicationsHelper;
import duia.living.sdk.core.helper.common.BindingClickHelper;
import duia.living.sdk.core.helper.common.DevelopHelper;
import unnamed.ToastUtils;
import duia.living.sdk.core.helper.jump.LVDataTransfer;

public class LivingSelfNameView extends RelativeLayout implements BaseViewImpl.OnClickListener {
    View parent;
    EditText et_nickname;
    SimpleDraweeView iv_headimg;
    ImageView iv_close;
    String nickName;
    private TextView tv_ok;
    String str_url_headimg;
    String specialStr = "([A-z]|[\\u4e00-\\u9fa5]|(\\d)|([\\r\\n])|[ ]|[~\\！@#￥%&\\*\\-—+=【】｛｝、|‘“；：，。、《》？……]|[~!@#$%&*()\\-_=\\+\\|;:<>?,.\\^]|['\"\\[\\]\\{\\}//（）])+";

    Context context;

    public LivingSelfNameView(Context context) {
        super(context);
        this.context=context;
        // Every constructor sets context before build, because build inflates the layout with that
        // field.
        build();

    }

    public LivingSelfNameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        build();

    }

    public LivingSelfNameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        build();

    }

    private void build() {
       parent= LayoutInflater.from(context).inflate(R.layout.lv_layout_selfname_input,this);
        tv_ok = (TextView) parent.findViewById(R.id.tv_ok);
        iv_close = (ImageView) parent.findViewById(R.id.iv_close);
        et_nickname = (EditText) parent.findViewById(R.id.et_nickname);
        iv_headimg = (SimpleDraweeView) parent.findViewById(R.id.iv_headimg);
        BindingClickHelper.setOnClickListener(tv_ok,this);
        BindingClickHelper.setOnClickListener(iv_close,this);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_ok) {
            if (selfNameReTreatLisenter != null) {
                // The name is trimmed first, so input that is only spaces counts as empty and gets
                // the fill-in toast.
                nickName = et_nickname.getText().toString().trim();
                if (nickName.equals("")) {
                    ToastUtils.showCenterMessage("请填写昵称!");
                } else {
                    if (!nickName.matches(specialStr)) {
                        ToastUtils.showCenterMessage("请不要输入特殊字符!");
                    } else {
                        setVisibility(View.GONE);
                        selfNameReTreatLisenter.selfNameReTreatOk(nickName,str_url_headimg);
                        // The listener gets the URL stored by showSelfName, not the
                        // DevelopHelper.getTuUrl form used for display.
                        new KeyBoardTools(ApplicationsHelper.context()).hideKeyboard(et_nickname);
                    }
                }
            }
        } else if (id == R.id.iv_close) {
            setVisibility(View.GONE);
            new KeyBoardTools(ApplicationsHelper.context()).hideKeyboard(et_nickname);
        }
    }

    SelfNameReTreatLisenter selfNameReTreatLisenter;
    public void showSelfName(SelfNameReTreatLisenter selfNameReTreatLisenter) {
        if (this.getVisibility() != View.VISIBLE) {
            this.setVisibility(VISIBLE);
        }
        str_url_headimg = LVDataTransfer.getInstance().getLvData().picUrl;
        // If loading from the converted URL fails, the default head drawable is shown instead.
        iv_headimg.getHierarchy().setFailureImage(R.drawable.lv_icon_defaulthead);
        iv_headimg.setImageURI(DevelopHelper.getTuUrl(str_url_headimg));
        this.selfNameReTreatLisenter = selfNameReTreatLisenter;
    }



    public interface SelfNameReTreatLisenter {
        void selfNameReTreatOk(String nickName,String headImgUrl);
    }


}
