package unnamed;

/**
 * Receives sound levels: many labelled values at once, or one capture value.
 */
public interface SoundLevelCallback {
    void onSoundLevelUpdate(LabelValueHolder[] labelValueHolders);

    void onCaptureSoundLevelUpdate(LabelValueHolder labelValueHolder);
}
