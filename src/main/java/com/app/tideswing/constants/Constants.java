package com.app.tideswing.constants;

/**
 * Page addresses and payment channel names.
 */
public class Constants {

    /**
     * H5 pages on the app's host. The two come-across addresses are replaced by the values the
     * system config brings (HomePresenter), when it brings any.
     */
    public static class OTHER {
        public static String COME_ACROSS_DOWNLOAD_URL = Apis.getHost() + "/come-across-download";
        public static String COME_ACROSS_REPEAT_URL = Apis.getHost() + "/repeat-activities-card";
        public static final String BAN_URL = Apis.getHost() + "/community-ban-rules";
        public static final String USER_INFO_COLLECTION_URL = Apis.getHost() + "/personal-information-collection";
        public static final String USER_SHARE_INFO_COLLECTION_URL = Apis.getHost() + "/third-party-information-sharing";
    }

    /**
     * paymentType values of a payment order.
     */
    public static class Pay {
        public static final String PAY_TYPE_WECHAT = "wechat";
        public static final String PAY_TYPE_AILI = "alipay";
    }
}
