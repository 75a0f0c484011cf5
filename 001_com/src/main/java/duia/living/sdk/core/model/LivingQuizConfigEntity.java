package duia.living.sdk.core.model;

/**
 * The in-class quiz's settings for a SKU: the quiz switch of public, system and special classes
 * ("1.0": the quiz shows), and how many seconds a quiz stays answerable, live and in a replay.
 */
public class LivingQuizConfigEntity {

    private String publicClassSwitch;
    private String systemClassSwitch;
    private String specialClassSwitch;
    private int quizzTime;
    private int requizzTime;

    public String getPublicClassSwitch() {
        return publicClassSwitch;
    }

    public String getSystemClassSwitch() {
        return systemClassSwitch;
    }

    public String getSpecialClassSwitch() {
        return specialClassSwitch;
    }

    public int getQuizzTime() {
        return quizzTime;
    }

    public int getRequizzTime() {
        return requizzTime;
    }
}
