/*
 * Holds the endpoint, bucket name and temporary credentials returned by request 21 of MyModel
 * (getOss), under the usual code/msg wrapper. It is a plain value holder with no checks and no
 * expiry handling, and every field stays null until it is set.
 */
package com.seltano.androidapp.my.bean;

/**
 * Temporary OSS upload credentials (API 21).
 */
public class OssBean {
    private String code;
    private String msg;
    /**
     * Stays null if the reply has no data key, so check it before reading any credential.
     */
    private DataDTO data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        private String endpoint;
        private String bucketName;
        /**
         * With temporary credentials, the key id, key secret and security token form one set.
         * Mixing values from different replies gives an unusable credential.
         */
        private String accessKeyId;
        private String accessKeySecret;
        private String securityToken;

        public String getEndpoint() {
            return endpoint;
        }

        public void setEndpoint(String endpoint) {
            this.endpoint = endpoint;
        }

        public String getBucketName() {
            return bucketName;
        }

        public void setBucketName(String bucketName) {
            this.bucketName = bucketName;
        }

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public void setAccessKeyId(String accessKeyId) {
            this.accessKeyId = accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public void setAccessKeySecret(String accessKeySecret) {
            this.accessKeySecret = accessKeySecret;
        }

        public String getSecurityToken() {
            return securityToken;
        }

        public void setSecurityToken(String securityToken) {
            this.securityToken = securityToken;
        }
    }
}
