package unnamed;

import android.view.View;

/**
 * 照片点击事件
 */

public interface PhotoTapListener2 {

    /**
     * 点击照片
     *
     * @param view 照片
     * @param x 横坐标
     * @param y 纵坐标
     */
    void onPhotoTap(View view, float x, float y);
}
