/*
 * Command-line runner that scans the common packages into a Spring context and prints the text
 * ResourceIndexer returns for the given type, alias and path.
 */
package com.af.v4.system.common.resource.core;

import com.af.v4.system.common.resource.enums.ResourceType;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * 示例：启动Spring上下文，按参数（资源类型 别名 文件路径）读取资源并打印
 */
public class ResourceIndexerExample {
    public static void main(String[] args) {
        try (var context = new AnnotationConfigApplicationContext("com.af.v4.system.common")) {
            // args[0] must match LOGIC or SQL exactly, or valueOf throws; fewer than three
            // arguments throw ArrayIndexOutOfBoundsException.
            System.out.println(ResourceIndexer.getString(ResourceType.valueOf(args[0]), args[1], args[2]));
        }
    }
}
