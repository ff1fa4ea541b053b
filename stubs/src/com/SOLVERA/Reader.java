/*
 * Stand-in for com.SOLVERA.Reader, the USB RF/IC (MIFARE Classic 1K) card-reader SDK that the
 * in-tree HC_YH_RF drives. The card on the reader is kept in memory for the life of the process:
 * 64 blocks of 32 hex digits, block 3 of each sector holding key A, the access bytes and key B
 * (blank: all keys FFFFFFFFFFFF). A block is read or written only after rf_authentication_key
 * with its sector's key A. Calls return 0 on success and 1 on failure. Writes are shown on
 * standard output behind "[card reader] ". Only the members HC_YH_RF calls.
 */
package com.SOLVERA;

import java.util.Random;

public class Reader {
	private static final String[] CARD = new String[64];
	private static final String SERIAL = String.format("%08X", new Random().nextInt());

	static {
		for (int i = 0; i < CARD.length; i++) {
			CARD[i] = (i % 4 == 3) ? "FFFFFFFFFFFFFF078069FFFFFFFFFFFF" : "00000000000000000000000000000000";
		}
	}

	private int authSector = -1;
	private String cardData;
	private String snr;

	/** Opens the reader on the given port and file descriptor; returns the handle, or -1. */
	public long rf_zx_init(String port, long fd) {
		return fd > 0 ? fd : -1;
	}

	public int rf_zx_exit(long handle) {
		authSector = -1;
		return 0;
	}

	public int rf_beep(long handle, int ms) {
		System.out.println("[card reader] beep " + ms);
		return 0;
	}

	public int rf_getHardwardVer(long handle) {
		return 0;
	}

	public int rf_reset(long handle, int ms) {
		authSector = -1;
		return 0;
	}

	/** Finds the card and keeps its serial number for getSnr. */
	public int rf_card(long handle, int mode) {
		snr = SERIAL;
		return 0;
	}

	public String getSnr() {
		return snr;
	}

	/** mode 0 authenticates with key A. */
	public int rf_authentication_key(long handle, int mode, int block, String hexKey) {
		synchronized (CARD) {
			authSector = (mode == 0 && block >= 0 && block < 64
					&& CARD[block | 3].substring(0, 12).equalsIgnoreCase(hexKey)) ? block / 4 : -1;
		}
		return authSector < 0 ? 1 : 0;
	}

	public int rf_read(long handle, int block) {
		if (block < 0 || block >= 64 || block / 4 != authSector) {
			return 1;
		}
		synchronized (CARD) {
			cardData = CARD[block];
		}
		return 0;
	}

	public String getCardData() {
		return cardData;
	}

	/** Writes up to 32 hex digits, filled up with 0. */
	public int rf_write(long handle, int block, String hex) {
		if (block <= 0 || block >= 64 || block / 4 != authSector || !hex.matches("[0-9A-Fa-f]{0,32}")) {
			return 1;
		}
		synchronized (CARD) {
			CARD[block] = (hex + "00000000000000000000000000000000").substring(0, 32).toUpperCase();
		}
		System.out.println("[card reader] write block " + block + ": " + CARD[block]);
		return 0;
	}
}
