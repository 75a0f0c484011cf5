/*
 * Fetches one page of the recruit job list: changeSrcDate turns the filter arguments into a query
 * map, getListByNet sends it through RestRecruitApi and forwards the outcome to the caller's
 * MVPModelCallbacks. The two methods share one Disposable field, so starting a new request
 * disposes the previous subscription and only the latest request delivers results.
 */
package unnamed;

import com.evdanix.recruit.api.RestRecruitApi;
import com.evdanix.recruit.entity.RecruitListEntity;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class RecruitListFetcher
{
    /**
     * Subscription of the latest request; set in onSubscribe and disposed at the start of the next
     * getListByNet call.
     */
    private Disposable disposable;

    /**
     * Builds the query map, where -1 marks any id, coms or sal as unset. Subject goes in as "s"
     * only when class is set, and class as "sc" only alongside it; e.g. courseId=5, classId=-1,
     * subjectId=7 yields just cid=5 plus len and idx.
     */
    private Map<String, String> changeSrcDate(long courseId, long classId, long subjectId, int coms, int sal, int index, String version)
    {
        Map map = new HashMap();
        // Page size is fixed at 20; idx carries the caller's page index.
        map.put("len", "20");
        StringBuilder builder = new StringBuilder();
        map.put("idx", builder.append(index).toString());
        if(courseId == -1L)
        {
            if(classId != -1L)
            {
                if(subjectId != -1L)
                {
                    map.put("sc", classId + "");
                    map.put("s", subjectId + "");
                }
                else
                {
                    map.put("sc", classId + "");
                }
            }
        }
        else if(classId == -1L)
        {
            map.put("cid", courseId + "");
        }
        else if(subjectId != -1L)
        {
            map.put("cid", courseId + "");
            map.put("sc", classId + "");
            StringBuilder builder1 = new StringBuilder();
            map.put("s", builder1.append(subjectId).append("").toString());
        }
        else
        {
            map.put("cid", courseId + "");
            StringBuilder builder2 = new StringBuilder();
            map.put("sc", builder2.append(classId).append("").toString());
        }

        // Unset filters are left out of the map rather than sent as -1.
        if(coms != -1)
        {
            map.put("coms", coms + "");
        }
        if(sal != -1)
        {
            map.put("sal", sal + "");
        }
        if(CommonUtils2.checkString(version))
        {
            map.put("sv", version);
        }
        return map;
    }

    public void getListByNet(long courseId, long classId, long subjectId, int coms, int sal, int index, String version, final MVPModelCallbacks<RecruitListEntity> callBack)
    {
        // Disposing first stops an earlier, slower response from reaching the callback after a
        // newer request was made.
        if(disposable != null)
        {
            disposable.dispose();
            disposable = null;
        }
        ((RestRecruitApi)ServiceGenerator.getCustomService(ApiUrls.apiRecruitURL(),RestRecruitApi.class)).getRecruitJobListNormal(changeSrcDate(courseId,classId,subjectId,coms,sal,index,version)).compose(RxSchedulers.compose()).subscribe(new BaseObserver<RecruitListEntity>()
        {

            @Override
            protected void onSuccess(RecruitListEntity recruitListEntity)
            {
                callBack.onSuccess(recruitListEntity);
            }

            @Override
            public void onError(Throwable e)
            {
                // super runs before the caller's callback so the base observer's own error
                // handling still takes place.
                super.onError(e);
                callBack.onError(e);
            }

            @Override
            protected void onException(BaseModel model)
            {
                super.onException(model);
                callBack.onException(model);
            }

            // Keeping this handle lets the next getListByNet call cancel this request.
            @Override
            public void onSubscribe(Disposable disposable)
            {
                super.onSubscribe(disposable);
                RecruitListFetcher.this.disposable = disposable;
            }
        });
    }
}
