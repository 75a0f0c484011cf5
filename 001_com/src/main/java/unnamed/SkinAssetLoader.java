/*
 * Resolves a skin by copying the named file from the assets skins folder into the skin directory,
 * then returning the copy's absolute path. The loader reports type 0 and supplies no target
 * resource entry names.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SkinAssetLoader extends SkinLoaderBase {

    @Override
    protected String resolveSkinPath(Context context, String skinName) {
        return copySkinFromAssets(context, skinName);
    }

    /**
     * Copies the skin file from the assets "skins" folder into the skin directory.
     *
     * @param context
     * @param skinPluginName for example: skin-dark.skin
     * @return Skin file path
     */
    private String copySkinFromAssets(Context context, String skinPluginName) {
        File cacheFileDir = new File(SkinFileUtils.getSkinDir(context), skinPluginName);
        try {
            // Streams 1024 bytes at a time. An IOException is only printed, and the path is
            // returned whether or not the copy finished.
            InputStream in = context.getAssets().open("skins" + File.separator + skinPluginName);
            OutputStream out = new FileOutputStream(cacheFileDir.getAbsolutePath());
            int len = -1;
            byte[] buf = new byte[1024];
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            out.close();
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return cacheFileDir.getAbsolutePath();
    }

    @Override
    public String getTargetResourceEntryName(Context context, String skinPkgPath, int resId) {
        // Returns null for every resource id, whatever the skin path.
        return null;
    }

    @Override
    public int getType() {
        return 0;
    }
}
