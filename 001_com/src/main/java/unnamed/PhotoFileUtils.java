/*
 * Gives the fixed pic.jpg file in the app's private files directory.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public class PhotoFileUtils {

  public static File getSaveFile(Context context) {
    return new File(context.getFilesDir(), "pic.jpg");
  }
}
