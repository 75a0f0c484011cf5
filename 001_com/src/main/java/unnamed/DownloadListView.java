package unnamed;

import com.evdanix.textdown.TextDownBean;

import java.util.List;

/**
 * View contract for the download list screen and its normal and edit states.
 */
public interface  DownloadListView {

    /**
     * 正常状态下， 显示编辑，没有全选选按钮
     * <p>
     *      编辑：编辑 删除
     *      全选：没有
     *      删除 ：没有
     * </p>
     */
    void toNormalState();


    /**
     * 编辑状态下，显示编辑，有全选选按钮
     * <p>
     *      编辑：完成 删除
     *      全选：有
     *      删除 ：有
     * </p>
     */
    void toModifyState();


    /**
     * 全选
     * <p>
     *      编辑：完成 删除
     *      全选：有
     *      删除 ：有
     * </p>
     */
    void selectAll();


    /**
     * 设置下载文件view
     * @param  noCopyLectures
     */
    void setDataToList(List<TextDownBean> noCopyLectures);

    /**
     * 清除下载缓存文件
     */
    void delCache();


    /**
     *设置讲义列表
     * @param archiveDownBeans
     */
    void setTbookDataToList(List<TextDownBean> archiveDownBeans);

    /**
     * Opens the screen for adding offline content for the given class.
     */
    void toAddOfflineActivity(int classId);
}
