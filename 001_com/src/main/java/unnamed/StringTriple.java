/*
 * Holds three public mutable String fields, each null until assigned.
 */
package unnamed;

public class StringTriple
{
    public String first;
    public String second;
    public String third;
}
