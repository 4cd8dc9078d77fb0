package com.lordara.base.util;

import android.content.Context;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ExceptionFormatter {
    /**
     * 异常信息输出
     */
    public static String formatException(Context context, Throwable throwable) {
        StringBuilder msg = new StringBuilder();
        msg.append("异常信息输出：\n ");
        StringWriter stringWriter = new StringWriter();
        PrintWriter writer = new PrintWriter(stringWriter);
        throwable.printStackTrace(writer);
        Throwable throwable2 = throwable.getCause();
        // A cyclic cause chain would loop forever here.
        while (throwable2 != null) {
            throwable2.printStackTrace(writer);
            throwable2 = throwable2.getCause();
        }
        writer.close();
        msg.append(stringWriter.toString());
        return msg.toString();
    }
}
