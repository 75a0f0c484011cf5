/*
 * Defines a one-method Binder interface, registered under the descriptor
 * com.mcs.aidl.IMcsSdkService, for handing a Bundle to a service across processes. Stub is the
 * receiving side, and its onTransact turns transaction code 1 into a call to process. asInterface
 * gives callers either the local Stub or a Proxy2, which writes the Bundle into a Parcel and sends
 * it through the remote IBinder. A default implementation, set once through setDefaultImpl,
 * handles calls that the remote binder does not.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface McsSdkService extends IInterface {

    void process(Bundle bundle) throws RemoteException;

    public static abstract class Stub extends Binder implements McsSdkService {

        public Stub() {
            attachInterface(this, "com.mcs.aidl.IMcsSdkService");
        }

        /**
         * Returns null for a null binder. If the binder lives in this process and implements the
         * interface, it returns that object itself; otherwise it returns a new Proxy2 wrapping the
         * binder.
         */
        public static McsSdkService asInterface(IBinder obj) {
            IInterface iInterface = null;
            if (obj != null) {
                IInterface queryLocalInterface = obj.queryLocalInterface("com.mcs.aidl.IMcsSdkService");
                if (queryLocalInterface == null || !(queryLocalInterface instanceof McsSdkService)) {
                    return new Proxy2(obj);
                }
                return (McsSdkService) queryLocalInterface;
            }
            return (McsSdkService) iInterface;
        }

        public static McsSdkService getDefaultImpl() {
            return Proxy2.defaultImpl;
        }

        /**
         * Succeeds only once and only with a non-null implementation; later calls return false and
         * keep the first one.
         */
        public static boolean setDefaultImpl(McsSdkService mcsSdkService) {
            if (Proxy2.defaultImpl != null || mcsSdkService == null) {
                return false;
            }
            Proxy2.defaultImpl = mcsSdkService;
            return true;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            switch (i) {
                case 1:
                    parcel.enforceInterface("com.mcs.aidl.IMcsSdkService");
                    // A leading int of 0 means the caller passed a null Bundle; any other value
                    // means a Bundle follows in the parcel.
                    process(0 != parcel.readInt() ? Bundle.CREATOR.createFromParcel(parcel) : null);
                    parcel2.writeNoException();
                    return true;
                case IBinder.INTERFACE_TRANSACTION /*1598968902*/:
                    parcel2.writeString("com.mcs.aidl.IMcsSdkService");
                    return true;
                default:
                    return super.onTransact(i, parcel, parcel2, i2);
            }
        }

        /**
         * Redeclared without throws RemoteException, so concrete Stub subclasses cannot throw that
         * checked exception from process.
         */
        @Override
        public abstract void process(Bundle bundle);

        private static class Proxy2 implements McsSdkService {
            public static McsSdkService defaultImpl;
            private IBinder binder;

            Proxy2(IBinder iBinder) {
                this.binder = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.binder;
            }

            public String getInterfaceDescriptor() {
                return "com.mcs.aidl.IMcsSdkService";
            }

            @Override
            public void process(Bundle bundle) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.mcs.aidl.IMcsSdkService");
                    if (bundle != null) {
                        obtain.writeInt(1);
                        bundle.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    // If transact returns false and a default implementation exists, that
                    // implementation runs locally with the same Bundle. Otherwise readException
                    // rethrows any exception the remote side wrote.
                    if (this.binder.transact(1, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        Stub.getDefaultImpl().process(bundle);
                    }
                } finally {
                    // Both parcels came from Parcel.obtain and are recycled even when transact or
                    // readException throws.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }
}
