package unnamed;

/**
 * 应用 Context，同 AppContextHolder5。
 */
public class AppContextHolder3 extends AppContextHolder5 {
}
