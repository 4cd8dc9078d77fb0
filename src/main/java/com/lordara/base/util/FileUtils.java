package com.lordara.base.util;

import android.content.Context;

import com.lordara.base.crypto2.AesCipher;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;

public class FileUtils {

    private static final int[] keyTableA = {};
    private static final int[] keyTableB = {};

    private FileUtils() {
    }

    public static int[] getKeyTableA() {
        return keyTableA;
    }

    public static int[] getKeyTableB() {
        return keyTableB;
    }

    public static byte[] processBytes(int cipherMode, byte[] data) {
        return AesCipher.crypt(cipherMode, data);
    }

    public static boolean fileExists(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean fileExists(File file) {
        return file != null && file.exists();
    }

    public static boolean exists(String path) {
        return fileExists(path);
    }

    public static boolean isDirectory(String path) {
        return path != null && new File(path).isDirectory();
    }

    public static String getFileName(String path) {
        return path == null ? null : new File(path).getName();
    }

    /**
     * @return the size in bytes, 0 when the file is missing.
     */
    public static long getFileSize(String path) {
        return path == null ? 0 : new File(path).length();
    }

    public static boolean deleteFile(String path) {
        return path != null && new File(path).delete();
    }

    public static boolean deleteFileOrDir(String path) {
        return path != null && deleteDir(new File(path));
    }

    public static boolean deleteDir(String path) {
        return path != null && deleteDir(new File(path));
    }

    /**
     * Deletes a file, or a directory with everything below it.
     */
    public static boolean deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return false;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        return dir.delete();
    }

    public static boolean createDir(String path) {
        return createDir(path, false);
    }

    /**
     * @param deleteOld true to delete what lies at path first.
     */
    public static boolean createDir(String path, boolean deleteOld) {
        File dir = new File(path);
        if (deleteOld) {
            deleteDir(dir);
        }
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * Creates the file and its parent directories; true when the file exists afterwards.
     */
    public static boolean createFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            return true;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean canWriteDir(File dir) {
        return dir != null && (dir.isDirectory() || dir.mkdirs()) && dir.canWrite();
    }

    public static File getAppDataDirectory(Context context) {
        return new File(context.getApplicationInfo().dataDir);
    }

    /**
     * Makes the file and the directories above it inside the app's data or cache dirs readable by
     * other processes (the system installer, the patch process).
     */
    public static boolean fixPermissions(Context context, File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        boolean ok = file.setReadable(true, false) & file.setWritable(true, true);
        if (file.isDirectory()) {
            ok &= file.setExecutable(true, false);
        }
        String dataDir = context.getApplicationInfo().dataDir;
        File parent = file.getParentFile();
        while (parent != null && dataDir != null && parent.getAbsolutePath().startsWith(dataDir)) {
            parent.setReadable(true, false);
            parent.setExecutable(true, false);
            parent = parent.getParentFile();
        }
        return ok;
    }

    public static String readFileToString(String path) {
        try {
            return readStream(new FileInputStream(path));
        } catch (IOException e) {
            return null;
        }
    }

    public static String readAssetToString(Context context, String name) {
        try {
            return readStream(context.getAssets().open(name));
        } catch (IOException e) {
            return null;
        }
    }

    public static String readPrivateFile(String name, Context context) {
        try {
            return readStream(context.openFileInput(name));
        } catch (IOException e) {
            return null;
        }
    }

    public static void writePrivateFile(String name, String content, Context context) {
        FileOutputStream out = null;
        try {
            out = context.openFileOutput(name, Context.MODE_PRIVATE);
            out.write(content.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(out);
        }
    }

    public static boolean writeStringToFile(String path, String text, boolean append) {
        if (!createFile(path)) {
            return false;
        }
        OutputStreamWriter writer = null;
        try {
            writer = new OutputStreamWriter(new FileOutputStream(path, append), "UTF-8");
            writer.write(text);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            close(writer);
        }
    }

    private static String readStream(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            close(in);
        }
    }

    private static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static class IvParameters {
        private final byte[] iv;

        public IvParameters(byte[] iv) {
            this.iv = iv == null ? new byte[0] : iv.clone();
        }

        public byte[] getIV() {
            return iv.clone();
        }
    }
}
