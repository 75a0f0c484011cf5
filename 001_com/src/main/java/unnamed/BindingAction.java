/*
 * Implementations run through BindingCommand.execute, only when one was given.
 */
package unnamed;

/**
 * 绑定命令执行的无参动作。
 */
public interface BindingAction {
    void call();
}
