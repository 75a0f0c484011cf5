/*
 * Converts between Boolean values and Cling datatype strings: null maps to and from the empty
 * string, and true and false are written as "1" and "0".
 */
package unnamed;

import java.util.Locale;

import org.fourthline.cling.model.types.AbstractDatatype;
import org.fourthline.cling.model.types.InvalidValueException;

public class BooleanType
  extends AbstractDatatype<Boolean>
{
  public String getString(Boolean value)
  {
    if (value == null) {
      return "";
    }
    if (value.booleanValue()) {
      return "1";
    }
    return "0";
  }
  
  public boolean isHandlingJavaType(Class type)
  {
    return (type == Boolean.TYPE) || (Boolean.class.isAssignableFrom(type));
  }
  
  public Boolean valueOf(String s)
    throws InvalidValueException
  {
    if (s.equals("")) {
      return null;
    }
    // Parsing also accepts YES/NO and TRUE/FALSE in any letter case, uppercased with Locale.ROOT
    // so the match does not depend on the device locale; any other text throws
    // InvalidValueException.
    if ((s.equals("1")) || (s.toUpperCase(Locale.ROOT).equals("YES")) || (s.toUpperCase(Locale.ROOT).equals("TRUE"))) {
      return Boolean.TRUE;
    }
    if ((s.equals("0")) || (s.toUpperCase(Locale.ROOT).equals("NO")) || (s.toUpperCase(Locale.ROOT).equals("FALSE"))) {
      return Boolean.FALSE;
    }
    throw new InvalidValueException("Invalid boolean value string: " + s);
  }
}
