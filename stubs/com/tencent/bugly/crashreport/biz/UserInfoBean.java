/*
 * Stand-in for the Bugly SDK's user-info record (com.tencent.bugly.crashreport.biz.UserInfoBean):
 * one app launch, with a: its start time, b: the process name, c: the app id, and f: the time it
 * was uploaded (0 until then).
 */
package com.tencent.bugly.crashreport.biz;

public final class UserInfoBean {
    public long a;
    public String b;
    public String c;
    public long f;
}
