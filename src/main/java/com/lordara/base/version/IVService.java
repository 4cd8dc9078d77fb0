/*
 * Defines a Binder interface for driving version checks and update downloads across processes. The
 * serving side subclasses Stub: onTransact verifies the interface token, unpacks arguments from
 * the data parcel and calls the matching method. Clients holding a remote binder get a Proxy: each
 * method writes the token and arguments, makes a blocking transact and rethrows any exception the
 * service reported. Both sides must agree on the transaction codes and on the order in which
 * arguments are written and read.
 */
package com.lordara.base.version;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.lordara.base.version.bean.AppVInfo;
import com.lordara.base.version.listener.ICheckResultListener;
import com.lordara.base.version.listener.IVListener;

/**
 * Version management core service interface
 */
public interface IVService extends IInterface {

    abstract class Stub extends Binder implements IVService {

        /**
         * Interface token that every Proxy call writes first and that enforceInterface verifies in
         * onTransact; a parcel carrying a different token is rejected before any argument is read.
         */
        private static final String DESCRIPTOR = "com.lordara.base.version.IVService";

        /**
         * Codes are consecutive offsets from FIRST_CALL_TRANSACTION; renumbering one side without
         * the other would route calls to the wrong method.
         */
        static final int TRANSACTION_check = IBinder.FIRST_CALL_TRANSACTION;

        static final int TRANSACTION_start = IBinder.FIRST_CALL_TRANSACTION + 1;

        static final int TRANSACTION_cancel = IBinder.FIRST_CALL_TRANSACTION + 2;

        static final int TRANSACTION_execute = IBinder.FIRST_CALL_TRANSACTION + 3;

        static final int TRANSACTION_setVListener = IBinder.FIRST_CALL_TRANSACTION + 4;

        static final int TRANSACTION_killMySelf = IBinder.FIRST_CALL_TRANSACTION + 5;

        public Stub() {
            // Registers this object under DESCRIPTOR so queryLocalInterface can find it when the
            // binder is used inside its own process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null gives null. A binder living in this process returns the Stub itself, so calls skip
         * parceling entirely. Any other binder is wrapped in a Proxy that marshals each call.
         */
        public static IVService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IVService) {
                return (IVService) iin;
            }
            return new Stub.Proxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    // Answers Binder's built-in interface-descriptor query with the same token
                    // that clients write.
                    reply.writeString(DESCRIPTOR);
                    return true;
                }

                case TRANSACTION_check: {
                    data.enforceInterface(DESCRIPTOR);
                    ICheckResultListener checkResultListener = ICheckResultListener.Stub.asInterface(data.readStrongBinder());
                    // Booleans travel as ints: Proxy.check writes 1 for true and 0 for false, and
                    // any nonzero value reads back as true.
                    boolean useRemoteTask = (0 != data.readInt());
                    this.check(checkResultListener, useRemoteTask);
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_start: {
                    data.enforceInterface(DESCRIPTOR);
                    IVListener vListener = IVListener.Stub.asInterface(data.readStrongBinder());
                    AppVInfo appInfo = null;
                    // A leading int says whether an AppVInfo follows: 0 means null was sent and
                    // nothing more is read, matching Proxy.start.
                    if (0 != data.readInt()) {
                        appInfo = AppVInfo.CREATOR.createFromParcel(data);
                    }
                    this.start(vListener, appInfo);
                    reply.writeNoException();
                    // appInfo is written back after the call so that changes made by start reach
                    // the caller's object; the 1/0 marker again tells Proxy whether to read it.
                    if (null != appInfo) {
                        reply.writeInt(1);
                        appInfo.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }

                case TRANSACTION_cancel: {
                    data.enforceInterface(DESCRIPTOR);
                    this.cancel();
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_execute: {
                    data.enforceInterface(DESCRIPTOR);
                    this.execute();
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_setVListener: {
                    data.enforceInterface(DESCRIPTOR);
                    IVListener vListener = IVListener.Stub.asInterface(data.readStrongBinder());
                    this.setVListener(vListener);
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_killMySelf: {
                    data.enforceInterface(DESCRIPTOR);
                    this.killMySelf();
                    reply.writeNoException();
                    return true;
                }

                default:
                    break;
            }
            return super.onTransact(code, data, reply, flags);
        }


        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IVService {

            /**
             * The remote binder that every call is sent through; asBinder returns it so the proxy
             * can be passed on or compared.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }


            @Override
            public void check(ICheckResultListener checkResultListener, boolean useRemoteTask) throws RemoteException {
                // Parcels come from a shared pool and are recycled in finally, so they are
                // returned even when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // A null listener is sent as a null binder instead of calling asBinder on it.
                    data.writeStrongBinder((null != checkResultListener) ? checkResultListener.asBinder() : null);
                    data.writeInt((useRemoteTask) ? (1) : (0));
                    // Flags 0 make this a two-way call that blocks until the service replies.
                    // readException then rethrows any exception the Stub recorded;
                    // writeNoException on that side signals that there is none.
                    mRemote.transact(Stub.TRANSACTION_check, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void start(IVListener vListener, AppVInfo appInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeStrongBinder((null != vListener) ? vListener.asBinder() : null);
                    if (null != appInfo) {
                        _data.writeInt(1);
                        appInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_start, _data, _reply, 0);
                    _reply.readException();
                    // Reads the service's updated copy back into the caller's own object; for a
                    // null appInfo the Stub writes 0, so readFromParcel is never reached on a null
                    // reference.
                    if (0 != _reply.readInt()) {
                        appInfo.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void cancel() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_cancel, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void execute() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_execute, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setVListener(IVListener vListener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeStrongBinder((null != vListener) ? vListener.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_setVListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void killMySelf() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // DESCRIPTOR resolves to Stub.DESCRIPTOR because Proxy is nested inside Stub,
                    // so the token matches the other calls.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_killMySelf, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

    }

    void check(ICheckResultListener checkResultListener, boolean useRemoteTask) throws RemoteException;

    /**
     * appInfo is in-out: through a Proxy, the caller's object is overwritten with the value the
     * implementation leaves after start.
     */
    void start(IVListener vListener, AppVInfo appInfo) throws RemoteException;

    void cancel() throws RemoteException;

    void execute() throws RemoteException;

    void setVListener(IVListener vListener) throws RemoteException;

    void killMySelf() throws RemoteException;
}
