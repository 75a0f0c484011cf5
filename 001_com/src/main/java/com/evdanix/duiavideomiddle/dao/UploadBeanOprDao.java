/*
 * Stores and looks up UploadBean rows through greenDAO. Each row ties a user id to a lecture id
 * and carries course id, sku id, title, watch date, update time and an isUpdate flag. Every method
 * fetches the UploadBeanDao from the SQLiteHelper session on each call and builds a fresh
 * QueryBuilder from it. Results come back as a list, as the first row of an UPDATE_TIME-descending
 * order, or as a count, or rows are deleted or updated in one transaction. add is an upsert keyed
 * on user id plus lecture id, and updateUploadBean sets the isUpdate flag that getUploadUpdateTime
 * and findAllUpdateData filter on.
 */
package com.evdanix.duiavideomiddle.dao;

import android.content.Context;
import android.util.Log;

import com.evdanix.duiavideomiddle.bean.UploadBean;
import com.evdanix.duiavideomiddle.bean.UploadBeanDao;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.SqlUtils;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import unnamed.CommonUtils2;
import unnamed.UserInfoHelper;

public class UploadBeanOprDao {

    /**
     * Lazily created singleton; it is the only field, so the helper keeps no per-call state
     * between queries.
     */
    private static UploadBeanOprDao instance;

    /**
     * Creates the instance on first use and returns the same one afterwards until recoverInstance
     * clears it.
     */
    public static UploadBeanOprDao getInstance(){
        if(instance == null){
            instance = new UploadBeanOprDao();
        }
        return instance;
    }
    /**
     * Dropping the reference makes the next getInstance call build a new object; callers still
     * holding the old one can keep using it, since it has no state.
     */
    public static void recoverInstance(){
        instance = null;
    }

    /**
     * Removes every row for this lecture id across all users; nothing is deleted when no row
     * matches.
     */
    public void delUploadBeanByLectureId(int id,Context ct){
        AbstractDao dao=SQLiteHelper.getHelper(ct).getDaoSession().getUploadBeanDao();
        QueryBuilder queryBuilder = dao.queryBuilder();
        Query query = queryBuilder.where(UploadBeanDao.Properties.LectureId.eq(id))
                .build();
        List<UploadBean> list = query.list();
        if(list!=null&&list.size()>0){
            // deleteInTx removes all matched rows in a single transaction, so either all are
            // removed or none are.
            dao.deleteInTx(list);
        }
    }
    /**
     * Matches UPDATE_TIME exactly, so only rows stamped with this precise time value are deleted,
     * for any user.
     */
    public void delUploadBean(long time,Context ct){
        AbstractDao dao=SQLiteHelper.getHelper(ct).getDaoSession().getUploadBeanDao();
        QueryBuilder queryBuilder = dao.queryBuilder();
        Query query = queryBuilder.where(UploadBeanDao.Properties.UpdateTime.eq(time))
                .build();
        List<UploadBean> list = query.list();
        if(list!=null&&list.size()>0){
            dao.deleteInTx(list);
        }
    }
    /**
     * Rows saved while the user id was 0 are reassigned to userId; for example, two rows with user
     * id 0 and a call with 57 leave both rows at 57, written in one transaction.
     */
    public void updateUploadBeanUserId(int userId,Context ct){
        AbstractDao dao=SQLiteHelper.getHelper(ct).getDaoSession().getUploadBeanDao();
        QueryBuilder queryBuilder = dao.queryBuilder();
        Query query = queryBuilder.where(UploadBeanDao.Properties.UserId.eq(0))
                .build();
        List<UploadBean> list = query.list();
        if(list!=null&&list.size()>0){
            for(UploadBean b :list){
                b.setUserId(userId);
            }
            dao.updateInTx(list);
        }
    }
    /**
     * Sets the isUpdate flag on every row matching both this user and this lecture; rows of other
     * users with the same lecture stay untouched.
     */
    public void updateUploadBean(long lectureId,int userId,int isUpdate,Context ct){
        AbstractDao dao=SQLiteHelper.getHelper(ct).getDaoSession().getUploadBeanDao();
        QueryBuilder queryBuilder = dao.queryBuilder();
        Query query = queryBuilder.where(UploadBeanDao.Properties.UserId.eq(userId),UploadBeanDao.Properties.LectureId.eq(lectureId))
                                .build();
        List<UploadBean> list = query.list();
        if(list!=null&&list.size()>0){
            for(UploadBean b :list){
                b.setIsUpdate(isUpdate);
            }
            dao.updateInTx(list);
        }
    }

    /**
     * Returns the newest UPDATE_TIME among this user's rows whose flag equals iupdate, or 0 when
     * none match. For example, times 100, 300 and 200 give 300.
     */
    public long getUploadUpdateTime(Context ct,int iupdate,int userid){
        UploadBeanDao dao=SQLiteHelper.getHelper(ct).getDaoSession().getUploadBeanDao();
        QueryBuilder queryBuilder = dao.queryBuilder();
        Query query = queryBuilder.orderRaw("UPDATE_TIME desc")
                .where(UploadBeanDao.Properties.IsUpdate.eq(iupdate)
                        ,UploadBeanDao.Properties.UserId.eq(userid))
                .build();
        List<UploadBean> list = query.list();
        if(list!=null&&list.size()>0){
            // Descending order makes the first row the most recent one.
            return list.get(0).getUpdateTime();
        }
        return 0;
    }
    /**
     * 将数据逐条存入数据库
     */
    public void saveData(Context ct,List<UploadBean> list){
        // Each item goes through add on its own, not in one transaction, so a failing item is
        // logged and the loop continues with the next one; the list itself must not be null.
        for(UploadBean b:list){
            add(ct,b);
        }
    }
    /**
     * Upsert keyed on user id plus lecture id: if any row matches that pair, b is written with
     * update, which uses b's own primary key; otherwise insertOrReplace inserts it or overwrites a
     * row with the same key.
     */
    public void add(Context ct,UploadBean b){
        AbstractDao dao=SQLiteHelper.getHelper(ct).getDaoSession().getUploadBeanDao();
        try {
            Map<String,Object> map = new HashMap<String, Object>();
            map.put("userId", b.getUserId());
            map.put("lectureId",b.getLectureId());
            QueryBuilder queryBuilder = dao.queryBuilder();
            Query query = queryBuilder.where(UploadBeanDao.Properties.UserId.eq(b.getUserId()),UploadBeanDao.Properties.LectureId.eq(b.getLectureId()))
                    .build();
            List<UploadBean> userDBs = query.list();
            if(userDBs != null && userDBs.size() >0){
                dao.update(b);
            }else{
                dao.insertOrReplace(b);
            }
        } catch (Exception e) {
            Log.e("UploadBeanDao", e.toString()+"ddd");
            e.printStackTrace();
        }
    }
    /**
     * Counts rows whose watch date string equals date exactly, across all users, by loading the
     * matching rows and taking the list size; 0 when none match.
     */
    public int getWatchTodayVideoNum(Context ct,String date){
        int count = 0;
        AbstractDao dao = SQLiteHelper.getHelper(ct).getDaoSession().getUploadBeanDao();
        QueryBuilder queryBuilder = dao.queryBuilder();
        Query query = queryBuilder.where(
                UploadBeanDao.Properties.WatchDate.eq(date))
                .build();
        List<UploadBean> wathcVideos = query.list();
        if(wathcVideos != null){
            count = wathcVideos.size();
        }
        return count;
    }

    /**
     * 获取当前用户当天看了多少视频
     */
    public int getWatchTodayVideoNum(Context ct,String date,int userId){
        // Same exact date match as the other overload, narrowed to one user id.
        int count = 0;
        AbstractDao dao = SQLiteHelper.getHelper(ct).getDaoSession().getUploadBeanDao();
        QueryBuilder queryBuilder = dao.queryBuilder();
        Query query = queryBuilder.where(
                UploadBeanDao.Properties.WatchDate.eq(date)
                ,UploadBeanDao.Properties.UserId.eq(userId))
                .build();
        List<UploadBean> wathcVideos = query.list();
        if(wathcVideos != null){
            count = wathcVideos.size();
        }
        return count;
    }
    /**
     * Only rows with a non-null title are returned, newest update first; an empty list results
     * when the user has none.
     */
    public List<UploadBean> findListUploadBean(Context ct,int userId){
        AbstractDao dao=SQLiteHelper.getHelper(ct).getDaoSession().getUploadBeanDao();
        QueryBuilder queryBuilder = dao.queryBuilder();
        Query query = queryBuilder.orderRaw("UPDATE_TIME desc")
                .where(UploadBeanDao.Properties.UserId.eq(userId)
                        ,UploadBeanDao.Properties.Title.isNotNull())
                .build();
        List<UploadBean> listUpload = query.list();
        return listUpload;
    }
    /**
     * Same filter and order as the two-argument version, capped at num rows, so the num most
     * recent titled rows come back.
     */
    public List<UploadBean> findListUploadBean(Context ct,int userId,int num){
        AbstractDao dao=SQLiteHelper.getHelper(ct).getDaoSession().getUploadBeanDao();
        QueryBuilder queryBuilder = dao.queryBuilder();
        Query query = queryBuilder.orderRaw("UPDATE_TIME desc")
                .where(UploadBeanDao.Properties.UserId.eq(userId)
                        ,UploadBeanDao.Properties.Title.isNotNull())
                .limit(num)
                .build();
        List<UploadBean> listUpload = query.list();
        return listUpload;
    }

    /**
     * Newest-first titled rows of this user restricted to a single course id.
     */
    public List<UploadBean> findListUploadBeanByCourseId(Context ct, int userId, int courseId){
        AbstractDao dao=SQLiteHelper.getHelper(ct).getDaoSession().getUploadBeanDao();
        QueryBuilder queryBuilder = dao.queryBuilder();
        Query query = queryBuilder.orderRaw("UPDATE_TIME desc")
                .where(UploadBeanDao.Properties.UserId.eq(userId)
                        ,UploadBeanDao.Properties.Title.isNotNull()
                        ,UploadBeanDao.Properties.CourseId.eq(courseId))
                .build();
        List<UploadBean> listUpload = query.list();
        return listUpload;
    }
    /**
     * Newest-first titled rows of this user restricted to a single sku id.
     */
    public List<UploadBean> findListUploadBeanBySkuId(Context ct,int userId,int skuId){
        AbstractDao dao=SQLiteHelper.getHelper(ct).getDaoSession().getUploadBeanDao();
        QueryBuilder queryBuilder = dao.queryBuilder();
        Query query = queryBuilder.orderRaw("UPDATE_TIME desc")
                .where(UploadBeanDao.Properties.UserId.eq(userId)
                        ,UploadBeanDao.Properties.SkuId.eq(skuId)
                        ,UploadBeanDao.Properties.Title.isNotNull())
                .build();
        List<UploadBean> listUpload = query.list();
        return listUpload;
    }
    /**
     * Like the three-argument sku query but limited to the num most recent rows.
     */
    public List<UploadBean> findListUploadBeanBySkuId(Context ct,int userId,int num,int skuId){
        AbstractDao dao=SQLiteHelper.getHelper(ct).getDaoSession().getUploadBeanDao();
        QueryBuilder queryBuilder = dao.queryBuilder();
        Query query = queryBuilder.orderRaw("UPDATE_TIME desc")
                .where(UploadBeanDao.Properties.UserId.eq(userId)
                        ,UploadBeanDao.Properties.SkuId.eq(skuId)
                        ,UploadBeanDao.Properties.Title.isNotNull())
                .limit(num)
                .build();
        List<UploadBean> listUpload = query.list();
        return listUpload;
    }

    /**
     * Returns every row, of any user, whose isUpdate flag equals the given value, in no set order.
     */
    public List<UploadBean> findAllUpdateData(Context ct,int isUpdate){
        AbstractDao dao=SQLiteHelper.getHelper(ct).getDaoSession().getUploadBeanDao();
        QueryBuilder queryBuilder = dao.queryBuilder();
        Query query = queryBuilder.where(
                UploadBeanDao.Properties.IsUpdate.eq(isUpdate))
                .build();
        List<UploadBean> dataList = query.list();
        return dataList;
    }

    /**
     * All rows of all users, newest first, with duplicate rows collapsed by distinct.
     */
    public List<UploadBean> findAllUploadBeaneq(Context ct){
        AbstractDao dao=SQLiteHelper.getHelper(ct).getDaoSession().getUploadBeanDao();
        QueryBuilder queryBuilder = dao.queryBuilder();
        Query query = queryBuilder.orderRaw("UPDATE_TIME desc")
                .distinct()
                .build();
        List<UploadBean> listUpload = query.list();
        return listUpload;
    }
    /**
     * When CommonUtils2.checkList(ids) is true the course ids in ids also filter the rows;
     * otherwise only the user id does.
     */
    public List<UploadBean> findAllUploadBean(Context ct,List<Integer> ids,int userId){
        AbstractDao dao=SQLiteHelper.getHelper(ct).getDaoSession().getUploadBeanDao();
        QueryBuilder builder=dao.queryBuilder();
        if(CommonUtils2.checkList(ids)){
            builder.where(UploadBeanDao.Properties.UserId.eq(userId),UploadBeanDao.Properties.CourseId.in(ids));
        }else{
            builder.where(UploadBeanDao.Properties.UserId.eq(userId));
        }
        Query query = builder.orderRaw("UPDATE_TIME desc")
                .distinct()
                .build();
        List<UploadBean> list=query.list();

        return list;
    }

    /**
     * Unlike findAllUploadBean, the course id IN filter is always applied here, whatever ids
     * holds.
     */
    public List<UploadBean> findAllUploadBeanByCourseId(Context ct,List<Integer> ids,int userId){
        AbstractDao dao=SQLiteHelper.getHelper(ct).getDaoSession().getUploadBeanDao();
        QueryBuilder builder=dao.queryBuilder();
        Query query = builder.orderRaw("UPDATE_TIME desc")
                .where(UploadBeanDao.Properties.UserId.eq(userId),UploadBeanDao.Properties.CourseId.in(ids))
                .build();
        List<UploadBean> list=query.list();

        return list;
    }

    /**
     * Returns every row with no filter and no defined order.
     */
    public List<UploadBean> findAllUploadBean(Context ct){
        AbstractDao dao=SQLiteHelper.getHelper(ct).getDaoSession().getUploadBeanDao();
        QueryBuilder builder=dao.queryBuilder();
        Query query = builder.build();
        List<UploadBean> list=query.list();

        return list;

    }
    /**
     * Ordered by update time ascending, so the oldest row comes first, the reverse of most other
     * queries here.
     */
    public List<UploadBean> findAllUploadBean(Context ct,int userId){
        AbstractDao dao=SQLiteHelper.getHelper(ct).getDaoSession().getUploadBeanDao();
        QueryBuilder builder=dao.queryBuilder();
        Query query = builder.orderAsc(UploadBeanDao.Properties.UpdateTime)
                .where(UploadBeanDao.Properties.UserId.eq(userId))
                .distinct()
                .build();
        List<UploadBean> list=query.list();

        return list;
    }
    /**
     * Newest row of this user for the course, or null when the user has none.
     */
    public UploadBean findByCourseId(Context ct, int courseId,int userId){
        AbstractDao dao=SQLiteHelper.getHelper(ct).getDaoSession().getUploadBeanDao();
        QueryBuilder builder=dao.queryBuilder();
        Query query = builder.orderRaw("UPDATE_TIME desc")
                .where(UploadBeanDao.Properties.UserId.eq(userId),UploadBeanDao.Properties.CourseId.eq(courseId))
                .build();
        List<UploadBean> list=query.list();
        if(list!=null&&list.size()>0){
            return list.get(0);
        }
        return null;
    }
    /**
     * Counts rows for the user id returned by UserInfoHelper, cast to int to match the integer
     * comparison, by loading them and taking the size.
     */
    public int findByUserIdCount(Context ct){
        AbstractDao dao = SQLiteHelper.getHelper(ct).getDaoSession().getUploadBeanDao();
        QueryBuilder queryBuilder = dao.queryBuilder();
        Query query = queryBuilder.where(UploadBeanDao.Properties.UserId.eq((int) UserInfoHelper.getUserId()))
                .build();
        List<UploadBean> l2 = query.list();
        return l2.size();
    }

    /**
     * unique returns null when no row has this lecture id.
     */
    public UploadBean getByLectureId(Context ct, int lectureId){
        AbstractDao dao = SQLiteHelper.getHelper(ct).getDaoSession().getUploadBeanDao();
        QueryBuilder queryBuilder = dao.queryBuilder();
        Query query = queryBuilder.where(UploadBeanDao.Properties.LectureId.eq(lectureId))
                .limit(1).build();
        // The query is limited to one row, so when several users share a lecture id the first
        // matching row is returned.
        return (UploadBean)query.unique();
    }

    /**
     * Counts every row in the table by loading them all and returning the list size.
     */
    public int findall(Context ct){
        AbstractDao ab = SQLiteHelper.getHelper(ct).getDaoSession().getUploadBeanDao();
        QueryBuilder queryBuilder = ab.queryBuilder();
        Query query = queryBuilder.build();
        List<UploadBean> list = query.list();
        return list.size();
    }

    //获取最新的一条数据；
    public UploadBean findLastOne(Context ct){
        // Newest row across all users, or null when the table is empty.
        AbstractDao ab = SQLiteHelper.getHelper(ct).getDaoSession().getUploadBeanDao();
        QueryBuilder queryBuilder = ab.queryBuilder();
        Query query = queryBuilder.orderRaw("UPDATE_TIME desc")
                .build();
        List<UploadBean> list = query.list();
        if(list!=null && list.size()>0){
            return list.get(0);
        }else{
            return null;
        }
    }

    /**
     * Newest row for this course id regardless of user, or null if none.
     */
    public UploadBean findLastOneByCourseId(Context ct, int courseId){
        AbstractDao ab = SQLiteHelper.getHelper(ct).getDaoSession().getUploadBeanDao();
        QueryBuilder queryBuilder = ab.queryBuilder();
        Query query = queryBuilder.orderRaw("UPDATE_TIME desc")
                .where(UploadBeanDao.Properties.CourseId.eq(courseId))
                .build();
        List<UploadBean> list = query.list();
        if(list!=null && list.size()>0){
            return list.get(0);
        }else{
            return null;
        }
    }

    /**
     * unique returns null when no row matches and throws when more than one does, so this relies
     * on at most one row per lecture and user; findLastOneByLectureId tolerates several rows.
     */
    public UploadBean findUploadBeanByLectureId(long id,int userId,Context context){
        AbstractDao ab = SQLiteHelper.getHelper(context).getDaoSession().getUploadBeanDao();
        QueryBuilder queryBuilder = ab.queryBuilder();
        Query query = queryBuilder.orderRaw("UPDATE_TIME desc")
                .where(UploadBeanDao.Properties.LectureId.eq(id),UploadBeanDao.Properties.UserId.eq(userId))
                .build();
        return (UploadBean)query.unique();
    }




    /**
     * Newest row for this user and lecture, or null; several matches are allowed and the most
     * recent wins.
     */
    public UploadBean findLastOneByLectureId(Context ct, long lectureId,int userId){
        AbstractDao ab = SQLiteHelper.getHelper(ct).getDaoSession().getUploadBeanDao();
        QueryBuilder queryBuilder = ab.queryBuilder();
        Query query = queryBuilder.orderRaw("UPDATE_TIME desc")
                .where(UploadBeanDao.Properties.UserId.eq(userId),UploadBeanDao.Properties.LectureId.eq(lectureId))
                .build();
        List<UploadBean> list = query.list();
        if(list!=null && list.size()>0){
            return list.get(0);
        }else{
            return null;
        }
    }

    /**
     * Newest row for this user within one course, or null.
     */
    public UploadBean findLastOneByCourseId(Context ct, int courseId,int userId){
        AbstractDao ab = SQLiteHelper.getHelper(ct).getDaoSession().getUploadBeanDao();
        QueryBuilder queryBuilder = ab.queryBuilder();
        Query query = queryBuilder.orderRaw("UPDATE_TIME desc")
                .where(UploadBeanDao.Properties.UserId.eq(userId),UploadBeanDao.Properties.CourseId.eq(courseId))
                .build();
        List<UploadBean> list = query.list();
        if(list!=null && list.size()>0){
            return list.get(0);
        }else{
            return null;
        }
    }

    /**
     * Newest row of this user whose course id is among ids; orderDesc on UpdateTime gives the same
     * order as the raw UPDATE_TIME desc used elsewhere; ids must not be null.
     */
    public UploadBean findLastOneByCourseId(Context ct, List<?> ids,int userId){
        AbstractDao ab = SQLiteHelper.getHelper(ct).getDaoSession().getUploadBeanDao();
        StringBuilder builder2 = new StringBuilder(" IN (");
        SqlUtils.appendPlaceholders(builder2, ids.toArray().length).append(')');
        QueryBuilder queryBuilder = ab.queryBuilder();
        Query query = queryBuilder.orderDesc(UploadBeanDao.Properties.UpdateTime)
                .where(UploadBeanDao.Properties.UserId.eq(userId),UploadBeanDao.Properties.CourseId.in(ids))
                .build();
        List<UploadBean> list = query.list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }else{
            return null;
        }


    }

    /**
     * All of this user's rows for the course, newest first.
     */
    public List<UploadBean> getUploadByCourseId(Context ct, int courseId,int userId){
        AbstractDao ab = SQLiteHelper.getHelper(ct).getDaoSession().getUploadBeanDao();
        QueryBuilder queryBuilder = ab.queryBuilder();
        Query query = queryBuilder.orderRaw("UPDATE_TIME desc")
                .where(UploadBeanDao.Properties.UserId.eq(userId),UploadBeanDao.Properties.CourseId.eq(courseId))
                .build();
        List<UploadBean> list = query.list();
        return list;
    }

    /**
     * All rows with this lecture id from every user, in no set order.
     */
    public List<UploadBean> getUploadByLectureId(Context ct, int lectureId){
        AbstractDao ab = SQLiteHelper.getHelper(ct).getDaoSession().getUploadBeanDao();
        QueryBuilder queryBuilder = ab.queryBuilder();
        Query query = queryBuilder.where(UploadBeanDao.Properties.LectureId.eq(lectureId))
                .build();
        List<UploadBean> list = query.list();
        return list;
    }
}
