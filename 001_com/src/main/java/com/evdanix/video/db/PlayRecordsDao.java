/*
 * Stores and queries per-course video playback progress for the current user through the shared
 * DbHelper database. Records are always fetched by SKU id and then filtered in memory by
 * dictionary code id and course id. saveData is the write path: it finds or creates the record,
 * fills it from the lecture and the stored user info, saves it, then calls resetStateBySkuId so
 * the other records in that SKU lose their main-course flag. The read methods return the first
 * matching record or null, and a position of 0 when nothing matches.
 */
package com.evdanix.video.db;

import android.content.Context;
import android.util.Log;

import com.evdanix.video.bean.PlayRecords;
import com.evdanix.video.bean.UserVideoInfo;
import com.evdanix.video.bean.Video;

import java.util.ArrayList;
import java.util.List;

public class PlayRecordsDao {
    /**
     * Lazily created shared instance; recoverInstence clears it so the next getInstence builds a
     * new one.
     */
    private  static PlayRecordsDao instence;
    public static  PlayRecordsDao getInstence(){
        if(instence==null){
            instence=new PlayRecordsDao();
        }
        return instence;
    }
    public  static  void recoverInstence(){
        instence=null;
    }

    /**
     * Returns without writing if no user is stored or if the lecture or course name is null.
     */
    public void saveData(Context ctx, Video.Lecture lecture, String couses, long position) {
        UserVideoInfo userVideoInfo = UserVideoInfoDao.getInstence().getUser(ctx);
        if(userVideoInfo==null)return;
        if(lecture==null)return;
        if(couses==null)return;
        int skuId = userVideoInfo.getSkuId();
        int dicCodeId = userVideoInfo.getDicCodeId();

        // The lookup matches on dicCodeId or the lecture's course id, so any record in the SKU
        // that shares either value is overwritten rather than a new one being added.
        PlayRecords record =getPlayRecord(ctx,skuId,dicCodeId,lecture.getCourseId());
        if(record==null){
            record=new PlayRecords();
        }
        record.setDicCodeId(dicCodeId);
        record.setSkuId(skuId);
        record.setCourseName(couses);
        record.setIsMainCourse(true);
        record.setLsuu(lecture.getLsUuId());
        record.setLsvu(lecture.getLsVideoId());
        // For dicCodeId -1 and lecture course id 42 the id becomes 42; for dicCodeId 7 it becomes
        // 7.
        if(dicCodeId==-1){
            record.setId(lecture.getCourseId());
        }else{
            record.setId(dicCodeId);
        }
        record.setCourseId(userVideoInfo.getCourseId());
        record.setId1(lecture.getId());
        record.setPlay_progress(position);
        record.setVideoName(lecture.getLectureName());
        DbHelper.getInstence().createOrupdate(record,ctx);

        // The saved record holds the user's dicCodeId and course id, so this keeps it flagged as
        // main while every other record in the SKU is cleared.
        resetStateBySkuId(ctx,skuId,dicCodeId,userVideoInfo.getCourseId());
        Log.e("reset","ok");

    }

    /**
     * Reads the progress of the first record whose id1 equals the lecture id, or 0 when there is
     * none.
     */
    public long getPlayRecordPosition(Context ctx,int id1) {
        List<PlayRecords> records=  DbHelper.getInstence().queryForEq(PlayRecords.class,"id1",id1,ctx);
        if(records!=null&&records.size()>0){
            PlayRecords records1 = records.get(0);
            return  records1.getPlay_progress();
        }
        return 0;
    }

    /**
     * A record is skipped only when both dicCodeId and course id match. Every other record in the
     * SKU is written back with the flag off, even if it was already off.
     */
    public void resetStateBySkuId(Context ctx, int skuId, int dicCodeId, int courseID) {
        ArrayList<PlayRecords> records= (ArrayList<PlayRecords>) DbHelper.getInstence().queryForEq(PlayRecords.class,"SkuId",skuId,ctx);
        if(records!=null&&records.size()>0){
            for (PlayRecords record : records) {
                if(record.getDicCodeId()==dicCodeId){
                    if(record.getCourseId()==courseID){
                        continue;
                    }
                }
                record.setIsMainCourse(false);
                DbHelper.getInstence().createOrupdate(record,ctx);
            }
        }

    }
    /**
     * Returns the first record in the SKU that still has the main-course flag, or null.
     */
    public PlayRecords getProgressBySkuIdForDuiaApp(Context ctx, int skuId) {
        ArrayList<PlayRecords> records= (ArrayList<PlayRecords>) DbHelper.getInstence().queryForEq(PlayRecords.class,"SkuId",skuId,ctx);
        if(records!=null&&records.size()>0){
            for (PlayRecords record : records) {
                if(record.isMainCourse){
                    return  record;
                }

            }
        }
        return  null;
    }

    /**
     * Same matching rule as the overload below, with the SKU, dictionary code and course taken
     * from the stored user; null if no user is stored.
     */
    public PlayRecords getProgressByCourseIdForMe(Context ctx) {
        UserVideoInfo user = UserVideoInfoDao.getInstence().getUser(ctx);
        if(user==null)return  null;
        int skuId = user.getSkuId();
        int dicCodeId = user.getDicCodeId();
        ArrayList<PlayRecords> records= (ArrayList<PlayRecords>) DbHelper.getInstence().queryForEq(PlayRecords.class,"SkuId",skuId,ctx);
        if(records!=null&&records.size()>0){
            for (PlayRecords record : records) {
                if(record.getDicCodeId()==dicCodeId&&record.getCourseId()==user.getCourseId()){
                    return  record;
                }
            }
        }
        return  null;
    }
    public PlayRecords getProgressByCourseIdForMe(Context ctx,int skuId,int dicCodeId,int courseID) {
        ArrayList<PlayRecords> records= (ArrayList<PlayRecords>) DbHelper.getInstence().queryForEq(PlayRecords.class,"SkuId",skuId,ctx);
        if(records!=null&&records.size()>0){
            for (PlayRecords record : records) {
                if(record.getDicCodeId()==dicCodeId&&record.getCourseId()==courseID){
                    return  record;
                }

            }
        }
        return  null;
    }
    /**
     * Ignores dicCodeId, so a course id shared by several dictionary codes yields whichever record
     * comes first.
     */
    public PlayRecords getProgressByCourseId(Context ctx, int skuId, int courseID) {
        ArrayList<PlayRecords> records= (ArrayList<PlayRecords>) DbHelper.getInstence().queryForEq(PlayRecords.class,"SkuId",skuId,ctx);
        if(records!=null&&records.size()>0){
            for (PlayRecords record : records) {
                if( record.getCourseId()==courseID){
                    return  record;
                }
            }
        }
        return  null;
    }
    /**
     * The loop keeps the last record matching both ids, so at most one record is removed per call.
     */
    public void deletePlayRecordByCourseId(Context ctx, int skuId, int courseID, int dicCodeId) {
        ArrayList<PlayRecords> records= (ArrayList<PlayRecords>) DbHelper.getInstence().queryForEq(PlayRecords.class,"SkuId",skuId,ctx);
        PlayRecords record=null;
        if(records!=null&&records.size()>0){
            for (PlayRecords playRecords : records) {
                if(playRecords.getDicCodeId()==dicCodeId&&playRecords.getCourseId()==courseID){
                    record=playRecords;
                }
            }

        }
        if(record!=null){
            DbHelper.getInstence().remove(record,ctx);
        }
    }


    public PlayRecords getPlayRecord(Context ctx, int skuId, int dicCodeId, int courseID) {
        ArrayList<PlayRecords> records= (ArrayList<PlayRecords>) DbHelper.getInstence().queryForEq(PlayRecords.class,"SkuId",skuId,ctx);
        if(records!=null&&records.size()>0){
            for (PlayRecords record : records) {
                if(record.getDicCodeId()==dicCodeId||record.getCourseId()==courseID){
                    return  record;
                }
            }
        }
        return  null;
    }
}
