package unnamed;

/**
 * 应用 Context，同 AppContextHolder5。
 */
public class AppContextHolder4 extends AppContextHolder5 {
}
