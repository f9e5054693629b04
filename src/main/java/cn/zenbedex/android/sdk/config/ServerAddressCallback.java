/*
 * Takes a configuration map from the ConfigCallback interface, reads a list of address strings
 * under a decoded key, and for entries containing a decoded marker splits them into tags and hands
 * the text of a matching tag to the shared ServerAddressHolder. Any exception is swallowed, so
 * malformed config leaves the address as it was.
 */
package cn.zenbedex.android.sdk.config;

import android.text.TextUtils;

import cn.zenbedex.android.sdk.core.ServerAddressHolder;
import cn.zenbedex.android.net.ConfigCallback;

import java.util.List;
import java.util.Map;

final class ServerAddressCallback implements ConfigCallback {

    @Override
    public void onConfig(Map map) {
        if (map == null) {
            return;
        }
        try {
            final List addressList = (List)map.get(CryptoUtil.decode("654c42152c392c3d2e31", 76));
            if (addressList == null || addressList.size() <= 0) {
                return;
            }
            final int listSize = addressList.size();
            for (int i = 0; i < listSize; i++) {
                // A null or non-String element throws here, and the catch then ends processing of
                // all later entries.
                String address = (String)addressList.get(i);
                if (address.contains(CryptoUtil.decode("6e56495b30", 96))) {
                    final String[] tags = address.split(CryptoUtil.decode("0d", 88));
                    for (String tag : tags) {
                        if (tag.startsWith(CryptoUtil.decode("6e3d4930", 11))) {
                            // Keeps everything from index 5 on, so a tag shorter than five
                            // characters throws and is swallowed.
                            final String targetDomain = tag.substring(5, tag.length());
                            if (!TextUtils.isEmpty(targetDomain)) {
                                // 替换sdk域名
                                ServerAddressHolder.getInstance().setServerAddress(targetDomain);
                                // Leaves only the tag loop, so later list entries are still
                                // scanned and a later match overwrites this address.
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
        }
    }

}
