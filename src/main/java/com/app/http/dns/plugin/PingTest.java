/*
 * Checks whether a host can be reached by running the system ping binary and timing the whole
 * process. test and pingHostTest both format the command with the stored count and wait time and
 * pass it to Ping.runCmd. That method returns elapsed milliseconds when a reply shows up and -1 on
 * any failure.
 */
package com.app.http.dns.plugin;

import android.os.SystemClock;
import android.text.TextUtils;

import com.app.http.dns.HttpDns;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class PingTest {

    private int mPingCount = 1;
    private int mPingWaitTime = 1;
    /**
     * With the defaults this becomes "ping -c1 -s1 -w1 <host>": one packet with a one-byte payload
     * and a one-second deadline.
     */
    private static String PING_COMMAND = "ping -c%d -s1 -w%d %s";

    public PingTest(int pingCount, int pingWaitTime) {
        mPingCount = pingCount;
        mPingWaitTime = pingWaitTime;
    }

    public PingTest() {
    }

    /**
     * 执行ping命令，返回耗时，失败返回-1
     */
    public long test(String ip, String domain) {
        return Ping.runCmd(String.format(PING_COMMAND, mPingCount, mPingWaitTime,domain));
    }

    /**
     * ping指定主机
     *
     * @param hostStr 节点地址
     * @return 耗时，失败返回-1
     */
    public long pingHostTest(String hostStr) {
        return Ping.runCmd(String.format(PING_COMMAND, mPingCount, mPingWaitTime, hostStr));
    }

    public static class Ping {

        /**
         * 发送ICMP包
         *
         * @param command ping命令
         * @return 耗时，失败返回-1
         */
        public static long runCmd(String command) {
            BufferedReader in = null;
            String result = "";
            Process process = null;
            long startTime = -1;
            long endtime = -1;
            try {
                Runtime r = Runtime.getRuntime();
                command = command.trim();
                // The timer also covers process start-up, so the result is larger than the round
                // trip that ping itself reports.
                startTime = SystemClock.elapsedRealtime();
                process = r.exec(command);
                // waitFor blocks the calling thread until ping exits; standard output is read only
                // afterwards.
                process.waitFor();
                endtime = SystemClock.elapsedRealtime();
                try {
                    InputStream inputStream = process.getInputStream();
                    in = new BufferedReader(
                            new InputStreamReader(inputStream));
                    String line;
                    StringBuilder s = new StringBuilder();
                    while ((line = in.readLine()) != null) {
                        s.append(line);
                    }
                    result = s.toString().toLowerCase().trim();
                    // Output with no reply gives -1 from the final return below, and a read
                    // failure gives -1 from the inner catch.
                    if (isValidResult(result)) {
                        return endtime - startTime;
                    }
                } catch (Exception e) {
                    HttpDns.print(e.getMessage());
                    return -1;
                }
            } catch (Exception e) {
                HttpDns.print(e.getMessage());
                return -1;
            } finally {
                // Runs on every path: the reader and error stream are closed with failures only
                // logged, then the process is destroyed.
                if (in != null) {
                    try {
                        in.close();
                    } catch (Exception e) {
                        HttpDns.print(e.getMessage());
                    }
                }
                if (process != null) {
                    try {
                        process.getErrorStream().close();
                    } catch (Exception e) {
                        HttpDns.print(e.getMessage());
                    }
                    process.destroy();
                }
            }
            return -1;
        }

        private static boolean isValidResult(String result) {
            // indexOf must be above 0, so the lowercased phrase has to follow some earlier text,
            // such as ping's header line.
            return !TextUtils.isEmpty(result) && result.indexOf("bytes from ") > 0;
        }

    }
}
