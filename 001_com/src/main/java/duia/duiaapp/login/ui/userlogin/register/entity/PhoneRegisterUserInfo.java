package duia.duiaapp.login.ui.userlogin.register.entity;

/**
 *  手机注册登录时返回的数据集
 */
public class PhoneRegisterUserInfo {

}
