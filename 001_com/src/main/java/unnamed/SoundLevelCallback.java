package unnamed;

/**
 * Receives sound levels: of many streams at once, or of the local capture.
 */
public interface SoundLevelCallback {
    void onSoundLevelUpdate(SoundLevelSample[] soundLevelSamples);

    void onCaptureSoundLevelUpdate(SoundLevelSample soundLevelSample);
}
