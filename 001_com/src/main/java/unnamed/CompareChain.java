/*
 * Builds a multi-key comparison result by chaining compare calls and stopping at the first key
 * that differs. start returns the shared EQUAL instance. While the chain is still equal, each
 * compare call performs the comparison, and classify maps the outcome to LESS, GREATER or EQUAL.
 * LESS and GREATER are ComparisonResult instances that ignore every later compare and return
 * themselves, so result yields -1, 0 or 1 for the first difference. For example,
 * start().compare(3, 3).compare(2, 5).compare(9, 0).result() goes EQUAL, then LESS, stays LESS,
 * and returns -1.
 */
package unnamed;

import com.google.common.primitives.Booleans;
import com.google.common.primitives.Ints;
import com.google.common.primitives.Longs;

import java.util.Comparator;

public abstract class CompareChain {
  private static final CompareChain EQUAL =
      new CompareChain() {
        @Override
        public CompareChain compare(double left, double right) {
          // Double.compare ranks NaN above every other value and -0.0 below 0.0, so these cases
          // give a definite result rather than equality.
          return classify(Double.compare(left, right));
        }

        @Override
        public CompareChain compare(float left, float right) {
          return classify(Float.compare(left, right));
        }

        @Override
        public CompareChain compare(int left, int right) {
          return classify(Ints.compare(left, right));
        }

        @Override
        public CompareChain compare(long left, long right) {
          return classify(Longs.compare(left, right));
        }

        @Override
        public CompareChain compare(Comparable left, Comparable right) {
          // left must not be null, since compareTo is called on it.
          return classify(left.compareTo(right));
        }

        @Override
        public <T> CompareChain compare(
            T left, T right, Comparator<T> comparator) {
          return classify(comparator.compare(left, right));
        }

        @Override
        public CompareChain compareFalseFirst(boolean left, boolean right) {
          return classify(Booleans.compare(left, right));
        }

        @Override
        public CompareChain compareTrueFirst(boolean left, boolean right) {
          // The arguments are swapped so that true ranks first. compareTrueFirst(true, false)
          // computes Booleans.compare(false, true), which is negative, so the result is LESS.
          return classify(Booleans.compare(right, left));
        }

        CompareChain classify(int result) {
          // Only the sign is kept. A comparator returning 7 becomes GREATER, and result then
          // reports 1.
          return result < 0 ? LESS : result > 0 ? GREATER : EQUAL;
        }

        @Override
        public int result() {
          return 0;
        }
      };

  private static final CompareChain LESS = new ComparisonResult(-1);
  private static final CompareChain GREATER = new ComparisonResult(1);

  /**
   * The private constructor means only the nested classes here can extend CompareChain.
   */
  private CompareChain() {}

  public static CompareChain start() {
    return EQUAL;
  }

  public abstract CompareChain compare(int left, int right);

  public abstract CompareChain compare(long left, long right);

  public abstract CompareChain compare(float left, float right);

  public abstract CompareChain compare(double left, double right);

  @Deprecated
  public final CompareChain compare(Boolean left, Boolean right) {
    // Unboxes both arguments, so a null Boolean throws NullPointerException.
    return compareFalseFirst(left, right);
  }

  public abstract CompareChain compareFalseFirst(boolean left, boolean right);

  public abstract CompareChain compareTrueFirst(boolean left, boolean right);

  public abstract CompareChain compare(Comparable<?> left, Comparable<?> right);

  public abstract <T> CompareChain compare(
      T left, T right, Comparator<T> comparator);

  public abstract int result();

  private static final class ComparisonResult extends CompareChain {
    final int value;

    ComparisonResult(int value) {
      this.value = value;
    }

    @Override
    public CompareChain compare(int left, int right) {
      return this;
    }

    @Override
    public CompareChain compare(long left, long right) {
      return this;
    }

    @Override
    public CompareChain compare(float left, float right) {
      return this;
    }

    @Override
    public CompareChain compare(double left, double right) {
      return this;
    }

    @Override
    public CompareChain compare(Comparable left, Comparable right) {
      return this;
    }

    @Override
    public <T> CompareChain compare(
        T left, T right, Comparator<T> comparator) {
      return this;
    }

    @Override
    public CompareChain compareFalseFirst(boolean left, boolean right) {
      return this;
    }

    @Override
    public CompareChain compareTrueFirst(boolean left, boolean right) {
      return this;
    }

    @Override
    public int result() {
      return value;
    }
  }
}
