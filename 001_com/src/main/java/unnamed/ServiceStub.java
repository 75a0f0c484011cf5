/*
 * Reads a vendor identifier service over Binder and can also answer the same calls. As a client it
 * transacts on the wrapped IBinder to fetch an ID string, a support flag and, on some devices, a
 * limit flag. As a server, onTransact answers those codes by making the same client calls.
 * DeviceInfo3 predicates choose the interface descriptor, the transaction codes and which key
 * strings are sent, and each helper tests them in its own fixed order. Failures go to
 * ExceptionHandler and return default values instead of throwing.
 */
package unnamed;

import android.content.Context;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

public class ServiceStub extends Binder implements ServiceInterface {

    /**
     * Each array is one device family's interface descriptor in encoded form; getServiceName turns
     * the chosen one into a String with XorDecoder.decode.
     */
    public final static byte[] lookupBytes1 = new byte[]{105, 101, 103, 36, 127, 101, 110, 99, 121, 36, 101, 122, 111, 100, 110, 111, 124, 99, 105, 111, 36, 107, 99, 110, 102, 36, 69, 122, 111, 100, 78, 111, 124, 99, 105, 111, 67, 110, 111, 100, 126, 99, 108, 99, 111, 120, 89, 111, 120, 124, 99, 105, 111};
    public final static byte[] lookupBytes2 = new byte[]{105, 101, 103, 36, 121, 107, 103, 121, 127, 100, 109, 36, 107, 100, 110, 120, 101, 99, 110, 36, 110, 111, 124, 99, 105, 111, 99, 110, 121, 111, 120, 124, 99, 105, 111, 36, 67, 78, 111, 124, 99, 105, 111, 67, 110, 89, 111, 120, 124, 99, 105, 111};
    public final static byte[] lookupBytes3 = new byte[]{105, 101, 103, 36, 107, 121, 127, 121, 36, 103, 121, 107, 36, 89, 127, 122, 122, 102, 111, 103, 111, 100, 126, 107, 120, 115, 78, 67, 78, 36, 67, 78, 99, 110, 75, 99, 110, 102, 67, 100, 126, 111, 120, 108, 107, 105, 111};
    public final static byte[] lookupBytes4 = new byte[]{105, 101, 103, 36, 98, 111, 115, 126, 107, 122, 36, 101, 122, 111, 100, 99, 110, 36, 67, 69, 122, 111, 100, 67, 78};
    public final static byte[] lookupBytes5 = new byte[]{105, 101, 103, 36, 112, 127, 99, 36, 110, 111, 124, 99, 105, 111, 99, 110, 121, 111, 120, 124, 99, 105, 111, 36, 67, 78, 111, 124, 99, 105, 111, 99, 110, 67, 100, 126, 111, 120, 108, 107, 105, 111};
    public final static byte[] lookupBytes6 = new byte[]{105, 101, 103, 36, 105, 101, 101, 102, 122, 107, 110, 36, 110, 111, 124, 99, 105, 111, 99, 110, 121, 127, 122, 122, 101, 120, 126, 36, 67, 78, 111, 124, 99, 105, 111, 67, 110, 71, 107, 100, 107, 109, 111, 120};
    public final static byte[] lookupBytes7 = new byte[]{105, 101, 103, 36, 107, 100, 110, 120, 101, 99, 110, 36, 105, 120, 111, 107, 126, 101, 120, 36, 67, 110, 121, 89, 127, 122, 122, 102, 99, 111, 120};
    public final static byte[] lookupBytes8 = new byte[]{105, 101, 103, 36, 104, 127, 100, 36, 102, 99, 104, 36, 71, 121, 107, 67, 110, 67, 100, 126, 111, 120, 108, 107, 105, 111};

    private final Context context;
    private final IBinder binder;
    /**
     * getOaid sends these as string arguments: all three on three-arg devices, only primaryKey on
     * single-arg devices, and none on other devices.
     */
    private final String primaryKey;
    private final String secondaryKey;
    private final String tertiaryKey;

    public ServiceStub(Context context, IBinder binder, String primaryKey, String secondaryKey, String tertiaryKey) {
        this.context = context;
        this.binder = binder;
        this.primaryKey = primaryKey;
        this.secondaryKey = secondaryKey;
        this.tertiaryKey = tertiaryKey;
    }

    /**
     * Returns null for a null binder, or when no descriptor can be worked out for the device.
     */
    public static ServiceInterface asInterface(Context context, IBinder binder, String primaryKey, String secondaryKey, String tertiaryKey) {
        if (binder == null) {
            return null;
        }
        String descriptor = getServiceName(context);
        if (TextUtils.isEmpty(descriptor)) {
            return null;
        }
        // In the same process, queryLocalInterface returns the local object, which is used
        // directly; otherwise the binder is wrapped in a new stub.
        IInterface localInterface = binder.queryLocalInterface(descriptor);
        if (localInterface instanceof ServiceInterface) {
            return ((ServiceInterface) localInterface);
        }
        return new ServiceStub(context, binder, primaryKey, secondaryKey, tertiaryKey);
    }

    /**
     * 获取对应的ServiceName
     */
    public static String getServiceName(Context context) {
        // The first matching predicate wins, so a device that matches several families gets the
        // descriptor of the earliest one checked.
        if (DeviceInfo3.isLimitQueryDevice() || DeviceInfo3.isLimitQueryDeviceAlt()) {
            return XorDecoder.decode(lookupBytes1);
        } else if (DeviceInfo3.isPlainIdDevice()) {
            return XorDecoder.decode(lookupBytes2);
        } else if (DeviceInfo3.isLateCodeDevice()) {
            return XorDecoder.decode(lookupBytes3);
        } else if (DeviceInfo3.isThreeArgDevice() || DeviceInfo3.isThreeArgDeviceAlt()) {
            return XorDecoder.decode(lookupBytes4);
        } else if (DeviceInfo3.isSupportCodeDevice() || DeviceInfo3.isSupportCodeDeviceAlt()) {
            return XorDecoder.decode(lookupBytes5);
        } else if (DeviceInfo3.isSingleArgDevice(context)) {
            return XorDecoder.decode(lookupBytes6);
        } else if (DeviceInfo3.isFallbackCodeDevice()) {
            return XorDecoder.decode(lookupBytes7);
        } else {
            return XorDecoder.decode(lookupBytes8);
        }
    }

    /**
     * 获取厂商接口返回值对应的transactionCode
     */
    public static int getIdTransactionCode(Context context) {
        // Codes by family: 1 for the listed families, 2 for single-arg devices and 3 for the rest.
        // Single-arg is tested before late-code here but after it in getServiceName, so a device
        // matching both gets the late-code descriptor with code 2.
        if (DeviceInfo3.isLimitQueryDevice() || DeviceInfo3.isLimitQueryDeviceAlt() || DeviceInfo3.isPlainIdDevice() || DeviceInfo3.isThreeArgDevice() || DeviceInfo3.isThreeArgDeviceAlt() || DeviceInfo3.isSupportCodeDevice() || DeviceInfo3.isSupportCodeDeviceAlt()) {
            return 1;
        } else if (DeviceInfo3.isSingleArgDevice(context)) {
            return 2;
        } else if (DeviceInfo3.isLateCodeDevice()) {
            return 3;
        } else if (DeviceInfo3.isFallbackCodeDevice()) {
            return 3;
        } else {
            return 3;
        }
    }

    /**
     * 获取boolean类的transactionCode
     */
    public static int getBoolTransactionCode(Context context) {
        // -1 means the family has no support query; isSupported then returns true without a
        // transaction. Late-code, fallback-code and unmatched devices use 1, and the support-code
        // families use 3.
        if (DeviceInfo3.isLimitQueryDevice() || DeviceInfo3.isLimitQueryDeviceAlt() || DeviceInfo3.isPlainIdDevice() || DeviceInfo3.isThreeArgDevice() || DeviceInfo3.isThreeArgDeviceAlt() || DeviceInfo3.isSingleArgDevice(context)) {
            return -1;
        } else if (DeviceInfo3.isLateCodeDevice()) {
            return 1;
        } else if (DeviceInfo3.isFallbackCodeDevice()) {
            return 1;
        } else if (DeviceInfo3.isSupportCodeDevice() || DeviceInfo3.isSupportCodeDeviceAlt()) {
            return 3;
        } else {
            return 1;
        }
    }

    private void writeIdResult(Parcel data, Parcel reply) {
        // enforceInterface throws SecurityException if the caller's token differs from this
        // device's descriptor. getOaid then transacts on the wrapped binder, so the reply holds
        // whatever that service returns.
        data.enforceInterface(getServiceName(context));
        String result = getOaid();
        reply.writeNoException();
        reply.writeString(result);
    }

    private void writeBooleanResult(Parcel data, Parcel reply) {
        // The flag is written as 1 or 0, which matches the readInt() != 0 read on the client side.
        data.enforceInterface(getServiceName(context));
        boolean result = isSupported();
        reply.writeNoException();
        reply.writeInt(result ? 1 : 0);
    }


    @Override
    public IBinder asBinder() {
        // Returns the wrapped remote binder, not this stub, so callers that use asBinder talk to
        // the remote service directly.
        return binder;
    }

    @Override
    public boolean isLimitEnabled() {
        // Families other than the limit-query ones get false without any IPC.
        if (!DeviceInfo3.isLimitQueryDevice() && !DeviceInfo3.isLimitQueryDeviceAlt()) {
            return false;
        }
        boolean isLimit = false;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(getServiceName(this.context));
            // The limit query always uses code 2. readException rethrows an exception written by
            // the service, and any failure leaves the result false.
            binder.transact(2, data, reply, 0);
            reply.readException();
            isLimit = reply.readInt() != 0;
        } catch (Throwable throwable) {
            ExceptionHandler.handle(throwable);
        } finally {
            // Parcels come from a shared pool and are returned in finally on every path.
            reply.recycle();
            data.recycle();
        }
        return isLimit;
    }

    @Override
    public String getOaid() {
        String result = null;
        Parcel data = null;
        Parcel reply = null;
        try {
            // The parcels are obtained inside try, so finally must check them for null in case
            // obtain threw.
            data = Parcel.obtain();
            reply = Parcel.obtain();
            int transactionCode = getIdTransactionCode(context);
            data.writeInterfaceToken(getServiceName(context));
            // The argument order must match what the service reads: three keys for three-arg
            // devices, one for single-arg devices, none otherwise.
            if (DeviceInfo3.isThreeArgDevice() || DeviceInfo3.isThreeArgDeviceAlt()) {
                data.writeString(primaryKey);
                data.writeString(secondaryKey);
                data.writeString(tertiaryKey);
            } else if (DeviceInfo3.isSingleArgDevice(context)) {
                data.writeString(primaryKey);
            }
            // If the transaction or the read fails, result stays null.
            binder.transact(transactionCode, data, reply, 0);
            reply.readException();
            result = reply.readString();
        } catch (Throwable e) {
            ExceptionHandler.handle(e);
        } finally {
            if (data != null) {
                data.recycle();
            }
            if (reply != null) {
                reply.recycle();
            }
        }
        return result;
    }

    @Override
    public boolean isSupported() {
        int transactionCode = getBoolTransactionCode(context);
        // Families without a support query are treated as supported and never contact the service.
        if (transactionCode == -1) {
            return true;
        }
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        boolean result = false;
        try {
            data.writeInterfaceToken(getServiceName(context));
            binder.transact(transactionCode, data, reply, 0);
            reply.readException();
            result = reply.readInt() != 0;
        } catch (Throwable e) {
            ExceptionHandler.handle(e);
            // a failed query counts as supported
            result = true;
        } finally {
            reply.recycle();
            data.recycle();
        }
        return result;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // The interface-descriptor request is answered with this device's descriptor, as Binder
        // expects.
        if (code == IBinder.INTERFACE_TRANSACTION) {
            reply.writeString(getServiceName(context));
            return true;
        }
        // For limit-query devices, code 1 returns the ID and code 2 returns the limit flag. In the
        // other branches only the ID code is served, plus the support code where that family has
        // one.
        if (DeviceInfo3.isLimitQueryDevice() || DeviceInfo3.isLimitQueryDeviceAlt()) {
            if (code == getIdTransactionCode(context)) {
                writeIdResult(data, reply);
                return true;
            } else if (code == 2) {
                data.enforceInterface(getServiceName(context));
                boolean result = isLimitEnabled();
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            }
        } else if (DeviceInfo3.isPlainIdDevice() || DeviceInfo3.isThreeArgDevice() || DeviceInfo3.isThreeArgDeviceAlt() || DeviceInfo3.isSingleArgDevice(context)) {
            if (code == getIdTransactionCode(context)) {
                writeIdResult(data, reply);
                return true;
            }
        } else if (DeviceInfo3.isLateCodeDevice() || DeviceInfo3.isFallbackCodeDevice()) {
            if (code == getIdTransactionCode(context)) {
                writeIdResult(data, reply);
                return true;
            } else if (code == getBoolTransactionCode(context)) {
                writeBooleanResult(data, reply);
                return true;
            }
        } else if (DeviceInfo3.isSupportCodeDevice() || DeviceInfo3.isSupportCodeDeviceAlt()) {
            if (code == getIdTransactionCode(context)) {
                writeIdResult(data, reply);
                return true;
            } else if (code == getBoolTransactionCode(context)) {
                writeBooleanResult(data, reply);
                return true;
            }
        } else {
            if (code == getIdTransactionCode(context)) {
                writeIdResult(data, reply);
                return true;
            } else if (code == getBoolTransactionCode(context)) {
                writeBooleanResult(data, reply);
                return true;
            }
        }
        // Codes not matched in this family's branch go to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
    }

}
