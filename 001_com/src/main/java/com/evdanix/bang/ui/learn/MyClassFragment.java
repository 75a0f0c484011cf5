/*
 * Extends SSXCourseAIClassFragment with a private RxBus2 subscription that calls refresh() when a
 * LoginSuccessBean carries exactly the message 登录成功.
 */
package com.evdanix.bang.ui.learn;

import com.android.duia.courses.ui.SSXCourseAIClassFragment;
import com.evdanix.bang.entity.bean.LoginSuccessBean;

import unnamed.RxBus2;

public class MyClassFragment extends SSXCourseAIClassFragment {

    /**
     * 注册登录和退出时,消息传递
     */
    private void reigsterLogoutOrInMessage() {
        RxBus2.getDefault().toObservable(LoginSuccessBean.class).subscribe(loginSuccessBean -> {
            String message = loginSuccessBean.getMessage();
            if (message.equals("登录成功")) {
                //登录成功后重新刷新数据
                refresh();
            }
        },e->{
            // Because an error consumer is supplied, a failure in the stream ends at this lambda
            // instead of surfacing as an unhandled error.
            e.getMessage();
        });
    }
}
