/*
 * Holds a login response as nested beans: LoginBean wraps a BodyBean, which wraps a UserBean
 * carrying user, car and session fields set through plain setters. UserBean extends
 * BaseObservable, so Android data binding can use it as a source. The only derived value is
 * getHeadMessage, which is built from the car brand and series names rather than read from the
 * stored HeadMessage field.
 */
package com.telleren.gpscustomer.model;

import android.databinding.BaseObservable;

import com.telleren.appbase.model.BaseBean;

public class LoginBean extends BaseBean {

    /**
     * Stays null until setBody is called, so callers reading getBody().getUser() must handle a
     * missing body.
     */
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * Sits between the response wrapper and the user record; its user field is likewise null until
     * setUser is called.
     */
    public static class BodyBean {

        private UserBean user;

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        /**
         * Its int fields (CARID, Coin, USERID) default to 0 when never set, so 0 cannot be told
         * apart from an absent value.
         */
        public static class UserBean extends BaseObservable {

            private String CARBRANDNAME;
            private int CARID;
            private String CARSERIESNAME;
            private int Coin;
            private String IMEI;
            private String MOBILE;
            private String SosFlag;
            private String TOKEN;
            private int USERID;
            private String USERNAME;
            private String UserHead;
            private String IsSign;
            /**
             * Written only by setHeadMessage and read only by toString; getHeadMessage ignores it.
             */
            private String HeadMessage;

            /**
             * Joins whichever car names are present: brand "X" with series "Y" gives "X-Y", and
             * series "Y" alone gives "Y".
             */
            public String getHeadMessage() {
                if (CARBRANDNAME != null && CARSERIESNAME != null) {
                    return CARBRANDNAME + "-" + CARSERIESNAME;
                } else {
                    // Reached when at least one name is null; if both are null, the result is null
                    // rather than an empty string.
                    return CARBRANDNAME == null ? CARSERIESNAME : CARBRANDNAME;
                }
            }

            public void setHeadMessage(String headMessage) {
                HeadMessage = headMessage;
            }

            public String getIsSign() {
                return IsSign;
            }

            public void setIsSign(String isSign) {
                IsSign = isSign;
            }

            public String getCARBRANDNAME() {
                return CARBRANDNAME;
            }

            public void setCARBRANDNAME(String CARBRANDNAME) {
                this.CARBRANDNAME = CARBRANDNAME;
            }

            public int getCARID() {
                return CARID;
            }

            public void setCARID(int CARID) {
                this.CARID = CARID;
            }

            public String getCARSERIESNAME() {
                return CARSERIESNAME;
            }

            public void setCARSERIESNAME(String CARSERIESNAME) {
                this.CARSERIESNAME = CARSERIESNAME;
            }

            public int getCoin() {
                return Coin;
            }

            public void setCoin(int Coin) {
                this.Coin = Coin;
            }

            public String getIMEI() {
                return IMEI;
            }

            public void setIMEI(String IMEI) {
                this.IMEI = IMEI;
            }

            public String getMOBILE() {
                return MOBILE;
            }

            public void setMOBILE(String MOBILE) {
                this.MOBILE = MOBILE;
            }

            public String getSosFlag() {
                return SosFlag;
            }

            public void setSosFlag(String SosFlag) {
                this.SosFlag = SosFlag;
            }

            public String getTOKEN() {
                return TOKEN;
            }

            public void setTOKEN(String TOKEN) {
                this.TOKEN = TOKEN;
            }

            public int getUSERID() {
                return USERID;
            }

            public void setUSERID(int USERID) {
                this.USERID = USERID;
            }

            public String getUSERNAME() {
                return USERNAME;
            }

            public void setUSERNAME(String USERNAME) {
                this.USERNAME = USERNAME;
            }

            public String getUserHead() {
                return UserHead;
            }

            public void setUserHead(String UserHead) {
                this.UserHead = UserHead;
            }

            @Override
            public String toString() {
                // Lists all thirteen fields and reads the raw HeadMessage field, so the printed
                // value can differ from what getHeadMessage returns.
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
