package unnamed;

import com.evdanix.recruit.api.DataCallBack;

/**
 * Gives the address of the user's resume PDF to its callback (code 27).
 */
public interface RecruitUrlSource {

    void getDownUrl(DataCallBack callBack);
}
