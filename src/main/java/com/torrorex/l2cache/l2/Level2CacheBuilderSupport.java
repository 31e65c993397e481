/*
 * Provides one shared factory that turns an L2CacheConfig into a JetCache Redis cache builder. By
 * default the builder uses the shared Jedis pool, a Fastjson key convertor, and the config's L2
 * prefix followed by a colon. getInstance lazily creates the single instance.
 * createLevel2CacheBuilder applies whichever builder function is current, and
 * setFunctionCreateCacheBuilder can replace that function.
 */
package com.torrorex.l2cache.l2;

import com.alicp.jetcache.external.ExternalCacheBuilder;
import com.alicp.jetcache.redis.RedisCacheBuilder;
import com.alicp.jetcache.support.FastjsonKeyConvertor;
import com.torrorex.l2cache.L2CacheConfig;

import java.util.function.Function;

/**
 * 二级缓存建造工厂
 */
public class Level2CacheBuilderSupport {
    /**
     * 属性存储当前工厂实例
     */
    private static volatile Level2CacheBuilderSupport instance;

    /**
     * 二级缓存建造器建造
     */
    private Function<L2CacheConfig, ExternalCacheBuilder> functionCreateCacheBuilder = cacheConfig ->
            RedisCacheBuilder.createRedisCacheBuilder()
                    //连接池
                    .jedisPool(JedisPoolFactory.getInstance().getPool())
                    //其次是Key的转换
                    .keyConvertor(FastjsonKeyConvertor.INSTANCE)
                    //其次是Key前缀
                    .keyPrefix(cacheConfig.getL2Prefix() + ":");

    /**
     * 获得当前工厂实例
     *
     * @return 当前工厂实例
     */
    public static Level2CacheBuilderSupport getInstance() {
        // Double-checked locking: the volatile field lets the unlocked check see only a fully
        // built instance, and the second check inside the lock stops two racing threads from each
        // creating one.
        if (instance == null) {
            synchronized (Level2CacheBuilderSupport.class) {
                if (instance == null) {
                    instance = new Level2CacheBuilderSupport();
                }
            }
        }
        return instance;
    }

    /**
     * 私有化构造
     */
    private Level2CacheBuilderSupport() {
    }

    /**
     * 创建二级缓存建造器
     *
     * @param cacheConfig 缓存配置
     * @return ExternalCacheBuilder redis建造器
     */
    public ExternalCacheBuilder createLevel2CacheBuilder(L2CacheConfig cacheConfig) {
        // Each call builds a new builder; with the default function, prefix "user" yields keys
        // starting "user:".
        return functionCreateCacheBuilder.apply(cacheConfig);
    }

    /**
     * 设置二级缓存建造器建造
     *
     * @param functionCreateCacheBuilder 二级缓存建造器建造
     */
    public void setFunctionCreateCacheBuilder(Function<L2CacheConfig, ExternalCacheBuilder> functionCreateCacheBuilder) {
        // Only builders created after this call use the new function; ones already returned keep
        // their settings.
        this.functionCreateCacheBuilder = functionCreateCacheBuilder;
    }

}
