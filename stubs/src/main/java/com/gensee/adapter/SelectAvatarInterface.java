// Stand-in for the Gensee SDK's SelectAvatarInterface (com.gensee.adapter.SelectAvatarInterface; the SDK's binary is not served here): told
// which expression was picked in the expression grid, by its name and drawable.
package com.gensee.adapter;

import android.graphics.drawable.Drawable;

public interface SelectAvatarInterface {

    void selectAvatar(String name, Drawable drawable);
}
