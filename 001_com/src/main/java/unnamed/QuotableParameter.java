/*
 * Formats and parses "token=value" parameters whose value may be wrapped in double quotes. valueOf
 * splits and unquotes the text, and getString rebuilds it.
 */
package unnamed;

import org.fourthline.cling.model.types.InvalidValueException;

public class QuotableParameter {

    private String token = null;
    private String value;
    private boolean quoted;

    /**
     * With only a value, token stays null and quoted false, so getString returns the value alone.
     */
    public QuotableParameter(String value) {
        this.value = value;
    }

    public QuotableParameter(String token, String value) {
        this.token = token;
        this.value = value;
    }

    public QuotableParameter(String token, String value, boolean quoted) {
        this.token = token;
        this.value = value;
        this.quoted = quoted;
    }

    public String getString() {

        String tokenEps = "";

        if (token != null) {
            tokenEps = token + "=";
        }

        // Example: token a, value b, quoted gives a="b". A null token gives just b, and a null
        // value prints as "null".
        return tokenEps + (quoted ? ("\"" + value + "\"") : value);
    }

    public String getToken() {
        return token;
    }

    public String getValue() {
        return value;
    }

    public static QuotableParameter valueOf(String s) throws InvalidValueException {
        String token = null; //null unless initialized as otherwise
        String value = s; //whole string unless initialized as otherwise
        boolean quoted = false;

        // Empty input is rejected here; a null s throws NullPointerException at this call.
        if (s.length() == 0) {
            throw new InvalidValueException("Can't parse Bytes Range: " + s);
        }
        // Splits on every '=' but uses only the first two pieces, so "a=b=c" gives token a and
        // value b. "a=" splits to one piece, so token stays null and value stays "a=". "=b" gives
        // an empty token.
        String[] splitTvE = s.split("=");

        if (splitTvE.length > 1) {
            token = splitTvE[0];
            String raw_value = splitTvE[1];

            //strip quotation marks if existent
            if (raw_value.startsWith("\"") && raw_value.endsWith("\"")) {
                quoted = true;
                value = raw_value.substring(1, raw_value.length() - 1);
            } else {
                value = raw_value;
            }
        }

        return new QuotableParameter(token, value, quoted);
    }
}
