package unnamed;

/**
 * Callback that is handed each DataBlock found as a possible result point.
 */
public interface PossibleResultPointCallback {
    void foundPossibleResultPoint(DataBlock point);
}
