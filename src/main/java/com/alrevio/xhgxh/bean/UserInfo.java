package com.alrevio.xhgxh.bean;

/**
 * 按手机号登录的回应：用户（userVo.userId）与是否已申请（showCondition）。
 */
public class UserInfo {
    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private UserVoBean userVo;
        private String showCondition;

        public UserVoBean getUserVo() {
            return userVo;
        }

        public String getShowCondition() {
            return showCondition;
        }

        public static class UserVoBean {
            private String userId;

            public String getUserId() {
                return userId;
            }
        }
    }
}
