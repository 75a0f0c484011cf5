package unnamed;

import android.view.View;

import com.evdanix.notice.model.JpushMessageEntity;

/**
 * Told when the message of a notice dialog (JpushMessageDialog, OtherMessageDialog) is clicked,
 * with the message shown.
 */
public interface MessageClickListener {
    void onClickImpl(View view, JpushMessageEntity messageEntity);
}
