/*
 * Arithmetic modulo size (929 for DEFAULT, the only instance) using exponent and logarithm tables
 * built once from the generator, so that multiply and inverse become table lookups. It also holds
 * shared zero and one polynomials that buildMonomial and the getters hand to GfPolynomial code.
 */
package unnamed;

public final class GaloisField {
    public static final GaloisField DEFAULT = new GaloisField(929, 3);
    private final int[] expTable;
    private final int[] logTable;
    private final GfPolynomial one;
    private final GfPolynomial zero;
    private final int size;

    private GaloisField(int size, int generator) {
        this.size = size;
        this.expTable = new int[size];
        this.logTable = new int[size];
        int x = 1;

        int i;
        for(i = 0; i < size; ++i) {
            this.expTable[i] = x;
            // Each entry is the previous one times generator, reduced modulo size; for example,
            // generator 3 fills 1, 3, 9, 27.
            x = x * generator % size;
        }

        // Stops before size - 1 because for DEFAULT expTable[928] is 1 again, and logging it would
        // overwrite logTable[1].
        for(i = 0; i < size - 1; ++i) {
            this.logTable[this.expTable[i]] = i;
        }

        this.zero = new GfPolynomial(this, new int[]{0});
        this.one = new GfPolynomial(this, new int[]{1});
    }

    int add(int a, int b) {
        return (a + b) % this.size;
    }

    GfPolynomial buildMonomial(int degree, int coeff) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        } else if (coeff == 0) {
            return this.zero;
        } else {
            int[] coefficients = new int[degree + 1];
            coefficients[0] = coeff;
            return new GfPolynomial(this, coefficients);
        }
    }

    int exp(int a) {
        return this.expTable[a];
    }

    GfPolynomial getOne() {
        return this.one;
    }

    int getSize() {
        return this.size;
    }

    GfPolynomial getZero() {
        return this.zero;
    }

    int inverse(int a) {
        if (a == 0) {
            throw new ArithmeticException();
        } else {
            // The inverse of g^k is g^(size-1-k); for example, a = 3 has log 1 and gives
            // expTable[927].
            return this.expTable[this.size - this.logTable[a] - 1];
        }
    }

    int log(int a) {
        if (a == 0) {
            throw new IllegalArgumentException();
        } else {
            return this.logTable[a];
        }
    }

    int multiply(int a, int b) {
        // Exponents add modulo size - 1; for example, 3 * 9 gives 3^(1+2) = 27.
        return a != 0 && b != 0 ? this.expTable[(this.logTable[a] + this.logTable[b]) % (this.size - 1)] : 0;
    }

    int subtract(int a, int b) {
        // Adding size keeps the result non-negative: 5 - 10 gives 924.
        return (this.size + a - b) % this.size;
    }
}
