package unnamed;

/**
 * The app's statistics events under the name most of their callers import: the same class as
 * {@link com.evdanix.tool_core.helper.StatisticsHelper}.
 */
public class StatisticsHelper extends com.evdanix.tool_core.helper.StatisticsHelper {
}
