/*
 * Builds the umeng_cache directory path under external storage, or under the data directory when
 * external storage gives no path, and assigns it to c.d. It then creates the folder if it is
 * absent and sweeps it. The public entry points b and a both end in the private sweep, which
 * deletes every file when their summed length is positive or free external space is under 40 MB.
 * Any exception from the sweep is logged, not thrown.
 */
package com.umeng.socialize.a.b;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.umeng.socialize.utils.Log;
import com.umeng.socialize.utils.UmengText;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

public class a_2 {
  /**
   * Same as a(). b.b() calls this before creating each new cache file.
   */
  public static void b() {
    a();
  }

  private static void a(String dirPath) {
    File file = new File(dirPath);
    File[] files = file.listFiles();
    if (files == null || files.length == 0)
      return;
    int totalSize = 0;
    int k = files.length;
    for (int i = 0; i < k; i++) {
      totalSize = (int)(totalSize + files[i].length());
    }
    // Example: files of 0, 10 and 20 bytes sum to 30, so all three are deleted. A folder holding
    // only empty files is swept only when c() reports under 40 MB.
    if (totalSize > 0 || 40 > c()) {
      int m = files.length;
      // oldest files first
      Arrays.sort(files, new a_3());
      for (k = 0; k < m; k++) {
        files[k].delete();
      }
    }
  }

  // Free space on external storage in MB.
  private static int c() {
    StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
    // Available blocks times block size gives free bytes, and dividing by 1048576 gives MB,
    // truncated by the cast. For example, 2,621,440 bytes gives 2.
    return (int) ((double) statFs.getAvailableBlocks() * statFs.getBlockSize() / 1048576.0D);
  }

  public static void a() {
    // The data directory is used only when getExternalStorageDirectory returns null or an empty
    // path.
    if (Environment.getExternalStorageDirectory() != null && !TextUtils.isEmpty(Environment.getExternalStorageDirectory().getPath())) {
      c.d = Environment.getExternalStorageDirectory().getPath() + File.separator + "umeng_cache" + File.separator;
    } else {
      c.d = Environment.getDataDirectory().getPath() + File.separator + "umeng_cache" + File.separator;
    }
    File file = new File(c.d);
    if (!file.exists()) {
      // mkdir creates only the final level and its result is ignored. If nothing was created,
      // listFiles returns null and the sweep returns at once.
      file.mkdir();
    }
    try {
      a(c.d);
    } catch (Exception e) {
      Log.um(UmengText.CLEAN_CACHE_ERROR + e.toString());
    }
  }

  /**
   * Raw Comparator: compare casts both arguments to File, so anything else throws
   * ClassCastException.
   */
  private static class a_3 implements Comparator {
    @Override
    public int compare(Object first, Object second) {
      return a((File)first,(File)second);
    } 

    /**
     * Returns 1 when first is newer, 0 for equal timestamps and -1 otherwise, giving ascending
     * modification time.
     */
    public int a(File first, File second) {
      if (first.lastModified() > second.lastModified())
        return 1;
      if (first.lastModified() == second.lastModified())
        return 0;
      return -1;
    } 
  }
}
