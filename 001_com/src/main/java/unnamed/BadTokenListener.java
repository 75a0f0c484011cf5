package unnamed;

import android.widget.Toast;

import androidx.annotation.NonNull;

/**
 * Implementations are handed the toast that failed, not the exception.
 */
public interface BadTokenListener {

    /**
     * The toast supplied was attached to a window that has not yet
     * been added to the WindowManager.
     * <p/>
     * See WindowManager.BadTokenException
     */
    void onBadTokenCaught(@NonNull Toast toast);
}
