/*
 * Lets greenDAO keep a list of courseware download entities in one string column as Gson JSON.
 */
package com.evdanix.ai_class.hepler;

import com.evdanix.ai_class.entity.CoursewareDownloadEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

import unnamed.CommonUtils2;

public class CourseBean_Convert implements PropertyConverter<List<CoursewareDownloadEntity>, String> {
    @Override
    public String convertToDatabaseValue(List<CoursewareDownloadEntity> downloadBeans) {
        // A list that CommonUtils2.checkList rejects is stored as null, not as "[]".
        if (CommonUtils2.checkList(downloadBeans)) {
            Gson gson = new Gson();
            return gson.toJson(downloadBeans);
        } else {
            return null;
        }
    }

    @Override
    public List<CoursewareDownloadEntity> convertToEntityProperty(String downloadBeanString) {
        // A string that CommonUtils2.checkString rejects reads back as null, not an empty list.
        if (CommonUtils2.checkString(downloadBeanString)) {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // CoursewareDownloadEntity objects rather than maps.
            TypeToken<List<CoursewareDownloadEntity>> listType = new TypeToken<List<CoursewareDownloadEntity>>() {
            };
            return gson.fromJson(downloadBeanString, listType.getType());
        } else {
            return null;
        }
    }
}
