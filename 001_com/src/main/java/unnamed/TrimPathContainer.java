package unnamed;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

/**
 * 裁剪路径的容器
 *
 */
public class TrimPathContainer {

    private List<TrimPathData> trimPaths = new ArrayList<>();

    /**
     * Paths are applied in the reverse of the order they are added here.
     */
    void addTrimPath(TrimPathData trimPath) {
        trimPaths.add(trimPath);
    }

    /**
     * 对 path 进行裁剪
     *
     * @param path path
     */
    public void apply(Path path) {
        // Iterates backwards, so the most recently added trim path is applied first.
        for (int i = trimPaths.size() - 1; i >= 0; i--) {
            PathUtils.applyTrimPathIfNeeded(path, trimPaths.get(i));
        }
    }
}
