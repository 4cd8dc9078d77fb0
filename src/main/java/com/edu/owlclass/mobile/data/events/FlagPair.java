package com.edu.owlclass.mobile.data.events;

/** The network changed: first = Wi-Fi connected, second = any network connected. */
public class FlagPair {
    private boolean firstFlag;
    private boolean secondFlag;

    public FlagPair(boolean firstFlag, boolean secondFlag) {
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }

    public boolean getFirstFlag() {
        return firstFlag;
    }

    public boolean getSecondFlag() {
        return secondFlag;
    }
}
