package cn.zenbedex.android.core.config;

import org.json.JSONException;
import org.json.JSONObject;

class JsonInfoB extends BaseJsonInfo {

    private int h1;
    private int h2;
    private int h3;
    private int h4;
    private int h5;
    private int h6;

    public JsonInfoB(IoUtils ioUtils, int p1, int p2, int p3, int p4, int p5, int p6) {
        super(ioUtils);
        h1 = p1;
        h2 = p2;
        h3 = p3;
        h4 = p4;
        h5 = p5;
        h6 = p6;
    }

    @Override
    JSONObject toJson() {
        JSONObject object = new JSONObject();
        try {
            object.put(IoUtils.decode("017063", 88), h1);
            object.put(IoUtils.decode("1c277e", 18), h2);
            object.put(IoUtils.decode("0d756f", 81), h3);
            // h4 and h5 are written together or not at all, so one never appears without the
            // other.
            if (h4 != Integer.MAX_VALUE && h5 != Integer.MAX_VALUE) {
                object.put(IoUtils.decode("034c79", 110), h4);
                object.put(IoUtils.decode("03096d00", 37), h5);
            }
            // Integer.MIN_VALUE marks h6 as absent.
            if (h6 != Integer.MIN_VALUE) {
                object.put(IoUtils.decode("0b6d6b", 68), h6);
            }
            object.put(IoUtils.decode("1b2d7d38", 15), IoUtils.decode("0c446a48", 108));
        } catch (JSONException e) {
            return null;
        }
        return object;
    }
}
