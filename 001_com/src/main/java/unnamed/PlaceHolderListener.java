package unnamed;

import com.bokecc.sskt.base.bean.CCUser;
import java.util.ArrayList;

/**
 * Type of InteractManager's chatListener field, which nothing sets or reads (BarleyManager reports
 * to the BarleyDelegate).
 */
public interface PlaceHolderListener {
}
