package unnamed;

import com.aliyun.player.IPlayer;
import com.aliyun.player.source.BitStreamSource;
import com.aliyun.player.source.UrlSource;

/**
 * Player that takes its media from a URL or from a bit stream, on top of IPlayer.
 */
public interface BasePlayer extends IPlayer {

    void setDataSource(UrlSource urlSource);

    void setDataSource(BitStreamSource bitStreamSource);
}
