package unnamed;

/**
 * The push statistics database.
 */
public class StatDbInfo {
    public static final String DATABASE_NAME = "push_stat.db";
}
