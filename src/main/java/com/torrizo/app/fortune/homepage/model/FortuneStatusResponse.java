/*
 * Maps the fortune status reply and reduces it to an OpenStatus. getStatus classifies a single
 * reply from its code and result state. shouldUpdate compares two replies through getStatus, so
 * that a reply with a known status is not overwritten by one whose status is unknown. The nested
 * classes hold the state flag, the second page's fund figures as strings, and a benefits flag.
 */
package com.torrizo.app.fortune.homepage.model;

import com.alnevio.android.netkit.data.model.BaseResponse;
import com.google.gson.annotations.SerializedName;
import com.torrizo.app.fortune.api.OpenStatus;

public class FortuneStatusResponse extends BaseResponse {
    @SerializedName("result")
    private  FortuneStatusResult result;

    /**
     * Whether the new response should replace the old one. A known status is
     * not replaced by an unknown one.
     */
    static public boolean shouldUpdate(FortuneStatusResponse oldResp, FortuneStatusResponse newResp) {
        // getStatus accepts null and never returns null, so the switch below always has a value to
        // test.
        OpenStatus oldStatus = getStatus(oldResp);
        OpenStatus newStatus = getStatus(newResp);

        boolean update = true;
        // Only a known old status paired with an unknown new one blocks the update. Old OPEN with
        // new UNKNOWN gives false, while old OPEN with new NOT_OPEN, or old UNKNOWN with anything,
        // gives true.
        switch (oldStatus) {
        case NOT_OPEN:
            if (OpenStatus.UNKNOWN == newStatus) {
                update = false;
            }
            break;
        case OPEN:
            if (OpenStatus.UNKNOWN == newStatus) {
                update = false;
            }
            break;
        // UNKNOWN falls through to default, so an unknown old status is always replaced.
        case UNKNOWN:
            // keep update
        default:
            break;
        }

        return update;
    }

    static public OpenStatus getStatus(FortuneStatusResponse response) {
        OpenStatus status = OpenStatus.UNKNOWN;
        // A null reply, a code not equal to the string "0", or a missing result all map to
        // UNKNOWN.
        if (response == null || !"0".equals(response.code) || response.getResult() == null) {
            status = OpenStatus.UNKNOWN;
        } else if (1 == response.getResult().getState()) {
            status = OpenStatus.OPEN;
        } else if (2 == response.getResult().getState()) {
            status = OpenStatus.NOT_OPEN;
        }
        return status;
    }

    public FortuneStatusResult getResult() {
        return result;
    }
  
    static public class FortuneStatusResult {
        /**
         * 1 open, 2 not open.
         */
        @SerializedName("state")
        private int state;

        /**
         * Null when the reply has no "pagetwo" object.
         */
        @SerializedName("pagetwo")
        private FortunePage pageTwo;

        public int getState() {
            return state;
        }

     

        public FortunePage getPageTwo() {
            return pageTwo;
        }


        static public class FortunePage{
            @SerializedName("fundall")
            private String fundAll;
        	
            @SerializedName("fundpot")
            private String fundPot;
            
            @SerializedName("experimentalFund")
            private String experimentalFund;
      
            @SerializedName("fundrpb")
            private String fundRpb;
            
            @SerializedName("feepot")
            private String feePot;

            @SerializedName("earnyestoday")
            private String earnYesToday;

            @SerializedName("feerpbyestoday")
            private String feeRpbYesToday;
            
            @SerializedName("benefits")
            private FanbeikaBenefits benefits;
            
            public String getFeeRpbYesToday() {
                return feeRpbYesToday;
            }

            public String getEarnYesToday() {
                return earnYesToday;
            }

            public String getFeePot() {
                return feePot;
            }

            public String getExperimentalFund() {
                return experimentalFund;
            }

            public String getFundPot() {
                return fundPot;
            }

            public String getFundAll() {
                return fundAll;
            }

            public String getFundRpb() {
                return fundRpb;
            }
            
            public FanbeikaBenefits getBenefits() {
            	return benefits;
            }
         
            static public class FanbeikaBenefits {
            	@SerializedName("fanbeika")
            	private int fanbeika;

				public boolean isFanbeika() {
					// True only when the JSON value is exactly 1; a missing key reads as 0 and
					// gives false.
					return 1 == fanbeika ;
				}
            	
            }
           
        }
        

    }
}
