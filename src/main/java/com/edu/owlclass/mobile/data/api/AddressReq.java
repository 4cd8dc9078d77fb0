/*
 * Builds the GET request for the member's address endpoint on the live second domain. Each
 * constructor packs its arguments into one Params object set on the GetRequest.
 */
package com.edu.owlclass.mobile.data.api;

import com.zalnotix.base.http.request.GetRequest;

import java.io.Serializable;

/**
 * 描述:地址维护请求
 */

public class AddressReq extends GetRequest {
    /**
     * This short form fills op and id with 0 and every address field with null, so only memberId
     * carries a value.
     */
    public AddressReq(int memberId) {
        setParamObject(new Params(memberId, 0, 0, null, null, null, null, null, null, null));
    }

    public AddressReq(
            int memberId,
            int op,
            int id,
            String consignee,
            String postalCode,
            String province,
            String city,
            String country,
            String detail,
            String telNumber
    ) {
        // Arguments are passed in the Params constructor's order, memberId first and op second,
        // which differs from the field order declared inside Params.
        setParamObject(new Params(memberId, op, id, consignee, postalCode, province, city, country, detail, telNumber));
    }

    @Override
    public String getApi() {
        return "/v3/owlm/address";
    }

    @Override
    protected String getSecondDomainName() {
        return "live";
    }

    /**
     * Non-static inner class, so each instance holds a reference to the AddressReq that created
     * it.
     */
    private class Params implements Serializable {
        private int op;
        private int memberId;
        private int id;
        private String consignee;//收件人
        private String postalCode;//邮编
        private String province;//省份
        private String city;//城市
        private String country;//国家
        private String detail;//地址
        private String telNumber;//手机


        /**
         * The tenth argument is named address but is stored in detail; for example, passing "Room
         * 5" as detail to AddressReq ends up in Params.detail.
         */
        public Params(int memberId, int op, int id, String consignee, String postalCode, String province, String city, String country, String address, String telNumber) {
            this.memberId = memberId;
            this.op = op;
            this.id = id;
            this.consignee = consignee;
            this.postalCode = postalCode;
            this.province = province;
            this.city = city;
            this.country = country;
            this.detail = address;
            this.telNumber = telNumber;
        }

        @Override
        public String toString() {
            return "Params{" +
                    "op=" + op +
                    ", memberId=" + memberId +
                    ", id=" + id +
                    ", consignee='" + consignee + '\'' +
                    ", postalCode='" + postalCode + '\'' +
                    ", province='" + province + '\'' +
                    ", city='" + city + '\'' +
                    ", country='" + country + '\'' +
                    ", detail='" + detail + '\'' +
                    ", telNumber='" + telNumber + '\'' +
                    '}';
        }
    }

}
