/*
 * Callbacks that report changes and verification steps for an app download, either for a whole
 * download task or for a single package name.
 */
package unnamed;

import com.huawei.openalliance.ad.download.app.AppDownloadTask;

public interface AppDownloadListener {
    void onTaskChanged(AppDownloadTask appDownloadTask);

    void onPackageChanged(String packageName);

    void onPackageInfo(String packageName);

    void onTaskVerify(AppDownloadTask appDownloadTask);

    void onPackageVerify(String packageName);
}
