package unnamed;

import com.evdanix.module_frame.wulivideo.TSpeakExportHelper;

/**
 * 师说模块的实现，同 TSpeakExportHelper。
 */
public class FullScreenVideoManager extends TSpeakExportHelper {
}
