/*
 * Runtime environments that the active Spring profile maps onto by its upper-cased name.
 */
package com.af.v4.system.common.core.enums;

/**
 * 运行环境类型
 */
public enum EnvType {
    DEV, PREVIEW, PROD
}
