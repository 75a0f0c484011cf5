package duia.living.sdk.core.model;

/**
 * The in-class quiz set for a class (随堂考): the paper whose questions the quiz asks.
 */
public class QuizzesEntity {

    private int paperId;

    public int getPaperId() {
        return paperId;
    }
}
