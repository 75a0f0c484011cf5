/*
 * Lottie keyframe animation that turns interpolated shape data into an Android Path.
 */
package unnamed;

import com.airbnb.lottie.model.content.ShapeData;



import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;
import android.graphics.Path;

import java.util.List;

public class ShapeKeyframeAnimation extends BaseKeyframeAnimation<ShapeData, Path> {
    private final ShapeData shapeData = new ShapeData();
    private final Path path = new Path();

    public ShapeKeyframeAnimation(List<Keyframe<ShapeData>> keyframes) {
        super(keyframes);
    }

    @Override
    public Path getValue(Keyframe<ShapeData> keyframe, float f) {
        this.shapeData.interpolateBetween(keyframe.startValue, keyframe.endValue, f);
        PathUtils.getPathFromData(this.shapeData, this.path);
        return this.path;
    }
}
