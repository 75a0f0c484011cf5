/*
 * Builds the grouped summary of offline downloads shown to the user. It merges in-memory download
 * tasks from DownTaskManager with text and courseware rows kept in a greenDAO table of
 * TextDownBean records. getCacheDownData yields one CacheDownBean per group, and getDownCount sums
 * that summary's counters. getClassDownData lists one class's finished tasks in chapter and course
 * order. cWareTBookOnFinish marks a finished row with DownState 1 and bumps or adds its group in
 * the caller's list, delTextData removes the rows and files behind chosen groups, and
 * updateDwonState sets DownState 1 on pending rows that the downing manager no longer tracks; the
 * summary queries count only rows with DownState 1.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.text.TextUtils;

import com.evdanix.duia_offline.ui.cet4.offlinecache.other.CacheDownBean;
import com.evdanix.module_frame.offline.ClassDownedBean;
import com.evdanix.textdown.DownTaskEntity;
import com.evdanix.textdown.TextDownBean;
import com.evdanix.textdown.dao.TextDownBeanDao;
import com.evdanix.textdown.download.courseware.TextDownTaskInfo;
import com.evdanix.videodown.VideoDownShowUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

public class CacheDownDataProvider implements DownloadCallback {
    /**
     * Fetched lazily by updateDwonState and used there to ask whether a file path still has an
     * active download.
     */
    private TextDownManager2 downingManager;

    /**
     * Handles one finished text download: it finds the stored row by file path, sets DownState 1
     * and persists it, then updates the caller's list in place and returns that same list. The
     * list comes back untouched when notify is null or no stored row has that path.
     */
    @Override
    public List<CacheDownBean> cWareTBookOnFinish(final TextDownTaskInfo notify, List<CacheDownBean> data) {
        if (notify == null) {
            return data;
        }
        AbstractDao dao = DaoManager.getInstance().getDaoSession().getTextDownBeanDao();
        QueryBuilder queryBuilder = dao.queryBuilder();
        queryBuilder.where(TextDownBeanDao.Properties.Filepath.eq(notify.getFilepath()));
        TextDownBean cwareDb = null;
        // Each list() call runs the query again; when several rows share the path, only the first
        // is marked and used.
        if(queryBuilder.list() != null && queryBuilder.list().size() > 0){
            cwareDb = (TextDownBean) queryBuilder.list().get(0);
            cwareDb.setDownState(1);
            dao.update(cwareDb);
        }
        if (cwareDb == null) {
            return data;
        }
        // Matching goes by the stored row's DownType. Type 1 matches by class type and type 0 by
        // class id, bumping the textbook or course count. Type 2 matches the first group with
        // cache type 3, type 3 matches class id, and type 4 matches sku id. The loop breaks at the
        // first match, so at most one group is incremented.
        if (data != null && data.size() > 0) {
            boolean hasFinded = false;
            for (int i = 0; i < data.size(); i++) {
                if (cwareDb.getDownType() == 1) {
                    if (cwareDb.getClasstype() == data.get(i).getClassType()) {
                        hasFinded = true;
                        data.get(i).setCountTextbook(data.get(i).getCountTextbook() + 1);
                        break;
                    }
                } else if (cwareDb.getDownType() == 0) {
                    if (cwareDb.getClassId() == data.get(i).getClassId()) {
                        hasFinded = true;
                        data.get(i).setCountCourse(data.get(i).getCountCourse() + 1);
                        break;
                    }
                } else if(cwareDb.getDownType() == 2) {
                    if (data.get(i).getCacheType() == 3) {
                        hasFinded = true;
                        data.get(i).setCountCourse(data.get(i).getCountCourse() + 1);
                        break;
                    }
                } else if(cwareDb.getDownType() == 3){
                    if (cwareDb.getClassId() == data.get(i).getClassId()) {
                        hasFinded = true;
                        data.get(i).setCountTextbook(data.get(i).getCountTextbook() + 1);
                        break;
                    }
                } else if(cwareDb.getDownType() == 4){
                    // The stored sku id is a Long unboxed here, so a type-4 row must carry a
                    // non-null sku id.
                    if (cwareDb.getSkuId().intValue() == data.get(i).getSkuId()) {
                        hasFinded = true;
                        data.get(i).setCountTextbook(data.get(i).getCountTextbook() + 1);
                        break;
                    }
                }
            }
            // When no group matched, a new one is built from notify's down type, not the stored
            // row's, and starts at count 1. Example: a type-3 notify for class id 57 gives cache
            // type 4, item id "57", sku id 57 and textbook count 1.
            if (!hasFinded) {
                CacheDownBean cacheDownBean = null;
                if (notify.getDownType() == 1) {
                    cacheDownBean = new CacheDownBean();
                    cacheDownBean.setCountTextbook(1);
                    cacheDownBean.setClassType(cwareDb.getClasstype());
                    cacheDownBean.setItemName(cwareDb.getClassname());
                    cacheDownBean.setItemImg(cwareDb.getClassImg());
                    cacheDownBean.setClassId(cwareDb.getClassId());
                    cacheDownBean.setCacheType(1);
                    cacheDownBean.setItemID("" + cwareDb.getClassId());
                } else if (notify.getDownType() == 0) {
                    cacheDownBean = new CacheDownBean();
                    cacheDownBean.setCountCourse(1);
                    cacheDownBean.setClassType(cwareDb.getClasstype());
                    cacheDownBean.setItemName(cwareDb.getClassname());
                    cacheDownBean.setItemImg(cwareDb.getClassImg());
                    cacheDownBean.setClassId(cwareDb.getClassId());
                    cacheDownBean.setCacheType(1);
                    cacheDownBean.setItemID("" + cwareDb.getClassId());
                } else if (notify.getDownType() == 2) {
                    cacheDownBean = new CacheDownBean();
                    cacheDownBean.setCountCourse(1);
                    cacheDownBean.setClassType(cwareDb.getClasstype());
                    cacheDownBean.setItemName(cwareDb.getClassname());
                    cacheDownBean.setItemImg(cwareDb.getClassImg());
                    cacheDownBean.setClassId(cwareDb.getClassId());
                    cacheDownBean.setCacheType(3);
                    cacheDownBean.setItemID("" + cwareDb.getClassId());
                } else if(notify.getDownType() == 3){
                    cacheDownBean = new CacheDownBean();
                    cacheDownBean.setCacheType(4);
                    cacheDownBean.setItemID("" + cwareDb.getClassId());
                    cacheDownBean.setItemName(cwareDb.getClassname());
                    cacheDownBean.setItemImg("");
                    // The stored course id is a long and is narrowed to int for the group.
                    cacheDownBean.setCourseId((int) cwareDb.getCourseId());
                    cacheDownBean.setSkuId(cwareDb.getClassId());
                    cacheDownBean.setSkuName(cwareDb.getClassname());
                    cacheDownBean.setCountTextbook(1);
                } else if(notify.getDownType() == 4){
                    cacheDownBean = new CacheDownBean();
                    cacheDownBean.setCacheType(5);
                    cacheDownBean.setItemID(cwareDb.getSkuId().toString());
                    cacheDownBean.setItemName(cwareDb.getSkuName());
                    cacheDownBean.setItemImg("");
                    cacheDownBean.setCourseId(cwareDb.getSkuId().intValue());
                    cacheDownBean.setSkuId(cwareDb.getSkuId().intValue());
                    cacheDownBean.setSkuName(cwareDb.getSkuName());
                    cacheDownBean.setCountTextbook(1);
                } else {
                    // Any down type outside 0 to 4 adds nothing, but the row has already been
                    // marked as finished above.
                    return data;
                }
                data.add(cacheDownBean);
            }
        } else {
            // This branch also runs when data is null, and the add below then needs a list to add
            // to, so callers must pass a non-null list.
            CacheDownBean cacheDownBean = null;
            if (notify.getDownType() == 1) {
                cacheDownBean = new CacheDownBean();
                cacheDownBean.setCountTextbook(1);
                cacheDownBean.setClassType(cwareDb.getClasstype());
                cacheDownBean.setItemName(cwareDb.getClassname());
                cacheDownBean.setItemImg(cwareDb.getClassImg());
                cacheDownBean.setClassId(cwareDb.getClassId());
                cacheDownBean.setCacheType(1);
                cacheDownBean.setItemID("" + cwareDb.getClassId());
            } else if (notify.getDownType() == 0) {
                cacheDownBean = new CacheDownBean();
                cacheDownBean.setCountCourse(1);
                cacheDownBean.setClassType(cwareDb.getClasstype());
                cacheDownBean.setItemName(cwareDb.getClassname());
                cacheDownBean.setItemImg(cwareDb.getClassImg());
                cacheDownBean.setClassId(cwareDb.getClassId());
                cacheDownBean.setCacheType(1);
                cacheDownBean.setItemID("" + cwareDb.getClassId());
            } else if (notify.getDownType() == 2) {
                cacheDownBean = new CacheDownBean();
                cacheDownBean.setCountCourse(1);
                cacheDownBean.setClassType(cwareDb.getClasstype());
                cacheDownBean.setItemName(cwareDb.getClassname());
                cacheDownBean.setItemImg(cwareDb.getClassImg());
                cacheDownBean.setClassId(cwareDb.getClassId());
                cacheDownBean.setCacheType(3);
                cacheDownBean.setItemID("" + cwareDb.getClassId());
            } else if(notify.getDownType() == 3){
                cacheDownBean = new CacheDownBean();
                cacheDownBean.setCacheType(4);
                cacheDownBean.setItemID("" + cwareDb.getClassId());
                cacheDownBean.setItemName(cwareDb.getClassname());
                cacheDownBean.setItemImg("");
                cacheDownBean.setCourseId((int) cwareDb.getCourseId());
                cacheDownBean.setSkuId(cwareDb.getClassId());
                cacheDownBean.setSkuName(cwareDb.getClassname());
                cacheDownBean.setCountTextbook(1);
            } else if(notify.getDownType() == 4){
                cacheDownBean = new CacheDownBean();
                cacheDownBean.setCacheType(5);
                cacheDownBean.setItemID(cwareDb.getSkuId().toString());
                cacheDownBean.setItemName(cwareDb.getSkuName());
                cacheDownBean.setItemImg("");
                cacheDownBean.setCourseId(cwareDb.getSkuId().intValue());
                cacheDownBean.setSkuId(cwareDb.getSkuId().intValue());
                cacheDownBean.setSkuName(cwareDb.getSkuName());
                cacheDownBean.setCountTextbook(1);
            } else {
                return data;
            }
            // Same construction as the non-empty branch, so a first finished download creates the
            // first group.
            data.add(cacheDownBean);
        }
        return data;
    }

    /**
     * Deletes the completed rows behind each group, and for each row its file and the file at its
     * encrypted path. Cache types 1 and 2 share one class-id query that excludes down types 2 and
     * 3, so rows of any other down type for that class id go too. Type 3 removes every completed
     * type-2 row, whatever the bean holds. Other cache types select nothing.
     */
    @SuppressLint("CheckResult")
    @Override
    public void delTextData(List<CacheDownBean> data) {
        if (data != null && data.size() > 0) {
            AbstractDao dao = DaoManager.getInstance().getDaoSession().getTextDownBeanDao();
            QueryBuilder queryBuilder;
            for (CacheDownBean bean : data) {
                List<TextDownBean> tmpData = null;
                if (bean.getCacheType() != 1 && bean.getCacheType() != 2) {
                    if (bean.getCacheType() == 3) {
                        queryBuilder = dao.queryBuilder().where(TextDownBeanDao.Properties.DownState.eq(1), TextDownBeanDao.Properties.DownType.eq(2));
                        tmpData = (List<TextDownBean>) queryBuilder.build().list();
                    }  else if(bean.getCacheType() == 4){
                        // Type-4 groups store the class id in their sku id field, as the builders
                        // in this class do, which is why ClassId is compared with getSkuId here.
                        queryBuilder = dao.queryBuilder().where(TextDownBeanDao.Properties.ClassId.eq(bean.getSkuId()),TextDownBeanDao.Properties.DownState.eq(1),  TextDownBeanDao.Properties.DownType.eq(3));
                        tmpData = (List<TextDownBean>) queryBuilder.build().list();
                    } else if(bean.getCacheType() == 5){
                        queryBuilder = dao.queryBuilder().where(TextDownBeanDao.Properties.SkuId.eq(bean.getSkuId()),TextDownBeanDao.Properties.DownState.eq(1),   TextDownBeanDao.Properties.DownType.eq(4));
                        tmpData = (List<TextDownBean>) queryBuilder.build().list();
                    }
                } else {
                    queryBuilder = dao.queryBuilder().where(TextDownBeanDao.Properties.ClassId.eq(bean.getClassId()), TextDownBeanDao.Properties.DownState.eq(1), TextDownBeanDao.Properties.DownType.notEq(2),TextDownBeanDao.Properties.DownType.notEq(3));
                    tmpData = (List<TextDownBean>) queryBuilder.build().list();
                }
                if (tmpData != null && tmpData.size() > 0) {
                    for (TextDownBean tmp : tmpData) {
                        // The row is deleted before its files, and both the plain path and its
                        // encrypted counterpart are removed.
                        dao.delete(tmp);
                        FileUtils3.deleteFile(tmp.getFilepath());
                        FileUtils3.deleteFile(EncryptPathUtils.getEncryptFilePath(tmp.getFilepath()));
                    }
                }
            }
        }
    }

    /**
     * Assembles the summary in stages, first from in-memory tasks and then from database rows. The
     * order matters: promoted rows are merged into text groups, text groups are merged into the
     * video groups by item id, and the fixed single-entry groups come last.
     */
    @Override
    public List<CacheDownBean> getCacheDownData() {
        List<CacheDownBean> result = new ArrayList<>();
        List<CacheDownBean> downBeans = new ArrayList<>();
        // Only the keys of the class map are read: each class id becomes a cache-type-1 group
        // whose video count comes from the task collection.
        Map<String, List<String>> classMap = DownTaskManager.getClassTasks();
        Collection<DownTaskEntity> entities = DownTaskManager.getDownTasks().values();
        if (classMap != null && entities != null) {
            Iterator<Map.Entry<String, List<String>>> iterator = classMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, List<String>> entry = iterator.next();
                String classId = entry.getKey();
                CacheDownBean cacheDownBean = new CacheDownBean();
                cacheDownBean.setCacheType(1);
                cacheDownBean.setItemID(classId);
                int countVideo = 0;
                for (DownTaskEntity downTaskEntity : entities) {
                    // The name and image come from the first task whose value is non-empty and not
                    // the literal text "null".
                    if (classId.equalsIgnoreCase(downTaskEntity.getClassID())) {
                        if (TextUtils.isEmpty(cacheDownBean.getItemName()) || "null".equalsIgnoreCase(cacheDownBean.getItemName())) {
                            cacheDownBean.setItemName(downTaskEntity.getClassName());
                        }
                        if (TextUtils.isEmpty(cacheDownBean.getItemImg()) || "null".equalsIgnoreCase(cacheDownBean.getItemImg())) {
                            cacheDownBean.setItemImg(downTaskEntity.getClassImg());
                        }
                        // Because && binds tighter than ||, the last clause is one conjunction:
                        // type 99 with classArg1 not 3 and status 400. Example: tasks for class
                        // "12" with (type, status) of (10,400), (20,5) and (30,400) give
                        // countVideo 2.
                        if ((downTaskEntity.getDownType() == 10 && downTaskEntity.getStatus() == 400)
                                || (downTaskEntity.getDownType() == 20 && downTaskEntity.getStatus() == 12)
                                || (downTaskEntity.getDownType() == 30 && downTaskEntity.getStatus() == 400)
                                || downTaskEntity.getDownType() == 99 && downTaskEntity.getClassArg1() != 3 && downTaskEntity.getStatus() == 400) {
                            countVideo++;
                        }
                    }
                }
                cacheDownBean.setCountVideo(countVideo);
                // A group is kept only when this sum is above zero, so classes with no qualifying
                // tasks are dropped.
                if ((cacheDownBean.getCountVideo() + cacheDownBean.getCountTextbook() + cacheDownBean.getCountTextbook()) > 0) {
                    result.add(cacheDownBean);
                }
            }
        }
        // Second stage: completed rows of down types 0, 1 and 5 are grouped by class id.
        AbstractDao dao = DaoManager.getInstance().getDaoSession().getTextDownBeanDao();
        List<Integer> downTypeList = new ArrayList<>();
        downTypeList.add(0);
        downTypeList.add(1);
        downTypeList.add(5);
        List<TextDownBean> list = dao.queryBuilder().where(TextDownBeanDao.Properties.DownState.eq(1), TextDownBeanDao.Properties.DownType.in(downTypeList)).build().list();
        Map<Integer, List<TextDownBean>> classMap2 = new HashMap<>();
        for (TextDownBean bean : list) {
            if (classMap2.containsKey(bean.getClassId())) {
                classMap2.get(bean.getClassId()).add(bean);
            } else {
                List<TextDownBean> tmpList = new ArrayList<>();
                tmpList.add(bean);
                classMap2.put(bean.getClassId(), tmpList);
            }
        }
        Iterator<Map.Entry<Integer, List<TextDownBean>>> iterator = classMap2.entrySet().iterator();
        while (iterator.hasNext()) {
            CacheDownBean cacheDownBean = new CacheDownBean();
            Map.Entry<Integer, List<TextDownBean>> entry = iterator.next();
            List<TextDownBean> tmpList = entry.getValue();
            // Name, image and class type come from the first row of each class's group.
            TextDownBean bean = tmpList.get(0);
            int courseCount = 0;
            int tkCount = 0;
            int tbookCount = 0;
            // Example: rows for class 8 with down types 0, 0, 1 and 5 give course 2, textbook 1
            // and tk 1.
            for (TextDownBean tmpBean : tmpList) {
                if (tmpBean.getDownType() == 0) {
                    courseCount += 1;
                } else if (tmpBean.getDownType() == 1) {
                    tbookCount += 1;
                } else if (tmpBean.getDownType() == 5) {
                    tkCount += 1;
                }
            }
            cacheDownBean.setCountCourse(courseCount);
            cacheDownBean.setCountTextbook(tbookCount);
            cacheDownBean.setCountTk(tkCount);
            cacheDownBean.setItemName(bean.getClassname());
            cacheDownBean.setItemImg(bean.getClassImg());
            cacheDownBean.setClassType(bean.getClasstype());
            cacheDownBean.setClassId((int) entry.getKey());
            cacheDownBean.setCacheType(1);
            cacheDownBean.setItemID("" + (int) entry.getKey());
            downBeans.add(cacheDownBean);
        }
        // updateDwonState runs after the query above and writes DownState 1 itself, so the rows it
        // promotes were not counted yet. Their counts are added to the group with the same class
        // id. Each matched entry is removed from updated, so the entries left over are appended as
        // new groups.
        List<CacheDownBean> updated = updateDwonState();
        for (int j = 0; j < downBeans.size(); j++) {
            CacheDownBean bean1 = downBeans.get(j);
            for (int i = 0; i < updated.size(); i++) {
                if (bean1.getClassId() == updated.get(i).getClassId()) {
                    bean1.setCountTextbook(bean1.getCountTextbook() + updated.get(i).getCountTextbook());
                    bean1.setCountCourse(bean1.getCountCourse() + updated.get(i).getCountCourse());
                    updated.remove(i);
                    break;
                }
            }
        }
        downBeans.addAll(updated);

        //************处理课程视频
        List<DownTaskEntity> normalVideoList = VideoDownShowUtils.getNormalVideoDowned();
        // Third stage: one cache-type-2 group per distinct course id among the finished normal
        // videos, tracked as strings in courseIdList. Its video count comes from a separate
        // per-course lookup.
        if (CommonUtils2.checkList(normalVideoList)) {//普通视频
            List<String> courseIdList = new ArrayList<>();
            for (DownTaskEntity downTaskEntity : normalVideoList) {
                if (!courseIdList.contains(String.valueOf(downTaskEntity.getCourseId()))) {
                    CacheDownBean bean = new CacheDownBean();
                    bean.setCacheType(2);
                    bean.setItemID("" + downTaskEntity.getCourseId());
                    bean.setItemName(downTaskEntity.getCourseName());
                    bean.setItemImg(downTaskEntity.getClassImg());
                    bean.setCourseId((int) downTaskEntity.getCourseId());
                    if (CommonUtils2.checkString(downTaskEntity.getSkuId())){
                       // Integer.parseInt throws if the sku id text passes checkString but is not
                       // numeric.
                       bean.setSkuId(Integer.parseInt(downTaskEntity.getSkuId()));
                    }
                    List<DownTaskEntity> videoVideoList = VideoDownShowUtils.getNormalVideoDownedByCourseId(downTaskEntity.getCourseId());
                    bean.setCountVideo(CommonUtils2.checkList(videoVideoList) ? videoVideoList.size() : 0);
                    result.add(bean);
                    courseIdList.add(String.valueOf(downTaskEntity.getCourseId()));
                }
            }
        }
        // Text groups are merged into the groups built so far purely by item id text, whatever
        // their cache type. A match copies textbook and course counts, class type and class id,
        // and then removes the text group so it is not appended twice; the rest are appended after
        // the loop.
        for (int i = 0; i < result.size(); i++) {
            CacheDownBean downBean = result.get(i);
            for (int j = 0; j < downBeans.size(); j++) {
                if (downBean.getItemID().equals(downBeans.get(j).getItemID())) {
                    downBean.setCountTextbook(downBeans.get(j).getCountTextbook());
                    downBean.setCountCourse(downBeans.get(j).getCountCourse());
                    downBean.setClassType(downBeans.get(j).getClassType());
                    downBean.setClassId(downBeans.get(j).getClassId());
                    downBeans.remove(j);
                    break;
                }
            }
        }
        result.addAll(downBeans);

        //******处理模考大赛
        List<TextDownBean> endBeans = dao.queryBuilder().where(TextDownBeanDao.Properties.DownType.eq(2), TextDownBeanDao.Properties.DownState.eq(1)).build().list();
        if (CommonUtils2.checkList(endBeans)) {
            CacheDownBean cacheDownBean = new CacheDownBean();
            cacheDownBean.setCacheType(3);
            cacheDownBean.setItemID("" + 0);
            cacheDownBean.setItemName("模考大赛");
            cacheDownBean.setItemImg("");
            cacheDownBean.setCourseId(0);
            cacheDownBean.setSkuId(0);
            cacheDownBean.setCountCourse(endBeans.size());
            result.add(cacheDownBean);
        }
        //*****按班级分组统计
        List<TextDownBean> tkRankBeans = dao.queryBuilder().where(TextDownBeanDao.Properties.DownType.eq(3), TextDownBeanDao.Properties.DownState.eq(1)).build().list();
        // Type-3 rows are grouped by class id: the first row per class supplies the fields and a
        // parallel map counts them. Example: rows for classes 5, 5 and 9 give class 5 a count of 2
        // and class 9 a count of 1.
        Map<Integer, TextDownBean>  firstTkRankBeans = new HashMap<>();
        Map<Integer, Integer>  countTkRankBeans = new HashMap<>();
        if(CommonUtils2.checkList(tkRankBeans)){
            for(TextDownBean textDownBean : tkRankBeans){
                if(!firstTkRankBeans.keySet().contains(new Integer(textDownBean.getClassId()))){
                    firstTkRankBeans.put(new Integer(textDownBean.getClassId()),textDownBean);
                    countTkRankBeans.put(new Integer(textDownBean.getClassId()),new Integer(1));
                }else{
                    int count = countTkRankBeans.get(new Integer(textDownBean.getClassId()));
                    countTkRankBeans.put(new Integer(textDownBean.getClassId()),new Integer(count + 1));
                }
            }
        }
        // HashMap iteration order is unspecified, so the order of these groups within the result
        // is not fixed.
        for (TextDownBean textDownBean: firstTkRankBeans.values()) {
            CacheDownBean cacheDownBean = new CacheDownBean();
            cacheDownBean.setCacheType(4);
            cacheDownBean.setItemID("" + textDownBean.getClassId());
            cacheDownBean.setItemName(textDownBean.getClassname());
            cacheDownBean.setItemImg("");
            cacheDownBean.setCourseId((int) textDownBean.getCourseId());
            cacheDownBean.setSkuId(textDownBean.getClassId());
            cacheDownBean.setSkuName(textDownBean.getClassname());
            cacheDownBean.setCountTextbook(countTkRankBeans.get(new Integer(textDownBean.getClassId())));
            result.add(cacheDownBean);
        }
        //****sku下载
        List<TextDownBean> tkSkuBeans = dao.queryBuilder().where(TextDownBeanDao.Properties.DownType.eq(4), TextDownBeanDao.Properties.DownState.eq(1)).build().list();
        // Type-4 rows are grouped the same way, keyed by their Long sku id.
        Map<Long, TextDownBean>  firstTkSkuBeans = new HashMap<>();
        Map<Long, Integer>  countTkSkuBeans = new HashMap<>();
        if(CommonUtils2.checkList(tkSkuBeans)){
            for(TextDownBean textDownBean : tkSkuBeans){
                if(!firstTkSkuBeans.keySet().contains(textDownBean.getSkuId())){
                    firstTkSkuBeans.put(textDownBean.getSkuId(),textDownBean);
                    countTkSkuBeans.put(textDownBean.getSkuId(),new Integer(1));
                }else{
                    int count = countTkSkuBeans.get(textDownBean.getSkuId());
                    countTkSkuBeans.put(textDownBean.getSkuId(),new Integer(count + 1));
                }
            }
        }
        for (TextDownBean textDownBean: firstTkSkuBeans.values()) {
            CacheDownBean cacheDownBean = new CacheDownBean();
            cacheDownBean.setCacheType(5);
            cacheDownBean.setItemID("" + textDownBean.getSkuId());
            // The display name is the sku name followed by a fixed suffix.
            cacheDownBean.setItemName(textDownBean.getSkuName() + " 错题下载");
            cacheDownBean.setItemImg("");
            cacheDownBean.setSkuId(textDownBean.getSkuId().intValue());
            cacheDownBean.setSkuName(textDownBean.getSkuName());
            cacheDownBean.setCountTextbook(countTkSkuBeans.get(textDownBean.getSkuId()));
            result.add(cacheDownBean);
        }
        //*****佳课有约
        int openVideoCount = 0;
        if (entities != null && !entities.isEmpty()) {
            for (DownTaskEntity entity : entities) {
                if (entity.getDownType() == 40) {
                    if ("2".equals(entity.getColumn1()) && entity.getStatus() == 400) {
                        openVideoCount++;
                    } else if ("1".equals(entity.getColumn1()) && entity.getStatus() == 12) {
                        openVideoCount++;
                    }
                }
            }
        }
        List<TextDownBean> videoKnownBeans = dao.queryBuilder().where(TextDownBeanDao.Properties.DownType.eq(6), TextDownBeanDao.Properties.DownState.eq(1)).build().list();
        openVideoCount += videoKnownBeans.size();
        if(openVideoCount > 0){
            CacheDownBean cacheDownBean = new CacheDownBean();
            cacheDownBean.setCacheType(6);
            cacheDownBean.setItemID("" + 0);
            cacheDownBean.setItemName("佳课有约");
            cacheDownBean.setItemImg("");
            cacheDownBean.setCourseId(0);
            cacheDownBean.setSkuId(0);
            cacheDownBean.setCountCourse(openVideoCount);
            result.add(cacheDownBean);
        }
        return result;
    }

    /**
     * Builds one ClassDownedBean for each non-null task of the given class that has status 400 or
     * 12 and a down type other than 40. The class map is only checked for emptiness, and an empty
     * map or task collection yields an empty list. classId must be non-null because equals is
     * called on it.
     */
    @Override
    public List<ClassDownedBean> getClassDownData(String classId) {
        List<ClassDownedBean> downedBeans = new ArrayList<>();
        Map<String, List<String>> classMap = DownTaskManager.getClassTasks();
        Collection<DownTaskEntity> entities = DownTaskManager.getDownTasks().values();
        if (classMap != null && !classMap.isEmpty() && entities != null && !entities.isEmpty()) {
            for (DownTaskEntity entity : entities) {
                if (entity != null && classId.equals(entity.getClassID()) && entity.getDownType() != 40
                        && (entity.getStatus() == 400 || entity.getStatus() == 12)) {
                    ClassDownedBean bean = new ClassDownedBean();
                    bean.setDownType(entity.getDownType());
                    bean.setChapterName(entity.getChapterName());
                    bean.setChapterOrder(entity.getChapterOrder());
                    bean.setCourseName(entity.getCourseName());
                    bean.setCourseOrder(entity.getCourseOrder());
                    bean.setClassArg1(entity.getClassArg1());
                    bean.setFileName(entity.getFileName());
                    bean.setFilePath(entity.getFilePath());
                    bean.setDownUrl(entity.getDownUrl());
                    bean.setStatus(entity.getStatus());
                    bean.setVideo_length(entity.getVideo_videoLength());
                    bean.setVideo_playertype(entity.getVideo_player_type());
                    downedBeans.add(bean);
                }
            }
            // The list is sorted by chapter order, then course order, for example (2,1) before
            // (2,3) before (3,0). Integer.compare avoids the overflow that subtraction could give.
            Collections.sort(downedBeans, new Comparator<ClassDownedBean>() {
                @SuppressLint("NewApi")
                @Override
                public int compare(ClassDownedBean o1, ClassDownedBean o2) {
                    int chapter1 = o1.getChapterOrder();
                    int chapter2 = o2.getChapterOrder();
                    if (chapter1 == chapter2) {
                        return Integer.compare(o1.getCourseOrder(), o2.getCourseOrder());
                    } else {
                        return Integer.compare(o1.getChapterOrder(), o2.getChapterOrder());
                    }
                }
            });
        }
        return downedBeans;
    }

    /**
     * Rebuilds the whole summary to sum its four counters, so each call runs every query and also
     * lets updateDwonState write DownState changes to the database.
     */
    @Override
    public int getDownCount() {
        List<CacheDownBean> data = getCacheDownData();
        int downCount = 0;
        if (CommonUtils2.checkList(data)) {
            for (CacheDownBean bean : data) {
                if (bean != null) {
                    downCount = downCount + bean.getCountCourse() + bean.getCountTextbook() + bean.getCountVideo() + bean.getCountTk();
                }
            }
        }
        return downCount;
    }


    /**
     * For each distinct class id that has pending rows (DownState 0), sets DownState 1 on every
     * pending row that the downing manager has no active download for, persists each change, and
     * returns one cache-type-1 group per class that had any such change.
     */
    public List<CacheDownBean> updateDwonState() {
        List<CacheDownBean> list = new ArrayList<>();
        if (downingManager == null) {
            downingManager = TextDownManager2.getInstance();
        }
        // Raw SQL over the greenDAO table, using its upper-case column names, gives the distinct
        // class ids that still have pending rows.
        String sql = "select DISTINCT CLASS_ID FROM TEXT_DOWN_BEAN where DOWN_STATE = 0";
        Cursor classCursor = DaoManager.getInstance().getDaoSession().getDatabase().rawQuery(sql, null);
        AbstractDao dao = null;
        while (classCursor.moveToNext()) {
            int classId = classCursor.getInt(classCursor.getColumnIndex("CLASS_ID"));
            // The DAO is fetched once, on the first row the cursor yields.
            if (dao == null) {
                dao = DaoManager.getInstance().getDaoSession().getTextDownBeanDao();
            }
            CacheDownBean cacheDownBean = null;
            QueryBuilder queryBuilder = dao.queryBuilder();
            // Course rows (down type 0) are matched by the cursor's class id.
            queryBuilder.where(TextDownBeanDao.Properties.ClassId.eq(classId), TextDownBeanDao.Properties.DownState.eq(0), TextDownBeanDao.Properties.DownType.eq(0));
            List<TextDownBean> courseTasks = (List<TextDownBean>) queryBuilder.list();
            if (queryBuilder.list() != null && queryBuilder.list().size() > 0) {
                int size = queryBuilder.list().size();
                int count = 0;
                for (int j = 0; j < size; j++) {
                    // A null lookup means the path is not being downloaded now, and only then is
                    // the row treated as finished.
                    if (downingManager.queryDowningByFilepath(courseTasks.get(j).getFilepath()) == null) {
                        ((TextDownBean) courseTasks.get(j)).setDownState(1);
                        dao.update(courseTasks.get(j));
                        count++;
                    }
                }
                if(count > 0){
                    cacheDownBean = new CacheDownBean();
                    cacheDownBean.setCountCourse(count);
                    cacheDownBean.setItemName(courseTasks.get(0).getClassname());
                    cacheDownBean.setItemImg(courseTasks.get(0).getClassImg());
                }
            }

            int classType = 0;
            QueryBuilder queryBuilder2 = dao.queryBuilder();
            queryBuilder2.where(TextDownBeanDao.Properties.ClassId.eq(classId));
            // Textbook rows are matched by the class type of the first row for this class id, not
            // by class id. When two class ids share a class type, the first one processed promotes
            // the textbooks and the later one finds none pending.
            if (queryBuilder2.list() != null && queryBuilder2.list().size() > 0) {
                classType = ((TextDownBean) queryBuilder2.list().get(0)).getClasstype();
                QueryBuilder queryBuilder3 = dao.queryBuilder();
                queryBuilder3.where(TextDownBeanDao.Properties.Classtype.eq(classType), TextDownBeanDao.Properties.DownState.eq(0), TextDownBeanDao.Properties.DownType.eq(1));
                List<TextDownBean> tBooks = (List<TextDownBean>) queryBuilder3.list();
                if (tBooks != null && tBooks.size() > 0) {
                    int count = 0;
                    for (int j = 0; j < tBooks.size(); j++) {
                        if (downingManager.queryDowningByFilepath(tBooks.get(j).getFilepath()) == null) {
                            ((TextDownBean) tBooks.get(j)).setDownState(1);
                            dao.update(tBooks.get(j));
                            count++;
                        }
                    }
                    if(count > 0){
                        cacheDownBean = new CacheDownBean();
                        cacheDownBean.setCountTextbook(count);
                        cacheDownBean.setItemName(tBooks.get(0).getClassname());
                        cacheDownBean.setItemImg(tBooks.get(0).getClassImg());
                    }
                }
            }
            // The item id is the class id as text with cache type 1, the same key that
            // getCacheDownData merges on.
            if (cacheDownBean != null) {
                cacheDownBean.setClassType(classType);
                cacheDownBean.setClassId(classId);
                cacheDownBean.setCacheType(1);
                cacheDownBean.setItemID("" + classId);
                list.add(cacheDownBean);
            }
        }
        // The cursor is closed once every class id has been processed.
        classCursor.close();
        return list;
    }
}
