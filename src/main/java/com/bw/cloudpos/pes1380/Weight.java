/*
 * Carries one scale reading across a binder call as a Parcelable. writeToParcel and the Parcel
 * constructor handle all eleven fields in the same fixed order: ten ints, with the long currentTM
 * in fifth place. Any new field must go at the same position in both. The public constructor sets
 * eight fields, so overLoadMark and the two open-zero marks stay 0 unless they are read from a
 * parcel.
 */
package com.bw.cloudpos.pes1380;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 秤的数据: one reading of the PES1380 scale. Weights are in units of the last decimal place
 * (pointnumber places); currentTM is when the reading was taken; the marks are 1 when set.
 */
public class Weight implements Parcelable {
	/**
	 * Net weight as an integer count of the smallest unit; for example, 1234 with pointnumber 3
	 * reads as 1.234.
	 */
	private int netWeight;
	private int tareWeight;
	private int numberTareWeight;
	private int pointnumber;
	private long currentTM;
	private int zeroMark;
	private int steadyMark;
	private int tareMark;
	private int overLoadMark;
	private int openZeroHighMark;
	private int openZeroLowMark;

	/**
	 * Leaves every field at 0.
	 */
	public Weight() {
	}

	public Weight(int netWeight, int tareWeight, int numberTareWeight, int pointnumber, long currentTM,
			int zeroMark, int steadyMark, int tareMark) {
		this.netWeight = netWeight;
		this.tareWeight = tareWeight;
		this.numberTareWeight = numberTareWeight;
		this.pointnumber = pointnumber;
		this.currentTM = currentTM;
		this.zeroMark = zeroMark;
		this.steadyMark = steadyMark;
		this.tareMark = tareMark;
	}

	private Weight(Parcel in) {
		netWeight = in.readInt();
		tareWeight = in.readInt();
		numberTareWeight = in.readInt();
		pointnumber = in.readInt();
		currentTM = in.readLong();
		zeroMark = in.readInt();
		steadyMark = in.readInt();
		tareMark = in.readInt();
		overLoadMark = in.readInt();
		openZeroHighMark = in.readInt();
		openZeroLowMark = in.readInt();
	}

	/**
	 * Required by the Parcelable contract: the framework looks up this static field by name to
	 * rebuild objects on the receiving side.
	 */
	public static final Parcelable.Creator<Weight> CREATOR = new Parcelable.Creator<Weight>() {
		public Weight createFromParcel(Parcel in) {
			return new Weight(in);
		}

		public Weight[] newArray(int size) {
			return new Weight[size];
		}
	};

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(netWeight);
		out.writeInt(tareWeight);
		out.writeInt(numberTareWeight);
		out.writeInt(pointnumber);
		out.writeLong(currentTM);
		out.writeInt(zeroMark);
		out.writeInt(steadyMark);
		out.writeInt(tareMark);
		out.writeInt(overLoadMark);
		out.writeInt(openZeroHighMark);
		out.writeInt(openZeroLowMark);
	}

	@Override
	public int describeContents() {
		// 0 because the parcel holds no file descriptors.
		return 0;
	}

	public int getNetWeight() {
		return netWeight;
	}

	public int getTareWeight() {
		return tareWeight;
	}

	public int getNumberTareWeight() {
		return numberTareWeight;
	}

	public int getPointnumber() {
		return pointnumber;
	}

	public long getCurrentTM() {
		return currentTM;
	}

	public int getZeroMark() {
		return zeroMark;
	}

	public int getSteadyMark() {
		return steadyMark;
	}

	public int getTareMark() {
		return tareMark;
	}

	public int getOverLoadMark() {
		return overLoadMark;
	}

	public int getOpenZeroHighMark() {
		return openZeroHighMark;
	}

	public int getOpenZeroLowMark() {
		return openZeroLowMark;
	}
}
