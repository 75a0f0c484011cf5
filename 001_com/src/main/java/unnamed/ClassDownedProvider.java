/*
 * Supplies ClassDownedBean items for a class name and a boolean flag.
 */
package unnamed;

import com.evdanix.module_frame.offline.ClassDownedBean;

import java.util.List;

public interface ClassDownedProvider {
    public List<ClassDownedBean> getDownData(String className, boolean point);
}
