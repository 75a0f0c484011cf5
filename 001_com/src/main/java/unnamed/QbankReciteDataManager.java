package unnamed;

import com.evdanix.qbankbase.bean.ReciteDetailVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the recite entries of the entry list the user opened, for the recite pager and its
 * pages (the list is too large to pass in an intent).
 */
public class QbankReciteDataManager {

    private static final QbankReciteDataManager INSTANCE = new QbankReciteDataManager();

    private List<ReciteDetailVo> recites = new ArrayList<>();

    public static QbankReciteDataManager getInstance() {
        return INSTANCE;
    }

    public List<ReciteDetailVo> getRecites() {
        return recites;
    }

    public void setRecites(List<ReciteDetailVo> recites) {
        this.recites = recites;
    }
}
