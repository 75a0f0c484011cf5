package unnamed;

import com.evdanix.ai_class.entity.ClassInterViewBean;

/**
 * The page that shows the class's interview entry; null when the class has none.
 */
public interface ClassInterviewView {
    void setClassInterViewBt(ClassInterViewBean classInterViewBean);
}
