package unnamed;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.evdanix.module_frame.wulivideo.NumResultEntity;
import com.evdanix.tool_core.net.MVPModelCallbacks;

/**
 * What the TSpeak (师说) module offers the app: its pages and full-screen video view, the
 * red-dot count and the display switches.
 */
public interface BridgingInterface {

    void initTbTrade(Application application);

    Fragment getTSpeakFragment();

    Fragment getTSpeakViewPager();

    Fragment getTSCollectFragment(long uid);

    void stopTSVideo();

    void startTSVideo();

    void exitAnimate(FrameLayout fullScreenVideoView);

    FrameLayout getFullScreenVideoView(Context context);

    long getLastRequestTime(int num);

    void refreshRedRot(int classId, long time, MVPModelCallbacks<NumResultEntity> commonListener);

    void saveLastRequestTime(int classId, long time);

    String getFragmentClassName();

    void clearTSpeakData();

    void isSmallVideoShow(boolean smallVideo);

    void isShowBackIcon(boolean showBackIcon);

    void isShowSearchIcon(boolean showSearchIcon);

    void onClickBackListener(View.OnClickListener onClickListener);

    void isAdapterImmersion(boolean adapterImmersion);

    void needToGoods(boolean goToGoods);

    void RealTimeRefresh(boolean realTimeRefresh);
}
