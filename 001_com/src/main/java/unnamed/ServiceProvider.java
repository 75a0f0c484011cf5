/*
 * Initializes with a context and lists the ServiceEntry items available for a context.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public interface ServiceProvider {
  void initialize(Context context);

  List<ServiceEntry> getServices(Context context);
}
