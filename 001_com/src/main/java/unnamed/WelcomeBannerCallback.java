package unnamed;

import retrofit2.Call;

/**
 * Told by the start-page banner request: the queued call, the banner received, or the failure.
 */
public interface WelcomeBannerCallback<T> {

    void onStart(Call<?> call);

    void onSuccsess(T t);

    void onFailure(Throwable t);
}
