package unnamed;


import com.google.android.exoplayer2.text.Cue;
import java.util.List;

/**
 * Gives timed events by index, the next event index for a time in microseconds, and the cues
 * visible at a given time.
 */
public interface Subtitle extends com.google.android.exoplayer2.text.Subtitle {

    /**
     * Returns the number of event times in the subtitle.
     */
    int getEventTimeCount();

    /**
     * Gets the time of the event at the specified index.
     * @param index The index of the event.
     * @return The time of the event.
     */
    long getEventTime(int index);

    /**
     * Returns the index of the next event time for the given time.
     * @param timeUs The time.
     * @return The index of the next event time.
     */
    int getNextEventTimeIndex(long timeUs);

    /**
     * Returns the cues that are visible at the given time.
     * @param timeUs The time.
     * @return The cues that are visible at the given time.
     */
    List<Cue> getCues(long timeUs);

}
