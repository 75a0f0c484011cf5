package duia.living.sdk.record.play.playerkit;

import duia.living.sdk.core.view.control.living.LivingPlayerFirstStartImpl;

/**
 * A replay player kit (DuiaRecordCCKit for CC replays, DuiaRecordGenseeKit for Gensee replays) as
 * the replay page's DuiaRecordKitProxy drives it: set up, bound to the page's views and data,
 * started, and told of the page's life.
 */
public interface IDuiaRecordKit {

    void init();

    void bind(RecordViewBuilder builder, RecordDataBuilder dataBuilder);

    void process();

    void startPlay();

    void setLivingPlayerFirstStartImpl(LivingPlayerFirstStartImpl livingPlayerFirstStart);

    void onConfigurationChanged();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();
}
