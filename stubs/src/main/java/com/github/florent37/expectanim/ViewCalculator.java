// Stand-in for ExpectAnim's ViewCalculator (com.github.florent37.expectanim.ViewCalculator; the library's binary is not served here): the
// helper an animation builder is given to work out other views' places; the callers only pass it on.
package com.github.florent37.expectanim;

public class ViewCalculator {
}
