package unnamed;

/** Posted when the voice player resumes playing (the counterpart of PauseEvent). */
public class ResumeEvent {
}
