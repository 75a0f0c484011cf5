/*
 * Binds a layout's onClickCommand attribute to a click listener that runs the given command on
 * each tap.
 */
package unnamed;

import android.view.View;

import androidx.databinding.BindingAdapter;

/**
 * 布局里 onClickCommand 的绑定：点击 view 时执行所给命令。
 */
public class ClickCommandBindings {

    // isThrottleFirst：生成的绑定代码都传 false（不做防连点）
    @BindingAdapter(value = {"onClickCommand", "isThrottleFirst"}, requireAll = false)
    public static void onClickCommand(View view, final BindingCommand clickCommand, final boolean isThrottleFirst) {
        view.setOnClickListener(v -> {
            // With requireAll false, a layout may set only isThrottleFirst, leaving the command
            // null; the tap then does nothing.
            if (clickCommand != null) {
                clickCommand.execute();
            }
        });
    }
}
