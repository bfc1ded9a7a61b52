/*
 * Holds the position and status of one device as the body of a BaseBean subclass. Most fields are
 * stored and returned unchanged. getCACHETIME and getSPEED reshape the stored text on every read,
 * so what they return differs from what the matching setter stored.
 */
package com.telleren.gpscustomer.model;

import android.databinding.BaseObservable;

import com.telleren.appbase.model.BaseBean;

public class DevicePositionBean extends BaseBean
{

    /**
     * Stays null until setBody is called.
     */
    private BodyBean body;

    public BodyBean getBody()
    {
        return body;
    }

    public void setBody(BodyBean body)
    {
        this.body = body;
    }

    /**
     * Extends BaseObservable for data binding. No setter raises a change notification.
     */
    public static class BodyBean extends BaseObservable {
        private String CACHETIME;
        /**
         * DEVICEID is a long, but setDEVICEID takes an int that widens into it. A value above
         * Integer.MAX_VALUE can reach this field only through field-level mapping, not through the
         * setter.
         */
        private long DEVICEID;
        private String CARVOLTLEVEL;
        private String LOCATION;
        /**
         * CACHELAT and CACHELON are primitive doubles, so an unset coordinate reads as 0.0, not
         * null.
         */
        private double CACHELAT;
        private double CACHELON;
        private String VOLTAGELEVEL;
        private String GPSINTENSITY;
        private String SPEED;
        private String DIRECTION;
        private String ACCSTATUS;
        private String WARNTYPE;
        private String BUTTONSTATUS;
        private String CAROILSTATUS;
        private String GSMINTENSITY;

        // The server may send the time with a 'T' between date and time.
        public String getCACHETIME()
        {
            // CACHETIME must be set before this getter runs: replace is called on the field
            // directly, so a null field throws NullPointerException. Every 'T' is swapped for a
            // space, so "yyyy-MM-ddTHH:mm:ss" becomes "yyyy-MM-dd HH:mm:ss".
            return CACHETIME.replace("T"," ");
        }

        public void setCACHETIME(String CACHETIME)
        {
            this.CACHETIME = CACHETIME;
        }

        public long getDEVICEID()
        {
            return DEVICEID;
        }

        public void setDEVICEID(int DEVICEID)
        {
            this.DEVICEID = DEVICEID;
        }

        public String getCARVOLTLEVEL()
        {
            return CARVOLTLEVEL;
        }

        public void setCARVOLTLEVEL(String CARVOLTLEVEL)
        {
            this.CARVOLTLEVEL = CARVOLTLEVEL;
        }

        public String getLOCATION()
        {
            return LOCATION;
        }

        public void setLOCATION(String LOCATION)
        {
            this.LOCATION = LOCATION;
        }

        public double getCACHELAT()
        {
            return CACHELAT;
        }

        public void setCACHELAT(double CACHELAT)
        {
            this.CACHELAT = CACHELAT;
        }

        public double getCACHELON()
        {
            return CACHELON;
        }

        public void setCACHELON(double CACHELON)
        {
            this.CACHELON = CACHELON;
        }

        public String getVOLTAGELEVEL()
        {
            return VOLTAGELEVEL;
        }

        public void setVOLTAGELEVEL(String VOLTAGELEVEL)
        {
            this.VOLTAGELEVEL = VOLTAGELEVEL;
        }

        public String getGPSINTENSITY()
        {
            return GPSINTENSITY;
        }

        public void setGPSINTENSITY(String GPSINTENSITY)
        {
            this.GPSINTENSITY = GPSINTENSITY;
        }

		public String getSPEED() {
			// Appends the unit to the raw text. For example, null gives "0km/h" and "45" gives
			// "45km/h". An empty string gives "km/h", because only null is special-cased. Passing
			// the result back into setSPEED would double the suffix, giving "45km/hkm/h".
			return SPEED == null?"0km/h": SPEED + "km/h";
		}
		public void setSPEED(String SPEED) {
			this.SPEED = SPEED;
		}

		public String getDIRECTION()
        {
            return DIRECTION;
        }

        public void setDIRECTION(String DIRECTION)
        {
            this.DIRECTION = DIRECTION;
        }

        public String getACCSTATUS()
        {
            return ACCSTATUS;
        }

        public void setACCSTATUS(String ACCSTATUS)
        {
            this.ACCSTATUS = ACCSTATUS;
        }

        public String getWARNTYPE()
        {
            return WARNTYPE;
        }

        public void setWARNTYPE(String WARNTYPE)
        {
            this.WARNTYPE = WARNTYPE;
        }

        public String getBUTTONSTATUS()
        {
            return BUTTONSTATUS;
        }

        public void setBUTTONSTATUS(String BUTTONSTATUS)
        {
            this.BUTTONSTATUS = BUTTONSTATUS;
        }

        public String getCAROILSTATUS()
        {
            return CAROILSTATUS;
        }

        public void setCAROILSTATUS(String CAROILSTATUS)
        {
            this.CAROILSTATUS = CAROILSTATUS;
        }

        public String getGSMINTENSITY()
        {
            return GSMINTENSITY;
        }

        public void setGSMINTENSITY(String GSMINTENSITY)
        {
            this.GSMINTENSITY = GSMINTENSITY;
        }
    }
}
