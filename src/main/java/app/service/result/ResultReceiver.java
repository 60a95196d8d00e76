/*
 * Makes a result callback Parcelable. On writing, it creates a ReceiverBinder on first use and
 * puts that binder in the parcel, and the ReceiverBinder forwards each incoming result to this
 * object's onResult. On reading, it takes the binder from the parcel. If the binder lives in the
 * same process it uses the local IResultReceiver directly, otherwise it wraps the binder in a
 * Proxy. The base onResult does nothing.
 */
package app.service.result;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint("BanParcelableUsage")
public class ResultReceiver implements Parcelable {

	public static final Parcelable.Creator<ResultReceiver> CREATOR = new Parcelable.Creator<ResultReceiver>() {
		public ResultReceiver createFromParcel(Parcel parcel) {
			return new ResultReceiver(parcel);
		}

		public ResultReceiver[] newArray(int i2) {
			return new ResultReceiver[i2];
		}
	};

	public IResultReceiver receiver;

	public ResultReceiver(Parcel parcel) {
		IBinder binder = parcel.readStrongBinder();
		int version = IResultReceiver.Stub.version;
		IResultReceiver remoteReceiver;
		// A null binder in the parcel leaves receiver null, so a later write creates a fresh
		// ReceiverBinder.
		if (binder == null) {
			remoteReceiver = null;
		} else {
			// reuse the local implementation when the binder lives in this process
			IInterface localInterface = binder.queryLocalInterface("android.support.v4.os.IResultReceiver");
			remoteReceiver = localInterface != null && localInterface instanceof IResultReceiver ? (IResultReceiver) localInterface : new IResultReceiver.Stub.Proxy(binder);
		}
		this.receiver = remoteReceiver;
	}

	public int describeContents() {
		return 0;
	}

	public void onResult(int resultCode, Bundle resultData) {

	}

	public void writeToParcel(Parcel parcel, int i2) {
		// The lock makes concurrent writes share a single ReceiverBinder. A receiver that was read
		// from a parcel keeps its existing binder, so writing it again passes the same binder on.
		synchronized(this) {
			if (this.receiver == null) {
				this.receiver = new ReceiverBinder();
			}
			parcel.writeStrongBinder(this.receiver.asBinder());
		}
	}

	public class ReceiverBinder extends IResultReceiver.Stub {

		public ReceiverBinder() {
		}

		/**
		 * Results that arrive through onTransact on the binder reach the outer object here.
		 */
		public void onResult(int resultCode, Bundle resultData) {
			ResultReceiver.this.onResult(resultCode, resultData);
		}
	}
}
