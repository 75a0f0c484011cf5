/*
 * Subtitle with a single event at time 0. From time 0 on, every query returns the same
 * unmodifiable cue list, and before 0 it returns none.
 */
package unnamed;



import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.util.Assertions;
import java.util.Collections;
import java.util.List;

final class StaticCueTimeline implements Subtitle {

  private final List<Cue> cues;

  public StaticCueTimeline(List<Cue> cues) {
    this.cues = Collections.unmodifiableList(cues);
  }

  @Override
  public int getEventTimeCount() {
    return 1;
  }

  @Override
  public long getEventTime(int index) {
    Assertions.checkArgument(index == 0);
    return 0;
  }

  @Override
  public int getNextEventTimeIndex(long timeUs) {
    // Before time 0 the next event is index 0. From 0 on, -1 means no later event exists.
    return timeUs < 0 ? 0 : -1;
  }

  @Override
  public List<Cue> getCues(long timeUs) {
    return timeUs >= 0 ? cues : Collections.emptyList();
  }
}
