/*
 * Fetches the downloaded items for a user from a ClassDownedRepository created in the constructor
 * and hands the returned list unchanged to the view.
 */
package unnamed;

import com.evdanix.module_frame.offline.ClassDownedBean;

import java.util.List;

public class DownloadedPresenter {
    ClassDownedView view;
    ClassDownedProvider dataSource;

    public DownloadedPresenter(ClassDownedView view) {
        this.view = view;
        dataSource = new ClassDownedRepository();
    }

    public void getClassDownData(String userId, boolean needClassify) {
        List<ClassDownedBean> downData = dataSource.getDownData(userId, needClassify);
        view.setDataToList(downData);
    }
}
