package com.lordara.base.version.listener;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.lordara.base.version.bean.AppVInfo;

/**
 * Binder form of CheckResultListener, so the check in the ":v" process can report back.
 */
public interface ICheckResultListener extends IInterface {
    void onStart() throws RemoteException;

    void onProgress(AppVInfo info) throws RemoteException;

    void onYes(AppVInfo info) throws RemoteException;

    void onNo(int statusCode) throws RemoteException;

    abstract class Stub extends Binder implements ICheckResultListener {
        private static final String DESCRIPTOR = "com.lordara.base.version.listener.ICheckResultListener";
        static final int TRANSACTION_onStart = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onProgress = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onYes = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_onNo = IBinder.FIRST_CALL_TRANSACTION + 3;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ICheckResultListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ICheckResultListener) {
                return (ICheckResultListener) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onStart: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onStart();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onProgress: {
                    data.enforceInterface(DESCRIPTOR);
                    AppVInfo info = data.readInt() != 0 ? AppVInfo.CREATOR.createFromParcel(data) : null;
                    this.onProgress(info);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onYes: {
                    data.enforceInterface(DESCRIPTOR);
                    AppVInfo info = data.readInt() != 0 ? AppVInfo.CREATOR.createFromParcel(data) : null;
                    this.onYes(info);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onNo: {
                    data.enforceInterface(DESCRIPTOR);
                    int statusCode = data.readInt();
                    this.onNo(statusCode);
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ICheckResultListener {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onStart() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_onStart, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onProgress(AppVInfo info) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (info != null) {
                        data.writeInt(1);
                        info.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    remote.transact(TRANSACTION_onProgress, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onYes(AppVInfo info) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (info != null) {
                        data.writeInt(1);
                        info.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    remote.transact(TRANSACTION_onYes, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onNo(int statusCode) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(statusCode);
                    remote.transact(TRANSACTION_onNo, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
