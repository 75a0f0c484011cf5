package duia.living.sdk.core.model;

import java.io.Serializable;
import java.util.List;

/**
 * A group of a quiz paper: the question type all its questions share and the questions.
 */
public class LivingTitleGroup implements Serializable {

    private int titleGroupType;
    private List<LivingTitle> titles;

    public int getTitleGroupType() {
        return titleGroupType;
    }

    public List<LivingTitle> getTitles() {
        return titles;
    }
}
