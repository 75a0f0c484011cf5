package unnamed;

import com.evdanix.recruit.entity.ResumeTrainExperienceBean;
import com.evdanix.recruit.entity.ResumeWorkExperienceBean;

/**
 * The tag of a work or training row of the resume page (the two share one row view): type 0 is a
 * work entry, 1 a training entry, and the bean of that kind is set.
 */
public class ExperienceTag {
    private final int type;
    private final ResumeWorkExperienceBean workExperienceBean;
    private final ResumeTrainExperienceBean trainExperienceBean;

    public ExperienceTag(int type, ResumeWorkExperienceBean workExperienceBean, ResumeTrainExperienceBean trainExperienceBean) {
        this.type = type;
        this.workExperienceBean = workExperienceBean;
        this.trainExperienceBean = trainExperienceBean;
    }

    public int getType() {
        return type;
    }

    public ResumeWorkExperienceBean getWorkExperienceBean() {
        return workExperienceBean;
    }

    public ResumeTrainExperienceBean getTrainExperienceBean() {
        return trainExperienceBean;
    }
}
