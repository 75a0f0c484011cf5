/*
 * Public mutable counter and name list; count is not kept in step with names.
 */
package unnamed;

import java.util.ArrayList;

public class ListHolder {
        public int count = 0;
        public ArrayList<String> names = new ArrayList<String>();
    }
