package duia.living.sdk.core.helper.init.chain;

/**
 * One step of the live SDK's start-up chain: does its work with the chain's state, then hands on
 * to the chain.
 */
public interface DuiaInterceptor {

    void intercept(DuiaChain chain, StateMessage state);

    /** The chain an interceptor hands on to. */
    interface DuiaChain {
        void proceed(StateMessage state);
    }
}
