package unnamed;

import io.reactivex.disposables.Disposable;

/**
 * 分享loading
 */
public interface ShareLoadingView {

  /**
   * 展示 share loading
   */
  void showShareLoading();

  /**
   * 隐藏 share loading
   */
  void hideShareLoading();

  /**
   * 监听 share RxJava事件
   * @param disposable 返回的disposable
   */
  void onShareSubscribe(Disposable disposable);

}
