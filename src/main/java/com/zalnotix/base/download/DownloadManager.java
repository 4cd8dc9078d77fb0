/*
 * Static facade that forwards every call to one DownloadApi, a DownloadManagerImpl by default.
 * Task creation passes the URL with optional P2P parameters and save path, using null for
 * whichever is left out. The initialized flag is an AtomicBoolean that only setInitialized
 * changes; neither init method touches it.
 */
package com.zalnotix.base.download;

import android.content.Context;

import com.zalnotix.base.download.api.DownloadApi;
import com.zalnotix.base.download.api.DownloadTask;
import com.zalnotix.base.download.api.impl.DownloadManagerImpl;
import com.zalnotix.p2p.P2PParams;

import java.util.concurrent.atomic.AtomicBoolean;

public class DownloadManager
{
  private static DownloadApi delegate = new DownloadManagerImpl();
  private static AtomicBoolean initialized = new AtomicBoolean(false);
  private static volatile boolean debug;

  public static void init(Context context) {
    delegate.init(context);
  }

  public static boolean isInitialized() {
    return initialized.get();
  }

  public static void setInitialized(boolean value) {
    initialized.set(value);
  }

  public static void init(Context context, String hotPatchVersion) {
    delegate.init(context, hotPatchVersion);
  }

  public static DownloadSession createTask(String url) {
    return delegate.getTask(url, null, null);
  }

  public static DownloadSession createTaskWithParams(String url, P2PParams params) {
    return delegate.getTask(url, params, null);
  }

  public static DownloadSession createTaskWithSavePath(String url, String savePath) {
    return delegate.getTask(url, null, savePath);
  }

  public static DownloadSession createTaskWithParamsAndPath(String url, P2PParams params, String savePath) {
    return delegate.getTask(url, params, savePath);
  }

  /**
   * Synchronized on the class, as is refresh, so an enqueue and a refresh made through this
   * facade never overlap.
   */
  public static synchronized void enqueue(DownloadTask task)
  {
    delegate.enqueue(task);
  }

  public static void cancel(String url) {
    delegate.cancel(url);
  }

  public static void cancelAll() {
    delegate.cancelAll();
  }

  public static void setMaxConcurrent(int count) {
    delegate.setMaxConcurrent(count);
  }

  public static synchronized void refresh()
  {
    delegate.refresh();
  }

  public static String getHotPatchVersion() {
    return delegate.getHotPatchVersion();
  }

  public static Context getContext() {
    return delegate.getContext();
  }

  /**
   * Download debugging switch, set from the framework's HTTP-logger setting.
   */
  public static void setDebug(boolean value) {
    debug = value;
  }

  public static boolean isDebug() {
    return debug;
  }

  /**
   * A null api is ignored and the current delegate kept, so the delegate is never null.
   */
  public static void setApi(DownloadApi api) {
    if (api != null) {
      delegate = api;
    }
  }
}
