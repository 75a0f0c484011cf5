package duia.living.sdk.living.play.view;

import duia.living.sdk.living.chat.view.DuiaBottomChatView;
import duia.living.sdk.living.play.playerkit.DuiaLivingKitProxy;
import duia.living.sdk.living.play.playerkit.ViewBuilder;

/**
 * The live room (LivingActivity) as its presenter and chat page see it: its player, its views
 * for the kit, the chat lines to show and the chat to clear when the room's history arrives.
 */
public interface DuiaLivingView extends DuiaBottomChatView {

    DuiaLivingKitProxy getLivingKit();

    ViewBuilder initViewBuilder();

    void clearDatas();

    /** A chat line for the room's chat. */
    void onHaveMessage(duia.living.sdk.chat.tools.DuiaChatMessage message);
}
