/*
 * Formats floats through a DecimalFormat whose pattern is built once in the constructor from the
 * digit count.
 */
package unnamed;

import java.text.DecimalFormat;

/**
 * Formats values with grouping separators and a fixed number of decimal digits.
 */
public class DecimalValueFormatter extends ValueFormatter {
    protected int decimalDigits;
    protected DecimalFormat formatter;

    public DecimalValueFormatter(int decimalDigits) {
        this.decimalDigits = decimalDigits;

        StringBuffer b = new StringBuffer();
        // The dot is added only before the first zero. For 2 digits this gives ".00" and the
        // pattern "###,###,###,##0.00", which turns 1234.5 into "1,234.50" in a comma-grouping
        // locale. A count of 0 or less leaves no decimal part.
        for (int i = 0; i < decimalDigits; i++) {
            if (i == 0) {
                b.append(".");
            }
            b.append("0");
        }

        this.formatter = new DecimalFormat("###,###,###,##0" + b.toString());
    }

    public int getDecimalDigits() {
        return decimalDigits;
    }

    @Override
    public String getFormattedValue(float value) {
        return formatter.format(value);
    }
}
