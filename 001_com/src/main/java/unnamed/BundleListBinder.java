package unnamed;


import com.google.android.exoplayer2.util.Assertions;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * Serves an immutable list of Bundles in slices, so a list too large for one transaction can be
 * fetched over several calls.
 */
public final class BundleListBinder extends Binder {
  // Reply size at which a response stops adding further Bundles.
  private static final int MAX_BUNDLE_BYTES =
      com.google.android.exoplayer2.util.Util.SDK_INT >= 30
          ? IBinder.getSuggestedMaxIpcSizeBytes()
          : 65536;
  private final ImmutableList<Bundle> bundles;

  public BundleListBinder(List<Bundle> bundles) {
    this.bundles = ImmutableList.copyOf(bundles);
  }

  public static ImmutableList<Bundle> getList(IBinder listSlice) {
    ImmutableList.Builder<Bundle> bundleListBuilder = ImmutableList.builder();
    boolean requestMoreElements = true;
    int index = 0;
    while (requestMoreElements) {
      Parcel request = Parcel.obtain();
      Parcel reply = Parcel.obtain();
      try {
        // The request carries the index of the first Bundle not yet received. The index counts the
        // Bundles added so far.
        request.writeInt(index);
        try {
          listSlice.transact(1, request, reply, 0);
        } catch (RemoteException e) {
          // Binder objects are passed between processes, so RemoteExceptions are possible.
          throw new RuntimeException(e);
        }
        int responseOption;
        // 1: a Bundle follows, 0: end of list, anything else: request the next slice
        while ((responseOption = reply.readInt()) == 1) {
          bundleListBuilder.add(Assertions.checkNotNull(reply.readBundle()));
          ++index;
        }
        // Any other value keeps the loop running, asking again from the updated index.
        if (responseOption == 0) {
          requestMoreElements = false;
        }
      } finally {
        reply.recycle();
        request.recycle();
      }
    }
    return bundleListBuilder.build();
  }

  @Override
  protected boolean onTransact(int code, Parcel data, @Nullable Parcel reply, int flags)
      throws RemoteException {
    if (code != 1) {
      return super.onTransact(code, data, reply, flags);
    }
    // No reply parcel to write into.
    if (reply == null) {
      return false;
    }
    int size = bundles.size();
    int index = data.readInt();
    // An empty reply is always under the limit, so each slice carries at least one Bundle whenever
    // any remain.
    while (index < size && reply.dataSize() < MAX_BUNDLE_BYTES) {
      // Only overall size of reply is restricted, even if Bundle exceeds transaction limit on its
      // own.
      reply.writeInt(1);
      reply.writeBundle(bundles.get(index));
      ++index;
    }
    reply.writeInt(index < size ? 2 : 0);
    return true;
  }
}
