package duia.living.sdk.core.model;

/**
 * One score given to a class lesson, as the class-room server lists them; no caller reads its
 * fields.
 */
public class LivingScoreResultEntity {
}
