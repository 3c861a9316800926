/*
 * Response listing SignaturesEntity pairs, each matching a resource string to a url string, with
 * plain unchecked accessors.
 */
package com.syletor.renyan.rylogic.repositories.entities;

import java.util.List;

public class ImageSignature extends ResponseHeaderEntity{

    private List<SignaturesEntity> signatures;

    public void setSignatures(List<SignaturesEntity> signatures) {
        this.signatures = signatures;
    }
    public List<SignaturesEntity> getSignatures() {
        return signatures;
    }

    /**
     * One resource-to-url pair. Both fields are null until set, and nothing ties a url to its
     * resource beyond sharing this object.
     */
    public static class SignaturesEntity {
        private String resource;
        private String url;

        public void setResource(String resource) {
            this.resource = resource;
        }
        public void setUrl(String url) {
            this.url = url;
        }

        public String getResource() {
            return resource;
        }

        public String getUrl() {
            return url;
        }
    }
}
