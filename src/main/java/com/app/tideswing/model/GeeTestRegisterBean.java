package com.app.tideswing.model;

import java.io.Serializable;

/**
 * GeeTest registration: status 1 with the captcha parameters in data.
 */
public class GeeTestRegisterBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private ResultBean result;

    public GeeTestRegisterBean() {
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {

        private static final long serialVersionUID = 1L;

        private int status;
        private DataBean data;

        public ResultBean() {
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public static class DataBean implements Serializable {

            private static final long serialVersionUID = 1L;

            private int success;
            private String challenge;
            private String gt;
            private boolean new_captcha;

            public DataBean() {
            }

            public int getSuccess() {
                return success;
            }

            public void setSuccess(int success) {
                this.success = success;
            }

            public String getChallenge() {
                return challenge;
            }

            public void setChallenge(String challenge) {
                this.challenge = challenge;
            }

            public String getGt() {
                return gt;
            }

            public void setGt(String gt) {
                this.gt = gt;
            }

            public boolean getNew_captcha() {
                return new_captcha;
            }

            public void setNew_captcha(boolean new_captcha) {
                this.new_captcha = new_captcha;
            }

        }

    }

}
