/*
 * Resolves a drawable for a resource id by trying skin and user-theme sources in a fixed order,
 * falling back to ResourceHelper last. One lazily created instance serves all callers. It
 * registers itself with SkinManager as a Clearable when constructed.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.appcompat.app.AppCompatDelegate;

public class SkinDrawableManager implements Clearable {
  private static SkinDrawableManager instance;

  private SkinDrawableManager() {
    SkinManager.getInstance().addClearable(this);
  }

  public static Drawable getDrawableCompat(Context paramContext, int paramInt) {
    return getInstance().getSkinDrawableCompat(paramContext, paramInt);
  }

  /**
   * Created on the first call; the second null check inside the lock stops a thread that waited on
   * the lock from building another instance.
   */
  public static SkinDrawableManager getInstance() {
    if (instance == null) {
      synchronized (SkinDrawableManager.class) {
        if (instance == null)
          instance = new SkinDrawableManager(); 
      } 
    } 
    return instance;
  }

  private Drawable getSkinDrawableCompat(Context paramContext, int paramInt) {
    // With compat vectors from resources enabled, a non-default skin first tries
    // VectorDrawableLoader. Any exception there is printed, and the lookup falls through to the
    // next source.
    if (AppCompatDelegate.isCompatVectorFromResourcesEnabled()) {
      if (!SkinManager.getInstance().isDefaultSkin())
        try {
          return VectorDrawableLoader.get().getDrawable(paramContext, paramInt);
        } catch (Exception exception) {
          exception.printStackTrace();
        }  
      // A user theme color wins over a user theme drawable and is returned as a flat ColorDrawable
      // of its default color.
      if (!UserThemeManager.get().isColorEmpty()) {
        ColorStateList colorStateList = UserThemeManager.get().getColorStateList(paramInt);
        if (colorStateList != null)
          return new ColorDrawable(colorStateList.getDefaultColor()); 
      } 
      if (!UserThemeManager.get().isDrawableEmpty()) {
        Drawable drawable1 = UserThemeManager.get().getDrawable(paramInt);
        if (drawable1 != null)
          return drawable1; 
      } 
      Drawable drawable2 = SkinManager.getInstance().loadDrawable(paramContext, paramInt);
      // This branch never consults getTargetResId; the other branch tries it before the last
      // fallback.
      return (drawable2 != null) ? drawable2 : ResourceHelper.getDrawable(paramContext, paramInt);
    } 
    if (!UserThemeManager.get().isColorEmpty()) {
      ColorStateList colorStateList1 = UserThemeManager.get().getColorStateList(paramInt);
      if (colorStateList1 != null)
        return new ColorDrawable(colorStateList1.getDefaultColor()); 
    } 
    if (!UserThemeManager.get().isDrawableEmpty()) {
      Drawable drawable2 = UserThemeManager.get().getDrawable(paramInt);
      if (drawable2 != null)
        return drawable2; 
    } 
    Drawable drawable1 = SkinManager.getInstance().loadDrawable(paramContext, paramInt);
    if (drawable1 != null)
      return drawable1; 
    // Tried only for a non-default skin; a target id of 0 skips to ResourceHelper.
    if (!SkinManager.getInstance().isDefaultSkin()) {
      int i = SkinManager.getInstance().getTargetResId(paramContext, paramInt);
      if (i != 0)
        return SkinManager.getInstance().getSkinResources().getDrawable(i); 
    } 
    return ResourceHelper.getDrawable(paramContext, paramInt);
  }

  @Override 
  public void clear() {
    VectorDrawableLoader.get().clear();
  }
}
