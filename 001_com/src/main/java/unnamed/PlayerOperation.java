package unnamed;

import com.evdanix.duiavideomiddle.bean.VideoAdBean;

/**
 * What the player views ask of their page: playback flow (replay, next, retry, small window,
 * background), the triggers of the pause/resume/ending/practice moments, and the page actions
 * behind the player's buttons (catalogue, download, share, feedback, login, unlock).
 */
public interface PlayerOperation {

    void playInWindow();

    void playBackGround(boolean isBackground);

    void nextPlay();

    void rePlay();

    void backFromFullScreen();

    void retry();

    void showWifiDialog();

    void resumeTrigger();

    void pauseTrigger();

    void enddingTrigger();

    void hasShowVideoAd(int countInWindow);

    void requestOpenPlayInWindow();

    void adJump(VideoAdBean videoAdBean);

    void showControllerBar(boolean isShow);

    void showDir();

    void showDownLoad();

    void showFullScreenDownload();

    void checkSavePermissions();

    void showFeedBack();

    void connectTeacher();

    void practiceTrigger();

    void onBackClick();

    void toLogin();

    void shareTrigger(int shareType, String shardTitle, String shardUrl);

    void unLockVideo2WX();

    void unLockVideo2POP();
}
