/*
 * Actions for a TextDownBean list: load data, switch between modify and normal states, clear the
 * cache and select all.
 */
package unnamed;

import com.evdanix.textdown.TextDownBean;

import java.util.List;

public interface TextDownListController {
     void setDataToList(List<TextDownBean> list);

     void toModifyState();

     void toNormalState();

     void delCache();

     void selectAll();
     
}
