package com.alipay.sdk.app;

/**
 * Stand-in for Alipay's EnvUtils (com.alipay.sdk:alipaysdk-android; replaced because the served
 * SDK's PayTask talks to alipay.com, and runs and tests must send nothing off this machine): which
 * Alipay environment payments go to.
 */
public class EnvUtils {

    public enum EnvEnum {
        ONLINE,
        SANDBOX
    }

    private static volatile EnvEnum env = EnvEnum.ONLINE;

    public static void setEnv(EnvEnum envEnum) {
        env = envEnum;
    }

    public static boolean isSandBox() {
        return env == EnvEnum.SANDBOX;
    }
}
