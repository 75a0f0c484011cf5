/*
 * Holds one lazily built, shared set of app settings: an on/off flag and a counter kept in
 * atomics, plus channel and version strings that start empty.
 */
package unnamed;

import com.bokecc.robust.ChangeQuickRedirect;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class AppConfig3 {
  public static ChangeQuickRedirect changeQuickRedirect;
  public AtomicBoolean enabled = new AtomicBoolean(true);
  public AtomicInteger sequence = new AtomicInteger(1);

  public String channel = "";
  public String version = "";

  private AppConfig3() {

  }

  public static AppConfig3 getInstance() {
    return Holder.instance;
  }

  /**
   * The holder class is initialised only when getInstance first reads it, so the one instance is
   * created on first use.
   */
  private static class Holder {
    public static AppConfig3 instance = new AppConfig3();
  }

}
