package duia.living.sdk.core.model;

import java.io.Serializable;
import java.util.List;

/**
 * A classroom quiz paper as the question bank server sends it: its id and its question groups.
 */
public class LivingPaper<T> implements Serializable {

    private String paperId;
    private List<T> titleGroups;

    public String getPaperId() {
        return paperId;
    }

    public List<T> getTitleGroups() {
        return titleGroups;
    }
}
