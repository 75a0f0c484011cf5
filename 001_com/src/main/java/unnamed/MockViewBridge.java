/*
 * Declares the host-side operations a mock module calls: WeChat install checks and sharing,
 * mockToXcx, PDF record lookup by type, year and month, record upload and deletion, opening live
 * or recorded mock pages with their display data, sku and goods-list checks, and material
 * tracking. It holds no state and fixes no call order.
 */
package unnamed;

import com.evdanix.mock.entity.MockPdfRecordBean;
import com.evdanix.mock.entity.MockPdfUploadEntity;

public interface MockViewBridge {
    boolean isWXAppInstalled();
    void mockToXcx(String uri);
    void shareMoment(String uri);
    void shareWeChat(int sort,int trackType);
    void shareWeChat(String uri);
    void resetTkSkuInfo();
    MockPdfRecordBean getPdfRecord(int type,int year,int month);
    void uploadRecord(MockPdfUploadEntity data, String file, String title);
    void toMockLiving(String skuName,String online, int pId, long mockId, int status,String imgUrl,String imgText,String reportTitle,String dateStr,int auditStatus,String teacherName,String dateTime,int width,int height,int auditCount);
    void toMockRecord(String skuname,String online,int pid,long mockid,int status,String imgUrl,String imgText,String reportTitle,String dateStr,String teacherName,String dateTime,int auditStatus,String qnd,String yyg,int auditCount);
    boolean hasClassBySku(long sku);
    void jumpToGoodsList();
    boolean hideShareDialog();
    void delRecord(String id, int upLoadId,int wxLoadId, String sharePath, String toPath);
    int getMockHistoryPosterViewPosition();
    boolean isShowBaoBan();
    void trackLookOnlineMaterialAdd(int class_type, int type, String title, int position, String code);
}
