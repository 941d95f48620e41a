/*
 * Binder interface for sending a result code and an optional Bundle to a receiver, under the
 * descriptor string also used by the support library's result receiver. Stub answers incoming
 * transactions: FIRST_CALL_TRANSACTION reads an int code, then an int flag whose zero value means
 * no Bundle, and passes both to the local receiver's send. Proxy wraps a remote IBinder so callers
 * can hold it as this interface.
 */
package app.resultreceiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IResultReceiver extends IInterface {
    abstract class Stub extends Binder implements app.resultreceiver.IResultReceiver {
        public static final int transactionCode = 0;

        /**
         * Registers this stub for the descriptor, so queryLocalInterface on it in the same process
         * returns the stub rather than a proxy.
         */
        public Stub() {
            this.attachInterface(this, "android.support.v4.os.IResultReceiver");
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Interface-descriptor query; the reply carries only the descriptor string.
                case INTERFACE_TRANSACTION:
                    reply.writeString("android.support.v4.os.IResultReceiver");
                    return true;

                case FIRST_CALL_TRANSACTION:
                    // Rejects the parcel unless the sender wrote the same descriptor token first.
                    data.enforceInterface("android.support.v4.os.IResultReceiver");
                    int resultCode = data.readInt();
                    Bundle resultData = data.readInt() == 0 ? null : Bundle.CREATOR.createFromParcel(data);
                    // Local stubs are always LocalReceiver instances of a ResultReceiverParcel.
                    ((ResultReceiverParcel.LocalReceiver) this).send(resultCode, resultData);
                    return true;
            }

            // Any other code falls back to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static class Proxy implements app.resultreceiver.IResultReceiver {
            public IBinder remote;

            public Proxy(IBinder remoteIn) {
                this.remote = remoteIn;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
