/*
 * Serializable holder of one int buy state, read and written through its getter and setter.
 */
package com.edu.owlclass.mobile.data.api;

import java.io.Serializable;

public class BuyStateResp implements Serializable {
    int buyState;
    public BuyStateResp() {

    }

    public int getBuyState() {
        return buyState;
    }

    public void setBuyState(int buyState) {
        this.buyState = buyState;
    }
}
