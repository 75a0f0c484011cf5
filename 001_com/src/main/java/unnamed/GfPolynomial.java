package unnamed;

/**
 * A polynomial over a {@link GaloisField}, its coefficients from the highest degree down (ZXing's
 * PDF417 polynomial). Leading zero coefficients are dropped, so the zero polynomial is {0}.
 */
final class GfPolynomial {
    private final GaloisField field;
    private final int[] coefficients;

    GfPolynomial(GaloisField field, int[] coefficients) {
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int length = coefficients.length;
        if (length > 1 && coefficients[0] == 0) {
            int firstNonZero = 1;
            while (firstNonZero < length && coefficients[firstNonZero] == 0) {
                firstNonZero++;
            }
            if (firstNonZero == length) {
                this.coefficients = new int[]{0};
            } else {
                this.coefficients = new int[length - firstNonZero];
                System.arraycopy(coefficients, firstNonZero, this.coefficients, 0, this.coefficients.length);
            }
        } else {
            this.coefficients = coefficients;
        }
    }
}
