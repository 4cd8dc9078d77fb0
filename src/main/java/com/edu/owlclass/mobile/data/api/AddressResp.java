/*
 * Serializable response of the address endpoint. op, result and opId are plain values, and list
 * holds one Item per address returned.
 */
package com.edu.owlclass.mobile.data.api;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 描述:地址维护回应
 */

public class AddressResp implements Serializable {
    public int op;
    public int result;
    public int opId;
    public ArrayList<Item> list;


    /**
     * list is printed through ArrayList.toString, so each Item appears through its own toString.
     */
    @Override
    public String toString() {
        return "AddressResp{" +
                "op=" + op +
                ", result=" + result +
                ", opId=" + opId +
                ", list=" + list +
                '}';
    }


    /**
     * One address record; it mirrors the request's address fields and adds an id and a separate
     * address string.
     */
    public static class Item implements Serializable {
        public int id;
        public String consignee;
        public String postalCode;
        public String province;
        public String city;
        public String country;
        public String detail;
        public String address;
        public String telNumber;

        /**
         * Prints every field except address.
         */
        @Override
        public String toString() {
            return "Item{" +
                    "id=" + id +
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
