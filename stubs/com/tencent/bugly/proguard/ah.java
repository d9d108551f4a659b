/*
 * Stand-in for the Bugly SDK's upload-result listener (com.tencent.bugly.proguard.ah): told
 * whether one upload was accepted, with the uploader's message.
 */
package com.tencent.bugly.proguard;

public interface ah {
    void a(boolean success, String message);
}
