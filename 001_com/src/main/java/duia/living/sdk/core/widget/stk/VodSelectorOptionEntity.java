package duia.living.sdk.core.widget.stk;

import duia.living.sdk.core.model.VodSTKEntity;

/**
 * One row of the replay quiz's option list: an option, and whether the user ticked it.
 */
public class VodSelectorOptionEntity {

    private final VodSTKEntity.Option option;
    public boolean selected;

    public VodSelectorOptionEntity(VodSTKEntity.Option option) {
        this.option = option;
    }

    public VodSTKEntity.Option getOption() {
        return option;
    }
}
