package unnamed;

import com.evdanix.textdown.TextDownBean;
import com.evdanix.textdown.dao.TextDownBeanDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * Loads the finished question-bank PDF downloads for TkPdfFragment. Exported PDFs are stored with
 * download type 4 under their sku id, or with type 5 under their class id (PdfExportHelper), so
 * the id is matched against the sku for type 4 and against the class otherwise.
 */
public class TkPdfPresenter {
    private final TkPdfView view;

    public TkPdfPresenter(TkPdfView view) {
        this.view = view;
    }

    public void getTkPdfData(int onlyType, int onlyId) {
        QueryBuilder<TextDownBean> qb = DaoManager.getInstance().getDaoSession().getTextDownBeanDao().queryBuilder();
        if (onlyType == 4) {
            qb.where(TextDownBeanDao.Properties.SkuId.eq(onlyId));
        } else {
            qb.where(TextDownBeanDao.Properties.ClassId.eq(onlyId));
        }
        qb.where(TextDownBeanDao.Properties.DownType.eq(onlyType), TextDownBeanDao.Properties.DownState.eq(1))
                .orderDesc(TextDownBeanDao.Properties.Id);
        view.setDataToList(qb.list());
    }
}
