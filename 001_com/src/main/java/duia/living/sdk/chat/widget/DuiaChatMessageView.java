/*
 * Hosts the chat message list: it inflates the message layout, configures its RecyclerView's
 * spacing, item animation and scroll-speed layout manager, then wraps that RecyclerView in a
 * ChatViewManager that callers reach through getViewManager.
 */
package duia.living.sdk.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import duia.living.sdk.R;
import duia.living.sdk.chat.tools.ChatViewManager;
import duia.living.sdk.living.chat.view.autorecycleview.AutoPollRecyclerView;
import duia.living.sdk.living.chat.view.autorecycleview.ScrollSpeedLinearLayoutManger;
import duia.living.sdk.living.play.playerkit.ViewBuilder;

import unnamed.AppContextHolder5;

public class DuiaChatMessageView extends FrameLayout {
    ViewBuilder viewBuilder;
    private AutoPollRecyclerView rv_chat_content;
    private ChatViewManager viewManager;

    public DuiaChatMessageView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public DuiaChatMessageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DuiaChatMessageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.lv_view_chatmessage,this);

        rv_chat_content = findViewById(R.id.rv_chat_content);
        // Items are separated by a 20 spacing decoration; fixed size tells the RecyclerView that
        // adapter changes never change its own size, so it need not re-measure itself on each
        // update.
        rv_chat_content.addItemDecoration(new SpaceItemDecoration(20));
        rv_chat_content.setHasFixedSize(true);

        //设置动画时间间隔
        DefaultItemAnimator animator = new DefaultItemAnimator();
        // Removals run with no animation and additions animate for 30 ms.
        animator.setRemoveDuration(0);
        animator.setAddDuration(30);
        rv_chat_content.setItemAnimator(animator);
        // The layout manager takes its context from AppContextHolder5 rather than the
        // constructor's context.
        final LinearLayoutManager linearLayoutManager = new ScrollSpeedLinearLayoutManger(AppContextHolder5.context());
        linearLayoutManager.setSmoothScrollbarEnabled(true);

        rv_chat_content.setLayoutManager(linearLayoutManager);
        // Created last, once the RecyclerView has its decoration, animator and layout manager.
        viewManager = new ChatViewManager(context,rv_chat_content);
    }

    public ChatViewManager getViewManager() {
        return viewManager;
    }

    public void setViewBuilder(ViewBuilder viewBuilder) {
        this.viewBuilder = viewBuilder;
    }

    public void toDestroy() {

    }
}
