/*
 * Wraps one BindingAction set at construction; each execute call forwards to it.
 */
package unnamed;

/**
 * 数据绑定的命令：布局中的事件（点击、刷新、加载更多）触发时执行所给的动作。
 */
public class BindingCommand<T> {

    /**
     * Fixed after construction; no setter replaces it.
     */
    private BindingAction execute;

    public BindingCommand(BindingAction execute) {
        this.execute = execute;
    }

    /**
     * 执行动作；未给动作时不做任何事。
     */
    public void execute() {
        if (execute != null) {
            execute.call();
        }
    }
}
