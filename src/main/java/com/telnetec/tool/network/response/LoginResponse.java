/*
 * Holds the login reply. data carries the authorization string and refresh token, the user profile
 * in malluser and the server URLs in urlConfigVO. Every member is reached through getters only,
 * and each nested object stays null when the reply omits it.
 */
package com.telnetec.tool.network.response;

import com.telnetec.tool.network.base.BaseResponse;

import java.io.Serializable;

public class LoginResponse extends BaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private String authorization;
        private String refreshToken;
        /**
         * The nested types implement Serializable like Data itself, so the whole tree can go
         * through Java serialization together. A member type that is not serializable would make
         * that fail.
         */
        private Malluser malluser;
        private UrlConfigVO urlConfigVO;

        public String getAuthorization() {
            return authorization;
        }

        public String getRefreshToken() {
            return refreshToken;
        }

        public Malluser getMalluser() {
            return malluser;
        }

        public UrlConfigVO getUrlConfigVO() {
            return urlConfigVO;
        }

        public static class Malluser implements Serializable {
            private String id;
            private String phone;
            private String name;
            private String icon;
            private String roleId;

            public String getId() {
                return id;
            }

            public String getPhone() {
                return phone;
            }

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            public String getRoleId() {
                return roleId;
            }
        }

        public static class UrlConfigVO implements Serializable {
            private String apiUrl;
            private String h5Url;

            public String getApiUrl() {
                return apiUrl;
            }

            public String getH5Url() {
                return h5Url;
            }
        }
    }
}
