/*
 * Runs a save or delete of one resume section for an edit page that implements BaseView. The
 * public methods show a wait message, hand the data to a ResumeDataStore, and a ResultCallBack
 * turns the answer into hideWait. The store is picked once in the constructor from the page type:
 * ResumeIntroduceRepository for type 7, otherwise SectionStore. SectionStore chooses the save
 * request by the bean's class and deletes through ReuseRecruitApi by type and id. removeView
 * detaches the page; requests keep running and their answers are then dropped.
 */
package unnamed;

import com.evdanix.recruit.api.DataCallBack;
import com.evdanix.recruit.api.RestRecruitApi;
import com.evdanix.recruit.api.ReuseRecruitApi;
import com.evdanix.recruit.entity.ResumeEduExperienceBean;
import com.evdanix.recruit.entity.ResumeInfoBean;
import com.evdanix.recruit.entity.ResumeJobIntensionBean;
import com.evdanix.recruit.entity.ResumeQualiCertBean;
import com.evdanix.recruit.entity.ResumeTrainExperienceBean;
import com.evdanix.recruit.entity.ResumeWorkExperienceBean;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

import io.reactivex.Observable;

/**
 * Saves or deletes one section of the resume for its edit page. The section is the page's type,
 * which is also the resume type the server deletes by: 1 base info, 2 job wish, 3 work, 4
 * education, 5 training, 6 certificate, 7 introduction (ResumeIntroduceRepository).
 */
public class ResumePresenter<T> {

    /**
     * The request code passed to every DataCallBack call this class makes; ResultCallBack ignores
     * it.
     */
    private static final int CODE = 1044738;

    private BaseView view;
    /**
     * Fixed per presenter; SectionStore's delete sends it as the resume type.
     */
    private final int type;
    private final ResumeDataStore<T> store;

    @SuppressWarnings("unchecked")
    public ResumePresenter(BaseView view, int type) {
        this.view = view;
        this.type = type;
        // The unchecked cast relies on the caller creating type 7 presenters with the introduction
        // data type that ResumeIntroduceRepository handles.
        if (type == 7) {
            store = (ResumeDataStore<T>) new ResumeIntroduceRepository();
        } else {
            store = new SectionStore();
        }
    }

    public void saveDate(T data) {
        if (view != null) {
            view.showWait("保存中...");
        }
        // Each call gets a new ResultCallBack, so overlapping requests each report to the same
        // view.
        store.saveDate(data, new ResultCallBack());
    }

    public void delDate(T data) {
        if (view != null) {
            view.showWait("删除中...");
        }
        store.delDate(data, new ResultCallBack());
    }

    /**
     * Maps store outcomes onto hideWait: a failure text for no data, a network text for no
     * network, and null on success. The texts are the same for saves and deletes.
     */
    private class ResultCallBack implements DataCallBack<Object> {
        @Override
        public void noDataCallBack(int requestCode, boolean isIntercept) {
            if (view != null) {
                view.hideWait("保存失败，请重试");
            }
        }

        @Override
        public void noNetCallBack(int requestCode, boolean isIntercept) {
            if (view != null) {
                view.hideWait("网络连接失败，请检查后重试");
            }
        }

        @Override
        public void successCallBack(Object o, int requestCode, boolean isIntercept) {
            if (view != null) {
                view.hideWait(null);
            }
        }
    }

    /**
     * The sections other than the introduction: each one's save request, and the shared delete.
     */
    private class SectionStore implements ResumeDataStore<T> {

        @Override
        public void delDate(T data, DataCallBack callBack) {
            // The server deletes by section type and id; data of an unsupported class gives id 0
            // through idOf.
            ReuseRecruitApi.delResume(type, idOf(data), callBack, false);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void saveDate(T data, final DataCallBack callBack) {
            RestRecruitApi api = ServiceGenerator.getCustomService(ApiUrls.apiURL(), RestRecruitApi.class);
            // Every section except training is saved for the signed-in user; the training request
            // takes the bean's own userId.
            long userId = UserInfoHelper.getUserId();
            Observable request;
            if (data instanceof ResumeInfoBean) {
                ResumeInfoBean b = (ResumeInfoBean) data;
                request = api.saveBaseInfo(b.getId(), userId, b.getSex(), b.getUsername(), b.getBirthDate(), b.getMobile(), 0,
                        b.getEmail(), b.getProvince(), b.getPid(), b.getCity(), b.getCid());
            } else if (data instanceof ResumeJobIntensionBean) {
                ResumeJobIntensionBean b = (ResumeJobIntensionBean) data;
                request = api.saveJobPurposeNew(userId, b.getJob(), b.getSalary(), b.getProvince(), b.getPid(), b.getCity(),
                        b.getCid(), b.getCateId(), b.getSationId());
            } else if (data instanceof ResumeWorkExperienceBean) {
                ResumeWorkExperienceBean b = (ResumeWorkExperienceBean) data;
                // A work entry with no end date uses the overload that takes none, for example an
                // entry with only a start date.
                request = b.getEndDate() == null
                        ? api.saveWorkExperience(b.getId(), userId, b.getCompany(), b.getPosition(), b.getContent(), b.getStartDate())
                        : api.saveWorkExperience(b.getId(), userId, b.getCompany(), b.getPosition(), b.getContent(), b.getStartDate(), b.getEndDate());
            } else if (data instanceof ResumeEduExperienceBean) {
                ResumeEduExperienceBean b = (ResumeEduExperienceBean) data;
                request = api.saveEdu(b.getId(), userId, b.getSchool(), b.getProfession(), b.getEdu(), b.getGraduDate());
            } else if (data instanceof ResumeTrainExperienceBean) {
                ResumeTrainExperienceBean b = (ResumeTrainExperienceBean) data;
                request = api.saveResumeTrain(b.getId(), b.getUserId(), b.getMark(), b.getClassId(), b.getOrgan(), b.getTitle(),
                        b.getContent(), b.getStartDate(), b.getEndDate());
            } else if (data instanceof ResumeQualiCertBean) {
                ResumeQualiCertBean b = (ResumeQualiCertBean) data;
                request = api.saveCertifitcate(b.getId(), userId, b.getTitle());
            } else {
                // Data of any other class fails at once through noDataCallBack, and no request is
                // made.
                callBack.noDataCallBack(CODE, false);
                return;
            }
            // The raw Observable lets all branches share one subscribe; the saved object goes to
            // the callback untyped.
            request.compose(RxSchedulers.compose())
                    .subscribe(new BaseObserver<Object>() {
                        @Override
                        protected void onSuccess(Object saved) {
                            callBack.successCallBack(saved, CODE, false);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // Stream errors and server-side failure states both reach the page as
                            // noNetCallBack, so a refused save shows the network message.
                            callBack.noNetCallBack(CODE, false);
                        }

                        @Override
                        protected void onException(BaseModel baseModel) {
                            super.onException(baseModel);
                            callBack.noNetCallBack(CODE, false);
                        }
                    });
        }

        /**
         * Uses the same class checks as saveDate; anything else yields 0.
         */
        private long idOf(T data) {
            if (data instanceof ResumeInfoBean) {
                return ((ResumeInfoBean) data).getId();
            } else if (data instanceof ResumeJobIntensionBean) {
                return ((ResumeJobIntensionBean) data).getId();
            } else if (data instanceof ResumeWorkExperienceBean) {
                return ((ResumeWorkExperienceBean) data).getId();
            } else if (data instanceof ResumeEduExperienceBean) {
                return ((ResumeEduExperienceBean) data).getId();
            } else if (data instanceof ResumeTrainExperienceBean) {
                return ((ResumeTrainExperienceBean) data).getId();
            } else if (data instanceof ResumeQualiCertBean) {
                return ((ResumeQualiCertBean) data).getId();
            }
            return 0;
        }
    }

    /**
     * Only drops the view; requests already sent are not cancelled, and ResultCallBack's null
     * checks discard their answers.
     */
    public void removeView() {
        view = null;
    }
}
