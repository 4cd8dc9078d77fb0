package com.lordara.base.util;

import com.lordara.base.error.ErrorMessages;

public class KeyProvider {

    private KeyProvider() {
    }

    public static String getKey() {
        return ErrorMessages.getErrorMessage(4096);
    }
}
