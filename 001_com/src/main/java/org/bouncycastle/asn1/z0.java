/*
 * Holds a string as its UTF-8 bytes and acts as a primitive ASN.1 value. The constructors and
 * getInstance accept text, an existing instance, encoded bytes or a tagged object, and getString
 * decodes the bytes back to text. encode writes the bytes under tag 12 with a definite length.
 * Equality and hashCode compare byte contents, so two instances built from the same text match.
 */
package org.bouncycastle.asn1;

import org.bouncycastle.asn1.ASN1TaggedObject;

import org.bouncycastle.asn1.ASN1Primitive;

import org.bouncycastle.asn1.ASN1OutputStream;

import org.bouncycastle.asn1.ASN1OctetString;

import java.io.IOException;

import org.bouncycastle.util.Strings;

public class z0
    extends ASN1Primitive
    implements ASN1String
{
    /**
     * UTF-8 content bytes; the byte-array constructor keeps the given array reference as its
     * content.
     */
    private final byte[] j;

    public z0(String string)
    {
        this.j = Strings.toUTF8ByteArray(string);
    }

    z0(byte[] string)
    {
        this.j = string;
    }

    public static z0 getInstance(Object obj)
    {
        // Null returns null; any other input that is neither an instance nor a byte array ends in
        // an IllegalArgumentException.
        if (obj == null || obj instanceof z0)
        {
            return (z0)obj;
        }

        if (obj instanceof byte[])
        {
            try
            {
                // Any parse failure, including a ClassCastException when the bytes decode to
                // another type, is rethrown as IllegalArgumentException.
                return (z0) ASN1Primitive.fromByteArray((byte[]) obj);
            }
            catch (Exception e)
            {
                throw new IllegalArgumentException("encoding error in getInstance: " + e.toString());
            }
        }

        throw new IllegalArgumentException("illegal object in getInstance: " + obj.getClass().getName());
    }

    public static z0 getInstance(ASN1TaggedObject taggedObject, boolean explicit)
    {
        ASN1Primitive object = taggedObject.getObject();

        // Explicit tagging needs the inner object to be this type already; implicit tagging reads
        // the content as an octet string and takes its octets as the UTF-8 bytes.
        if (explicit || object instanceof z0)
        {
            return getInstance(object);
        }

        return new z0(ASN1OctetString.getInstance(object).getOctets());
    }

    @Override
    public String getString()
    {
        return Strings.fromUTF8ByteArray(j);
    }

    @Override
    public String toString()
    {
        return getString();
    }

    @Override
    public int hashCode()
    {
        return org.bouncycastle.util.Arrays.hashCode(j);
    }

    @Override
    boolean encodeConstructed()
    {
        // Always encoded in primitive form, never constructed.
        return false;
    }

    @Override
    int encodedLength(boolean withTag) throws IOException
    {
        // The tag byte when asked for, the length field, then the content; a 5-byte string gives 1 + 1 + 5 = 7.
        return ASN1OutputStream.getLengthOfEncodingDL(withTag, j.length);
    }

    @Override
    void encode(ASN1OutputStream out, boolean withTag) throws IOException
    {
        out.writeEncodingDL(withTag, 12, j);
    }

    @Override
    boolean asn1Equals(
        ASN1Primitive o)
    {
        if (!(o instanceof z0))
        {
            return false;
        }

        z0 that = (z0)o;

        return org.bouncycastle.util.Arrays.areEqual(this.j, that.j);
    }
}
