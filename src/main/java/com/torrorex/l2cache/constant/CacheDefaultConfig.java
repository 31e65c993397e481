package com.torrorex.l2cache.constant;

/**
 * 缓存默认配置
 */
public class CacheDefaultConfig {
    /**
     * L1缓存数量
     */
    public static final int BASE_OBJECT_CACHE_L1_LIMIT = 100;
    /**
     * 是否允许缓存null值
     */
    public static final boolean BASE_OBJECT_CACHE_NULL = true;
    /**
     * 是否广播
     */
    public static final boolean BASE_OBJECT_CACHE_BROADCAST = false;
    /**
     * 是否使用版本刷新-Cacheable模式
     */
    public static final boolean BASE_OBJECT_CACHE_VERSION = true;
}
