package duia.living.sdk.record.play.contract;

/**
 * The replay's play states as its chat follows them: the chat lines are linked to the play time
 * while the replay plays on (PLAY_COMMON), and laid out again for the new place after the user
 * seeks (PLAY_SEEKTOUCH).
 */
public interface Contract {

    enum PlayModel {
        PLAY_COMMON,
        PLAY_SEEKTOUCH
    }
}
