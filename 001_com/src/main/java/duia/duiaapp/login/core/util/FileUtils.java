package duia.duiaapp.login.core.util;

import com.evdanix.tool_core.utils.FileHelper;

/**
 * The login module's file places, same as tool_core's FileHelper (getPath: the app's file folder).
 */
public class FileUtils extends FileHelper {
}
