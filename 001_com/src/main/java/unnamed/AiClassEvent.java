package unnamed;

import com.evdanix.ai_class.entity.ChapterBean;
import com.evdanix.ai_class.entity.CourseBean;

/**
 * A tap on a row of a chapter's homework list (WorkAdapterNew): the lesson (none for the chapter's
 * buy row), its chapter, what was tapped (2 homework, 4 buy) and the list's chapter type.
 */
public class AiClassEvent {

    private final CourseBean courseBean;
    private final ChapterBean chapterBean;
    private final int type;
    private final int chapterType;

    public AiClassEvent(ChapterBean chapterBean, int type, int chapterType) {
        this(null, chapterBean, type, chapterType);
    }

    public AiClassEvent(CourseBean courseBean, ChapterBean chapterBean, int type, int chapterType) {
        this.courseBean = courseBean;
        this.chapterBean = chapterBean;
        this.type = type;
        this.chapterType = chapterType;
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

    public int getChapterType() {
        return chapterType;
    }
}
