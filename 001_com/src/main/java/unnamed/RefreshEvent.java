package unnamed;

/**
 * Posted when a resume section was saved, so the resume page reloads and redraws that section:
 * 0 base info, 1 job wish, 2 work, 3 education, 4 training, 5 certificates, 6 introduction.
 */
public class RefreshEvent {
    private final int type;

    public RefreshEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
