package duia.living.sdk.core.model;

/**
 * A replay's quiz point: the question a "CS" broadcast of the replay names, the play second the
 * broadcast came at, and the broadcast's text.
 */
public class RecordFilterListEntity {

    private LivingTitle livingTitle;
    private int recordStartTime;
    private String content;

    public LivingTitle getLivingTitle() {
        return livingTitle;
    }

    public void setLivingTitle(LivingTitle livingTitle) {
        this.livingTitle = livingTitle;
    }

    public void setRecordStartTime(int recordStartTime) {
        this.recordStartTime = recordStartTime;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
