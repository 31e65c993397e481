/*
 * Runs Level2CacheBuilderSupport against a live Redis reached through JedisPoolFactory: one test
 * builds a cache from a prefixed config and checks both cache reads and raw Redis keys, and the
 * other swaps the builder-making function by reflection and restores it.
 */
package com.torrorex.l2cache.l2;

import com.alicp.jetcache.Cache;
import com.alicp.jetcache.external.ExternalCacheBuilder;
import com.alicp.jetcache.redis.RedisCacheBuilder;
import com.torrorex.l2cache.L2CacheConfig;
import org.junit.Test;
import redis.clients.jedis.Jedis;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;

import static org.junit.Assert.*;

/**
 * 二级缓存建造工厂测试
 */
public class Level2CacheBuilderSupportTest {

    @Test
    public void createdBuilderStoresValuesUnderPrefix() {
        L2CacheConfig config = new L2CacheConfig();
        config.setL2Prefix("user");
        Cache<String, String> cache = Level2CacheBuilderSupport.getInstance().createLevel2CacheBuilder(config).buildCache();
        try (Jedis jedis = JedisPoolFactory.getInstance().getPool().getResource()) {
            // Deleting first means the exists checks can pass only because of these puts, not
            // because of leftovers from an earlier run.
            jedis.del("user:a", "user:b");
            cache.put("a", "1");
            cache.put("b", "2");
            assertEquals("1", cache.get("a"));
            assertEquals("2", cache.get("b"));
            // Expects prefix user and key a to be stored in Redis as user:a.
            assertTrue(jedis.exists("user:a"));
            assertTrue(jedis.exists("user:b"));
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void replacedFunctionMakesLaterBuilders() throws Exception {
        Level2CacheBuilderSupport support = Level2CacheBuilderSupport.getInstance();
        // Reads the current function so the finally block can put it back, since a stub left on
        // the getInstance object could reach later callers.
        Field field = Level2CacheBuilderSupport.class.getDeclaredField("functionCreateCacheBuilder");
        field.setAccessible(true);
        Function<L2CacheConfig, ExternalCacheBuilder> original = (Function<L2CacheConfig, ExternalCacheBuilder>) field.get(support);
        ExternalCacheBuilder builder = RedisCacheBuilder.createRedisCacheBuilder();
        AtomicReference<L2CacheConfig> handed = new AtomicReference<>();
        try {
            support.setFunctionCreateCacheBuilder(config -> {
                handed.set(config);
                return builder;
            });
            L2CacheConfig config = new L2CacheConfig();
            assertSame(builder, support.createLevel2CacheBuilder(config));
            // The config reaches the function unchanged, and its result is returned as is.
            assertSame(config, handed.get());
        } finally {
            support.setFunctionCreateCacheBuilder(original);
        }
    }
}
