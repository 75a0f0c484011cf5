/*
 * Callback that receives a ClassInterViewBean through its single setter.
 */
package unnamed;

import com.evdanix.ai_class.entity.ClassInterViewBean;

public interface ClassInterViewCallback {
    void setClassInterViewBt(ClassInterViewBean classInterViewBt);
}
