package unnamed;

import androidx.annotation.Nullable;

public interface PlayerControl {

    void play(@Nullable ActionCallback2 callback);

    void playNew(String uri, String metaData, @Nullable ActionCallback2 callback);

    void pause(@Nullable ActionCallback2 callback);

    void stop(@Nullable ActionCallback2 callback);

    void seek(long time, @Nullable ActionCallback2 callback);

    void setVolume(int volume, @Nullable ActionCallback2 callback);

    void setMute(boolean desiredMute, @Nullable ActionCallback2 callback);

    void getVolume(@Nullable ProgressCallback callback);

    void getPositionInfo(@Nullable ProgressCallback callback);

}
