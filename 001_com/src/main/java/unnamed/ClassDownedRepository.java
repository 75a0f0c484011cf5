/*
 * Builds the list of finished downloads shown for a class, taken from the task map held by
 * DownTaskManager. In grouped mode it ignores classID and keeps type 40 tasks whose column1 is "1"
 * with status 12, or "2" with status 400. It buckets these by classID, orders the buckets by their
 * highest task id (descending) and sorts each bucket by courseOrder. In ungrouped mode it keeps
 * the given class's non-type-40 tasks with status 400 or 12, copies more fields, and orders them
 * by chapter, then course.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.evdanix.module_frame.offline.ClassDownedBean;
import com.evdanix.textdown.DownTaskEntity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassDownedRepository implements ClassDownedProvider {

    @Override
    public List<ClassDownedBean> getDownData(String classID, boolean isGouped) {
        List<ClassDownedBean> list = new ArrayList<>();
        Collection<DownTaskEntity> datas = DownTaskManager.getDownTasks().values();
        if (isGouped) {
            if (datas == null || datas.isEmpty()) {
                return list;
            }

            // The two maps share keys: cKey holds the largest task id seen for each classID, and
            // cValue holds that class's beans in arrival order.
            HashMap<String, Long> cKey = new HashMap<>();
            HashMap<String, List<ClassDownedBean>> cValue = new HashMap<>();

            for (DownTaskEntity item : datas) {
                // For example, a type 40 task with column1 "2" and status 400 is kept, while one
                // with column1 "1" and status 400 is skipped.
                if ((item.getDownType() == 40) && (("1".equals(item.getColumn1()) && item.getStatus() == 12)
                        || ("2".equals(item.getColumn1()) && item.getStatus() == 400))) {

                    ClassDownedBean classDownedBean = new ClassDownedBean();
                    classDownedBean.setDownType(item.getDownType());
                    classDownedBean.setStatus(item.getStatus());
                    classDownedBean.setChapterName(item.getChapterName());
                    classDownedBean.setCourseId(item.getCourseId());
                    classDownedBean.setClassID(item.getClassID());
                    classDownedBean.setCourseName(item.getCourseName());
                    classDownedBean.setCourseOrder(item.getCourseOrder());
                    classDownedBean.setFileName(item.getFileName());
                    classDownedBean.setFilePath(item.getFilePath());
                    // In grouped mode customJson is the whole task serialised with Gson, not the
                    // task's own customJson field as in the ungrouped branch.
                    String str = new Gson().toJson(item);
                    classDownedBean.setCustomJson(str);

                    boolean hasKey = false;
                    // A linear scan stands in for a key lookup; on a hit the stored id becomes the
                    // larger one, so ids 5 then 9 leave 9.
                    for (HashMap.Entry<String, Long> entry : cKey.entrySet()) {
                        String key = entry.getKey();
                        Long value = entry.getValue();
                        if (item.getClassID().equals(key)) {
                            hasKey = true;
                            if (value < item.getId()) {
                                entry.setValue(item.getId());
                            }

                            // Appends the bean to the list for the same classID; cValue always has
                            // that key when cKey does, because both are filled together below.
                            for (HashMap.Entry<String, List<ClassDownedBean>> entry2 : cValue.entrySet()) {
                                if (item.getClassID().equals(entry2.getKey())) {
                                    entry2.getValue().add(classDownedBean);
                                    break;
                                }
                            }
                            break;
                        }
                    }

                    // The first task seen for a classID creates both map entries with that task's
                    // id and a one-element list.
                    if (!hasKey) {
                        cKey.put(item.getClassID(), item.getId());
                        List<ClassDownedBean> showBeans = new ArrayList<>();
                        showBeans.add(classDownedBean);
                        cValue.put(item.getClassID(), showBeans);
                    }
                }
            }
            //获取所有的entrty对象
            List<HashMap.Entry<String, Long>> entrys = new ArrayList<>(cKey.entrySet());
            //根据entry的值，对entry进行降序排列
            Collections.sort(entrys, new Comparator<HashMap.Entry<String, Long>>() {
                //降序排序
                @Override
                public int compare(Map.Entry<String, Long> o1, Map.Entry<String, Long> o2) {
                    // The arguments are swapped to sort descending, so a class whose newest task
                    // id is 9 comes before one with 5.
                    return Long.compare(o2.getValue(), o1.getValue());
                }
            });
            for (HashMap.Entry<String, Long> item2 : entrys) {
                Log.e("LG", "名师对话排序" + item2.getKey() + ":" + item2.getValue());
                // Each bucket is emitted in the order of the sorted ids, and the inner scan finds
                // its list by key.
                for (HashMap.Entry<String, List<ClassDownedBean>> item3 : cValue.entrySet()) {
                    if (item2.getKey().equals(item3.getKey())) {
                        // Sorts the stored list in place by ascending courseOrder before its beans
                        // are appended to the result.
                        Collections.sort(item3.getValue(), new Comparator<ClassDownedBean>() {
                            @Override
                            public int compare(ClassDownedBean o1, ClassDownedBean o2) {
                                return Integer.compare(o1.getCourseOrder(), o2.getCourseOrder());
                            }
                        });
                        list.addAll(item3.getValue());
                    }
                }
            }
        } else {
            if (datas == null || datas.isEmpty()) {
                return list;
            }
            for (DownTaskEntity item : datas) {
                // Null tasks are skipped, and only tasks of the requested class pass.
                if (item != null && (classID.equals(item.getClassID()))) {
                    if (item.getDownType() != 40) {
                        if (item.getStatus() == 400 || item.getStatus() == 12) {
                            ClassDownedBean classDownedBean = new ClassDownedBean();
                            // A non-empty skuId that is not a number makes parseInt throw
                            // NumberFormatException out of this method.
                            if (!TextUtils.isEmpty(item.getSkuId())) {
                                classDownedBean.setSkuId(Integer.parseInt(item.getSkuId()));
                            }
                            classDownedBean.setSkuName(item.getSkuName());
                            classDownedBean.setClassID(item.getClassID());
                            classDownedBean.setClassName(item.getClassName());
                            classDownedBean.setClassArg1(item.getClassArg1());
                            classDownedBean.setRoomId(item.getRoomId());
                            classDownedBean.setVideoId(item.getVideoId());
                            classDownedBean.setDownType(item.getDownType());
                            classDownedBean.setStatus(item.getStatus());
                            classDownedBean.setChapterId(item.getChapterId());
                            classDownedBean.setChapterName(item.getChapterName());
                            classDownedBean.setChapterOrder(item.getChapterOrder());
                            classDownedBean.setCourseId(item.getCourseId());
                            classDownedBean.setCourseName(item.getCourseName());
                            classDownedBean.setCourseOrder(item.getCourseOrder());
                            classDownedBean.setFileName(item.getFileName());
                            classDownedBean.setFilePath(item.getFilePath());
                            classDownedBean.setDownUrl(item.getDownUrl());

                            //视频才有的属性
                            classDownedBean.setVideo_length(item.getVideo_videoLength());
                            classDownedBean.setVideo_playertype(item.getVideo_player_type());
                            classDownedBean.setTeacherName(item.getColumn1());
                            classDownedBean.setGroupId(item.getColumn2());

                            //采用json形式保存数据
                            if (CommonUtils2.checkString(item.getCustomJson())) {
                                classDownedBean.setCustomJson(item.getCustomJson());
                            }
                            list.add(classDownedBean);
                        }
                    }
                }
            }
            Collections.sort(list, new Comparator<ClassDownedBean>() {
                @Override
                public int compare(ClassDownedBean o1, ClassDownedBean o2) {
                    // Different chapterIds compare by chapterId. Equal chapterIds of 0 compare by
                    // courseId, and equal non-zero chapterIds compare by courseOrder. So chapter 2
                    // sorts before 3, two chapter 0 items with courseIds 7 and 4 give 4 first, and
                    // two chapter 5 items with orders 2 and 1 give 1 first.
                    return Long.compare(o1.getChapterId() == o2.getChapterId() ? (o1.getChapterId() == 0 ? o1.getCourseId() : o1.getCourseOrder()) : o1.getChapterId(), o1.getChapterId() == o2.getChapterId() ? (o2.getChapterId() == 0 ? o2.getCourseId() : o2.getCourseOrder()) : o2.getChapterId());
                }
            });
        }

        // Returns an empty list when the manager holds no tasks or none pass the filters.
        return list;
    }
}
