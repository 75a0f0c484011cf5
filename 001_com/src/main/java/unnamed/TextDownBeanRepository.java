/*
 * Reads download records (TextDownBean) from the greenDAO store and builds display lists for
 * several download types, told apart by the DownType values 0, 1, 2, 3 and 6. Each query method
 * first takes rows with DownState 1. It then takes rows with DownState 0 whose file path the
 * TextDownManager2 queue does not report, sets them to DownState 1, writes them back and adds them
 * too. The DAO and download manager fields are fetched on first use and then shared by all
 * methods. The first row of a group is marked as its header by copying the chapter name into
 * ChapterNameSource and setting ChapterId.
 */
package unnamed;

import android.database.Cursor;

import com.evdanix.textdown.TextDownBean;
import com.evdanix.textdown.dao.TextDownBeanDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;

public class TextDownBeanRepository implements TextDownDataSource{

    /**
     * Taken from the DaoManager session on first use by any query method and null until then.
     */
    TextDownBeanDao textDownBeanDao;//数据库操作类
    /**
     * Resolved from TextDownManager2.getInstance() just before the DownState 0 pass, since only
     * that pass asks about the download queue.
     */
    private TextDownManager2 downloadManager;//下载管理器 单例模式

    @Override
    public List<TextDownBean> finishTBookData(List<TextDownBean> result, TextDownBean addData) {
        if(result!=null){
            result.add(addData);
        }
        return result;
    }

    @Override
    public List<TextDownBean> getDownData(String classId) {
        List<TextDownBean> list=new ArrayList<>();
        Database db = DaoManager.getInstance().getDaoSession().getDatabase();
        // DISTINCT yields each chapter order once, so the loop queries each chapter's rows once;
        // chapters come in the order SQLite returns them.
        Cursor cursor = db.rawQuery("select DISTINCT CHAPTER_ORDER FROM TEXT_DOWN_BEAN where CLASS_ID = ? and DOWN_STATE = 1 and DOWN_TYPE = 0", new String[]{classId});
        int chapterId=0;
        while (cursor.moveToNext()) {
            chapterId = cursor.getInt(cursor.getColumnIndex("CHAPTER_ORDER"));
            if (textDownBeanDao==null){
                textDownBeanDao=DaoManager.getInstance().getDaoSession().getTextDownBeanDao();
            }
            QueryBuilder<TextDownBean> qb = textDownBeanDao.queryBuilder();
            qb.where(TextDownBeanDao.Properties.ClassId.eq(classId),
                    TextDownBeanDao.Properties.ChapterOrder.eq(chapterId),
                    TextDownBeanDao.Properties.DownState.eq(1),
                    TextDownBeanDao.Properties.DownType.eq(0));
            if (qb.list()!=null && qb.list().size()>0){
                for (int i=0;i<qb.list().size();i++){
                    TextDownBean data = qb.list().get(i);
                    // Only the first row of each chapter gets ChapterNameSource and ChapterId,
                    // which is how the insertion loop below recognises a header.
                    if (i==0){
                        data.setChapterNameSource(data.getChapterName());
                        data.setChapterId(chapterId);
                    }
                    list.add(data);
                }
            }
        }
        if (downloadManager==null){
            downloadManager= TextDownManager2.getInstance();
        }
        if (textDownBeanDao==null){
            textDownBeanDao=DaoManager.getInstance().getDaoSession().getTextDownBeanDao();
        }
        // Unfinished type 0 rows of the class across all chapters; each one is placed into the
        // chapter groups built above.
        QueryBuilder<TextDownBean> si = textDownBeanDao.queryBuilder();
        si.where(TextDownBeanDao.Properties.ClassId.eq(classId),
                TextDownBeanDao.Properties.DownState.eq(0),
                TextDownBeanDao.Properties.DownType.eq(0));
        if (si.list()!=null && si.list().size()>0){
            for (int i=0;i<si.list().size();i++){
                TextDownBean data = si.list().get(i);
                // A null result means the download manager has no task for this path, so the row
                // is treated as finished; rows still in the queue are left out of the list.
                if (downloadManager.queryDowningByFilepath(data.getFilepath())==null){
                    //如果未下载完成 并且下载队列里面没有该任务
                    data.setDownState(1);
                    // The new state is written back, so on later calls this row is returned by the
                    // DownState 1 query instead.
                    textDownBeanDao.update(data);
                    boolean isExists=false;
                    // Scans for the header whose ChapterId equals this row's chapter order and
                    // inserts the row right after it, so rows added later for that chapter land
                    // before earlier ones. Example: with list [H1, a, H2], a row of order 2 is
                    // inserted at index 3; a row of order 5 matches nothing, so at the last index
                    // it is appended as a new header, which later rows of order 5 then join.
                    for(int k=0;k<list.size();k++){
                        if(CommonUtils2.checkString(list.get(k).getChapterNameSource())==true && data.getChapterOrder()==list.get(k).getChapterId()){
                            isExists=true;
                            list.add(k+1, data);
                            break;
                        }else {
                            if(k==list.size()-1 && isExists==false){
                                //遍历过程中不存在下载完成的
                                data.setChapterNameSource(data.getChapterName());
                                data.setChapterId(data.getChapterOrder());
                                list.add(data);
                                isExists=true;
                                break;
                            }
                        }
                    }
                    // After a scan of a non-empty list isExists is always true, so this branch
                    // runs only when the list was empty, and the row then starts the first group
                    // as its header.
                    if(list.size()==0 || isExists==false){
                        data.setChapterNameSource(data.getChapterName());
                        data.setChapterId(data.getChapterOrder());
                        list.add(data);
                    }
                }
            }
        }
        return list;
    }

    @Override
    public List<TextDownBean> getExchangePdf(String classId) {
        List<TextDownBean> list=new ArrayList<>();
        if (textDownBeanDao==null){
            textDownBeanDao=DaoManager.getInstance().getDaoSession().getTextDownBeanDao();
        }
        QueryBuilder<TextDownBean> si = textDownBeanDao.queryBuilder();
        si.where(TextDownBeanDao.Properties.DownState.eq(1),
                TextDownBeanDao.Properties.DownType.eq(3),
                TextDownBeanDao.Properties.ClassId.eq(classId));
        if (si.list()!=null && si.list().size()>0){
            list.addAll(si.list());
        }
        if (downloadManager==null){
            downloadManager= TextDownManager2.getInstance();
        }
        QueryBuilder<TextDownBean> s2 = textDownBeanDao.queryBuilder();
        s2.where(TextDownBeanDao.Properties.DownState.eq(0),
                TextDownBeanDao.Properties.DownType.eq(3),
                TextDownBeanDao.Properties.ClassId.eq(classId));
        if (s2.list()!=null && s2.list().size()>0){
            for (TextDownBean b2 :s2.list()){
                if (downloadManager.queryDowningByFilepath(b2.getFilepath())==null){
                    //如果未下载完成 并且下载队列里面没有该任务
                    b2.setDownState(1);
                    textDownBeanDao.update(b2);
                    list.add(b2);
                }
            }
        }
        return list;
    }

    @Override
    public List<TextDownBean> getMockCWare() {
        List<TextDownBean> list=new ArrayList<>();
        if (textDownBeanDao==null){
            textDownBeanDao=DaoManager.getInstance().getDaoSession().getTextDownBeanDao();
        }
        QueryBuilder<TextDownBean> si = textDownBeanDao.queryBuilder();
        si.where(TextDownBeanDao.Properties.DownState.eq(1),
                TextDownBeanDao.Properties.DownType.eq(2));
        if (si.list()!=null && si.list().size()>0){
            list.addAll(si.list());
        }

        if (downloadManager==null){
            downloadManager= TextDownManager2.getInstance();
        }
        QueryBuilder<TextDownBean> s2 = textDownBeanDao.queryBuilder();
        s2.where(TextDownBeanDao.Properties.DownState.eq(0),
                TextDownBeanDao.Properties.DownType.eq(2));
        if (s2.list()!=null && s2.list().size()>0){
            for (TextDownBean b :s2.list()){
                if (downloadManager.queryDowningByFilepath(b.getFilepath())==null){
                    //如果未下载完成 并且下载队列里面没有该任务
                    b.setDownState(1);
                    textDownBeanDao.update(b);
                    list.add(b);
                }
            }
        }
        return list;
    }

    @Override
    public List<TextDownBean> getTBookDownData(int classtype) {
        List<TextDownBean> list = new ArrayList<>();
        if (textDownBeanDao == null) {
            textDownBeanDao = DaoManager.getInstance().getDaoSession().getTextDownBeanDao();
        }

        QueryBuilder<TextDownBean> qb = textDownBeanDao.queryBuilder();
        qb.where(TextDownBeanDao.Properties.Classtype.eq(classtype),
                TextDownBeanDao.Properties.DownState.eq(1),
                TextDownBeanDao.Properties.DownType.eq(1));
        if (qb.list() != null && qb.list().size() > 0) {
            list.addAll(qb.list());
        }

        if (downloadManager == null) {
            downloadManager = TextDownManager2.getInstance();
        }

        QueryBuilder<TextDownBean> qb2 = textDownBeanDao.queryBuilder();
        qb2.where(TextDownBeanDao.Properties.Classtype.eq(classtype),
                TextDownBeanDao.Properties.DownState.eq(0),
                TextDownBeanDao.Properties.DownType.eq(1));
        if (qb2.list() != null && qb2.list().size() > 0) {
            for (TextDownBean b : qb2.list()) {
                if (downloadManager.queryDowningByFilepath(b.getFilepath()) == null) {
                    //如果未下载完成 并且下载队列里面没有该任务
                    b.setDownState(1);
                    textDownBeanDao.update(b);
                    list.add(b);
                }
            }
        }
        return list;
    }

    @Override
    public List<TextDownBean> getTeacherCWare() {
        List<TextDownBean> list=new ArrayList<>();
        if (textDownBeanDao==null){
            textDownBeanDao=DaoManager.getInstance().getDaoSession().getTextDownBeanDao();
        }
        QueryBuilder<TextDownBean> si = textDownBeanDao.queryBuilder();
        si.where(TextDownBeanDao.Properties.DownState.eq(1),
                TextDownBeanDao.Properties.DownType.eq(6));
        if (si.list()!=null && si.list().size()>0){
            list.addAll(si.list());
        }

        if (downloadManager==null){
            downloadManager= TextDownManager2.getInstance();
        }
        QueryBuilder<TextDownBean> s2 = textDownBeanDao.queryBuilder();
        s2.where(TextDownBeanDao.Properties.DownState.eq(0),TextDownBeanDao.Properties.DownType.eq(6));
        if (CommonUtils2.checkList(s2.list())){
            for (TextDownBean b :s2.list()){
                if (downloadManager.queryDowningByFilepath(b.getFilepath())==null){
                    //如果未下载完成 并且下载队列里面没有该任务
                    b.setDownState(1);
                    textDownBeanDao.update(b);
                    list.add(b);
                }
            }
        }
        //需要对所有的数据按照id倒序重新进行排序
        Collections.sort(list, new Comparator<TextDownBean>() {
            @Override
            public int compare(TextDownBean o1, TextDownBean o2) {
                // Sorting by id descending before grouping makes the LinkedHashMap keep the
                // classes in the order of their highest id.
                return ((Long)o2.getId()).compareTo(o1.getId());
            }
        });

        //更具classid 相同的数据进行分组
        Map<Integer,List<TextDownBean>> map=new LinkedHashMap<>();
        // Finds the group by scanning the map entries; a class not yet present gets a new list, so
        // each class appears once and keeps the position where it was first inserted.
        for (TextDownBean beans:list){
            //遍历map 判断更具classid是否有相同的项 如果没有 创建新的插入到map里面
            boolean isExist=false;
            for(Map.Entry<Integer,List<TextDownBean>> entry : map.entrySet()) {
                int key = entry.getKey();
                List<TextDownBean> value2 = entry.getValue();
                if(beans.getClassId()==key){
                    value2.add(beans);
                    isExist=true;
                    break;
                }
            }
            if(isExist==false){
                List<TextDownBean> valueNew=new ArrayList<>();
                valueNew.add(beans);
                map.put(beans.getClassId(),valueNew);
            }
        }

        //对map里面的数据进行重新便利并且排序 得到最终需要的结果
        List<TextDownBean> result=new ArrayList<>();
        for(Map.Entry<Integer,List<TextDownBean>> entry : map.entrySet()) {
            int key = entry.getKey();
            List<TextDownBean> value = entry.getValue();
            if(CommonUtils2.checkList(value)){
                //设置分组和排序规则
                Collections.sort(value, new Comparator<TextDownBean>() {
                    @Override
                    public int compare(TextDownBean o1, TextDownBean o2) {
                        // Within a class, rows are ordered by ascending chapter order, and rows
                        // with equal chapter order by id descending.
                        int id1 = o1.getChapterOrder();
                        int id2 = o2.getChapterOrder();
                        if(id1<id2){
                            return -1;
                        }else if(id1==id2){
                            return ((Long)o2.getId()).compareTo(o1.getId());
                        }else {
                            return 1;
                        }
                    }
                });
                // After sorting, the first row becomes the header, and its ChapterId is set to the
                // class id rather than the chapter order used in getDownData. Example: ids 5
                // (class 7, chapter 2), 4 (class 3, chapter 1) and 3 (class 7, chapter 1) sort to
                // 5, 4, 3 and group as 7: [5, 3] and 3: [4]. The result is 3, 5, 4, with rows 3
                // and 4 as headers.
                value.get(0).setChapterNameSource(value.get(0).getChapterName());
                value.get(0).setChapterId(value.get(0).getClassId());
                result.addAll(value);
            }
        }
        return result;
    }
}
