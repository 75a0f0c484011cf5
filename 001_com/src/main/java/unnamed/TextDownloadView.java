package unnamed;

import com.evdanix.textdown.download.courseware.TextDownTaskInfo;

import java.util.List;

/**
 * 下载中心 中 文本下载任务
 * 
 */

public interface TextDownloadView {
	/**
	 * 数据
	 */
	void setDataToList(List<TextDownTaskInfo> mDatas);

	/**
	 * 状态变更到正常状态
	 */
	void toNormalState();

	/**
	 * 状态变更到编辑状态
	 */
	void toModifyState();

	/**
	 * 删除缓存
	 */
	void delCache();

	/**
	 * 全部开始
	 */
	void startDownloadAll();

	/**
	 * 全部暂停
	 */
	void pauseDownloadAll();
	
	/**
	 * 选择全部
	 */
	void selectAll();

}
