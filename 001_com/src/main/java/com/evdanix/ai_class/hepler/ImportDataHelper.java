/*
 * Parses a JSON array of video recording records, tags each one with a type, and saves them all in
 * one transaction.
 */
package com.evdanix.ai_class.hepler;

import com.evdanix.ai_class.entity.VideoRecordingBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import unnamed.CommonUtils2;

public class ImportDataHelper {

    public static void RecordDataImport(String videoRecordings) {
        // Any exception from parsing or saving is caught and ignored, and a list that checkList
        // rejects returns early, so callers get no signal either way.
        try {
            Type listType = new TypeToken<List<VideoRecordingBean>>() {}.getType();
            List<VideoRecordingBean> beanList = new Gson().fromJson(videoRecordings, listType);
            if(!CommonUtils2.checkList(beanList))return;
            for (VideoRecordingBean recordingBean:beanList){
                // A row whose class id equals its scheduled-course id gets type 3; every other row
                // gets type 1.
                if(recordingBean.getClassId()==recordingBean.getClassScheduleCourseId()){
                    recordingBean.setType(3);
                }else{
                    recordingBean.setType(1);
                }
            }
            DBHelper.getInstance().getDaoSession().getVideoRecordingBeanDao().insertOrReplaceInTx(beanList);
        } catch (Exception e) {

        }
    }
}
