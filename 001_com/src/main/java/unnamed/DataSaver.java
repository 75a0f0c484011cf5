/*
 * Contract for saving a user's record per login source and period, with the outcome reported
 * through a DataCallBack.
 */
package unnamed;

import com.evdanix.recruit.api.DataCallBack;

public interface DataSaver {
    void saveDate(String userID, String loginSource, String period, DataCallBack dataCallBack);
}
