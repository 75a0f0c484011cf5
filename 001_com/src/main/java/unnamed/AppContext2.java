package unnamed;

/**
 * 应用 Context，同 AppContextHolder5。
 */
public class AppContext2 extends AppContextHolder5 {
}
