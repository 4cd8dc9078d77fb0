/*
 * Static file helpers that zip a file or directory tree into a zip file, close streams while
 * ignoring close errors, make sure a file exists, and gzip-compress a byte array. Zipping starts
 * at the two-file entry point, which opens the target and hands the stream to the recursive
 * walker. The walker builds each entry name from the path of its parents and copies file bytes
 * into the stream. No method lets an exception escape; failures are logged, printed or swallowed
 * and show up only as a missing entry, a false, or the input returned unchanged.
 */
package com.xiaomi.channel.commonutils.file;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.Reader;
import java.io.Writer;
import java.util.Date;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class a_2 {
    // 图片文件扩展名
    public static final String[] a = {"jpg", "png", "bmp", "gif", "webp"};

    /**
     * The target is truncated, not appended to. If it can't be opened, nothing is logged. The
     * stream is flushed and closed in finally, and that helper tolerates a null stream.
     */
    public static void a(File dst, File src) {
        ZipOutputStream zos = null;
        try {
            zos = new ZipOutputStream(new FileOutputStream(dst, false));
            a(zos, src, null, null);
        } catch (FileNotFoundException e) {
            // 目标文件无法打开时不做处理
        } catch (IOException e2) {
            com.xiaomi.channel.commonutils.logger.b.a("zip file failure + " + e2.getMessage());
        } finally {
            a(zos);
        }
    }

    public static void a(InputStream is) {
        if (is != null) {
            try {
                is.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Flush and close are guarded separately, so a failing flush still lets close run.
     */
    public static void a(OutputStream os) {
        if (os != null) {
            try {
                os.flush();
            } catch (IOException e) {
            }
            try {
                os.close();
            } catch (IOException e2) {
            }
        }
    }

    public static void a(RandomAccessFile ras) {
        if (ras != null) {
            try {
                ras.close();
            } catch (IOException e) {
            }
        }
    }

    public static void a(Reader r) {
        if (r != null) {
            try {
                r.close();
            } catch (IOException e) {
            }
        }
    }

    public static void a(Writer w) {
        if (w != null) {
            try {
                w.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Recursive walker: relativePath is the entry name for src, and null or empty means the root
     * of the archive.
     */
    public static void a(ZipOutputStream zos, File src, String relativePath, FileFilter filter) {
        if (relativePath == null) {
            relativePath = "";
        }
        FileInputStream fis = null;
        try {
            if (src.isDirectory()) {
                File[] files;
                if (filter != null) {
                    files = src.listFiles(filter);
                } else {
                    files = src.listFiles();
                }
                // Every directory gets its own entry ending in the separator. At the root that
                // entry's name is the separator alone, and the prefix for children stays empty, so
                // their names carry no leading separator.
                zos.putNextEntry(new ZipEntry(new StringBuilder(String.valueOf(relativePath)).append(File.separator).toString()));
                String temp = "";
                if (!TextUtils.isEmpty(relativePath)) {
                    temp = new StringBuilder(String.valueOf(relativePath)).append(File.separator).toString();
                }
                for (int i = 0; i < files.length; i++) {
                    // Entries from the first listing recurse with no filter.
                    a(zos, files[i], temp + files[i].getName(), null);
                }
                // A second pass over the entries accepted by b recurses with the caller's filter
                // carried on and a separator between prefix and name.
                File[] dirs = src.listFiles(new b());
                if (dirs != null) {
                    for (File f : dirs) {
                        a(zos, f, (temp + File.separator) + f.getName(), filter);
                    }
                }
                return;
            }
            ZipEntry ze;
            // A plain file given with no relative path gets an entry named from the current time
            // in milliseconds plus .txt.
            if (TextUtils.isEmpty(relativePath)) {
                ze = new ZipEntry(new StringBuilder(String.valueOf(new Date().getTime())).append(".txt").toString());
            } else {
                ze = new ZipEntry(relativePath);
            }
            zos.putNextEntry(ze);
            fis = new FileInputStream(src);
            // Bytes are copied in 1024-byte chunks until read returns -1.
            byte[] bytes = new byte[1024];
            while (true) {
                int len = fis.read(bytes);
                if (len == -1) {
                    break;
                }
                zos.write(bytes, 0, len);
            }
        } catch (IOException e) {
            // Any I/O failure ends the walk for this call and is logged; the input file is closed
            // either way.
            com.xiaomi.channel.commonutils.logger.b.d("zipFiction failed with exception:" + e.toString());
        } finally {
            a(fis);
        }
    }

    /**
     * Returns false for a directory and true for an existing file. Otherwise it creates missing
     * parent directories and then reports createNewFile's result; any Throwable is printed and
     * gives false.
     */
    public static boolean a(File file) {
        boolean z = false;
        try {
            if (file.isDirectory()) {
                return false;
            }
            if (file.exists()) {
                z = true;
            } else {
                File parentFile = file.getParentFile();
                if (parentFile.exists() || parentFile.mkdirs()) {
                    z = file.createNewFile();
                }
            }
            return z;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * finish writes the gzip trailer before the buffer is read. If anything throws, the original
     * array comes back unchanged, so a caller can't tell raw from compressed output by the result
     * alone.
     */
    public static byte[] a(byte[] content) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            GZIPOutputStream gout = new GZIPOutputStream(out);
            gout.write(content);
            gout.finish();
            gout.close();
            content = out.toByteArray();
            out.close();
            return content;
        } catch (Exception e) {
            return content;
        }
    }
}
