/*
 * Static helper that reads a whole file as UTF-8 text through Hutool's FileUtil.
 */
package com.af.v4.system.common.plugins.io;

import cn.hutool.core.io.FileUtil;

/**
 * IO工具
 */
public class IOTools {
    /**
     * 按UTF-8读取文件全部文本，路径可为绝对路径或类路径下的相对路径
     */
    public static String readText(String filePath) {
        return FileUtil.readUtf8String(filePath);
    }
}
