/*
 * Keeps an ordered list of class-to-Encoder pairs. getEncoder returns the first pair whose class
 * is the requested class or a supertype of it, so an encoder added with prepend takes priority
 * over appended ones. All three public methods lock the registry instance.
 */
package unnamed;


import com.bumptech.glide.load.Encoder;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class EncoderRegistry {
  private final List<Entry2<?>> encoders = new ArrayList<>();
  
  public synchronized <T> void append(@NonNull Class<T> paramClass, @NonNull Encoder<T> paramEncoder) {
    this.encoders.add(new Entry2(paramClass, paramEncoder));
  }
  
  @Nullable
  public synchronized <T> Encoder<T> getEncoder(@NonNull Class<T> paramClass) {
    for (Entry2<?> entry2 : this.encoders) {
      if (entry2.handles(paramClass))
        return (Encoder<T>)entry2.encoder; 
    } 
    return null;
  }
  
  public synchronized <T> void prepend(@NonNull Class<T> paramClass, @NonNull Encoder<T> paramEncoder) {
    this.encoders.add(0, new Entry2<T>(paramClass, paramEncoder));
  }
  
  private static final class Entry2<T> {
    private final Class<T> dataClass;
    
    final Encoder<T> encoder;
    
    Entry2(@NonNull Class<T> param1Class, @NonNull Encoder<T> param1Encoder) {
      this.dataClass = param1Class;
      this.encoder = param1Encoder;
    }
    
    boolean handles(@NonNull Class<?> param1Class) {
      // True when the requested class is this class or a subclass of it: an entry for Object
      // matches String.
      return this.dataClass.isAssignableFrom(param1Class);
    }
  }
}
