package unnamed;

import android.content.Context;

import com.evdanix.textdown.DownTaskEntity;

/**
 * What a download type's helper does with its tasks (VideoDownHelper for videos).
 */
public interface DownTaskHandler {

    void init();

    void addDown(DownTaskEntity downTaskEntity);

    void delete(DownTaskEntity downTaskEntity);

    void changeStatus(DownTaskEntity downTaskEntity, int status);

    void clickAction(Context context, DownTaskEntity downTaskEntity);
}
