/*
 * ImageView that loads a named animation resource from each constructor and sets a linear
 * interpolator on it, so it plays at a constant rate. The animation is only prepared here and kept
 * in a field.
 */
package duia.cmic.sso.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import duia.cmic.sso.sdk.utils.ResourceUtil;

public class LoadingImageView
  extends ImageView
{
  private Animation animation = null;
  private LinearInterpolator interpolator = null;
  
  public LoadingImageView(Context paramContext)
  {
    super(paramContext);
    loadAnimation();
  }
  
  public LoadingImageView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    loadAnimation();
  }
  
  public LoadingImageView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    loadAnimation();
  }
  
  protected void loadAnimation()
  {
    // The animation id is resolved from its resource name at runtime, not through a compiled R
    // constant.
    this.animation = AnimationUtils.loadAnimation(getContext(), ResourceUtil.getAnimId(getContext(), "umcsdk_anim_loading"));
    this.interpolator = new LinearInterpolator();
    this.animation.setInterpolator(this.interpolator);
  }
}
