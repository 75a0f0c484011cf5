/*
 * Queries knowledge points (Exampoint rows) from the question-bank database as a two-level tree:
 * top-level rows have parent_id 0 and their children point at them through parent_id. Many queries
 * keep only rows with at least one difficulty level above zero, and many also filter by the
 * current SKU from SkuConfigHolder and by subject code. getExpoint1lAnd2lBySubjectCode builds
 * list-page data from these queries, taking each child's diamond count from SecondExampointDao and
 * assigning star values and drawables. Other methods turn id lists from the collection and
 * wrong-answer DAOs into Exampoint lists. DbException is caught and printed, leaving the method's
 * default result.
 */
package com.evdanix.kj.kjb.db.tiku;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.evdanix.kj.kjb.ResourceIds;
import com.evdanix.kj.kjb.config.SkuConfigHolder;
import com.evdanix.kj.kjb.common.ExamModeChecker;
import com.evdanix.duiba.entity.tiku.ChapterInfo;
import com.evdanix.duiba.entity.tiku.Exampoint;
import com.evdanix.duiba.entity.tiku.ExampointListPageData;
import com.evdanix.duiba.entity.tiku.Paper;
import com.evdanix.duiba.entity.tiku.Userpaper;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ExampointDao {

    /**
     * 标记默认开放的二级知识点
     */
    public final static int DefaultOpen = -1;

    /**
     * Top-level points of one subject under the current SKU with any difficulty level above zero,
     * ordered by serial. The result is always a list, empty when nothing matches or the query
     * throws.
     */
    public List<Exampoint> getExampointBySubjectAndDifficulty(Context context, int subjectCode) {
        List<Exampoint> lst = new ArrayList<Exampoint>();
        try {
            List<Exampoint> tmpList = Read_TikuDB.getDB(context).findAll(Selector.from(Exampoint.class)
                    .where("sku_id", "=", SkuConfigHolder.getInstance(context).getSkuId()).and("subject_code", "=", subjectCode)
                    .and("parent_id", "=", 0).and(WhereBuilder.b("diffculty_level_2", ">", 0).or("diffculty_level_3", ">", "0")
                            .or("diffculty_level_1", ">", 0)).orderBy("serial"));
            if (tmpList != null && tmpList.size() > 0) {
                lst.addAll(tmpList);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return lst;
    }

    /**
     * 根据父类查询子类的数量
     */
    public int getSecondExampointNumByParentid(int exampointId, Context context, int subjectCode) {
        // Counts what getExampointByParentid returns, so the same SKU, subject and difficulty
        // filters apply.
        List<Exampoint> returnList = getExampointByParentid(exampointId, context, subjectCode);
        return returnList.size();
    }

    /**
     * Children of exampointId for the current SKU and subject with any difficulty level above
     * zero, in no set order; null when the query throws.
     */
    public List<Exampoint> getExampointByParentid(int exampointId, Context context, int subjectCode) {
        List returnList = null;
        try {
            returnList = Read_TikuDB.getDB(context).findAll(Selector.from(Exampoint.class)
                    .where("sku_id", "=", SkuConfigHolder.getInstance(context).getSkuId()).and("subject_code", "=", subjectCode)
                    .and("parent_id", "=", exampointId).and(WhereBuilder.b("diffculty_level_2", ">", 0)
                            .or("diffculty_level_3", ">", 0).or("diffculty_level_1", ">", 0)));

        } catch (DbException e) {
            e.printStackTrace();
        }
        return returnList;
    }

    /**
     * Returns 0 both when the row is missing and when it is itself top level (parent_id 0), so
     * callers cannot tell these cases apart.
     */
    public int getParentIdBySonId(int sonId, Context context) {
        int parent_id = 0;
        try {
            Exampoint ti_exampoint = Read_TikuDB.getDB(context).findFirst(Selector.from(Exampoint.class).where("id", "=", sonId));
            if (ti_exampoint != null) {
                parent_id = ti_exampoint.getParent_id();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return parent_id;
    }

    /**
     * Looks up the points whose ids UserTitleCollect_Dao reports for this subject, ordered by id;
     * null when that id list is null or empty.
     */
    public List<Exampoint> getFirstExampoint(Context context, int subjectCode) {
        List<Exampoint> FirstExampoint = null;
        try {
            List<Integer> integers = new UserTitleCollect_Dao().getFirstExampointId(context, subjectCode);
            if (integers != null && integers.size() > 0) {
                FirstExampoint = Read_TikuDB.getDB(context).findAll(Selector.from(Exampoint.class).where("id", "in", integers.toArray()).orderBy("id"));
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return FirstExampoint;
    }

    /**
     * Produces one inner list per id group from UserTitleCollect_Dao, at the same index as its
     * group, each filled by a separate id IN query with no ordering.
     */
    public List<ArrayList<Exampoint>> getSecondExampoint(Context context, int subjectCode) {
        List<ArrayList<Exampoint>> SecondExampoint = new ArrayList<ArrayList<Exampoint>>();
        try {
            List<ArrayList<Integer>> secondIntegers = new UserTitleCollect_Dao().getSecondExampointId(context, subjectCode);
            // A null or empty list yields null.
            if (secondIntegers != null && secondIntegers.size() > 0) {
                for (int i = 0; i < secondIntegers.size(); i++) {
                    List<Exampoint> tmpList = new ArrayList<>();
                    tmpList = Read_TikuDB.getDB(context).findAll(Selector.from(Exampoint.class)
                            .where("id", "in", secondIntegers.get(i).toArray()));
                    SecondExampoint.add((ArrayList<Exampoint>) tmpList);
                }
            } else {
                SecondExampoint = null;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return SecondExampoint;

    }

    /**
     * Same as getFirstExampoint, but the ids come from UserTitleWrong_Dao.
     */
    public List<Exampoint> getFirstExampointByWrong(Context context, int subjectCode) {
        List<Exampoint> FirstExampoint = null;
        try {
            List<Integer> integers = new UserTitleWrong_Dao().getFirstExampointId(context, subjectCode);
            if (integers != null && integers.size() > 0) {
                FirstExampoint = Read_TikuDB.getDB(context).findAll(Selector.from(Exampoint.class)
                        .where("id", "in", integers.toArray()).orderBy("id"));
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return FirstExampoint;
    }

    /**
     * Same shape as getSecondExampoint with id groups from UserTitleWrong_Dao; null when there are
     * no groups, and a failure part-way returns the groups already read.
     */
    public List<ArrayList<Exampoint>> getSecondExampointByWrong(Context context, int subjectCode) {
        List<ArrayList<Exampoint>> SecondExampoint = new ArrayList<ArrayList<Exampoint>>();
        try {
            List<ArrayList<Integer>> secondIntegers = new UserTitleWrong_Dao().getSecondExampointId(context, subjectCode);
            if (secondIntegers != null && secondIntegers.size() > 0) {
                for (int i = 0; i < secondIntegers.size(); i++) {
                    List<Exampoint> tmpList = new ArrayList<>();
                    tmpList = Read_TikuDB.getDB(context).findAll(Selector.from(Exampoint.class)
                            .where("id", "in", secondIntegers.get(i).toArray()));
                    SecondExampoint.add((ArrayList<Exampoint>) tmpList);
                }
            } else {
                SecondExampoint = null;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return SecondExampoint;

    }

    /**
     * Gathers the exampoint ids of chapters whose average score rate is above 60, then drops from
     * the map every entry whose child list is null or empty or whose key id is in that set.
     */
    public HashMap<Exampoint, List<Exampoint>> getExampointMap(Context context, int subjectCode) {
        HashMap<Exampoint, List<Exampoint>> map = new HashMap<Exampoint, List<Exampoint>>();
        List<ChapterInfo> c2 = new ChapterInfoDao().getChapterInfo(context, subjectCode);
        List<Integer> listE = new ArrayList<>();
        for (int i = 0; i < c2.size(); i++) {
            double r = 0;
            int notTimes = 0;
            List<Paper> papers = new Paper_Dao().getPaperListByChapterCode(c2.get(i).getId(), context, subjectCode);
            for (int k = 0; k < papers.size(); k++) {
                // Only a Userpaper with status 3 for this paper id adds its score rate to the
                // chapter's sum and count.
                Userpaper userpaper = new Userpaper_Dao().findone_nan_pId(papers.get(k).getId(), context);
                if (userpaper != null && userpaper.getStatus() == 3) {
                    r += userpaper.getScore_rate();
                    notTimes++;
                }
            }
            // A chapter with no status-3 papers is skipped, which also keeps the division off
            // zero. E.g. rates 70 and 56 average 63, so the chapter's exampoint id is added; 70
            // and 50 average 60 and are not.
            if (notTimes != 0) {
                if ((r / notTimes) > 60) {
                    listE.add(c2.get(i).getExampoint_id());
                }
            }

        }

        // Entries are removed through the iterator so they can be dropped during the walk without
        // a ConcurrentModificationException.
        Iterator<Map.Entry<Exampoint, List<Exampoint>>> it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Exampoint, List<Exampoint>> entry = it.next();

            if (entry.getValue() == null || entry.getValue().size() == 0) {
                it.remove();
            } else {
                if (listE.contains(entry.getKey().getId())) {
                    it.remove();

                }
            }
        }
        return map;
    }

    /**
     * Fills map with each top-level point whose column named by difille is above zero, mapped to
     * its children with that column above zero. difille is used as a column name, so it has to be
     * one of the diffculty_level columns; child ids returned by getSecondExampointIdByDiamond are
     * left out.
     */
    private void getMap(HashMap<Exampoint, List<Exampoint>> map, String difille, Context context, int subjectCode) {
        try {
            List<Integer> listAll = new SecondExampointDao().getSecondExampointIdByDiamond(context, subjectCode);
            List<Exampoint> allTi_exampoints = Read_TikuDB.getDB(context).findAll(Selector.from(Exampoint.class)
                    .where("sku_id", "=", SkuConfigHolder.getInstance(context).getSkuId()).and("subject_code", "=", subjectCode)
                    .and("parent_id", "=", 0).and(difille, ">", 0));
            for (int i = 0; i < allTi_exampoints.size(); i++) {
                List<Exampoint> tmpList = new ArrayList<>();
                // The NOT IN condition is added only when the exclusion list has ids; otherwise
                // every qualifying child is kept.
                if (listAll != null && listAll.size() > 0) {
                    tmpList = Read_TikuDB.getDB(context).findAll(Selector.from(Exampoint.class)
                            .where("sku_id", "=", SkuConfigHolder.getInstance(context).getSkuId()).and("subject_code", "=", subjectCode).and("parent_id", "=", allTi_exampoints.get(i).getId())
                            .and("id", "NOT IN", listAll.toArray()).and(difille, ">", 0));
                } else {
                    tmpList = Read_TikuDB.getDB(context).findAll(Selector.from(Exampoint.class).where("sku_id", "=", SkuConfigHolder.getInstance(context).getSkuId()).and("subject_code", "=", subjectCode)
                            .and("parent_id", "=", allTi_exampoints.get(i).getId()).and(difille, ">", 0));
                }
                map.put(allTi_exampoints.get(i), tmpList);
            }

        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * One point by id with no SKU or difficulty filter; null when missing or on failure.
     */
    public Exampoint getExampoint(int tiid, Context context) {
        Exampoint ti_exampoint = null;
        try {
            ti_exampoint = Read_TikuDB.getDB(context).findFirst(Selector.from(Exampoint.class).where("id", "=", tiid));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return ti_exampoint;
    }

    /**
     * For each top-level point in serial order, a single-entry map from the point to its
     * qualifying children is added to the page data, along with totals. Each child gets a star
     * value from its diamond count and a drawable, and stars above zero add to the user's total.
     */
    public ExampointListPageData getExpoint1lAnd2lBySubjectCode(Context context, int subjectCode) {
        Log.e("getExpoint1lAnd2l", "startTime = " + System.currentTimeMillis());
        // Twenty-seven drawables handed out in turn to shown children; the first shown child gets
        // _01.
        int[] drawableStarNumId = new int[]{ResourceIds.DrawableIds.kjb_bang_qbank_exampoint_01,
                ResourceIds.DrawableIds.kjb_bang_qbank_exampoint_02,
                ResourceIds.DrawableIds.kjb_bang_qbank_exampoint_03,
                ResourceIds.DrawableIds.kjb_bang_qbank_exampoint_04,
                ResourceIds.DrawableIds.kjb_bang_qbank_exampoint_05,
                ResourceIds.DrawableIds.kjb_bang_qbank_exampoint_06,
                ResourceIds.DrawableIds.kjb_bang_qbank_exampoint_07,
                ResourceIds.DrawableIds.kjb_bang_qbank_exampoint_08,
                ResourceIds.DrawableIds.kjb_bang_qbank_exampoint_09,
                ResourceIds.DrawableIds.kjb_bang_qbank_exampoint_10,
                ResourceIds.DrawableIds.kjb_bang_qbank_exampoint_11,
                ResourceIds.DrawableIds.kjb_bang_qbank_exampoint_12,
                ResourceIds.DrawableIds.kjb_bang_qbank_exampoint_13,
                ResourceIds.DrawableIds.kjb_bang_qbank_exampoint_14,
                ResourceIds.DrawableIds.kjb_bang_qbank_exampoint_15,
                ResourceIds.DrawableIds.kjb_bang_qbank_exampoint_16,
                ResourceIds.DrawableIds.kjb_bang_qbank_exampoint_17,
                ResourceIds.DrawableIds.kjb_bang_qbank_exampoint_18,
                ResourceIds.DrawableIds.kjb_bang_qbank_exampoint_19,
                ResourceIds.DrawableIds.kjb_bang_qbank_exampoint_20,
                ResourceIds.DrawableIds.kjb_bang_qbank_exampoint_21,
                ResourceIds.DrawableIds.kjb_bang_qbank_exampoint_22,
                ResourceIds.DrawableIds.kjb_bang_qbank_exampoint_23,
                ResourceIds.DrawableIds.kjb_bang_qbank_exampoint_24,
                ResourceIds.DrawableIds.kjb_bang_qbank_exampoint_25,
                ResourceIds.DrawableIds.kjb_bang_qbank_exampoint_26,
                ResourceIds.DrawableIds.kjb_bang_qbank_exampoint_27};
        ExampointListPageData data = new ExampointListPageData();
        ArrayList<Map<Exampoint, ArrayList<Exampoint>>> exampointItemMap = new ArrayList<>();
        List<Exampoint> exampoint1s = new ExampointDao().getExampointBySubjectAndDifficulty(context, subjectCode);

        int totalStar = 0;
        int exampoint2Num = 0;
        boolean isExistZeroStar = false;
        int index = 0;
        for (int i = 0; i < exampoint1s.size(); i++) {

            Exampoint e1Tmp = exampoint1s.get(i);
            Map<Exampoint, ArrayList<Exampoint>> item = new HashMap<>();
            ArrayList<Exampoint> tmpe = (ArrayList<Exampoint>) new ExampointDao().getExampointByParentid(e1Tmp.getId(),
                    context, subjectCode);

            for (int j = 0; j < tmpe.size(); j++) {
                exampoint2Num++;
                Exampoint exampoint1 = tmpe.get(j);
                // star starts as the child's diamond count; the rules below may turn a zero into
                // DefaultOpen.
                int star = new SecondExampointDao().getSecondExampointDiamondNumById(exampoint1.getId(), context);
                // 未得钻石的知识点按规则标记为默认开放
                if (ExamModeChecker.isExamMode(context)) {
                    if (star == 0) {
                        isExistZeroStar = true;
                        star = DefaultOpen;
                    }
                } else {

                    if (i == 0 && j == 0 && star == 0) {
                        isExistZeroStar = true;
                        star = DefaultOpen;
                    } else {
                        if (star == 0) {
                            if (!isExistZeroStar) {
                                isExistZeroStar = true;
                                star = DefaultOpen;
                            }
                        }
                    }
                }
                //该为不去显示合法钻石为0的知识点

                if (star > 0 || star == DefaultOpen) {

                    // Shown children take the next drawable; DefaultOpen stores -1 as starNum but
                    // adds nothing to totalStar.
                    if (star > 0)
                        totalStar += star;
                    // index wraps once it reaches 27, so the 28th shown child gets _01 again.
                    if (index == drawableStarNumId.length) index = 0;
                    exampoint1.setStarNum(star);
                    exampoint1.setDrawableId(drawableStarNumId[index++]);
                } else {
                    // Children left at 0 get the _00 drawable, and no starNum is set on them here.
                    exampoint1.setDrawableId(ResourceIds.DrawableIds.kjb_bang_qbank_exampoint_00);
                }
                // Only the last child of the last top-level point is flagged; if that point has no
                // children, no child is flagged.
                if (i == exampoint1s.size() - 1 && j == tmpe.size() - 1) {
                    exampoint1.setIsLast(true);
                }
            }
            item.put(e1Tmp, tmpe);
            exampointItemMap.add(item);

        }
        data.setExampoint2Num(exampoint2Num);
        data.setExampointItemMap(exampointItemMap);
        data.setUserStarNum(totalStar);
        // Set to three per child counted, whatever its stars, e.g. 12 children give 36.
        data.setStarNum(exampoint2Num * 3);
        return data;
    }

    /**
     * Counts children with any difficulty level above zero under every top-level point of the
     * current SKU, across all subjects. Each parent gets its own count(*) query and the counts are
     * summed: parents with 3 and 4 such children give 7. The child query has no SKU or subject
     * filter.
     */
    public int get2JiExampointNum(Context context) {
        int num = 0;
        try {
            List<Exampoint> exampoints = Read_TikuDB.getDB(context).findAll(Selector.from(Exampoint.class)
                    .where("parent_id", "=", 0).and("sku_id", "=", SkuConfigHolder.getInstance(context).getSkuId())
                    .and(WhereBuilder.b("diffculty_level_1", ">", 0).or("diffculty_level_2", ">", 0).or("diffculty_level_3", ">", 0)));
            for (Exampoint exampoint : exampoints) {
                // The parent id is an int, so the joined SQL carries a plain number; the cursor is
                // closed after its count row is read.
                Cursor query = Read_TikuDB.getDB(context).execQuery("SELECT count(*) FROM ti_exampoint where parent_id =" + exampoint.getId() + " and (diffculty_level_1 > 0 or diffculty_level_2 > 0 or diffculty_level_3 > 0)");
                if (query != null) {
                    while (query.moveToNext()) {
                        num += query.getInt(0);
                    }
                    query.close();
                }

            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return num;
    }

    /**
     * 获取所有exampoint2
     */
    public List<Exampoint> getExampointAll(Context context, int subjectCode) {
        // Flattens the qualifying children of each top-level point from
        // getExampointBySubjectAndDifficulty into one list, parents in serial order; the child
        // query filters only by parent id and difficulty. If a query throws, the children gathered
        // so far are returned.
        List<Exampoint> exampoints = new ArrayList<>();
        try {
            List<Exampoint> exam1 = getExampointBySubjectAndDifficulty(context,subjectCode);
            for (Exampoint e : exam1) {
                List<Exampoint> exampoints2 = Read_TikuDB.getDB(context).findAll(Selector.from(Exampoint.class).where("parent_id", "=", e.getId())
                        .and(WhereBuilder.b("diffculty_level_1", ">", 0).or("diffculty_level_2", ">", 0).or("diffculty_level_3", ">", 0)));
                exampoints.addAll(exampoints2);
            }

        } catch (DbException e) {
            e.printStackTrace();
        }
        return exampoints;
    }

    /**
     * 获取最后一个exampoint2
     *
     * @return exampoint2
     */
    public Exampoint getLast2Exampoint(Context context, int subjectCode) {
        // Returns null when there are no level-one points or the last one has no qualifying
        // children.
        Exampoint lastExampoint2 = null;
        // The parent is the last top-level point in serial order; its last child is whichever row
        // comes last, as the child query sets no ordering.
        try {
            List<Exampoint> exampoint1s = getExampointBySubjectAndDifficulty(context, subjectCode);
            if (exampoint1s.isEmpty()) {
                return null;
            }
            List<Exampoint> exampoint2 = Read_TikuDB.getDB(context).findAll(Selector.from(Exampoint.class)
                    .where("parent_id", "=", exampoint1s.get(exampoint1s.size() - 1).getId()).and(WhereBuilder.b("diffculty_level_1", ">", 0)
                            .or("diffculty_level_2", ">", 0).or("diffculty_level_3", ">", 0)));
            if (exampoint2 != null && exampoint2.size() > 0) {
                lastExampoint2 = exampoint2.get(exampoint2.size() - 1);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return lastExampoint2;
    }

    public void get2JiExampoint(Context context) {
        List<Exampoint> exampoints = null;
        try {
            exampoints = Read_TikuDB.getDB(context).findAll(Selector.from(Exampoint.class).where("parent_id", "=", 0)
                    .and(WhereBuilder.b("diffculty_level_1", ">", 0).or("diffculty_level_2", ">", 0).or("diffculty_level_3", ">", 0)));
            for (Exampoint exampoint : exampoints) {
                List<Exampoint> exampoint1s = Read_TikuDB.getDB(context).findAll(Selector.from(Exampoint.class).where("parent_id", "=", exampoint.getId()));

            }
        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    /**
     * 据知识点id查询知识点是否存在
     */
    public boolean isExampointExist(Context context, int exampointId) {
        // Checks the id alone, with no SKU, subject or difficulty filter; a query failure reads as
        // false.
        boolean exist = false;
        try {
            Exampoint exampoint = Read_TikuDB.getDB(context).findFirst(Selector.from(Exampoint.class).where("id", "=", exampointId));
            if (exampoint != null) {
                exist = true;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return exist;
    }

    /**
     * 根据知识点ID查询知识点
     */
    public List<Exampoint> getExampointListByExampointId(Context context, List<Integer> exam) {
        // The points among the given ids that have any difficulty level above zero, in no set
        // order; null if the query throws. exam must be non-null.
        List<Exampoint> exampoints = null;
        try {
            exampoints = Read_TikuDB.getDB(context).findAll(Selector.from(Exampoint.class)
                    .where("id", "in", exam.toArray()).and(WhereBuilder.b("diffculty_level_2", ">", 0).or("diffculty_level_1", ">", 0).or("diffculty_level_3", ">", 0)));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return exampoints;
    }

}
