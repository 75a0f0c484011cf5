package unnamed;

import java.math.BigInteger;

/**
 * A field that is a finite extension of a subfield.
 */
public interface FiniteFieldExtension extends FieldSpec {
    /**
     * Returns the subfield this field is an extension of
     */
    public FieldSpec getSubfield();

    /**
     * Returns the characteristic of this field.
     *
     * @return The field characteristic.
     */
    @Override
    public BigInteger getCharacteristic();

    /**
     * Returns the degree of the finite field extension
     */
    public int getDegree();

    /**
     * Returns the dimension of this field
     */
    @Override
    public int getDimension();
}
