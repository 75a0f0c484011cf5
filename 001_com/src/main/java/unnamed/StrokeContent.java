/*
 * Lottie stroke content whose color, and an optional color filter, are driven by animations
 * registered on the owning layer. The constructor passes cap, join, miter, opacity, width and dash
 * settings to the base class, then creates the color animation and subscribes to it.
 * addValueCallback can replace the color source or swap in a callback-backed color-filter
 * animation. draw applies both to the paint before the base class strokes the paths.
 */
package unnamed;

import com.airbnb.lottie.animation.keyframe.ColorKeyframeAnimation;

import com.airbnb.lottie.animation.content.BaseStrokeContent;


import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.content.ShapeStroke;
import com.airbnb.lottie.model.layer.BaseLayer;

public class StrokeContent extends BaseStrokeContent {

	private final BaseLayer layer;
	private final String name;
	private final BaseKeyframeAnimation<Integer, Integer> colorAnimation;
	private final boolean hidden;

	/**
	 * Null until a color-filter callback is set, and reset to null when that callback is cleared.
	 */
	@Nullable
	private BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;

	public StrokeContent(LottieDrawable lottieDrawable, BaseLayer layer, ShapeStroke stroke) {
		super(lottieDrawable, layer, stroke.getCapType().toPaintCap(), stroke.getJoinType().toPaintJoin(),
				stroke.getMiterLimit(), stroke.getOpacity(), stroke.getWidth(), stroke.getLineDashPattern(),
				stroke.getDashOffset());

		this.layer = layer;
		this.name = stroke.getName();
		this.hidden = stroke.isHidden();
		colorAnimation = stroke.getColor().createAnimation();
		// The content listens for updates, and the animation is also added to the layer so the
		// layer advances its progress.
		colorAnimation.addUpdateListener(this);
		layer.addAnimation(colorAnimation);
	}

	@Override
	public <T> void addValueCallback(T property, @Nullable ValueCallback2<T> callback) {
		super.addValueCallback(property, callback);
		if (property == Defaults.COLOR) {
			colorAnimation.setValueCallback((ValueCallback2<Integer>) callback);
		} else {
			if (property == Defaults.DEFAULT_COLOR_FILTER) {
				// The previous filter animation is removed from the layer first, so the replaced
				// animation stops being advanced.
				if (colorFilterAnimation != null) {
					layer.removeAnimation(colorFilterAnimation);
				}

				if (callback == null) {
					colorFilterAnimation = null;
				} else {
					colorFilterAnimation = new ValueCallbackAnimation<>((ValueCallback2<ColorFilter>) callback);
					colorFilterAnimation.addUpdateListener(this);
					layer.addAnimation(colorFilterAnimation);
				}
			}
		}
	}

	@Override
	public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
		// Hidden strokes skip painting entirely, including the base class draw.
		if (hidden) {
			return;
		}
		// The color animation is cast to ColorKeyframeAnimation to read its current color as an
		// int.
		paint.setColor(((ColorKeyframeAnimation) colorAnimation).getIntValue());
		if (colorFilterAnimation != null) {
			paint.setColorFilter(colorFilterAnimation.getValue());
		}
		super.draw(canvas, parentMatrix, parentAlpha);
	}

	@Override
	public String getName() {
		return name;
	}
}
