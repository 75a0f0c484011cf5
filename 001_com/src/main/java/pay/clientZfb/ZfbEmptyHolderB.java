/*
 * Package-private class with no members or behavior.
 */
package pay.clientZfb;

class ZfbEmptyHolderB {
}
