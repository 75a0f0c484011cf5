package unnamed;

import com.evdanix.mock.entity.BaobanEntity;
import com.evdanix.mock.entity.OpenMockExamBean;
import com.evdanix.textdown.TextDownBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The open mock exam's detail page as MockExamPresenter drives it (MockExamOrderActivity).
 */
public interface MockExamDetailView {

    void showShareLoading();

    void hideShareLoading();

    /**
     * The live-room red packet notes; null when they could not be had.
     */
    void showLivingRedDialog(ArrayList<String> data);

    void setBaobanlistData(List<BaobanEntity> listData);

    /**
     * The exam with the user's downloaded handouts, keyed by exam id.
     */
    void setOpenMockExam(OpenMockExamBean openMockExam, Map<Long, TextDownBean> map);

    /**
     * Takes a loading-layout state constant.
     */
    void setLoadingLayoutState(int state);

    void setShareState(int isShare);

    void showShareDialog(int shareState);

    void setAppointmentMockExam();

    void finishActivity();
}
