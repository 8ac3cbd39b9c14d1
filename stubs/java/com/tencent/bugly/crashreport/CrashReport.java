// Stand-in for Tencent Bugly's com.tencent.bugly.crashreport.CrashReport (com.tencent.bugly:crashreport;
// crash reporting is a plain stand-in here): accepts the reports and sends nothing. Only the members
// the app calls.
package com.tencent.bugly.crashreport;

public class CrashReport {
    public static void postCatchedException(Throwable throwable) {
    }

    public static void setUserId(String userId) {
    }
}
