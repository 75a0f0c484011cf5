package duia.duiaapp.login.ui.userlogin.login.entity;

/**
 * Reply of a verification-code request (RestClassApi.obtainVerifyCode/sendCode); the register
 * screens take the same reply as their register.entity bean.
 */
public class ObtainVcodeBackBean extends duia.duiaapp.login.ui.userlogin.register.entity.ObtainVcodeBackBean {
}
