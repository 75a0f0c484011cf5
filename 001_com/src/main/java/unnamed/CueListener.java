package unnamed;

import java.util.List;

/**
 * Receives the current subtitle cues.
 */
public interface CueListener
{
    void onCues(final List<SubtitleCue> cues);
}
