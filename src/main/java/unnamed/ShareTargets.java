/*
 * The package lists that rank the share sheet: knownPackages are the social apps, shown first in
 * this order; utilityPackages (file managers, clipboard and print tools) are left out of the sheet
 * and reachable only through "more".
 */
package unnamed;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class ShareTargets {

    public static final String[] knownPackages = {
            "com.tencent.mm",
            "com.tencent.mobileqq",
            "com.sina.weibo",
            "com.ss.android.ugc.aweme",
            "com.xingin.xhs",
            "com.smile.gifmaker",
            "com.tencent.tim",
            "com.alibaba.android.rimet",
            "com.tencent.wework",
            "com.eg.android.AlipayGphone",
            "com.zhihu.android",
            "com.baidu.tieba",
            "com.whatsapp",
            "org.telegram.messenger",
    };

    public static final Set<String> utilityPackages = new HashSet<>(Arrays.asList(
            "com.android.bluetooth",
            "com.android.nfc",
            "com.google.android.apps.docs",
            "com.android.documentsui",
            "com.android.printspooler",
            "com.google.android.apps.nbu.files",
            "com.android.fileexplorer",
            "com.mi.android.globalFileexplorer",
            "com.huawei.hidisk"));

    private ShareTargets() {
    }
}
