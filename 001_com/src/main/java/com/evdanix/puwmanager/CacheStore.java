/*
 * Reorders a pop-up queue in place. Collections.sort is stable, so entries with equal keys keep
 * their queue order.
 */
package com.evdanix.puwmanager;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 彈窗队列的排序。
 */
public class CacheStore {

    /**
     * Arguments are swapped for a descending order: compare(a=10, b=100) returns
     * Integer.compare(100, 10) = 1, so 100 comes first.
     */
    private static final Comparator<DuiaManagedPuwObj> BY_PRIORITY = new Comparator<DuiaManagedPuwObj>() {
        @Override
        public int compare(DuiaManagedPuwObj a, DuiaManagedPuwObj b) {
            return Integer.compare(b.priority, a.priority);
        }
    };

    /** 按优先级从大到小排序（稳定排序，同优先级保持加入的先后） */
    public void prioritySort(List<DuiaManagedPuwObj> puwQueue) {
        Collections.sort(puwQueue, BY_PRIORITY);
    }

    /** 任何地方可显示的彈窗在前，其余在后，各自再按优先级从大到小排序 */
    public void puwDisplaySpacePrioritySort(List<DuiaManagedPuwObj> puwQueue) {
        Collections.sort(puwQueue, new Comparator<DuiaManagedPuwObj>() {
            @Override
            public int compare(DuiaManagedPuwObj a, DuiaManagedPuwObj b) {
                // Non-ANY_WHERE or null spaces form the second group. For example, [HOME_PAGE 100,
                // ANY_WHERE 10] becomes [ANY_WHERE 10, HOME_PAGE 100].
                boolean aAny = a.displaySpace == DuiaManagedPuwObj.PuwDisplaySpace.ANY_WHERE;
                boolean bAny = b.displaySpace == DuiaManagedPuwObj.PuwDisplaySpace.ANY_WHERE;
                if (aAny != bAny) {
                    return aAny ? -1 : 1;
                }
                return BY_PRIORITY.compare(a, b);
            }
        });
    }
}
