/*
 * Stores a SavedStateRegistryOwner in a view's tag under a fixed id and finds it again by walking
 * up the view tree.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.savedstate.R;
import androidx.savedstate.SavedStateRegistryOwner;

public final class SavedStateOwners {
    private SavedStateOwners() {
    }

    @Nullable
    public static SavedStateRegistryOwner get(@NonNull View view) {
        SavedStateRegistryOwner owner = (SavedStateRegistryOwner) view.getTag(R.id.view_tree_saved_state_registry_owner);
        while (owner == null) {
            ViewParent parent = view.getParent();
            if (!(parent instanceof View) || owner != null) {
                return owner;
            }
            view = (View) parent;
            owner = (SavedStateRegistryOwner) view.getTag(R.id.view_tree_saved_state_registry_owner);
        }
        return owner;
    }

    public static void set(@NonNull View view, @Nullable SavedStateRegistryOwner owner) {
        view.setTag(R.id.view_tree_saved_state_registry_owner, owner);
    }
}
