/*
 * Contract mapping a rotation holder, optionally with orientation, to an index.
 */
package unnamed;

public interface IndexResolver {
    int[] getOffsets();
    int getIndex(RotationHolder rotHolder);
    int getIndex(RotationHolder rotHolder,
                        OrientationHolder orientationHold);
}
