package unnamed;

import com.evdanix.ai_class.entity.ChapterBean;
import com.evdanix.ai_class.entity.CourseBean;

/**
 * A tap on a lesson row of a chapter list (CourseAdapterNew): the lesson, its chapter, what was tapped
 * (0 play, 1 courseware, 2 work, 3 recite) and the list's chapter style.
 */
public class ChapterClickEvent {

    private final CourseBean courseBean;
    private final ChapterBean chapterBean;
    private final int type;
    private final int chapterStyle;

    public ChapterClickEvent(CourseBean courseBean, ChapterBean chapterBean, int type, int chapterStyle) {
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
