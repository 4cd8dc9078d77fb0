// Stand-in for the Xiaomi push SDK's directory filter (not served; the SDK ships it under this short name): accepts directories.
package com.xiaomi.channel.commonutils.file;

import java.io.File;
import java.io.FileFilter;

public class b implements FileFilter {

    @Override
    public boolean accept(File file) {
        return file.isDirectory();
    }
}
