package cn.zenbedex.android.core.config;

import org.json.JSONException;
import org.json.JSONObject;

class JsonInfoA extends BaseJsonInfo {

    private int t1;
    private int t2;
    private int t3;
    private int t4;
    private int t5;
    private int t6;

    public JsonInfoA(IoUtils ioUtils, int p1, int p2, int p3, int p4, int p5, int p6) {
        super(ioUtils);
        t1 = p1;
        t2 = p2;
        t3 = p3;
        t4 = p4;
        t5 = p5;
        t6 = p6;
    }

    /**
     * Each key is written only when its value differs from its sentinel: -1 for t1,
     * Integer.MAX_VALUE for t2 and t3, 0 for t4, Integer.MIN_VALUE for t6.
     */
    @Override
    JSONObject toJson() {
        JSONObject object = new JSONObject();
        try {
            if (t1 != -1) {
                object.put(IoUtils.decode("023260", 30), t1);
            }
            if (t2 != Integer.MAX_VALUE) {
                object.put(IoUtils.decode("032b6e", 9), t2);
            }
            if (t3 != Integer.MAX_VALUE) {
                object.put(IoUtils.decode("0c176e", 50), t3);
            }
            if (t4 != 0) {
                object.put(IoUtils.decode("1a126606630b", 41), t4);
            }
            if (t6 != Integer.MIN_VALUE) {
                object.put(IoUtils.decode("0b1a6b", 51), t6);
            }
            // This constant entry is always present.
            object.put(IoUtils.decode("1b0b7d1e", 41), IoUtils.decode("181f70167c", 36));
        } catch (JSONException e) {
            return null;
        }
        return object;
    }
}
