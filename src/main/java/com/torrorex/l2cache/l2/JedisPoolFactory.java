/*
 * Holds one lazily created JedisPool that points at the host and port from system properties
 * redis.host and redis.port (defaults localhost and 6379), read when the factory is first built;
 * callers go through getInstance, then getPool.
 */
package com.torrorex.l2cache.l2;

import redis.clients.jedis.JedisPool;

/**
 * Redis连接池工厂
 */
public class JedisPoolFactory {
    /**
     * 属性存储当前工厂实例
     */
    private static JedisPoolFactory instance;

    /**
     * 连接池，地址取自系统属性redis.host与redis.port
     */
    private final JedisPool pool = new JedisPool(System.getProperty("redis.host", "localhost"),
            Integer.getInteger("redis.port", 6379));

    /**
     * 获得当前工厂实例
     *
     * @return 当前工厂实例
     */
    public static JedisPoolFactory getInstance() {
        // The outer check skips the lock once the instance exists, and the inner check under the
        // class lock stops two first callers from each building a factory.
        if (instance == null) {
            synchronized (JedisPoolFactory.class) {
                if (instance == null) {
                    instance = new JedisPoolFactory();
                }
            }
        }
        return instance;
    }

    /**
     * 私有化构造
     */
    private JedisPoolFactory() {
    }

    /**
     * 获得连接池
     *
     * @return 连接池
     */
    public JedisPool getPool() {
        return pool;
    }
}
