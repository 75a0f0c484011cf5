package unnamed;

import com.evdanix.ai_class.api.AiClassApi;
import com.evdanix.ai_class.entity.ClassesTopEntity;
import com.evdanix.module_frame.ai_class.AiClassFrameHelper;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

import java.util.List;

/**
 * Pins a class to the top of the user's class list or unpins it (classes/saveTop). The server answers with the
 * pinned classes' student ids in their order; they are kept in AiClassFrameHelper (which the class lists sort by)
 * and handed to the caller.
 */
public class ClassTopModel {

    public void saveTop(int classStudentId, int topStatus, final MVPModelCallbacks<List<Integer>> callbacks) {
        ServiceGenerator.getService(AiClassApi.class)
                .saveClassTopStatus(UserInfoHelper.getUserId(), classStudentId, topStatus)
                .compose(RxSchedulers.<ClassesTopEntity>compose())
                .subscribe(new BaseObserver<ClassesTopEntity>() {
                    @Override
                    protected void onSuccess(ClassesTopEntity entity) {
                        List<Integer> ids = entity == null ? null : entity.getClassStudentIdList();
                        AiClassFrameHelper.getInstance().setClassTopIds(ids);
                        callbacks.onSuccess(ids);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        callbacks.onException(baseModel);
                    }
                });
    }
}
