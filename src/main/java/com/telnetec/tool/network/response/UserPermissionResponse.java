/*
 * Response model whose data payload states a user's access: a limit flag, an upgrade date, a book
 * id, a new-agent flag and a pass status. The outer response is filled by a deserializer, and
 * callers read the payload through getData.
 */
package com.telnetec.tool.network.response;

import com.telnetec.tool.network.base.BaseResponse;

import java.io.Serializable;

public class UserPermissionResponse extends BaseResponse {

    private UserPermission data;

    public UserPermission getData() {
        return data;
    }

    public void setData(UserPermission data) {
        this.data = data;
    }

    /**
     * The payload alone implements Serializable, and its fields are primitives and Strings, so an
     * instance can be written out with Java serialization. The enclosing response class cannot.
     */
    public static class UserPermission implements Serializable {

        private boolean limit;
        /**
         * Held as an unparsed string. Callers must parse it before doing any date arithmetic.
         */
        private String upgradeDate;
        private String bookId;
        //新代理
        private boolean newAgent;
        private boolean passStatus;

        public boolean isLimit() {
            return limit;
        }

        public void setLimit(boolean limit) {
            this.limit = limit;
        }

        public String getUpgradeDate() {
            return upgradeDate;
        }

        public void setUpgradeDate(String upgradeDate) {
            this.upgradeDate = upgradeDate;
        }

        public String getBookId() {
            return bookId;
        }

        public void setBookId(String bookId) {
            this.bookId = bookId;
        }

        public boolean isNewAgent() {
            return newAgent;
        }

        public void setNewAgent(boolean newAgent) {
            this.newAgent = newAgent;
        }

        public boolean isPassStatus() {
            return passStatus;
        }

        public void setPassStatus(boolean passStatus) {
            this.passStatus = passStatus;
        }
    }
}
