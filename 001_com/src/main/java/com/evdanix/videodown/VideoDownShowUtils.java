/*
 * Builds lists of finished video downloads from DownTaskManager's task map. Both methods copy the
 * map's values and sort them by ascending task id. They keep only tasks with downType 99,
 * classArg1 3 and status 400, and the second method also requires a matching course id.
 */
package com.evdanix.videodown;

import com.evdanix.textdown.DownTaskEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.DownTaskManager;

public class VideoDownShowUtils {
    /**
     * @return 一般的视屏 下完成
     */
    public static List<DownTaskEntity> getNormalVideoDowned() {
        // The values go into a new list so the sort does not touch the manager's collection.
        List<DownTaskEntity> list = new ArrayList<DownTaskEntity>(DownTaskManager.getDownTasks().values());
        Collections.sort(list, new Comparator<DownTaskEntity>() {
            @Override
            public int compare(DownTaskEntity task1, DownTaskEntity task2) {
                // Long.compare avoids the overflow that subtracting ids could hit; ids 7, 3, 5
                // come out as 3, 5, 7.
                return Long.compare(task1.getId(), task2.getId());
            }
        });
        List<DownTaskEntity> normalDownList = new ArrayList<DownTaskEntity>();
        for (DownTaskEntity downTaskEntity : list) {
            if (downTaskEntity.getDownType() == 99) {
                if (downTaskEntity.getClassArg1() == 3) {
                    if (downTaskEntity.getStatus() == 400) {
                        normalDownList.add(downTaskEntity);
                    }
                }
            }
        }
        return normalDownList;
    }
    /**
     * @return 一般的视屏 下完成
     */
    public static List<DownTaskEntity> getNormalVideoDownedByCourseId(long CourseId) {
        List<DownTaskEntity> list = new ArrayList<DownTaskEntity>(DownTaskManager.getDownTasks().values());
        Collections.sort(list, new Comparator<DownTaskEntity>() {
            @Override
            public int compare(DownTaskEntity task1, DownTaskEntity task2) {
                return Long.compare(task1.getId(), task2.getId());
            }
        });
        List<DownTaskEntity> normalDownList = new ArrayList<DownTaskEntity>();
        for (DownTaskEntity downTaskEntity : list) {
            if (downTaskEntity.getDownType() == 99) {
                if (downTaskEntity.getClassArg1() == 3) {
                    if (downTaskEntity.getStatus() == 400) {
                        // Compares the long course id for exact equality. A course with no
                        // matching tasks gives an empty list, never null.
                        if(downTaskEntity.getCourseId()==CourseId){
                            normalDownList.add(downTaskEntity);
                        }
                    }

                }
            }
        }
        return normalDownList;
    }
}
