package com.bw.cloudpos.pes1380;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * 秤服务接口: the client side of the PES1380 scale service, bound with the action
 * "com.thyb.weight". The Stub is local only: asInterface returns the service's own object when the
 * service runs in this process, and null for a binder from another process.
 */
public interface IWeight extends IInterface {

	abstract class Stub extends Binder implements IWeight {
		private static final String DESCRIPTOR = "com.bw.cloudpos.pes1380.IWeight";

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		public static IWeight asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			return (iin instanceof IWeight) ? (IWeight) iin : null;
		}

		@Override
		public IBinder asBinder() {
			return this;
		}
	}

	/** 当前重量 */
	Weight getWeight() throws RemoteException;

	/** 去皮 */
	void setTare() throws RemoteException;

	/** 置零 */
	void setZero() throws RemoteException;

	/** 重置 */
	void reset() throws RemoteException;

	/** 数字去皮, 0 clears it */
	void doNumberTare(int tare) throws RemoteException;
}
