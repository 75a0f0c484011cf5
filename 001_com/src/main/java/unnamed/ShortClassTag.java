/*
 * Appends an object's simple class name, an opening brace and its identity hash in hex, or null
 * for a null object.
 */
package unnamed;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class ShortClassTag {
  public static void buildShortClassTag(Object cls, StringBuilder out) {
    if (cls == null) {
      out.append("null");
      return;
    }
    String simpleName = cls.getClass().getSimpleName();
    // Anonymous classes have an empty simple name, so the full name's text after the last dot is
    // used instead, for example Outer$1.
    if (simpleName.length() <= 0) {
      simpleName = cls.getClass().getName();
      final int end = simpleName.lastIndexOf('.');
      if (end > 0) {
        simpleName = simpleName.substring(end + 1);
      }
    }
    out.append(simpleName);
    out.append('{');
    out.append(Integer.toHexString(System.identityHashCode(cls)));
  }

  private ShortClassTag() {
  }
}
