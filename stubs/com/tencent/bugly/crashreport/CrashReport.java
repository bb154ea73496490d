// Stand-in for Tencent Bugly (com.tencent.bugly.crashreport.CrashReport): accepts the set-up and reports nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    public static void initCrashReport(Context context) {
    }
}
