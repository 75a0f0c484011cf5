package duia.living.sdk.living.chat.kit;

import com.bokecc.sdk.mobile.live.DWLive;
import com.gensee.entity.ChatMsg;
import com.gensee.player.Player;

import duia.living.sdk.chat.tools.DuiaChatMessage;
import duia.living.sdk.living.play.playerkit.DuiaLivingKitProxy;
import duia.living.sdk.living.play.playerkit.IDuiaLivingKit;

import java.util.UUID;

/**
 * The live room's chat channel: a line goes out through the engine of the room's kit, CC's public
 * chat or Gensee's public chat (text and rich text).
 */
public class ChatKitProxy implements IChatKitStragety {

    private final DuiaLivingKitProxy proxy;

    public ChatKitProxy(DuiaLivingKitProxy proxy) {
        this.proxy = proxy;
    }

    @Override
    public void sendMessage(DuiaChatMessage message) {
        IDuiaLivingKit kit = proxy == null ? null : proxy.getIDuiaLivingKit();
        Object core = kit == null ? null : kit.getCore();
        if (core instanceof DWLive) {
            ((DWLive) core).sendPublicChatMsg(message.getStrText());
        } else if (core instanceof Player) {
            ((Player) core).chatToPublic(new ChatMsg(message.getStrText(), message.getStrRich(), 0,
                    UUID.randomUUID().toString()), null);
        }
    }
}
