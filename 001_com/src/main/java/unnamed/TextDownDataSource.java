package unnamed;

import com.evdanix.textdown.TextDownBean;

import java.util.List;

/**
 * Source of the downloaded courseware and textbook records that TextDownBeanRepository reads
 * from the download database.
 */
public interface TextDownDataSource {

    List<TextDownBean> finishTBookData(List<TextDownBean> result, TextDownBean addData);

    List<TextDownBean> getDownData(String classId);

    List<TextDownBean> getExchangePdf(String classId);

    List<TextDownBean> getMockCWare();

    List<TextDownBean> getTBookDownData(int classtype);

    List<TextDownBean> getTeacherCWare();
}
