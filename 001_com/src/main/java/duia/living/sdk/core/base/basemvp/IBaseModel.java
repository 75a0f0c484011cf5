package duia.living.sdk.core.base.basemvp;

/**
 * 功能：Model基类的父类接口，
 * 方法：定义取消订阅需要实现的方法
*/
public interface IBaseModel {
  /**
   * 取消订阅
   */
  void onDestroy();
}
