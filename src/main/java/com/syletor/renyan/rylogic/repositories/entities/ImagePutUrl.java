/*
 * Response that carries a single put_url string, stored and returned unchanged, null until set.
 */
package com.syletor.renyan.rylogic.repositories.entities;

public class ImagePutUrl extends ResponseHeaderEntity {

    private String put_url;

    public void setPut_url(String put_url) {
        this.put_url = put_url;
    }

    public String getPut_url() {
        return put_url;
    }


}
