package unnamed;

import com.evdanix.duiavideomiddle.bean.VideoAdBean;
import com.evdanix.videotransfer.entity.VideoCustomController;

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

    /** Shares with no picture. */
    default void shareTrigger(int shareType, String shardTitle) {
        shareTrigger(shareType, shardTitle, null);
    }

    /**
     * The rest are asked by the portrait player only; a page that does not host it (the land
     * player's page, the cast page) has no video of its own to answer for and leaves them as they are.
     */
    default VideoCustomController getVideoInfo() {
        return null;
    }

    /** Whether the page's video plays. */
    default boolean isPlaying() {
        return false;
    }

    default void pause() {
    }

    /** Opens an ad's page (course and ad view of the click). */
    default void goToAdWeb(String detailUrl, Long courseId, int viewId) {
    }

    /** Switches the definition: list position (-1 from the settings), definition, its name, source position. */
    default void changeVideoSource(int position, int definition, String definitionName, int sourcePosition) {
    }

    /** Opens the list of cached videos. */
    default void cacheList() {
    }

    /** Opens the download app's page. */
    default void openDuiaDown() {
    }
}
