package duia.living.sdk.core.view.control;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import duia.living.sdk.core.base.BaseViewBuilder;
import duia.living.sdk.core.view.control.living.ContorlBackActionCallBack;
import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * A live or replay control view (LivingControlView, RecordControlView) as its panels, commands
 * and actions see it: the root the video is laid out in, the page's views, the player's
 * callbacks, the buttons the actions change, the side panel it shows or closes, and the state
 * screens (loading, network error, content).
 */
public interface ControlView {
    /** The view the controls sit in; its size follows the screen orientation. */
    ViewGroup getControlRootView();

    ControlView getControlView();

    BaseViewBuilder getViewBuilder();

    void setViewBuilder(BaseViewBuilder viewBuilder);

    ContorlActionCallBack getActionCallBack();

    void setActionCallBack(ContorlActionCallBack callBack);

    ContorlBackActionCallBack getBackActionCallBack();

    void setBackActionCallBack(ContorlBackActionCallBack callBack);

    ImageView getToggleView();

    /** Shows the PPT/video switch for the current layout. */
    void setToggleTypeView(int type);

    LinearLayout getShareMoreView();

    ImageView getShareView();

    DanmakuView getDanmakuView();

    ImageView getDanmakuIcon();

    TextView getPPTNumView();

    /** The back button of a state screen. */
    void onGoBackAciton();

    /** The consult button of a state screen. */
    void onConsultAciton();

    /** Opens a side panel (ratio, speed, share, ...) over the video. */
    void showFunctionLayout(View view);

    /** Closes the side panel that is open over the video. */
    void hideFunctionLayout();

    void reloadVideo();

    void showLoading();

    void showNetError();

    void showContent();
}
