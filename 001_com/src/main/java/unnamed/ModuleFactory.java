/*
 * Hands out permission feature objects tied to one Source. Each call builds a new feature around
 * the stored moduleContext. Install and overlay features come from creators picked by SDK level
 * when the class loads, while notification, runtime and setting features are constructed directly.
 */
package unnamed;


import com.yanzhenjie.permission.source.Source;
import android.os.Build;

/**
 * 对外提供Module
 */
public class ModuleFactory implements FeatureProvider {
    public interface InstallCreator {
        InstallFeature create(Source moduleHost);
    }

    public interface OverlayCreator {
        OverlayFeature create(Source moduleHost);
    }

    //安装相关功能的实现
    private static final InstallCreator installCreator =
            Build.VERSION.SDK_INT >= 26 ? new InstallCreatorApi26() : new InstallCreatorLegacy();
    //悬浮窗相关功能的实现
    private static final OverlayCreator overlayCreator =
            Build.VERSION.SDK_INT >= 23 ? new OverlayCreatorApi23() : new OverlayCreatorLegacy();
    private Source moduleContext;

    public ModuleFactory(Source moduleContext) {
        this.moduleContext = moduleContext;
    }

    /**
     * 安装权限功能
     */
    @Override
    public InstallFeature install() {
        // installCreator is fixed once per process: API 26 and above uses InstallCreatorApi26, and
        // earlier levels use InstallCreatorLegacy.
        return installCreator.create(moduleContext);
    }

    /**
     * 通知权限功能
     */
    @Override
    public NotificationFeature notification() {
        return new PermissionListenerProvider(moduleContext);
    }

    /**
     * 悬浮窗权限功能
     */
    @Override
    public OverlayFeature overlay() {
        // overlayCreator is fixed once per process: API 23 and above uses OverlayCreatorApi23, and
        // earlier levels use OverlayCreatorLegacy.
        return overlayCreator.create(moduleContext);
    }

    /**
     * 运行时权限功能
     */
    @Override
    public PermissionBuilder runtime() {
        return new RuntimeFeatureImpl(moduleContext);
    }

    /**
     * 特殊权限设置页面功能
     */
    @Override
    public SettingFeature setting() {
        return new SettingFeature(moduleContext);
    }

}
