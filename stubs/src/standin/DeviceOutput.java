/*
 * Stand-in helper, not a vendor class: the output side of the device stand-ins in stubs/src.
 * What a device is sent goes to standard output, one line per printed line, each behind the
 * device's prefix (for example "[printer] "). Text is decoded as GBK (which includes GB2312).
 * ESC, GS and FS commands are shown as tokens such as <ESC 40> or <GS 56 00> (ESC @ has no
 * parameter, every other command is taken as code + one parameter byte); other control bytes
 * show as <0C>; '\r' is dropped and '\n' ends the line.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

public class DeviceOutput extends OutputStream {
	private static final Charset GBK = Charset.forName("GBK");

	private final String prefix;
	private final StringBuilder line = new StringBuilder();
	private final ByteArrayOutputStream text = new ByteArrayOutputStream();
	/** Bytes of the current command still to come: 2 = its code, 1 = its parameter. */
	private int commandLeft;

	public DeviceOutput(String prefix) {
		this.prefix = prefix;
	}

	@Override
	public synchronized void write(int b) {
		b &= 0xff;
		if (commandLeft > 0) {
			line.append(String.format(" %02X", b));
			commandLeft = (commandLeft == 2 && b == '@') ? 0 : commandLeft - 1;
			if (commandLeft == 0) {
				line.append('>');
			}
		} else if (b == 0x1B || b == 0x1D || b == 0x1C) {
			decodeText();
			line.append(b == 0x1B ? "<ESC" : b == 0x1D ? "<GS" : "<FS");
			commandLeft = 2;
		} else if (b == '\n') {
			emit();
		} else if (b == '\r') {
			// dropped
		} else if (b < 0x20) {
			note(String.format("%02X", b));
		} else {
			text.write(b);
		}
	}

	@Override
	public synchronized void write(byte[] b, int off, int len) {
		for (int i = off; i < off + len; i++) {
			write(b[i]);
		}
	}

	/** Shows a setting the device was given, as a token in the current line. */
	public synchronized void note(String what) {
		decodeText();
		line.append('<').append(what).append('>');
	}

	/** Writes the text as GBK bytes. */
	public void print(String s) {
		byte[] b = s.getBytes(GBK);
		write(b, 0, b.length);
	}

	/** Prints a line not yet ended. */
	@Override
	public synchronized void flush() {
		if (line.length() > 0 || text.size() > 0) {
			emit();
		}
	}

	@Override
	public void close() {
		flush();
	}

	private void decodeText() {
		line.append(new String(text.toByteArray(), GBK));
		text.reset();
	}

	private void emit() {
		decodeText();
		System.out.println(prefix + line);
		line.setLength(0);
	}
}
