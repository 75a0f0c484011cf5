package unnamed;

/**
 * 匹配条件：View 动画结束时应达到的状态
 */
public abstract class Expectation {
}
