/*
 * Defines a Binder IPC contract through which a client asks a service to schedule or cancel
 * notifications by id, to set a process name and a poll-request configuration, and to stop itself.
 * The client-side Proxy writes each call's arguments into a Parcel, tagged with the interface
 * token and a transaction code, and sends it through the remote IBinder. The service-side Stub
 * reads the arguments back in the same order in onTransact, calls the matching abstract method,
 * and writes the result into the reply. asInterface decides which path a caller gets: the Stub
 * object itself when it is in the same process, or a Proxy otherwise. Both sides depend on the
 * shared DESCRIPTOR, the transaction codes and the argument order staying in step.
 */
package com.jy.pushservice.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface INotificationService extends IInterface
{
    public boolean scheduleNotification(int notiId, int time, String title, String msg, int flags)
        throws RemoteException;

    public boolean setForgroundProcName(String procName)
        throws RemoteException;

    public boolean setPushPollRequestUrlString(String url, String mId, int networkType, int phoneType, int pushVersion, int poll)
        throws RemoteException;

    public void stopNotificationService()
        throws RemoteException;

    public boolean unscheduleAllNotifications()
        throws RemoteException;

    public boolean unscheduleNotification(int notiId)
        throws RemoteException;

    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends Binder implements INotificationService
    {
        /**
         * Interface token that every proxy call writes first and every stub case checks with
         * enforceInterface. It is also the string returned for INTERFACE_TRANSACTION.
         */
        private static final String DESCRIPTOR = "com.jy.pushservice.aidl.INotificationService";
        /**
         * Codes that identify each method across the process boundary. They do not follow
         * declaration order (unscheduleNotification is 2, unscheduleAllNotifications is 3). A
         * client and service built with different values would dispatch calls to the wrong method.
         */
        static final int TRANSACTION_scheduleNotification = 1;
        static final int TRANSACTION_setForgroundProcName = 4;
        static final int TRANSACTION_setPushPollRequestUrlString = 5;
        static final int TRANSACTION_stopNotificationService = 6;
        static final int TRANSACTION_unscheduleAllNotifications = 3;
        static final int TRANSACTION_unscheduleNotification = 2;

        /**
         * Construct the stub and attach it to the interface.
         */
        public Stub()
        {
            // Registering this object under DESCRIPTOR lets queryLocalInterface find it, so
            // callers in the same process bypass parceling.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an INotificationService interface,
         * generating a proxy if needed.
         */
        public static INotificationService asInterface(IBinder obj)
        {
            // A null binder, for example before the service is connected, yields null rather than
            // a proxy.
            if (obj == null)
                return null;
            // A non-null match means the Stub lives in this process, so its methods are called
            // directly. Otherwise a Proxy wraps the binder and marshals every call.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && (iin instanceof INotificationService))
                return (INotificationService)iin;
            return new INotificationService.Stub.Proxy(obj);
        }

        public IBinder asBinder()
        {
            return this;
        }

        /**
         * Handles one incoming call: it checks the token, unpacks the arguments, invokes the
         * implementation and fills the reply. The result is true for every code handled here.
         * Other codes are passed to Binder's own handling, whose result is returned.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException
        {
            boolean bool = true;
            switch (code)
            {
                default:
                    bool = super.onTransact(code, data, reply, flags);
                    break;

                case TRANSACTION_scheduleNotification:
                    // Rejects the call with a SecurityException when the caller's token is not
                    // DESCRIPTOR. Every case after this does the same.
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates arguments left to right, so the reads consume notiId, time,
                    // title, msg and flags in exactly the order the proxy wrote them.
                    boolean _result = scheduleNotification(data.readInt(), data.readInt(), data.readString(), data.readString(), data.readInt());
                    // The no-exception header must come before the result, because the proxy calls
                    // readException before readInt.
                    reply.writeNoException();
                    int i;
                    // The boolean travels as an int, 1 or 0, and the proxy treats any nonzero
                    // value as true. The remaining cases encode their results the same way.
                    if (_result)
                        i = 1;
                    else
                        i = 0;
                    reply.writeInt(i);
                    break;

                case TRANSACTION_unscheduleNotification:
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result1 = unscheduleNotification(data.readInt());
                    reply.writeNoException();
                    int k;
                    if (_result1)
                        k = 1;
                    else
                        k = 0;
                    reply.writeInt(k);
                    break;

                case TRANSACTION_unscheduleAllNotifications:
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result2 = unscheduleAllNotifications();
                    reply.writeNoException();
                    int m;
                    if (_result2)
                        m = 1;
                    else
                        m = 0;
                    reply.writeInt(m);
                    break;

                case TRANSACTION_setForgroundProcName:
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result3 = setForgroundProcName(data.readString());
                    reply.writeNoException();
                    int n;
                    if (_result3)
                        n = 1;
                    else
                        n = 0;
                    reply.writeInt(n);
                    break;

                case TRANSACTION_setPushPollRequestUrlString:
                    data.enforceInterface(DESCRIPTOR);
                    // The reads follow the proxy's write order: two strings (url, mId), then four
                    // ints (networkType, phoneType, pushVersion, poll).
                    boolean _result4 = setPushPollRequestUrlString(data.readString(), data.readString(), data.readInt(), data.readInt(), data.readInt(), data.readInt());
                    reply.writeNoException();
                    int i1;
                    if (_result4)
                        i1 = 1;
                    else
                        i1 = 0;
                    reply.writeInt(i1);
                    break;

                case TRANSACTION_stopNotificationService:
                    data.enforceInterface(DESCRIPTOR);
                    stopNotificationService();
                    // stopNotificationService returns nothing, so its reply holds only the
                    // exception header and the proxy reads no value.
                    reply.writeNoException();
                    break;

                // Answers a query for the interface name without checking a token, since the
                // caller may not yet know it.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    break;
            }
            return bool;
        }

        private static class Proxy implements INotificationService
        {
            private IBinder mRemote;

            Proxy(IBinder remote)
            {
                this.mRemote = remote;
            }

            public IBinder asBinder()
            {
                return this.mRemote;
            }

            public String getInterfaceDescriptor()
            {
                return DESCRIPTOR;
            }

            public boolean scheduleNotification(int notiId, int time, String title, String msg, int flags)
                throws RemoteException
            {
                boolean bool = true;
                // Both parcels come from the platform pool and are recycled in the finally block,
                // including when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(notiId);
                    _data.writeInt(time);
                    _data.writeString(title);
                    _data.writeString(msg);
                    _data.writeInt(flags);
                    // Flag 0 makes the call blocking, so the reply is filled by the time transact
                    // returns.
                    this.mRemote.transact(TRANSACTION_scheduleNotification, _data, _reply, 0);
                    // Rethrows on this side any exception the service recorded in the reply,
                    // before the result is read.
                    _reply.readException();
                    // Starts from true and clears it on 0. This gives the same mapping as the
                    // other methods, which start from false and set it on nonzero.
                    if (_reply.readInt() == 0)
                        bool = false;
                    return bool;
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public boolean setForgroundProcName(String procName)
                throws RemoteException
            {
                boolean bool = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(procName);
                    this.mRemote.transact(TRANSACTION_setForgroundProcName, _data, _reply, 0);
                    _reply.readException();
                    if (_reply.readInt() != 0)
                        bool = true;
                    return bool;
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public boolean setPushPollRequestUrlString(String url, String mId, int networkType, int phoneType, int pushVersion, int poll)
                throws RemoteException
            {
                boolean bool = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // This write order must match the stub's reads.
                    _data.writeString(url);
                    _data.writeString(mId);
                    _data.writeInt(networkType);
                    _data.writeInt(phoneType);
                    _data.writeInt(pushVersion);
                    _data.writeInt(poll);
                    this.mRemote.transact(TRANSACTION_setPushPollRequestUrlString, _data, _reply, 0);
                    _reply.readException();
                    if (_reply.readInt() != 0)
                        bool = true;
                    return bool;
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void stopNotificationService()
                throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Even with no return value, the call waits for the reply so that a
                    // service-side exception can still reach the caller.
                    this.mRemote.transact(TRANSACTION_stopNotificationService, _data, _reply, 0);
                    _reply.readException();
                    return;
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public boolean unscheduleAllNotifications()
                throws RemoteException
            {
                boolean bool = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_unscheduleAllNotifications, _data, _reply, 0);
                    _reply.readException();
                    if (_reply.readInt() != 0)
                        bool = true;
                    return bool;
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public boolean unscheduleNotification(int notiId)
                throws RemoteException
            {
                boolean bool = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(notiId);
                    this.mRemote.transact(TRANSACTION_unscheduleNotification, _data, _reply, 0);
                    _reply.readException();
                    if (_reply.readInt() != 0)
                        bool = true;
                    return bool;
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
