package unnamed;

import com.yanzhenjie.permission.runtime.PermissionRequest;
import com.yanzhenjie.permission.runtime.setting.SettingRequest;

import androidx.annotation.NonNull;

/**
 * A builder for storing wanted permissions.
 */
public interface PermissionBuilder
{
    /**
     * Call it for all permission you want apply.
     *
     * @param permissions Request permissions.
     * @return {@link PermissionRequest} for next step.
     */
    PermissionRequest permission(@NonNull String... permissions);

    /**
     * Call it for all permission group you want apply.
     *
     * @param permissions Request permission groups.
     * @return {@link PermissionRequest} for next step.
     */
    PermissionRequest permission(@NonNull String[]... permissions);

    /**
     * Get the {@link SettingRequest}.
     *
     * @return {@link SettingRequest}.
     */
    SettingRequest setting();
}
