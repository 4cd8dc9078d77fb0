/*
 * Holds one constant integer identifier, FilePaths.filepaths, inside holder classes that cannot be
 * instantiated.
 */
package com.lordara.base.util;

public final class ResourceIds {
    private ResourceIds() { }

    public static final class FilePaths {

        public static final int filepaths = 2131886080;

        private FilePaths() { }
    }
}
