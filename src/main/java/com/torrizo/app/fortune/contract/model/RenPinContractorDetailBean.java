/*
 * Holds one borrower's loan-detail reply, decoded by Gson through the @SerializedName keys into a
 * result block and a network status code. The result block carries loan fields and a list of
 * contracts. Contract is also Parcelable, so the list can be passed in an Intent. Its
 * writeToParcel and Parcel constructor must handle the fields in the same order.
 */
package com.torrizo.app.fortune.contract.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RenPinContractorDetailBean implements Serializable {
    @SerializedName(value = "result") private ResultEntity result;
    /**
     * Starts at 0 and keeps that value when the reply has no network_code key;
     * ContractorDetailFragment treats only -1 as a failed request.
     */
    @SerializedName(value = "network_code") public int networkCode = 0;

    public ResultEntity getResult() {
        return result;
    }

    public static class ResultEntity implements Serializable {
        @SerializedName(value = "amount") private double amount;
        @SerializedName(value = "divideno") private int divideNo;
        @SerializedName(value = "name") private String name;
        @SerializedName(value = "orderno") private String orderNo;
        @SerializedName(value = "day") private String day;
        @SerializedName(value = "type") private String type;
        @SerializedName(value = "certno") private String certNo;
        /**
         * Null when the reply has no list key; getContracts returns this same reference, with no
         * copy.
         */
        @SerializedName(value = "list") private List<Contract> contracts;

        public double getAmount() {
            return amount;
        }

        public int getDivideNo() {
            return divideNo;
        }

        public String getName() {
            return name;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getDay() {
            return day;
        }

        public String getType() {
            return type;
        }

        public String getCertNo() {
            return certNo;
        }

        public List<Contract> getContracts() {
            return contracts;
        }

        public static class Contract implements Parcelable, Serializable {
            @SerializedName(value = "contractno") private String contractNo;
            /**
             * Kept as the raw JSON string, unlike ResultEntity.amount, which is a double; it has
             * no getter but is still written to the Parcel.
             */
            @SerializedName(value = "amount") private String amount;
            @SerializedName(value = "autoid") private int autoId;

            public String getContractNo() {
                return contractNo;
            }

            public int getAutoId() {
                return autoId;
            }

            @Override
            public int describeContents() {
                // Returns 0 because the Parcel holds only strings and an int, and no file
                // descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Write order is amount, contractNo, autoId; the Parcel constructor reads in
                // exactly this order, so changing one side alone would swap the two strings.
                dest.writeString(amount);
                dest.writeString(contractNo);
                dest.writeInt(autoId);
            }

            Contract(Parcel in) {
                amount = in.readString();
                contractNo = in.readString();
                autoId = in.readInt();
            }

            /**
             * Android finds this static field by name when it unparcels, for example in
             * getParcelableArrayListExtra in ContractListFragment.
             */
            public static final Creator<Contract> CREATOR = new ContractCreator();
        }
    }
}
