/*
 * Holds a login response: a body wrapper that contains one user record with account, car and
 * device fields, each with a getter and setter. UserBean extends BaseObservable for use with data
 * binding. Its accessors are plain field reads and writes. getHeadMessage builds its value from
 * the car brand and series names on every call, while the value given to setHeadMessage shows up
 * only in toString.
 */
package com.telleren.appbase.model;

import android.databinding.BaseObservable;

public class LoginBean extends BaseBean {

    /**
     * Null until set, so getBody can return null.
     */
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public static class BodyBean{

        /**
         * Null until set, so callers of getUser must expect null.
         */
        private UserBean user;

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        /**
         * BaseObservable parent allows binding layouts to observe this object; nothing in the
         * class itself calls notify methods.
         */
        public static class UserBean extends BaseObservable {
            private int Coin;
            private String UserHead;
            private String USERNAME;
            private int USERID;
            private String TOKEN;
            private int CARID;
            private String CARBRANDNAME;
            private String CARSERIESNAME;
            private String LICENSEPLATENO;
            private String MOBILE;
            private String IMEI;
            /**
             * SosFlag and IsSign are kept as strings; their values are not interpreted anywhere in
             * this class.
             */
            private String SosFlag;

            private String IsSign;

            /**
             * Written only by setHeadMessage and read only by toString; getHeadMessage does not
             * return it.
             */
            private String HeadMessage;



            public int getCoin() {
                return Coin;
            }

            public String getUserHead() {
                return UserHead;
            }

            public String getUSERNAME() {
                return USERNAME;
            }

            public int getUSERID() {
                return USERID;
            }

            public String getTOKEN() {
                return TOKEN;
            }

            public int getCARID() {
                return CARID;
            }

            public String getCARBRANDNAME() {
                return CARBRANDNAME;
            }

            public String getCARSERIESNAME() {
                return CARSERIESNAME;
            }

            public String getLICENSEPLATENO() {
                return LICENSEPLATENO;
            }

            public String getMOBILE() {
                return MOBILE;
            }

            public String getIMEI() {
                return IMEI;
            }

            public String getSosFlag() {
                return SosFlag;
            }

            public void setCoin(int Coin) {
                this.Coin = Coin;
            }

            public void setUserHead(String UserHead) {
                this.UserHead = UserHead;
            }

            public void setUSERNAME(String USERNAME) {
                this.USERNAME = USERNAME;
            }

            public void setUSERID(int USERID) {
                this.USERID = USERID;
            }

            public void setTOKEN(String TOKEN) {
                this.TOKEN = TOKEN;
            }

            public void setCARID(int CARID) {
                this.CARID = CARID;
            }

            public void setCARBRANDNAME(String CARBRANDNAME) {
                this.CARBRANDNAME = CARBRANDNAME;
            }

            public void setCARSERIESNAME(String CARSERIESNAME) {
                this.CARSERIESNAME = CARSERIESNAME;
            }

            public void setLICENSEPLATENO(String LICENSEPLATENO) {
                this.LICENSEPLATENO = LICENSEPLATENO;
            }

            public void setMOBILE(String MOBILE) {
                this.MOBILE = MOBILE;
            }

            public void setIMEI(String IMEI) {
                this.IMEI = IMEI;
            }

            public void setSosFlag(String SosFlag) {
                this.SosFlag = SosFlag;
            }

            public String getIsSign() {
                return IsSign;
            }

            public void setIsSign(String isSign) {
                IsSign = isSign;
            }



            public String getHeadMessage() {
                String headMessage;
                // Only null is checked. Example: brand "A" and series "B" give "A-B"; brand alone
                // gives "A"; series alone gives "B"; both null return null. An empty brand with
                // series "B" gives "-B".
                if (CARBRANDNAME != null && CARSERIESNAME != null) {
                    headMessage = CARBRANDNAME + "-" + CARSERIESNAME;
                } else if (CARBRANDNAME != null) {
                    headMessage = CARBRANDNAME;
                } else {
                    headMessage = CARSERIESNAME;
                }
                return headMessage;
            }

            public void setHeadMessage(String headMessage) {
                HeadMessage = headMessage;
            }

            @Override
            public String toString() {
                // Lists every field, including TOKEN and the stored HeadMessage, in a fixed order
                // that differs from the declaration order.
                return "UserBean{" +
                    "CARBRANDNAME='" + CARBRANDNAME + '\'' +
                    ", CARID=" + CARID +
                    ", CARSERIESNAME='" + CARSERIESNAME + '\'' +
                    ", Coin=" + Coin +
                    ", IMEI='" + IMEI + '\'' +
                    ", MOBILE='" + MOBILE + '\'' +
                    ", SosFlag='" + SosFlag + '\'' +
                    ", TOKEN='" + TOKEN + '\'' +
                    ", USERID=" + USERID +
                    ", USERNAME='" + USERNAME + '\'' +
                    ", UserHead='" + UserHead + '\'' +
                    ", IsSign='" + IsSign + '\'' +
                    ", HeadMessage='" + HeadMessage + '\'' +
                    '}';
            }
        }
    }
}
