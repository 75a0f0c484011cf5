package unnamed;

import com.evdanix.tool_core.net.MVPModelCallbacks;

import java.util.List;

/**
 * The open classes' notice requests: the coming days' open classes of a SKU, as the notice list
 * shows them (each day's date, then that day's classes).
 */
public interface OpenClassModel {

    void getRecentNoticeByNet(long skuId, MVPModelCallbacks<List<Object>> callbacks);
}
