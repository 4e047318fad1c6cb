/*
 * Checks ResourceIndexer inside a Spring context: under the prod profile a result stays cached
 * after its file changes until the matching clear method runs, and SQL text gains a leading $.
 * CRLF is turned into LF, and with no profile set every call rereads the file.
 */
package com.af.v4.system.common.resource.core;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.af.v4.system.common.resource.enums.ResourceType;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

class ResourceIndexerTest {
    @TempDir
    Path dir;

    @AfterEach
    void clearProfile() {
        // System properties feed the Spring Environment, so the profile is removed to keep one
        // test's setting out of the next.
        System.clearProperty("spring.profiles.active");
    }

    /** 读取一次，改写文件后再读一次，执行 clear 后再读一次 */
    private List<String> readAroundChange(String profile, ResourceType type, Runnable clear) throws Exception {
        if (profile != null) {
            System.setProperty("spring.profiles.active", profile);
        }
        Path file = dir.resolve("file");
        Files.writeString(file, "a\r\nb");
        // The context starts only after the property is set, so its Environment sees the chosen
        // profile.
        try (var context = new AnnotationConfigApplicationContext("com.af.v4.system.common")) {
            String first = ResourceIndexer.getString(type, "alias", file.toString());
            Files.writeString(file, "c");
            String second = ResourceIndexer.getString(type, "alias", file.toString());
            clear.run();
            return List.of(first, second, ResourceIndexer.getString(type, "alias", file.toString()));
        }
    }

    @Test
    void logicIsCachedInProdUntilCleared() throws Exception {
        assertEquals(List.of("a\nb", "a\nb", "c"), readAroundChange("prod", ResourceType.LOGIC, ResourceIndexer::clearLogicCache));
    }

    @Test
    void sqlIsPrefixedAndCachedInProdUntilCleared() throws Exception {
        assertEquals(List.of("$a\nb", "$a\nb", "$c"), readAroundChange("prod", ResourceType.SQL, ResourceIndexer::clearSqlCache));
    }

    @Test
    void devRereadsOnEveryCall() throws Exception {
        // With no profile the environment is dev, so the second read already returns c.
        assertEquals(List.of("a\nb", "c", "c"), readAroundChange(null, ResourceType.LOGIC, () -> { }));
    }
}
