package unnamed;

import com.evdanix.ai_class.entity.ChapterBean;
import com.evdanix.ai_class.entity.CourseBean;

/**
 * EventBus message: the voice player was started again from a media key (the counterpart of
 * PauseEvent), or, with a lesson, the class page's "last watched" bar asks to play that lesson of
 * its chapter (type 0 play, as a lesson row's tap; chapterStyle the list's course type).
 */
public class PlayEvent {

    private CourseBean courseBean;
    private ChapterBean chapterBean;
    private int type;
    private int chapterStyle;

    public PlayEvent() {
    }

    public PlayEvent(CourseBean courseBean, ChapterBean chapterBean, int type, int chapterStyle) {
        this.courseBean = courseBean;
        this.chapterBean = chapterBean;
        this.type = type;
        this.chapterStyle = chapterStyle;
    }

    public CourseBean getCourseBean() {
        return courseBean;
    }

    public ChapterBean getChapterBean() {
        return chapterBean;
    }

    public int getType() {
        return type;
    }

    public int getChapterStyle() {
        return chapterStyle;
    }
}
