/*
 * Shows a list of SendRecordsEntity, or an empty or error state instead.
 */
package unnamed;

import com.evdanix.recruit.entity.SendRecordsEntity;

import java.util.List;

/**
 * @Description 投递记录
 */

public interface SendRecordsView {
    void showData(List<SendRecordsEntity> list);

    void showEmpty();

    void showError();
}
