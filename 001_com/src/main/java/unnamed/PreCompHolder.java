package unnamed;

/**
 * 预计算Holder
 */
public class PreCompHolder implements PreCompAware {

    /**
     * Null until setPreComp is called; the array is held by reference.
     */
    protected PreCompData.Entry[] preComp = null;

    public PreCompData.Entry[] getPreComp() {
        return preComp;
    }

    public void setPreComp(PreCompData.Entry[] preComp) {
        this.preComp = preComp;
    }
}
