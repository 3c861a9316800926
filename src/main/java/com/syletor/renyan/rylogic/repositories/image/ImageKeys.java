/*
 * Size constants and storage object-key builders for uploaded media. Each key method joins a
 * folder prefix, a fresh random UUID and a file extension, so repeated calls give distinct keys.
 * The bucket name and the URL prefix are read from ServerConfig on every call.
 */
package com.syletor.renyan.rylogic.repositories.image;

import com.syletor.renyan.config.ServerConfig;

import java.util.UUID;

/**
 * 图片资源关键字
 */
public class ImageKeys {

    //资料照片大小
    public static final int PROFILE_IMAGE_SIZE = 240;

    //照片墙大小
    public static final int ALBUM_IMAGE_SIZE = 75 * 10;

    //缩略图大小
    public static final int THUMB_SIZE = 50;

    /**
     * 列表小图标
     */
    public static final int SMALL_THUMB_SIZE = 120;

    /**
     * 750, the same value as ALBUM_IMAGE_SIZE.
     */
    public static final int CARD_IMAGE_SIZE = 75 * 10;

    /**
     * 视频最大高度
     */
    public static final int MAX_VIDEO_HEIGHT = 960;

    /**
     * Evaluates to 280.
     */
    public static final int VIDEO_THUMB_SIZE = 28 * 10;

    /**
     * 图片最大高度
     */
    public static final int MAX_IMAGE_HEIGHT = 96 * 10;

    /**
     * There is no separator after "userId": profileImageKey(42) gives
     * "profile/userId42_<uuid>.jpg".
     */
    public static String profileImageKey(int userId){
        return "profile/userId"+userId+"_"+ UUID.randomUUID().toString()+".jpg";
    }

    /**
     * Uses "uid_" with an underscore: profileImageKeyByUid(42) gives "profile/uid_42_<uuid>.jpg".
     */
    public static String profileImageKeyByUid(int uid){
        return "profile/uid_"+uid+"_"+UUID.randomUUID().toString()+".jpg";
    }

    public static String albumImageKey(){
        return "album/aid_"+UUID.randomUUID().toString()+".jpg";
    }

    public static String cardImageKey() {
        return "card/cid_"+UUID.randomUUID().toString()+".jpg";
    }

    /**
     * The video key reuses the "cid_" prefix, but under the "video/" folder and with an ".mp4"
     * extension.
     */
    public static String videoKey(){
        return "video/cid_"+UUID.randomUUID().toString()+".mp4";
    }

    public static String videoThumbKey(){
        return "video_image/cid_"+UUID.randomUUID().toString()+".jpg";
    }

    public static String messageImageKey(){
        return "message/cid_"+UUID.randomUUID().toString()+".jpg";
    }

    public static String bucketName(){
        return ServerConfig.getPictureBucket();
    }

    public static String bucketKeyPrefix(){
        return ServerConfig.getImageUrl();
    }

    /**
     * The result ends with a colon: for "card/cid_x.jpg" it is
     * "bucket:<bucket>:key:card/cid_x.jpg:".
     */
    public static String fullObjectKey(String ObjectKey){
        return "bucket:"+bucketName()+":key:"+ObjectKey+":";
    }
}
