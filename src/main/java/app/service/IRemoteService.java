/*
 * Declares a binder interface that adds no calls of its own: its Proxy only keeps the remote
 * IBinder it was built with and returns it from asBinder, so it never sends a transaction.
 */
package app.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IRemoteService extends IInterface {
    public abstract class Stub extends Binder implements IRemoteService {
        public static final int version = 0;

        public static class Proxy implements IRemoteService {

            public IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
