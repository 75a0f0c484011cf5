/*
 * Supplies Robust patches from app-private storage. The constructor fixes a root directory under
 * files/cc_robust/group/version, and fetchPatchList turns each entry there into a Patch pointing
 * at its patch.jar. verifyPatch then copies that jar into a matching cache path, relying on the
 * local path that fetchPatchList set. All patches share one PatchesInfoImpl class name derived
 * from the package name.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.bokecc.robust.Patch;
import com.bokecc.robust.PatchManipulate;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LocalPatchManipulate extends PatchManipulate {
    private String group;
    private String version;
    private boolean enabled;
    private PatchLogger logger;
    private String patchRootDir;
    private String patchesInfoImplClassName;
    private PatchListener listener;

    public LocalPatchManipulate(Context ctx, PatchLogger logger, PatchListener listener, String packageName, String group, String version, boolean enabled){
        this.listener = listener;
        // For example, packageName "a.b" gives "a.b.PatchesInfoImpl".
        patchesInfoImplClassName = packageName + ".PatchesInfoImpl";
        this.group = group;
        this.version = version;
        this.enabled = enabled;
        this.logger = logger;
        // With group "g" and version "1", this gives filesDir/cc_robust/g/1. A different group or
        // version points at a separate directory, so patches stored under other values are not
        // listed.
        this.patchRootDir = ctx.getFilesDir() + File.separator + "cc_robust" + File.separator + this.group + File.separator + this.version;
    }

    @Override
    protected boolean ensurePatchExist(Patch patch) {
        // Reports every patch as present without checking the file system.
        return true;
    }

    @Override
    protected List<Patch> fetchPatchList(Context context) {

        List<Patch> patches = new ArrayList<Patch>();

        String patchRootDir = this.patchRootDir;
        if(TextUtils.isEmpty(patchRootDir)){
            if(logger != null){
                logger.e("LocalPatchManipulateImp", "fetchPatchList patchRootDir is empty");
            }
            return patches;
        }

        File patchFile = new File(patchRootDir);
        if(!patchFile.exists()){
            // Creating the root on first use makes list() below return an empty array rather than
            // null for a missing directory.
            patchFile.mkdirs();
        }

        String[] patchDirs = patchFile.list();
        if(patchDirs != null){
            // Every entry name under the root is treated as a patch directory, whether it is a
            // file or a folder.
            for(String dir : patchDirs){
                // a "clear.mark" file flags the patch directory for removal
                File clearMark = new File(patchRootDir + File.separator + dir + File.separator + "clear.mark");
                if(clearMark.exists()){
                    PatchFileUtils.delete(new File(patchRootDir + File.separator + dir));
                    if(logger != null){
                        logger.i("LocalPatchManipulateImp", "clear patch dir: " + patchRootDir + File.separator + dir);
                    }
                }else {
                    Patch patch = new Patch();
                    patch.setName(dir);
                    patch.setLocalPath(patchRootDir + File.separator + dir + File.separator + "patch.jar");
                    patch.setPatchesInfoImplClassFullName(patchesInfoImplClassName);
                    patches.add(patch);
                }
            }
        }

        if(listener != null){
            // The listener receives the final list even when it is empty.
            listener.onPatchListFetched(true, false, patches);
        }

        return patches;
    }

    @Override
    protected boolean verifyPatch(Context context, Patch patch) {

        // Mirrors the files-dir layout under the cache dir, ending in a file named patch, for
        // example cacheDir/cc_robust/g/1/name/patch.
        patch.setTempPath(context.getCacheDir() + File.separator + "cc_robust" + File.separator + group + File.separator + version + File.separator + patch.getName() + File.separator + "patch");

        try {
            PatchFileUtils.copy(patch.getLocalPath(), patch.getTempPath());
        } catch (Exception e) {
            e.printStackTrace();

            if(logger != null){
                // The log line carries both the source path and the target path, so a failed copy
                // can be traced.
                logger.e("LocalPatchManipulateImp", "verifyPatch copy fail" + ", patch.getLocalPath():" +  patch.getLocalPath() + ", patch.getTempPath():" + patch.getTempPath());
            }

            return true;
        }

        return true;
    }
}
