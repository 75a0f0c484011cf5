package unnamed;

/**
 * What the player knows of a media period (its id and time span) when a track selection is asked whether it
 * may switch. Its callers only name it, so it has no members.
 */
public class MediaPeriodInfo {
}
