/*
 * Reads logic and SQL resource files as text, turning CRLF line endings into LF. In PROD and
 * PREVIEW it keeps the results in two LRU caches keyed by alias. The constructor stores the
 * environment in a static field, and init, which runs after construction, reads it to decide
 * whether to create the caches. The static getString and clear methods then share that static
 * state.
 */
package com.af.v4.system.common.resource.core;

import cn.hutool.cache.Cache;
import cn.hutool.cache.CacheUtil;

import com.af.v4.system.common.core.enums.EnvType;
import com.af.v4.system.common.core.exception.ServiceException;
import com.af.v4.system.common.core.utils.ApplicationUtils;
import com.af.v4.system.common.plugins.io.IOTools;
import com.af.v4.system.common.resource.enums.ResourceType;

import javax.annotation.PostConstruct;

import org.springframework.stereotype.Component;

@Component
public final class ResourceIndexer {
    /**
     * Stays null outside PROD and PREVIEW, which is why the clear methods check for null.
     */
    private static Cache<String, String> LOGIC_CACHE;
    private static Cache<String, String> SQL_CACHE;
    private static EnvType envType = null;

    public ResourceIndexer(ApplicationUtils applicationUtils) {
        ResourceIndexer.envType = applicationUtils.getEnvType();
    }

    /**
     * 清除逻辑缓存
     */
    public static void clearLogicCache() {
        // 缓存仅在生产和预览环境下创建
        if (LOGIC_CACHE != null) {
            LOGIC_CACHE.clear();
        }
    }

    /**
     * 清除SQL缓存
     */
    public static void clearSqlCache() {
        // 缓存仅在生产和预览环境下创建
        if (SQL_CACHE != null) {
            SQL_CACHE.clear();
        }
    }

    /**
     * 获取资源文件字符串内容，生产和预览环境下按别名缓存
     * @param resourceType 资源类型
     * @param alias 缓存别名
     * @param filePath 文件路径
     * @return 文件内容
     */
    public static String getString(ResourceType resourceType, String alias, String filePath) {
        // Null here means a cache miss, so the file is read.
        String source = null;

        switch (resourceType){
            // 逻辑文件
            case LOGIC:
                if(envType == EnvType.PROD || envType == EnvType.PREVIEW){
                    // Keyed by alias, not filePath, so two paths under one alias share a single
                    // entry.
                    source = LOGIC_CACHE.get(alias);
                }
                if (source == null) {
                    source = IOTools.readText(filePath);
                    // For example, "a\r\nb" becomes "a\nb".
                    source = source.replace("\r\n", "\n");
                    if(envType == EnvType.PROD || envType == EnvType.PREVIEW){
                        LOGIC_CACHE.put(alias, source);
                    }
                }
                break;

            // SQL脚本
            case SQL:
                if(envType == EnvType.PROD || envType == EnvType.PREVIEW){
                    source = SQL_CACHE.get(alias);
                }
                if (source == null) {
                    source = IOTools.readText(filePath);
                    source = source.replace("\r\n", "\n");
                    // 添加$符号前缀
                    source = "$" + source;
                    if(envType == EnvType.PROD || envType == EnvType.PREVIEW){
                        SQL_CACHE.put(alias, source);
                    }
                }
                break;
            default:
                // Any ResourceType other than LOGIC or SQL ends here.
                throw new ServiceException("错误的缓存数据类型");

        }

        return source;
    }

    @PostConstruct
    public void init() {
        if(envType == EnvType.PROD || envType == EnvType.PREVIEW){
            // Each cache holds 100 aliases, and adding a 101st evicts the least recently used one.
            LOGIC_CACHE = CacheUtil.newLRUCache(100);
            SQL_CACHE = CacheUtil.newLRUCache(100);
        }
    }

}
