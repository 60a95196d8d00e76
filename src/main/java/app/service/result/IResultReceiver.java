/*
 * Defines the binder side of a result callback. The Stub registers itself under the descriptor
 * string, so a local lookup by that string finds it, and onTransact turns an incoming call into an
 * onResult call. The Proxy only wraps a remote binder and sends nothing. ResultReceiver writes
 * this Stub into a parcel and rebuilds it from one.
 */
package app.service.result;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IResultReceiver extends IInterface {
    public abstract class Stub extends Binder implements IResultReceiver {
        public static final int version = 0;

        public Stub() {
            attachInterface(this, "android.support.v4.os.IResultReceiver");
        }

        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            // Code 1 carries one result: an int result code, then an int flag. A nonzero flag
            // means a Bundle follows, so flag 0 gives null data.
            if (i == 1) {
                parcel.enforceInterface("android.support.v4.os.IResultReceiver");
                int readInt = parcel.readInt();
                ((ResultReceiver.ReceiverBinder) this).onResult(readInt, parcel.readInt() != 0 ? Bundle.CREATOR.createFromParcel(parcel) : null);
                return true;
            } else if (i != 1598968902) {
                return super.onTransact(i, parcel, parcel2, i2);
            } else {
                parcel2.writeString("android.support.v4.os.IResultReceiver");
                return true;
            }
        }

        public static class Proxy implements IResultReceiver {

            public IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
