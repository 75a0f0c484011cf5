package unnamed;

import com.evdanix.recruit.api.DataCallBack;

/**
 * The recruit home page's data: job list (cache and network), ads, unread count, newest speech,
 * praise and the fast-recruit reminder.
 */
public interface RecruitRepository {
    void praiseApp(int statValueClickPlateId, long statValueRecruitId, int statValueObjId, long statValueUserId, DataCallBack callBack);

    void getTitleRed(DataCallBack callBack);

    void getADByCache(DataCallBack callBack);

    void getADByNet(DataCallBack callBack);

    void getListByCache(long cityId, long categoryId, long subcategoryId, int companyScale, int salary, int validDate, String statValues, ResultCallback2 callBack);

    void getListByNet(long cityId, long categoryId, long subcategoryId, int companyScale, int salary, int validDate, String statValues, ResultCallback2 callBack);

    void postFastRecruitNotipByNet(long jobId, long userId);

    void getNeedShowFastRecruitByNet(long userId, DataCallBack callBack);

    void getNewestApp(long userId, DataCallBack callBack);
}
