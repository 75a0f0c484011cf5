package duia.living.sdk.record.chat.presenter;

import duia.living.sdk.record.play.chain.interceptor.RecordACEQBankInterceptor;
import duia.living.sdk.record.play.playerkit.RecordDataBuilder;
import duia.living.sdk.record.play.playerkit.RecordViewBuilder;

/**
 * The replay chat's presenter (RecordChatFragment). As the live room's chat presenter runs the
 * room's data step when its chat starts (DuiaChatPresenter.init: the quiz), this one runs the
 * replay's: the quiz of the class (its paper, its questions and whether the quiz button shows),
 * once the chat's views are on the page's builder.
 */
public class RecordChatPresenter {

    private RecordViewBuilder viewBuilder;
    private RecordDataBuilder dataBuilder;

    public void init(RecordViewBuilder viewBuilder, RecordDataBuilder dataBuilder) {
        this.viewBuilder = viewBuilder;
        this.dataBuilder = dataBuilder;
        new RecordACEQBankInterceptor(viewBuilder).intercept(null, null);
    }
}
