/*
 * Keeps one static LoginService delegate that every caller shares. getInstance creates it lazily
 * on first use by reflectively constructing LoginFrameHelper. setCustomImpl can install another
 * implementation, and destory clears the field so the next getInstance builds a fresh one. Each
 * interface method reads the static field at call time and forwards to it. When no delegate is
 * set, they return 0, null or false.
 */
package unnamed;

import android.util.Log;

import duia.duiaapp.login.core.helper.LoginFrameHelper;

public class LoginServiceProxy implements LoginService {
    private static LoginService delegate;

    private LoginServiceProxy() {
    }

    public static void destory() {
        delegate = null;
    }

    public static LoginService getInstance() {
        // Double-checked locking: the lock is taken only while the delegate is missing, and the
        // field is checked again inside so that only one thread creates it.
        if (null == delegate) {
            synchronized (LoginServiceProxy.class) {
                if (null == delegate) {
                    try {
                        Class clazz = LoginFrameHelper.class;
                        // Needs a public no-argument constructor and a LoginService
                        // implementation. On any Throwable the delegate stays null, so this call
                        // returns null and the next call tries again.
                        delegate = (LoginService) clazz.getConstructor().newInstance();
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                        // Logs under tag "LG" with the throwable's message appended.
                        Log.e("LG", "反射出现问题" + throwable.getMessage());
                    }
                }
            }
        }

        return delegate;
    }

    public static void setCustomImpl(LoginService delegate, boolean isForce) {
        // An existing delegate is kept unless isForce is true. For example, after getInstance has
        // created one, setCustomImpl(impl, false) has no effect and setCustomImpl(impl, true)
        // replaces it.
        if (null == LoginServiceProxy.delegate || isForce) {
            LoginServiceProxy.delegate = delegate;
        }
    }

    @Override
    public long getAdminId() {
        // Reading the static field here means a later setCustomImpl or destory changes what every
        // forwarding method returns.
        return null != delegate ? delegate.getAdminId() : 0;
    }

    @Override
    public String getCustomJson() {
        return null != delegate ? delegate.getCustomJson() : null;
    }

    @Override
    public long getLTUserId() {
        return null != delegate ? delegate.getLTUserId() : 0;
    }

    @Override
    public String getLoginToken() {
        return null != delegate ? delegate.getLoginToken() : null;
    }

    @Override
    public String getMobile() {
        return null != delegate ? delegate.getMobile() : null;
    }

    @Override
    public String getMobileRsa() {
        return null != delegate ? delegate.getMobileRsa() : null;
    }

    @Override
    public String getPassWord() {
        return null != delegate ? delegate.getPassWord() : null;
    }

    @Override
    public String getSid() {
        return null != delegate ? delegate.getSid() : null;
    }

    @Override
    public long getStudentId() {
        return null != delegate ? delegate.getStudentId() : 0;
    }

    @Override
    public String getStudentName() {
        return null != delegate ? delegate.getStudentName() : null;
    }

    @Override
    public long getUserId() {
        return null != delegate ? delegate.getUserId() : 0;
    }

    @Override
    public String getUserName() {
        return null != delegate ? delegate.getUserName() : null;
    }

    @Override
    public String getUserPic() {
        return null != delegate ? delegate.getUserPic() : null;
    }

    @Override
    public int getUserType() {
        return null != delegate ? delegate.getUserType() : 0;
    }

    @Override
    public boolean isClassSkuVip(long classSkuId) {
        // With no delegate, every VIP and login check answers false.
        return null != delegate ? delegate.isClassSkuVip(classSkuId) : false;
    }

    @Override
    public boolean isLogin() {
        return null != delegate ? delegate.isLogin() : false;
    }

    @Override
    public boolean isSkuVip(long skuId) {
        return null != delegate ? delegate.isSkuVip(skuId) : false;
    }

    @Override
    public boolean isVip() {
        return null != delegate ? delegate.isVip() : false;
    }
}
