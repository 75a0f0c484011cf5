package duia.living.sdk.core.view.control.living;

import duia.living.sdk.living.chat.kit.ChatContract;
import duia.living.sdk.core.model.LivingSendGiftEntity;
import duia.living.sdk.core.view.control.ContorlActionCallBack;

/**
 * What the live room's control bar and its panels ask the live kit to do (the CC and Gensee kits
 * answer it): send a gift, go on the mic, open the teacher's marks, reload the video.
 */
public interface LivingControlCallBack extends ContorlActionCallBack {
    /** Sends the gift picked in the gift panel; the callback hears whether it went out. */
    void onGift(LivingSendGiftEntity livingSendGiftEntity, ChatContract.ChatSendCallBack callback);

    /** The mic button: asks the teacher to go on the mic. */
    void upMic();

    /** The teacher-mark button: shows the teacher's marks page. */
    void onTeacherMark();

    /** The reload button: reloads the live video. */
    void reloadVideo();
}
