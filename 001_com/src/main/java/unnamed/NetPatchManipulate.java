/*
 * Fetches a list of patches from a server and keeps matching patch directories on local storage.
 * Each patch lives under filesDir/cc_robust/<sdkPackageName>/<sdkVersion>/<id>. fetchPatchList
 * first marks directories whose ids the server no longer lists. It then downloads each new patch
 * jar, unzips it and checks its manifest. Accepted patches are returned as Patch objects, and each
 * outcome is reported to the listener. verifyPatch later copies an accepted jar to a matching path
 * under the cache directory.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.bokecc.robust.Patch;
import com.bokecc.robust.PatchManipulate;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class NetPatchManipulate extends PatchManipulate {
    private PatchListener listener;
    private PatchLogger logger;
    private String sdkPackageName;
    private String patchesInfoImplClassName;
    private String patchRootDir;
    private String sdkVersion;
    private boolean forceUpdate;

    public NetPatchManipulate(Context context, PatchLogger logger, PatchListener listener, String packageName, String sdkPackageName, String sdkVersion, boolean forceUpdate) {
        this.listener = listener;
        // The class name is built from the package name, so package "a.b" gives
        // "a.b.PatchesInfoImpl"; each accepted Patch carries this name.
        this.patchesInfoImplClassName = packageName + ".PatchesInfoImpl";
        this.sdkPackageName = sdkPackageName;
        this.sdkVersion = sdkVersion;
        this.forceUpdate = forceUpdate;
        this.logger = logger;
        File filesDir = context.getFilesDir();
        StringBuilder rootBuilder = (new StringBuilder(256))
                .append(filesDir)
                .append(File.separator)
                .append("cc_robust")
                .append(File.separator)
                .append(this.sdkPackageName)
                .append(File.separator);
        // fetchPatchList rebuilds the same root from context.getFilesDir, so this layout and the
        // one built there must stay identical.
        this.patchRootDir = rootBuilder.append(this.sdkVersion).toString();
    }

    /**
     * Deleting the whole directory matters: fetchPatchList skips any id whose directory already
     * exists, so leaving a broken directory would block the download from being retried on a later
     * fetch.
     */
    private void handleFetchPatchFailed(String path) {
        File patchDir = new File(path);
        if (patchDir.exists()) {
            PatchFileUtils.delete(patchDir);
        }

        if (this.listener != null) {
            this.listener.onPatchFetched(false, true, null);
        }

    }

    private void syncFileListWithServer(List<PatchInfo> patchInfos) {
        // A null list means the server check failed, so local directories are left untouched
        // instead of all being treated as stale.
        if (patchInfos == null) {
            return;
        }

        File rootDir = new File(this.patchRootDir);
        if (!rootDir.exists()) {
            rootDir.mkdirs();
        }

        // list() returns null if the root is not a readable directory, and then nothing is marked.
        String[] names = rootDir.list();
        if (names != null) {
            for(int i = 0; i < names.length; ++i) {
                String name = names[i];
                if (TextUtils.isEmpty(name)) {
                    continue;
                }

                StringBuilder dirPathBuilder = new StringBuilder(256);
                String rootPath = this.patchRootDir;
                String separator = File.separator;
                File patchDir = new File(dirPathBuilder.append(rootPath).append(separator).append(name).toString());

                boolean isStaleDir;
                // Only subdirectories are candidates; plain files in the root are never marked.
                if (patchDir.exists() && patchDir.isDirectory()) {
                    isStaleDir = true;
                } else {
                    isStaleDir = false;
                }

                if (isStaleDir) {
                    isStaleDir = true;

                    // Every server entry is scanned without an early exit. The directory stays
                    // stale unless some entry with a non-empty id equals its name.
                    for(int j = 0; j < patchInfos.size(); ++j) {
                        PatchInfo patchInfo = patchInfos.get(j);
                        if (patchInfo != null && !TextUtils.isEmpty(patchInfo.getId()) && name.equals(patchInfo.getId())) {
                            isStaleDir = false;
                        }
                    }

                    // Directories the server no longer lists are marked for removal
                    if (isStaleDir) {
                        StringBuilder markPathBuilder = new StringBuilder(256);
                        String markRootPath = this.patchRootDir;
                        String markSeparator = File.separator;
                        // The marker is an empty clear.mark file inside the stale directory; the
                        // directory itself is not deleted here. createNewFile does nothing if the
                        // marker already exists, and an I/O failure is only printed.
                        File markFile = new File(markPathBuilder.append(markRootPath).append(markSeparator).append(name).append(File.separator).append("clear.mark").toString());

                        try {
                            markFile.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

        }
    }

    @Override
    protected boolean verifyPatch(Context context, Patch patch) {
        // This flag is never changed, so the method returns true whether or not the copy succeeds;
        // a failed copy is only logged.
        boolean verified = true;

        StringBuilder tempPathBuilder = new StringBuilder(256);
        File cacheDir = context.getCacheDir();
        StringBuilder dirBuilder = tempPathBuilder.append(cacheDir).append(File.separator).append("cc_robust").append(File.separator).append(this.sdkPackageName).append(File.separator).append(this.sdkVersion).append(File.separator);
        // The temp path mirrors the files layout under the cache directory, for example
        // cacheDir/cc_robust/<pkg>/<ver>/<patch name>/patch.
        StringBuilder fullBuilder = dirBuilder.append(patch.getName()).append(File.separator).append("patch");
        String tempPath = fullBuilder.toString();
        // The temp path is set before copying because both the copy and the error message read it
        // back from the patch.
        patch.setTempPath(tempPath);

        try {
            PatchFileUtils.copy(patch.getLocalPath(), patch.getTempPath());
        } catch (Exception e) {
            e.printStackTrace();
            if (this.logger != null) {
                StringBuilder messageBuilder = new StringBuilder(256);
                String localPath = patch.getLocalPath();
                StringBuilder partBuilder = messageBuilder.append("verifyPatch copy fail, patch.getLocalPath():").append(localPath).append(", patch.getTempPath():");
                String message = patch.getTempPath();
                messageBuilder = partBuilder.append(message);
                message = messageBuilder.toString();
                this.logger.e("NetPatchManipulateImp", message);
            }
        }

        return verified;
    }

    @Override
    protected boolean ensurePatchExist(Patch patch) {
        // No existence check is made; every patch is reported as present.
        return true;
    }

    @Override
    protected List<Patch> fetchPatchList(Context context) {
        List<Patch> patches = new ArrayList<>();
        // Null means the version check failed. An empty non-null list still counts as success and
        // is reported as such below.
        List<PatchInfo> patchInfos = PatchServer.checkVersion(this.logger, this.sdkVersion, this.sdkPackageName, this.forceUpdate);
        if (patchInfos != null) {
            // Stale directories are marked before any download, so directories created in this
            // pass for current ids are never marked.
            this.syncFileListWithServer(patchInfos);

            int i;
            for(i = 0; i < patchInfos.size(); ++i) {
                PatchInfo patchInfo = patchInfos.get(i);
                if (patchInfo != null && !TextUtils.isEmpty(patchInfo.getId())) {
                    String id = patchInfo.getId();
                    StringBuilder dirBuilder = new StringBuilder(256);
                    File filesDir = context.getFilesDir();
                    StringBuilder dirPathBuilder = dirBuilder.append(filesDir).append(File.separator).append("cc_robust").append(File.separator).append(this.sdkPackageName).append(File.separator).append(this.sdkVersion).append(File.separator).append(id);
                    String patchDirPath = dirPathBuilder.toString();
                    File patchDir = new File(patchDirPath);
                    // An existing directory means the patch was fetched in an earlier run. It is
                    // skipped, so it is neither added to the returned list nor reported again.
                    if (!patchDir.exists()) {
                        patchDir.mkdirs();
                        StringBuilder jarPathBuilder = new StringBuilder(256);
                        jarPathBuilder.append(patchDirPath).append(File.separator).append("patch.jar");
                        String jarPath = jarPathBuilder.toString();
                        if (PatchServer.downloadPath(this.logger, patchInfo.getDownloadUrl(), jarPath)) {
                            File jarFile = new File(jarPath);
                            if (jarFile.exists()) {
                                try {
                                    // The jar is extracted to <patchDir>/ext/ only so that its
                                    // META-INF/PATCH.MF manifest can be read.
                                    PatchFileUtils.unzipFile(jarFile.getAbsolutePath(), patchDirPath + File.separator + "ext" + File.separator);
                                    StringBuilder manifestPathBuilder = new StringBuilder(256);
                                    String manifestPath = manifestPathBuilder.append(patchDirPath).append(File.separator).append("ext").append(File.separator).append("META-INF").append(File.separator).append("PATCH.MF").toString();
                                    File manifestFile = new File(manifestPath);
                                    boolean matches;
                                    if (manifestFile.exists()) {
                                        ManifestParser manifest = new ManifestParser(manifestFile);
                                        // A patch is accepted only when the manifest's package and
                                        // version both equal this manager's. A missing or
                                        // mismatched manifest sends the directory to
                                        // handleFetchPatchFailed.
                                        if (this.sdkPackageName.equals(manifest.getSdkPackageName()) && this.sdkVersion.equals(manifest.getSdkVersion())) {
                                            matches = true;
                                        } else {
                                            matches = false;
                                        }
                                    } else {
                                        matches = false;
                                    }

                                    if (matches) {
                                        Patch patch = new Patch();
                                        String name = patchInfo.getId();
                                        patch.setName(name);
                                        // The local path points at the downloaded jar, not at the
                                        // extracted ext folder.
                                        patch.setLocalPath(jarPath);
                                        patch.setPatchesInfoImplClassFullName(this.patchesInfoImplClassName);
                                        patches.add(patch);
                                        if (this.listener != null) {
                                            this.listener.onPatchFetched(true, true, patch);
                                        }
                                    } else {
                                        this.handleFetchPatchFailed(patchDirPath);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    this.handleFetchPatchFailed(patchDirPath);
                                }
                            } else {
                                this.handleFetchPatchFailed(patchDirPath);
                            }
                        } else {
                            this.handleFetchPatchFailed(patchDirPath);
                        }
                    }
                }
            }

            if (this.listener != null) {
                PatchListener patchListener = this.listener;
                // The list holds only the patches accepted in this call and may be empty.
                patchListener.onPatchListFetched(true, true, patches);
            }
        } else {
            if (this.listener != null) {
                PatchListener patchListener = this.listener;
                // On a failed check the listener gets a fresh empty list, while the caller
                // receives the separate, also empty, patches list.
                patchListener.onPatchListFetched(false, true, new ArrayList<>());
            }
        }

        return patches;
    }
}
