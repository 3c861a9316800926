package com.syletor.renyan.rylogic.repositories.config;

import com.syletor.renyan.config.ServerConfig;

/**
 * Where pictures are stored: the bucket, and the address prefix that a picture URL has in front
 * of its object key.
 */
public class StorageConfig {

    public static String getUrlPrefix() {
        return ServerConfig.getImageUrl();
    }

    public static String getBucket() {
        return ServerConfig.getPictureBucket();
    }
}
