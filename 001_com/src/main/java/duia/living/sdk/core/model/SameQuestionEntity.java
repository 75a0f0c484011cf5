package duia.living.sdk.core.model;

/**
 * The answer to a "same question" request; only its success is read.
 */
public class SameQuestionEntity {
}
