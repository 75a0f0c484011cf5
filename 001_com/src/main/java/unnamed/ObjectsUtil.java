package unnamed;

/**
 * InteractManager's other name for the classroom SDK's argument check, ObjectUtil.
 */
public class ObjectsUtil extends ObjectUtil {
}
