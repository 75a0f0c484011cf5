package unnamed;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Hands the graph's Retrofit to the repository manager, read when first asked.
 */
public final class RetrofitHolder implements Provider<Retrofit> {
    private final Provider<Retrofit> retrofitProvider;

    private RetrofitHolder(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static RetrofitHolder create(Provider<Retrofit> retrofitProvider) {
        return new RetrofitHolder(retrofitProvider);
    }

    @Override
    public Retrofit get() {
        return retrofitProvider.get();
    }
}
