/*
 * Resource kinds that ResourceIndexer reads; each kind has its own cache-clear method.
 */
package com.af.v4.system.common.resource.enums;

/**
 * 资源类型
 */
public enum ResourceType {
    LOGIC, SQL
}
