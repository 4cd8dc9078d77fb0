/*
 * Non-instantiable holder whose one method returns ByteUtils.deriveKey of the code.
 */
package com.lordara.base.error;

import com.lordara.base.util.ByteUtils;

public class ErrorMessages {

    private ErrorMessages() {
    }

    public static String getErrorMessage(int code) {
        return ByteUtils.deriveKey(code);
    }
}
