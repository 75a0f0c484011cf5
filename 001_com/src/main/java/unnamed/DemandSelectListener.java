package unnamed;

import com.evdanix.recruit.entity.SelectorDemandEntity;

/**
 * The demand selector was confirmed: the picked company size and salary (null: none picked).
 */
public interface DemandSelectListener {
    void onSelect(SelectorDemandEntity mainDemand, SelectorDemandEntity subDemand);
}
