/*
 * Derives a device identifier from two stored copies, one in shared preferences and one in a file
 * under the app's files directory, each decrypted with a per-source key fetched through HelperJNI.
 * collect either mints a new UUID-based id or picks among the stored values by count, hands the
 * result to a SaveIdTask thread, and leaves static state recording which sources were missing,
 * undecryptable or disagreeing.
 */
package cn.zenbedex.android.collect.task;

import android.content.Context;
import android.text.TextUtils;

import cn.zenbedex.android.collect.config.Keys;
import cn.zenbedex.android.core.crypto.CryptoUtil;
import cn.zenbedex.android.collect.util.Checks;
import cn.zenbedex.android.collect.util.Io;
import cn.zenbedex.android.shell.common.HelperJNI;
import cn.zenbedex.android.codec.PrefsReader;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 *  计算设备标识，并启动线程保存结果
 */
public class DeviceIdCollector {
	
	/**
	 * Bits for the last collect call: 0x2 and 0x4 mark an empty preference or file value, 0x20 and
	 * 0x40 a decryption failure, and 0x200 and 0x400 a stored value differing from the chosen id.
	 */
	private static int flags = 0;	//way_flags
	
	private static String combinedIds;
	
	static void savePref(Context context, String value) {
		writePref(context, value);
	}
	
	public static String collect(Context context) {
		flags = 0;
		final String[] ids = new String[3];
		// Index 0 is a placeholder, so ids[0] stays null and indexes 1 and 2 line up with the way
		// numbers given to decodeOrFlag.
		final String[] prefIds = {"", readPref(context), readFromFile(context)};
		
		for(int i = 1; i < 3; i++) {
			if(prefIds[i] == null || prefIds[i].length() == 0) {
				flags |= (1 << i);
			}
		}
		
		ids[1] = decodeOrFlag(1, prefIds[1]);
		ids[2] = decodeOrFlag(2, prefIds[2]);
		
		if(Checks.check(ids)) {
			String dpv = newUuid();
			Thread thread = new Thread(new SaveIdTask(context, dpv));
			thread.setName(decodeString("5e6e756776766d29", 109));
			thread.start();
			return dpv;
		} else {
			// Tallies each distinct stored id, skipping empty values and one decoded sentinel, so
			// two matching sources give that id a count of 2.
			counts = new HashMap();
			for (String id : ids) {
				if (!TextUtils.isEmpty(id) && !decodeString("444b774b", 72).equals(id)) {
					if (counts.containsKey(id)) {
						counts.put(id, ((Integer) counts.get(id)).intValue() + 1);
					} else {
						counts.put(id, 1);
					}
				}
			}
			
			TreeMap<String, Integer> sorted_map = new TreeMap(new CountComparator());
			sorted_map.putAll(counts);
			
			// The chosen id is whichever key CountComparator orders first.
			String finalId = sorted_map.firstKey();
			
			Thread thread = new Thread(new SaveIdTask(context, finalId));
			thread.setName(decodeString("5e19751076016d5e", 26));
			thread.start();
			
			if(ids[1] != null && !finalId.equals(ids[1])) {
				flags |= 0x200;
			}
			if(ids[2] != null && !finalId.equals(ids[2])) {
				flags |= 0x400;
			}
			
			StringBuilder sb = new StringBuilder();
			if(!TextUtils.isEmpty(ids[1])) {
				sb.append(ids[1]);
			}
			// The separator is appended even when a side is empty.
			sb.append(decodeString("09", 127));
			if(!TextUtils.isEmpty(ids[2])) {
				sb.append(ids[2]);
			}
			
			combinedIds = sb.toString();
			
			return finalId;
			
		}
	}
	
	static Map counts;
	
	static int getFlags() {
		return flags;
	}
	
	private static String newUuid() {
		return (String)HelperJNI.exprot(2, new Object[] { UUID.randomUUID().toString() });
	}
	
	/**
	 * 用对应方式的密钥加密
	 */
	static String encodeValue(final int way, final String raw) {
		if (raw == null) {
			return null;
		}
		// Uses the same per-source key lookup as decodeOrFlag; a null input, missing key or
		// encryption exception yields null.
		String dpc = (String) HelperJNI.exprot(3, new Object[] { way });
		if (dpc == null) {
			return null;
		}
		try {
			byte[] rawBytes = CryptoUtil.encrypt(raw.getBytes(Keys.CHARSET), dpc.getBytes(Keys.CHARSET));
			return new String(rawBytes, Keys.CHARSET);
		} catch (Exception e) {
			return null;
		}
	}
	
	private static String decodeOrFlag(final int way, final String raw) {
		String dpc = (String) HelperJNI.exprot(3, new Object[] { way });
		if (dpc == null) {
			return null;
		}
		if (TextUtils.isEmpty(raw)) {
			return null;
		}
		try {
			byte[] rawBytes = CryptoUtil.decrypt(raw.getBytes(Keys.CHARSET), dpc.getBytes(Keys.CHARSET));
			return new String(rawBytes, Keys.CHARSET);
		} catch (Exception e) {
			// Failure sets bit way+4, giving 0x20 for way 1 and 0x40 for way 2.
			flags |= (1 << (way + 4));
			return null;
		}
	}
	
	public static String getCombinedIds() {
		return combinedIds;
	}
	
	private static String readPref(Context context) {
		String result = (String)PrefsReader.read(context, Keys.PREF_KEY, "");
		
		return result.equals("")?null:result;
	}
	
	private static void writePref(Context context, String value) {
		PrefsReader.write(context, Keys.PREF_KEY, value);
	}
	
	private static String readFromFile(Context context) {
		// writeToFile builds this same path, so what it writes is what this reads.
		File dir = new File(context.getFilesDir().getAbsolutePath(), Keys.FILE_NAME);
		return Io.read(dir);
	}
	
	static void writeToFile(Context context, String value) {
		File dir = new File(context.getFilesDir().getAbsolutePath(), Keys.FILE_NAME);
		Io.write(dir, value);
	}
	
	/**
	 * 解码十六进制编码并异或混淆的字符串
	 */
	public static String decodeString(String src, int secretKey) {
		try {
			int bytesLen = src.length() / 2;
			char[] chars = src.toCharArray();
			byte[] bytes = new byte[bytesLen];
			for (int i = 0; i < bytesLen; ++i) {
				bytes[i] = (byte) ((byte) "0123456789abcdef".indexOf(chars[i * 2]) << 4 | (byte) "0123456789abcdef".indexOf(chars[i * 2 + 1]));
			}
			// Each byte after the first is XORed with the previous encoded byte and k; for input
			// 2b05 with key 0x18, k is 0, the first byte becomes 0x2b^0x2a=0x01 and the second
			// 0x05^0x2b=0x2e.
			byte k = (byte) (secretKey ^ 0x18);
			bytes[0] ^= 42;
			byte lastByte = bytes[0];
			byte tmpByte;

			for (int i = 1; i < bytesLen; ++i) {
				tmpByte = bytes[i];
				bytes[i] = (byte) (bytes[i] ^ lastByte ^ k);
				lastByte = tmpByte;
			}
			return new String(bytes, "utf-8");
		} catch (Exception e) {

			e.printStackTrace();

		}

		// Empty input fails at bytes[0], so it, like any other exception, ends here with an empty
		// string.
		return "";
	}
	
}
