package unnamed;

import com.google.zxing.NotFoundException;

/**
 * Samples a grid of bits from an image.
 * <p>
 * The implementation used can be controlled by calling {@link #setGridSampler(ImageGridSampler)}
 * with an instance of a class which extends this class.
 */
public abstract class ImageGridSampler {

    /**
     * Shared by all callers. The field is neither volatile nor guarded, so install any replacement
     * before other threads call getInstance.
     */
    private static ImageGridSampler instance = new tg0();

    /**
     * Checks a set of points that have been transformed to sample points on an image against
     * the image's dimensions to see if the point are even within the image.
     * <p>
     * This method will actually "nudge" the endpoints back onto the image if they are found to be
     * barely (less than 1 pixel) off the image.
     * <p>
     * The method checks points from either end of the line until one is found
     * to be within the image.
     *
     * @param image  image into which the points should map
     * @param points actual points in x1,y1,...,xn,yn form
     * @throws com.google.zxing.NotFoundException if an endpoint is lies outside the image boundaries
     */
    protected static void clampPoints(ql image, float[] points)
            throws NotFoundException {
        // x is checked against the width and y against the height, both in image pixel space.
        int dimension = image.getWidth();
        int dimension2 = image.getHeight();
        // Check and clamp points from start to end
        boolean inside = true;
        // The walk goes on only while the last pair needed a nudge; the first pair already inside
        // the image ends it, so pairs past it are never checked. Empty input skips both loops. The
        // array length must be even, or points[offset + 1] can run past the end.
        for (int offset = 0; offset < points.length && inside; offset += 2) {
            // The cast truncates toward zero: -0.5 becomes 0 and counts as inside, while -1.5
            // becomes -1 and is nudged to 0.
            int x = (int) points[offset];
            int y = (int) points[offset + 1];
            // More than one whole pixel off, measured after truncation, throws; with width 100, x
            // 101.0 throws and x 100.7 is moved to 99.
            if (x < -1 || x > dimension || y < -1 || y > dimension2) {
                throw NotFoundException.getNotFoundInstance();
            }
            // inside becomes true again only if a coordinate below is clamped.
            inside = false;
            if (x == -1) {
                points[offset] = 0.0f;
                inside = true;
            } else if (x == dimension) {
                points[offset] = dimension - 1;
                inside = true;
            }
            if (y == -1) {
                points[offset + 1] = 0.0f;
                inside = true;
            } else if (y == dimension2) {
                points[offset + 1] = dimension2 - 1;
                inside = true;
            }
        }
        // Check and clamp points from end to start
        inside = true;
        // Same walk from the last pair backward, so both ends of the line get nudged.
        for (int offset = points.length - 2; offset >= 0 && inside; offset -= 2) {
            int x = (int) points[offset];
            int y = (int) points[offset + 1];
            if (x < -1 || x > dimension || y < -1 || y > dimension2) {
                throw NotFoundException.getNotFoundInstance();
            }
            inside = false;
            if (x == -1) {
                points[offset] = 0.0f;
                inside = true;
            } else if (x == dimension) {
                points[offset] = dimension - 1;
                inside = true;
            }
            if (y == -1) {
                points[offset + 1] = 0.0f;
                inside = true;
            } else if (y == dimension2) {
                points[offset + 1] = dimension2 - 1;
                inside = true;
            }
        }
    }

    /**
     * Returns whatever setGridSampler stored last; a null passed there comes back here.
     */
    public static ImageGridSampler getInstance() {
        return instance;
    }

    /**
     * Sets the implementation used by {@link #getInstance()}. One global
     * instance is stored.
     *
     * @param newGridSampler The platform-specific object to install.
     */
    public static void setGridSampler(ImageGridSampler newGridSampler) {
        // Replaces the sampler for every later caller in the process.
        instance = newGridSampler;
    }

    /**
     * <p>Samples an image for a square matrix of bits of the given dimension and returns the
     * resulting black/white pattern in a matrix.</p>
     *
     * @param image          image to sample
     * @param dimensionX     width of {@link ql} to sample from image
     * @param dimensionY     height of {@link ql} to sample from image
     * @param p1ToX          The corner p1 of the square to sample maps to X.
     * @param p1ToY          The corner p1 of the square to sample maps to Y.
     * @param p2ToX          The corner p2 of the square to sample maps to X.
     * @param p2ToY          The corner p2 of the square to sample maps to Y.
     * @param p3ToX          The corner p3 of the square to sample maps to X.
     * @param p3ToY          The corner p3 of the square to sample maps to Y.
     * @param p4ToX          The corner p4 of the square to sample maps to X.
     * @param p4ToY          The corner p4 of the square to sample maps to Y.
     * @param p1FromX        The corner p1 of the square to sample maps from X.
     * @param p1FromY        The corner p1 of the square to sample maps from Y.
     * @param p2FromX        The corner p2 of the square to sample maps from X.
     * @param p2FromY        The corner p2 of the square to sample maps from Y.
     * @param p3FromX        The corner p3 of the square to sample maps from X.
     * @param p3FromY        The corner p3 of the square to sample maps from Y.
     * @param p4FromX        The corner p4 of the square to sample maps from X.
     * @param p4FromY        The corner p4 of the square to sample maps from Y.
     * @return {@link ql} representing a matrix of bits
     * @throws com.google.zxing.NotFoundException if image can't be sampled
     */
    public abstract ql sampleGrid(ql image,
                                  int dimensionX,
                                  int dimensionY,
                                  float p1ToX, float p1ToY,
                                  float p2ToX, float p2ToY,
                                  float p3ToX, float p3ToY,
                                  float p4ToX, float p4ToY,
                                  float p1FromX, float p1FromY,
                                  float p2FromX, float p2FromY,
                                  float p3FromX, float p3FromY,
                                  float p4FromX, float p4FromY) throws NotFoundException;

    /**
     * <p>Samples an image for a square matrix of bits of the given dimension and returns the
     * resulting black/white pattern in a matrix.</p>
     *
     * @param image          image to sample
     * @param dimensionX     width of {@link ql} to sample from image
     * @param dimensionY     height of {@link ql} to sample from image
     * @param transform      the {@link Transform2D} applied to the sample points
     * @return {@link ql} representing a matrix of bits
     * @throws com.google.zxing.NotFoundException if image can't be sampled
     */
    public abstract ql sampleGrid(ql image,
                                  int dimensionX,
                                  int dimensionY,
                                  Transform2D transform) throws NotFoundException;

}
