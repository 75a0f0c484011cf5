package unnamed;

import androidx.core.app.ActivityOptionsCompat;

import android.annotation.SuppressLint;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * An object which handles the launching and unregistering of Activity Result callbacks.
 *
 * @param <I> the type of the input required to launch.
 */
public abstract class ResultLauncher<I> {

    /**
     * Launch the activity associated with this ResultLauncher.
     *
     * @param input The input required by the contract.
     */
    public void launch(@SuppressLint("UnknownNullness") I input) {
        // Passes null options, so implementations must accept a null ActivityOptionsCompat.
        // Nullability of the input is left to the contract, which is why the UnknownNullness
        // warning is suppressed.
        launch(input, null);
    }

    /**
     * Launch the activity associated with this ResultLauncher.
     *
     * @param input the type of input required in order to launch.
     * @param options Additional options for how the Activity should be started.
     */
    public abstract void launch(@SuppressLint("UnknownNullness") I input,
                                @Nullable ActivityOptionsCompat options);

    /**
     * Unregister this ResultLauncher, releasing any resources associated with it.
     */
    @MainThread
    public abstract void unregister();

    /**
     * The contract used to generate the intent used to launch the ResultLauncher.
     */
    @NonNull
    public abstract androidx.activity.result.contract.ActivityResultContract<I, ?> getContract();
}
