/*
 * Passes each request to a TextDownBeanRepository made in the constructor and hands the returned
 * list straight to the DownloadListView, with no threading or filtering of its own.
 */
package unnamed;

import com.evdanix.textdown.TextDownBean;

import java.util.List;

public class TextDownPresenter {
    //view
    DownloadListView view;
    //model
    TextDownBeanRepository model;

    public TextDownPresenter(DownloadListView view) {
        this.view = view;
        model = new TextDownBeanRepository();
    }

    public void getClassDownData(String classId) {
        List<TextDownBean> clist = model.getDownData(classId);
        view.setDataToList(clist);
    }

    public void getTeacherCWareData() {
        List<TextDownBean> tlist = model.getTeacherCWare();
        view.setDataToList(tlist);
    }

    /**
     * Results of getTBookData, getExchangePdf and finishTBookData go to setTbookDataToList; the
     * other three methods use setDataToList.
     */
    public void getTBookData(int skuid) {
        List<TextDownBean> tlist = model.getTBookDownData(skuid);
        view.setTbookDataToList(tlist);
    }

    public void getExchangePdf(String classId) {
        List<TextDownBean> tlist = model.getExchangePdf(classId);
        view.setTbookDataToList(tlist);
    }

    public void getMockCWareData() {
        List<TextDownBean> tlist = model.getMockCWare();
        view.setDataToList(tlist);
    }

    /**
     * Passes the old list and tempBean to the repository and shows whatever list it returns.
     */
    public void finishTBookData(List<TextDownBean> oldlist, TextDownBean tempBean) {
        List<TextDownBean> tlist = model.finishTBookData(oldlist, tempBean);
        view.setTbookDataToList(tlist);
    }
}
