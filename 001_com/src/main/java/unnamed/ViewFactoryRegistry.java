/*
 * Declares registration of a ViewFactory under a string view type, with the outcome reported as a
 * boolean.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface ViewFactoryRegistry {
    /**
     * 注册 ViewType 对应的 ViewFactory
     */
    boolean registerViewFactory(@NonNull String viewType, @NonNull ViewFactory viewFactory);
}
