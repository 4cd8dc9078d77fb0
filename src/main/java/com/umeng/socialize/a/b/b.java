/*
 * Singleton that hands out new empty files in an umeng_cache folder and reads files fully into
 * memory. At construction the instance captures the canonical path of the app cache directory as a
 * fallback for c(), which prefers external storage. b() first runs the a_2 sweep. It then creates
 * a file in c()'s folder, named by the MD5 of the current time in milliseconds, replacing any file
 * of that name.
 */
package com.umeng.socialize.a.b;

import android.os.Environment;
import android.text.TextUtils;

import com.umeng.socialize.net.utils.AesHelper;
import com.umeng.socialize.utils.ContextUtil;
import com.umeng.socialize.utils.Log;
import com.umeng.socialize.utils.UmengText;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class b
{
  private static b b = new b();

  private String a;

  private b()
  {
    // Starts empty so that a failed lookup leaves a value c() can test before falling back.
    this.a = "";

    try { this.a = ContextUtil.getContext().getCacheDir().getCanonicalPath(); } catch (IOException e) { Log.um(UmengText.FET_CACHE_PATH_ERROR + e.getMessage()); }
  }

  public static b a()
  {
    // b is assigned at class load and never reassigned here, so the shared instance is returned.
    // The null branch would return a new instance without storing it.
    if (b == null) {
      return new b();
    }
    return b;
  }

  public File c() throws IOException
  {
    String dirName;
    if ((Environment.getExternalStorageDirectory() != null) && (!TextUtils.isEmpty(Environment.getExternalStorageDirectory().getCanonicalPath()))) {
      dirName = Environment.getExternalStorageDirectory().getCanonicalPath();
    } else {
      // With neither external storage nor a cache path, this throws rather than building a
      // relative path.
      if (TextUtils.isEmpty(this.a))
        throw new IOException("dirpath is unknow");
      Log.um(UmengText.SD_NOT_FOUNT);
      dirName = this.a;
    }
    File dir2 = new File(dirName + "/umeng_cache/");
    if (!dir2.exists()) {
      // mkdirs also creates missing parents. Its result is ignored, so a failure only appears when
      // the caller creates a file.
      dir2.mkdirs();
    }
    return dir2;
  }

  public File b() throws IOException
  {
    a_2.b();

    File targetFile = new File(c(), d());
    if (targetFile.exists()) {
      targetFile.delete();
    }

    targetFile.createNewFile();
    return targetFile;
  }

  public String d() {
    // Two calls in the same millisecond give the same name, and b() then deletes and recreates
    // that file.
    return AesHelper.md5(String.valueOf(System.currentTimeMillis()));
  }

  /**
   * Copies the file in 4096-byte chunks. Returns null on any open or read failure; failures while
   * closing are only logged.
   */
  public byte[] a(File file)
  {
    InputStream inputStream = null;
    ByteArrayOutputStream byteArrayOutputStream = null;
    try {
      inputStream = new FileInputStream(file);
      byteArrayOutputStream = new ByteArrayOutputStream();

      byte[] buffer = new byte[4096];
      int count;
      while ((count = inputStream.read(buffer)) != -1) {
        byteArrayOutputStream.write(buffer, 0, count);
      }
      byte[] bytes = byteArrayOutputStream.toByteArray();
      return bytes;
    } catch (Exception e) {
      Log.um(UmengText.READ_IMAGE_ERROR + e.getMessage());
      return null;
    } finally {
      try {
        if (inputStream != null) {
          inputStream.close();
        }
        if (byteArrayOutputStream != null)
          byteArrayOutputStream.close();
      } catch (IOException e) {
        Log.um(UmengText.READ_IMAGE_ERROR + e.getMessage());
      }
    }
  }
}
