/*
 * Parcelable wrapper that moves a result-receiver binder between processes. Reading resolves the
 * binder to the in-process stub when one is registered, and otherwise to a Proxy. Writing lazily
 * creates a LocalReceiver, so results sent to the written binder reach deliverResult on this
 * object.
 */
package app.resultreceiver;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable that carries a result receiver binder.
 */
@SuppressLint("BanParcelableUsage")
public class ResultReceiverParcel implements Parcelable {
    /**
     * Null until it is read from a parcel that held a binder, or until the first writeToParcel;
     * after that, every write sends the same binder.
     */
    public IResultReceiver receiver;

    public class LocalReceiver extends IResultReceiver.Stub {
        public LocalReceiver() {
        }

        // Hands an incoming result to the enclosing parcel.
        void send(int resultCode, Bundle resultData) {
            ResultReceiverParcel.this.deliverResult(resultCode, resultData);
        }
    }

    public ResultReceiverParcel(Parcel in) {
        IBinder binder = in.readStrongBinder();
        IResultReceiver result;
        if (binder == null) {
            result = null;
        } else {
            // A binder from the same process returns its registered stub, so calls skip the Parcel
            // round trip.
            IInterface iin = binder.queryLocalInterface("android.support.v4.os.IResultReceiver");
            result = (iin != null) && (iin instanceof IResultReceiver) ?
                    (IResultReceiver) iin : new IResultReceiver.Stub.Proxy(binder);
        }
        receiver = result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The lock keeps two concurrent writes from each creating its own LocalReceiver.
        synchronized (this) {
            if (receiver == null) {
                receiver = new LocalReceiver();
            }

            dest.writeStrongBinder(receiver.asBinder());
        }
    }

    public void deliverResult(int resultCode, Bundle resultData) {

    }

    public static final Creator<app.resultreceiver.ResultReceiverParcel> CREATOR =
            new Creator<app.resultreceiver.ResultReceiverParcel>() {
                @Override
                public app.resultreceiver.ResultReceiverParcel createFromParcel(Parcel in) {
                    return new app.resultreceiver.ResultReceiverParcel(in);
                }

                @Override
                public app.resultreceiver.ResultReceiverParcel[] newArray(int size) {
                    return new app.resultreceiver.ResultReceiverParcel[size];
                }
            };
}
