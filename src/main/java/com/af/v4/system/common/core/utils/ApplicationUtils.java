/*
 * Spring bean that reads the active profile from the Environment and returns it as an EnvType.
 */
package com.af.v4.system.common.core.utils;

import com.af.v4.system.common.core.enums.EnvType;

import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

/**
 * 应用工具
 */
@Component
public class ApplicationUtils {
    private final Environment environment;

    public ApplicationUtils(Environment environment) {
        this.environment = environment;
    }

    /**
     * 获取 spring.profiles.active 对应的环境类型，未设置时为 DEV
     */
    public EnvType getEnvType() {
        // An unset property gives dev, which is upper-cased to DEV; a value that names no
        // constant, such as test or a comma list, makes valueOf throw IllegalArgumentException.
        return EnvType.valueOf(environment.getProperty("spring.profiles.active", "dev").toUpperCase());
    }
}
