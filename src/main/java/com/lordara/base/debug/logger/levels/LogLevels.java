/*
 * Groups three integer level constants, valued 0 to 2, inside an annotation type nested in an
 * interface.
 */
package com.lordara.base.debug.logger.levels;

/**
 * 日志级别
 */
public interface LogLevels {

    @interface LevelMode {
        /**
         * 第一个级别
         */
        int MODE_FIRST = 0;

        /**
         * 第二个级别
         */
        int MODE_SECOND = 1;

        /**
         * 第三个级别
         */
        int MODE_THIRD = 2;
    }
}
