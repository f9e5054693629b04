/*
 * Keeps a device id in memory, filling it on first read from shared preferences and then from a
 * file in the app's files directory. Callers can also set the id, or hand it to IdSaveRunnable on
 * a new thread. The preference key, file name and thread name are stored encoded and turned into
 * text by decode.
 */
package cn.zenbedex.android.collect.task;

import android.content.Context;
import android.text.TextUtils;

import cn.zenbedex.android.collect.io.TextFile;
import cn.zenbedex.android.common.store.PrefsStore;

import java.io.File;

public class DeviceId {
	private static final String KEY = decode("7d034f1f431f471d4b1146", 61);
	private static final String ALT_KEY = decode("7d724f6852795f", 76);
	private static final String FILE_NAME = decode("07253e2236", 81);
	
	private static final DeviceId INSTANCE = new DeviceId();

	String id = null;
	
	public static DeviceId getInstance() {
		return INSTANCE;
	}
	
	private DeviceId() {
	}
	
	public String getId(Context context) {
		if (context == null) {
			return null;
		}
		
		// Preferences take priority, and the file is read only when they give nothing. An empty
		// result is retried on every later call.
		if(TextUtils.isEmpty(id)) {
			id = readFromPrefs(context);
		}
		
		if(TextUtils.isEmpty(id)) {
			id = readFromFile(context);
		}
		
		return id;
	}
	
	public void setId(String svUid) {
		// Null or empty ids are ignored, so setId can never clear the cached id.
		if (TextUtils.isEmpty(svUid)) {
			return;
		}
		
		this.id = svUid;
	}
	
	public void saveInBackground(Context context) {
		if (TextUtils.isEmpty(id)) {
			return;
		}
		
		Thread thread = new Thread(new IdSaveRunnable(this, context));
		thread.setName(decode("5d12751b760a6d56", 39));
		thread.start();
	}
	
	
	private static String readFromPrefs(Context context) {
		String result = (String) PrefsStore.get(context, KEY, "");

		// An empty stored value becomes null, so getId falls through to the file.
		return TextUtils.isEmpty(result) ? null : result;
	}
	
	static void writeToPrefs(Context context, String id) {
		PrefsStore.put(context, KEY, id);
	}
	
	private static String readFromFile(Context context) {
		return TextFile.read(new File(context.getFilesDir().getAbsolutePath(), FILE_NAME));
	}
	
	static void writeToFile(Context context, String id) {
		TextFile.write(
			new File(context.getFilesDir().getAbsolutePath(), FILE_NAME),
			id
		);
	}

	/**
	 * Turns each pair of hex digits into a byte and XORs the first byte with 41. Each later byte
	 * is XORed with the previous raw byte and with l^46, then the bytes are decoded as UTF-8. Any
	 * exception yields an empty string.
	 */
	public static String decode(String s, int l) {
		try {
			int _count = s.length()/2;
			char[] _ss = s.toCharArray();
			byte[] _sb = new byte[_count];
			for(int _cu=0; _cu < _count; _cu++) {
				_sb[_cu] = (byte) ("0123456789abcdef".indexOf(_ss[_cu * 2])<<4 | "0123456789abcdef".indexOf(_ss[_cu * 2 + 1]));
			}
			
			byte _fc = (byte) (l^46);
			_sb[0] = (byte)(_sb[0] ^ 41) ;
			byte _pre = _sb[0], _aft;
			
			for(int _cu=1; _cu < _count; _cu++) {
				_aft = _sb[_cu];
				_sb[_cu] = (byte)((_pre ^ _sb[_cu]) ^ _fc);
				_pre = _aft;
			}
			return new String(_sb, "utf-8");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
	
}
