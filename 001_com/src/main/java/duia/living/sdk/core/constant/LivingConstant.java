package duia.living.sdk.core.constant;

/**
 * Play state the live and replay control views share: the replay speed (1 is normal speed), the
 * mic button's current type, and whether the room offers a teacher score and the user gave one.
 */
public class LivingConstant {

    public static float current_speed = 1f;

    public static int MIC_CURRENT_TYPE;

    public static boolean isHasMarkFuntion;

    public static boolean isMark;
}
