/*
 * Two process-wide mutable static flags, both false until assigned.
 */
package unnamed;

public class GlobalFlags {

    public static boolean enabled;

    public static boolean verbose = false;

}
