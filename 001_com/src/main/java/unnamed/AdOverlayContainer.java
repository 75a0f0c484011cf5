/*
 * Exposes an optional ad view group and the list of overlay items shown over it.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.annotation.Nullable;

import java.util.List;

public interface AdOverlayContainer {
  @Nullable ViewGroup getAdViewGroup();

  List<ViewItem2> getAdOverlayInfos();
}
