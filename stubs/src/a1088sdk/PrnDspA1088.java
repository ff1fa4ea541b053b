/*
 * Stand-in for a1088sdk.PrnDspA1088, the A1088 terminal's SDK for its printer, customer display,
 * COM port and magnetic-stripe reader, wrapped by the in-tree PrnDspA1088Activity (return codes
 * are its ZQ_* constants). Printer output is shown on standard output behind "[printer] ", the
 * display behind "[customer display] ", the COM port behind "[serial <device>] ". Nothing is
 * received: reads return 0 bytes, no card is swiped, no Dallas key is present. Only the members
 * PrnDspA1088Activity calls.
 */
package a1088sdk;

import android.content.Context;
import android.graphics.Bitmap;

import standin.DeviceOutput;

public class PrnDspA1088 {
	private static final int ZQ_SUCCESS = 0;
	private static final int ZQ_NOCOMPORT = -4;
	private static final int ZQ_READERROR = -10;
	private static final int CRT_CARDSTATUS_NO = 0x4F;

	private final DeviceOutput printer = new DeviceOutput("[printer] ");
	private final DeviceOutput display = new DeviceOutput("[customer display] ");
	private DeviceOutput com;

	public PrnDspA1088(Context context) {
	}

	public int PRN_Open(String dev, int baudrate, int loopback) {
		return ZQ_SUCCESS;
	}

	public int PRN_Close() {
		printer.flush();
		return ZQ_SUCCESS;
	}

	/** Returns the length sent. */
	public int PRN_SendData(byte[] buffer, int len) {
		printer.write(buffer, 0, len);
		return len;
	}

	public int PRN_ReadData(byte[] buffer, int len, int filter) {
		return 0;
	}

	/** 0 feeds one line. */
	public int PRN_LineFeed(int linenum) {
		for (int i = 0; i < Math.max(linenum, 1); i++) {
			printer.write('\n');
		}
		return ZQ_SUCCESS;
	}

	public int PRN_CutPaper() {
		printer.note("cut");
		printer.flush();
		return ZQ_SUCCESS;
	}

	/** No status bit set: cover closed, paper in. */
	public int PRN_Status() {
		return 0;
	}

	/** STATUS_CASHBOXCLOSE. */
	public int PRN_CashboxStatus() {
		return 0;
	}

	public int PRN_OpenCashbox(int pin) {
		System.out.println("[cash drawer] kick (pin " + (pin == 0 ? 3 : 5) + ")");
		return ZQ_SUCCESS;
	}

	public int PRN_PrintText(String str, int font, int align, int advancemode) {
		if (font != 0 || align != 0) {
			printer.note("font " + font + ", align " + align);
		}
		printer.print(str);
		return ZQ_SUCCESS;
	}

	public int PRN_PrintBMPFile(String file, int align) {
		return image("BMP " + file);
	}

	public int PRN_PrintBitmap(Bitmap image, int type, int align) {
		return image("bitmap " + image.getWidth() + "x" + image.getHeight());
	}

	public int PRN_PrintPNGFile(String fileName, int type, int align) {
		return image("PNG " + fileName);
	}

	public int PRN_PrintBarcode(byte[] data, int Symbology, int Height, int Width, int TextPos, int Align, int metrics) {
		return image("barcode " + Symbology + " " + new String(data));
	}

	/** Nothing goes over USB here, so nothing is saved. */
	public boolean SaveUSBToFile(boolean save) {
		return false;
	}

	public int DSP_Open(String dev, int baudrate, int dspmode) {
		return ZQ_SUCCESS;
	}

	public int DSP_Close() {
		display.flush();
		return ZQ_SUCCESS;
	}

	public int DSP_Clear() {
		display.note("clear");
		display.flush();
		return ZQ_SUCCESS;
	}

	public int DSP_DisplayString(String str) {
		display.print(str);
		display.flush();
		return ZQ_SUCCESS;
	}

	public int DSP_LED_SetStatus(int statusLED) {
		display.note("mode " + (char) statusLED);
		display.flush();
		return ZQ_SUCCESS;
	}

	public int DSP_GetDallasKey(byte[] buffer) {
		return ZQ_READERROR;
	}

	public int DSP_SendData(byte[] buffer, int len) {
		display.write(buffer, 0, len);
		display.flush();
		return ZQ_SUCCESS;
	}

	public String SDK_Version() {
		return "stand-in";
	}

	public int COM_Open(String dev, int baudrate, int flow) {
		com = new DeviceOutput("[serial " + dev + "] ");
		return ZQ_SUCCESS;
	}

	public int COM_Close() {
		if (com == null) {
			return ZQ_NOCOMPORT;
		}
		com.flush();
		com = null;
		return ZQ_SUCCESS;
	}

	public int COM_SendData(byte[] buffer, int len) {
		if (com == null) {
			return ZQ_NOCOMPORT;
		}
		com.write(buffer, 0, len);
		com.flush();
		return ZQ_SUCCESS;
	}

	public int COM_ReadData(byte[] buffer, int maxlen, int timeout) {
		return com == null ? ZQ_NOCOMPORT : 0;
	}

	public int CRT_Open(String dev, int baudrate, int mode) {
		return ZQ_SUCCESS;
	}

	public int CRT_Close() {
		return ZQ_SUCCESS;
	}

	public int CRT_SendData(byte[] buffer, int len) {
		return ZQ_SUCCESS;
	}

	public int CRT_ReadData(byte[] buffer, int maxlen, int timeout) {
		return 0;
	}

	public int CRT_SetBaudrate(int baudrate) {
		return ZQ_SUCCESS;
	}

	public byte[] CRT_GetSWPData(int count) {
		return null;
	}

	public byte[] CRT_Resend(int count) {
		return null;
	}

	public int CRT_SWP(int swp) {
		return ZQ_SUCCESS;
	}

	public int CRT_Reset() {
		return ZQ_SUCCESS;
	}

	/** Tracks 1 to 3 and the end of the swipe: no card swiped. */
	public int[] CRT_Status() {
		return new int[] { CRT_CARDSTATUS_NO, CRT_CARDSTATUS_NO, CRT_CARDSTATUS_NO, CRT_CARDSTATUS_NO };
	}

	public int CRT_Setup(int cmd, int parament) {
		return 1;
	}

	/** No swipe data is ever returned, so there is no track to take from it. */
	public byte[] CRT_GetTrack1(byte[] swpdata) {
		return null;
	}

	public byte[] CRT_GetTrack2(byte[] swpdata) {
		return null;
	}

	public byte[] CRT_GetTrack3(byte[] swpdata) {
		return null;
	}

	private int image(String what) {
		printer.note(what);
		printer.flush();
		return ZQ_SUCCESS;
	}
}
