/*
 * Turns a chapter list into timed course reminders and hands them to TimeManager in one addData
 * call. It flattens the chapters into courses, looks up the class of the first course, and keeps
 * at most five future, purchased courses. Each kept course yields two entries with the same start
 * time: a "_tip" entry with no dialog and a dialog entry. The optional preTime, in minutes, sets
 * the delay.
 */
package unnamed;

import com.evdanix.ai_class.entity.ChapterBean;
import com.evdanix.ai_class.entity.CourseBean;
import com.evdanix.module_frame.ai_class.AiClassFrameHelper;
import com.evdanix.module_frame.ai_class.ClassListBean;
import com.evdanix.tool_core.entity.TimeMangerEntity;

import java.util.ArrayList;
import java.util.List;
import com.evdanix.onlineconfig.api.SystemTimeHelper;

public class CourseNoticeScheduler {
    public static void setCourseNotice(List<ChapterBean> courseChapterList,String preTime){

        // When the chapter list fails the check, the method returns and nothing is scheduled.
        if(!CommonUtils2.checkList(courseChapterList)){
            return;
        }
        List<CourseBean> courseBeanList = new ArrayList<>();
        for (ChapterBean chapterBean : courseChapterList){
            courseBeanList.addAll(chapterBean.getCourseList());
        }

        if(!CommonUtils2.checkList(courseBeanList)){
            return;
        }

        // Only the first course's class id is looked up, and that class is then used for the
        // interview tag of every course.
        ClassListBean classListBean = AiClassFrameHelper.findClassById(courseBeanList.get(0).getClassId());
        if(classListBean == null){
            return;
        }

        List<TimeMangerEntity> list = new ArrayList<>();
        long currentTime = SystemTimeHelper.currentTimeMillis();
        int timeManagerCount = 0;
        for (CourseBean courseBean : courseBeanList){
            // The counter counts accepted courses, not entries, so up to ten entities reach the
            // list.
            if(timeManagerCount >= 5){
                break;
            }else{
                // Courses of type 99 never produce any entry.
                if(courseBean.getType() != 99){
                    if(!courseBean.getCourseIsBuy()){
                        continue;
                    }
                    if(!CommonUtils2.checkString(courseBean.getCourseDate()) || !CommonUtils2.checkString(courseBean.getCourseStartTime())){
                        continue;
                    }
                    String courseDate  = courseBean.getCourseDate();
                    // The date string is parsed with the pattern yyyy-MM-dd, for example
                    // "2024-03-01", and the start time is then combined with it into a millisecond
                    // value that can be compared with currentTime.
                    long d = DateTimeUtils.date2Long(courseDate,"yyyy-MM-dd");
                    long date = DateTimeUtils.getDate(d,courseBean.getCourseStartTime());
                    // Courses whose start is already in the past are skipped and do not count
                    // toward the five.
                    if(date<currentTime){
                        continue;
                    }
                    timeManagerCount++;
                    TimeMangerEntity timeMangerEntity = new TimeMangerEntity();
                    timeMangerEntity.setId(courseBean.getCourseId()+"_tip");
                    timeMangerEntity.setRealTime(date);
                    // preTime "15" gives 15*60*1000 = 900000 ms. Without it the default is
                    // (600-1)*1000 = 599000 ms. A non-numeric preTime makes Long.parseLong throw.
                    timeMangerEntity.setDelayedTime(CommonUtils2.checkString(preTime)? Long.parseLong(preTime)*60*1000L :(10*60 - 1)*1000);
                    timeMangerEntity.setNoShowDialog(true);
                    list.add(timeMangerEntity);


                    //提醒
                    TimeMangerEntity entity = new TimeMangerEntity();
                    entity.setId(courseBean.getCourseId()+"");
                    entity.setNoShowDialog(false);
                    // Type 1 becomes entity type 3 when the class has a non-zero interview tag,
                    // and 2 otherwise. Type 2 maps to 2. Any other type leaves the entity type
                    // unset.
                    if(courseBean.getType() == 1) {
                        int interviewTag = InterviewTagHelper.getInterviewTag(classListBean);
                        if(interviewTag!=0){
                            entity.setType(3);
                        }else{
                            entity.setType(2);
                        }
                    }else if(courseBean.getType() == 2) {
                        entity.setType(2);
                    }
                    entity.setChapterName(courseBean.getChapterName());
                    entity.setTitle("上课提醒");
                    // Unlike the tip entry, this one keeps its default delay when preTime is
                    // absent.
                    if(CommonUtils2.checkString(preTime)) {
                        entity.setDelayedTime(Long.parseLong(preTime) * 60 * 1000);
                    }
                    entity.setContent(courseBean.getCourseName());
                    entity.setShowTime(courseBean.getCourseStartTime()+"-"+courseBean.getCourseEndTime());
                    entity.setAction("进入教室");
                    entity.setRealTime(date);
                    list.add(entity);
                }

            }
        }

        TimeManager.getInstance().addData(list);
    }

}
