/*
 * Mutable int wrapper whose factories each return a new instance holding 1, 2 or 3, so changing
 * one returned code never affects another.
 */
package com.edu.owlclass.mobile.business.pay.model;

public class IntCode {
    int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public static IntCode ofOne() {
        IntCode code = new IntCode();
        code.setValue(1);
        return code;
    }

    public static IntCode ofTwo() {
        IntCode code = new IntCode();
        code.setValue(2);
        return code;
    }

    public static IntCode ofThree() {
        IntCode code = new IntCode();
        code.setValue(3);
        return code;
    }

}
