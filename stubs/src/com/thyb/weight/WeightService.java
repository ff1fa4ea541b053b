/*
 * Stand-in for the PES1380 scale service (another app on the real terminal, bound with the
 * action "com.thyb.weight"). The weight on the scale is set with setWeight (in grams; readings
 * have 3 decimal places, so they read as kg) by a try or a test; setPointNumber sets the
 * scale to other decimal places (2: the weight is in counts of 10 g). Zero, tare and numeric tare
 * work as on a scale: net = weight - zero - tare. Commands are shown on standard output behind
 * "[scale] ". A set weight is always steady.
 */
package com.thyb.weight;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.bw.cloudpos.pes1380.IWeight;
import com.bw.cloudpos.pes1380.Weight;

public class WeightService extends Service {
	private static int grams;
	private static int zero;
	private static int tare;
	private static int numberTare;
	private static int points = 3;

	/** The decimal places of the readings (the scale's setting). */
	public static synchronized void setPointNumber(int n) {
		points = n;
	}

	/** Puts the given weight on the scale. */
	public static synchronized void setWeight(int g) {
		grams = g;
	}

	private final IWeight.Stub binder = new IWeight.Stub() {
		public Weight getWeight() {
			synchronized (WeightService.class) {
				int gross = grams - zero;
				return new Weight(gross - tare, tare, numberTare, points, System.currentTimeMillis(),
						gross == 0 ? 1 : 0, 1, tare != 0 ? 1 : 0);
			}
		}

		public void setTare() {
			synchronized (WeightService.class) {
				tare = grams - zero;
				numberTare = 0;
				show("tare " + tare);
			}
		}

		public void setZero() {
			synchronized (WeightService.class) {
				zero = grams;
				show("zero " + zero);
			}
		}

		public void reset() {
			synchronized (WeightService.class) {
				zero = tare = numberTare = 0;
				show("reset");
			}
		}

		public void doNumberTare(int t) {
			synchronized (WeightService.class) {
				tare = numberTare = t;
				show("numeric tare " + t);
			}
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	private static void show(String s) {
		System.out.println("[scale] " + s);
	}
}
