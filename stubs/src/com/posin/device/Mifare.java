/*
 * Stand-in for com.posin.device.Mifare of the POS terminal's device SDK (the RF400U MIFARE
 * Classic 1K card reader). The card on the reader is kept in memory for the life of the process,
 * so a card made by MakeCardActivity reads back in VipActivity: 16 sectors of 4 blocks of 16
 * bytes, each sector's block 3 holding key A, the access bytes and key B (blank: FF.. FF 07 80 69
 * FF..). A sector must be authenticated with loadSecKey before it is read or written. Writes are
 * shown on standard output behind "[card reader] ". Only the members the app calls.
 */
package com.posin.device;

import java.io.IOException;
import java.util.Arrays;

public class Mifare {

	public enum Device {
		RF400U
	}

	public enum KeyType {
		KeyA
	}

	private static final byte[][] CARD = new byte[64][];

	static {
		byte[] blank = { -1, -1, -1, -1, -1, -1, (byte) 0xFF, 0x07, (byte) 0x80, 0x69, -1, -1, -1, -1, -1, -1 };
		for (int i = 0; i < CARD.length; i++) {
			CARD[i] = (i % 4 == 3) ? blank.clone() : new byte[16];
		}
	}

	private boolean opened;
	private int authSector = -1;

	private Mifare() {
	}

	public static Mifare newInstance(Device device) {
		return new Mifare();
	}

	public void open() {
		opened = true;
	}

	public void close() {
		opened = false;
		authSector = -1;
	}

	/** Selects the card; that drops any earlier authentication. */
	public void detectCard() throws IOException {
		check(false, 0);
		authSector = -1;
	}

	public void loadSecKey(KeyType type, int sector, byte[] key) throws IOException {
		check(false, sector);
		synchronized (CARD) {
			authSector = Arrays.equals(key, Arrays.copyOfRange(CARD[sector * 4 + 3], 0, 6)) ? sector : -1;
		}
		if (authSector < 0) {
			throw new IOException("authentication of sector " + sector + " failed");
		}
	}

	public byte[] readBlock(int sector, int block) throws IOException {
		check(true, sector);
		synchronized (CARD) {
			return CARD[index(sector, block)].clone();
		}
	}

	public void writeBlock(int sector, int block, byte[] data) throws IOException {
		check(true, sector);
		if (data.length != 16 || index(sector, block) == 0) {
			throw new IOException("cannot write block " + block + " of sector " + sector);
		}
		synchronized (CARD) {
			CARD[index(sector, block)] = data.clone();
		}
		System.out.println("[card reader] write sector " + sector + " block " + block + ": " + hex(data));
	}

	/** Reads a value block: the value, its inverse and the value again, 4 bytes each, low byte first. */
	public int getValue(int sector, int block) throws IOException {
		byte[] b = readBlock(sector, block);
		int v = word(b, 0);
		if (word(b, 4) != ~v || word(b, 8) != v) {
			throw new IOException("block " + block + " of sector " + sector + " is not a value block");
		}
		return v;
	}

	/** Writes the sector trailer: key A, the 4 access bytes, key B. */
	public void encrypt(int sector, byte[] keyA, byte[] keyB, byte[] access) throws IOException {
		byte[] trailer = new byte[16];
		System.arraycopy(keyA, 0, trailer, 0, 6);
		System.arraycopy(access, 0, trailer, 6, 4);
		System.arraycopy(keyB, 0, trailer, 10, 6);
		writeBlock(sector, 3, trailer);
	}

	private void check(boolean auth, int sector) throws IOException {
		if (!opened) {
			throw new IOException("device not open");
		}
		if (sector < 0 || sector > 15 || (auth && sector != authSector)) {
			throw new IOException("sector " + sector + " not authenticated");
		}
	}

	private static int index(int sector, int block) throws IOException {
		if (block < 0 || block > 3) {
			throw new IOException("no block " + block);
		}
		return sector * 4 + block;
	}

	private static int word(byte[] b, int off) {
		return (b[off] & 0xff) | (b[off + 1] & 0xff) << 8 | (b[off + 2] & 0xff) << 16 | (b[off + 3] & 0xff) << 24;
	}

	private static String hex(byte[] b) {
		StringBuilder sb = new StringBuilder();
		for (byte x : b) {
			sb.append(String.format("%02X", x));
		}
		return sb.toString();
	}
}
