/*
 * Collects trim-path contents and applies them to a Path; apply walks the list from last added to
 * first, passing each one to Lottie's Utils.applyTrimPathIfNeeded with the same path.
 */
package unnamed;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;
import com.airbnb.lottie.animation.content.TrimPathContent;
import com.airbnb.lottie.utils.Utils;

/**
 * 裁剪路径的容器
 *
 */
public class TrimPathContainer {

    private List<TrimPathContent> trimPaths = new ArrayList<>();

    void addTrimPath(TrimPathContent trimPath) {
        trimPaths.add(trimPath);
    }

    /**
     * 对 path 进行裁剪
     *
     * @param path path
     */
    public void apply(Path path) {
        for (int i = trimPaths.size() - 1; i >= 0; i--) {
            Utils.applyTrimPathIfNeeded(path, trimPaths.get(i));
        }
    }
}
