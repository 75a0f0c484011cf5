package unnamed;

import com.evdanix.textdown.TextDownBean;

import java.util.List;

/**
 * View of the downloaded question-bank PDFs (TkPdfFragment), in normal and edit states.
 */
public interface TkPdfView {
    void setDataToList(List<TextDownBean> datas);

    void toModifyState();

    void toNormalState();

    void selectAll();

    void delCache();
}
