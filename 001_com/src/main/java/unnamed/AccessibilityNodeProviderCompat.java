/*
 * Adapts a provider written against AccessibilityNodeInfoCompat to the platform
 * AccessibilityNodeProvider. The no-argument constructor builds a platform delegate chosen by SDK
 * level. Each delegate method forwards to the matching overridable method on this object and
 * unwraps the compat nodes it gets back. Subclasses override node creation, text search, actions,
 * focus lookup and extra data. The defaults here return null or false, or do nothing. getProvider
 * hands the delegate to the framework.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import java.util.ArrayList;
import java.util.List;

public class AccessibilityNodeProviderCompat {
  /**
   * Holds either the delegate built by the no-argument constructor or the object a caller passed
   * in, and is never reassigned.
   */
  private final Object provider;

  public AccessibilityNodeProviderCompat() {
    // On SDK 26 and up the delegate also forwards extra-data requests; otherwise Api19Impl covers
    // node creation, text search, actions and focus.
    if (Build.VERSION.SDK_INT >= 26) {
      provider = new AccessibilityNodeProviderCompat.Api26Impl(this);
    } else {
      provider = new AccessibilityNodeProviderCompat.Api19Impl(this);
    }
  }

  /**
   * Stores the given object unchanged as the provider; no delegate is built here, so nothing in
   * this class routes platform calls back to this instance.
   */
  public AccessibilityNodeProviderCompat(Object provider) {
    this.provider = provider;
  }

  public Object getProvider() {
    return provider;
  }

  /**
   * The default returns null, which the delegate passes on to the framework as null for this
   * virtual view id.
   */
  @Nullable
  public AccessibilityNodeInfoCompat createAccessibilityNodeInfo(int virtualViewId) {
    return null;
  }

  @Nullable
  public List<AccessibilityNodeInfoCompat> findAccessibilityNodeInfosByText(String text, int virtualViewId) {
    return null;
  }

  /**
   * The default reports every action as not handled.
   */
  public boolean performAction(int virtualViewId, int action, Bundle arguments) {
    return false;
  }

  public void addExtraDataToAccessibilityNodeInfo(
      int virtualViewId,
      @NonNull AccessibilityNodeInfoCompat info,
      @NonNull String extraDataKey,
      @Nullable Bundle arguments) {}

  @Nullable
  public AccessibilityNodeInfoCompat findFocus(int focus) {
    return null;
  }

  /**
   * Wraps the platform node with AccessibilityNodeInfoCompat.wrap and passes it to the outer
   * method, so a subclass can add the requested extra data to it.
   */
  @RequiresApi(26)
  static class Api26Impl extends AccessibilityNodeProviderCompat.Api19Impl {
    Api26Impl(AccessibilityNodeProviderCompat compat) {
      super(compat);
    }

    public void addExtraDataToAccessibilityNodeInfo(
        int virtualViewId,
        AccessibilityNodeInfo info,
        String extraDataKey,
        Bundle arguments) {
      compat.addExtraDataToAccessibilityNodeInfo(
          virtualViewId, AccessibilityNodeInfoCompat.wrap(info), extraDataKey, arguments);
    }
  }

  @RequiresApi(19)
  static class Api19Impl extends AccessibilityNodeProviderCompat.Api16Impl {
    Api19Impl(AccessibilityNodeProviderCompat compat) {
      super(compat);
    }

    public AccessibilityNodeInfo findFocus(int focus) {
      // A null compat result maps to null; otherwise the underlying platform node is returned.
      AccessibilityNodeInfoCompat ret = compat.findFocus(focus);
      return ret == null ? null : ret.unwrap();
    }
  }

  @RequiresApi(16)
  static class Api16Impl extends AccessibilityNodeProvider {
    /**
     * The outer object that every call is forwarded to, shared by all delegate subclasses.
     */
    final AccessibilityNodeProviderCompat compat;

    Api16Impl(AccessibilityNodeProviderCompat compat) {
      this.compat = compat;
    }

    public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
      AccessibilityNodeInfoCompat compatInfo = compat.createAccessibilityNodeInfo(virtualViewId);
      return compatInfo == null ? null : compatInfo.unwrap();
    }

    public List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(
        String text, int virtualViewId) {
      List<AccessibilityNodeInfoCompat> compatInfos =
          compat.findAccessibilityNodeInfosByText(text, virtualViewId);
      // A null list passes through as null, while an empty list becomes a new empty ArrayList.
      if (compatInfos == null) {
        return null;
      } else {
        final List<AccessibilityNodeInfo> infos = new ArrayList();
        int infoCount = compatInfos.size();

        for (int i = 0; i < infoCount; ++i) {
          AccessibilityNodeInfoCompat compatInfo = compatInfos.get(i);
          // Elements are unwrapped in order, so the result has the same size and order as the
          // compat list.
          infos.add(compatInfo.unwrap());
        }

        return infos;
      }
    }

    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
      return compat.performAction(virtualViewId, action, arguments);
    }
  }
}
