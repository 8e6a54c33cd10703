package com.prirozo.conference.util;

import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.Date;

public class StringUtil {

	public static String dateToStr(Date date, String pattern) {
		// A new SimpleDateFormat each call, since one instance is not safe to share across
		// threads.
		return new SimpleDateFormat(pattern).format(date);
	}

	/**
	 * Drops a leading two-byte byte-order mark (FE FF or FF FE).
	 */
	public static byte[] removeUnicodeByteTitle(byte[] bytes) {
		if (bytes.length >= 2 && ((bytes[0] == (byte) 0xFE && bytes[1] == (byte) 0xFF)
				|| (bytes[0] == (byte) 0xFF && bytes[1] == (byte) 0xFE))) {
			// For example, the 5 bytes FF FE 41 00 42 give the 3 bytes 41 00 42.
			byte[] dst = new byte[bytes.length - 2];
			System.arraycopy(bytes, 2, dst, 0, dst.length);
			return dst;
		}
		// Arrays without a mark come back as the same object, not a copy.
		return bytes;
	}

	/**
	 * Whether this platform's byte order is big-endian
	 */
	public static boolean isBigendian() {
		return ByteOrder.nativeOrder() == ByteOrder.BIG_ENDIAN;
	}

	/**
	 * Each char as \\uXXXX
	 */
	public static String utf8ToUnicode(String text) {
		StringBuilder sb = new StringBuilder();
		for (char c : text.toCharArray()) {
			sb.append(String.format("\\u%04x", (int) c));
		}
		return sb.toString();
	}
}
