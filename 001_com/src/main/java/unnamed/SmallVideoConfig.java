package unnamed;

/**
 * The host app's settings handed to the TSpeak (师说) small-video module through
 * BridgingInterface.initSmallVideo. No caller in the tree reads a member of it yet.
 */
public class SmallVideoConfig {
}
