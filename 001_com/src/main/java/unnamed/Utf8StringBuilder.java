package unnamed;

import org.eclipse.jetty.util.Utf8Appendable;

public class Utf8StringBuilder extends Utf8Appendable
{
final StringBuffer _buffer;

public Utf8StringBuilder()
{
super(new StringBuffer());
// Holds the same buffer handed to the parent constructor, so its contents and length can be read
// here.
_buffer = (StringBuffer)_appendable;
}

public Utf8StringBuilder(int capacity)
{
super(new StringBuffer(capacity));
_buffer = (StringBuffer)_appendable;
}

/**
Get the StringBuffer.
The same state check is done in the toString() method.
@return The StringBuffer containing the aggregated
string.
**/
public StringBuffer getStringBuffer()
{
checkState();
return _buffer;
}

@Override
public int length()
{
return _buffer.length();
}

@Override
public void reset()
{
super.reset();
// Clears the buffer as well, so length() reads zero after a reset.
_buffer.setLength(0);
}

@Override
public String toString()
{
checkState();
return _buffer.toString();
}
}
