/*
 * Wraps another Source and passes read, timeout and close straight to it, so subclasses override
 * only the calls they need to change. A null delegate is rejected at construction with
 * IllegalArgumentException.
 */
package unnamed;

import java.io.IOException;

public abstract class ForwardingSource implements Source {
  private final Source delegate;

  public ForwardingSource(Source delegate) {
    if (delegate == null) throw new IllegalArgumentException("delegate == null");
    this.delegate = delegate;
  }

  public final Source delegate() {
    return delegate;
  }

  @Override public long read(com.bokecc.okio.Buffer sink, long byteCount) throws IOException {
    return delegate.read(sink, byteCount);
  }

  @Override public com.bokecc.okio.Timeout timeout() {
    return delegate.timeout();
  }

  @Override public void close() throws IOException {
    delegate.close();
  }

  @Override public String toString() {
    return getClass().getSimpleName() + "(" + delegate.toString() + ")";
  }
}
