package com.torrorex.l2cache;

/**
 * 二级缓存配置
 */
public class L2CacheConfig {
    /**
     * 二级缓存Key前缀
     */
    private String l2Prefix;

    /**
     * 获得二级缓存Key前缀
     *
     * @return 二级缓存Key前缀
     */
    public String getL2Prefix() {
        return l2Prefix;
    }

    /**
     * 设置二级缓存Key前缀
     *
     * @param l2Prefix 二级缓存Key前缀
     */
    public void setL2Prefix(String l2Prefix) {
        this.l2Prefix = l2Prefix;
    }
}
