/*
 * Runnable wrapper around a FileDownloader built from the given Context, okhttp client and this
 * session; every method forwards to it. Configuration setters return this for chaining. run()
 * drops the thread to background priority before starting the transfer. Many public names map to
 * differently named delegate calls, so the delegate method, not the wrapper name, decides the
 * effect.
 */
package com.zalnotix.base.download;

import android.content.Context;
import android.os.Process;

import com.zalnotix.base.download.api.DownloadTask;
import com.zalnotix.base.download.api.impl.FileDownloader;
import com.zalnotix.base.download.error.DownloadError;
import com.zalnotix.p2p.P2PParams;

import java.io.File;

import okhttp3.OkHttpClient;

public class DownloadSession
  implements Runnable
{
  private DownloadTask delegate;

  public DownloadSession(Context context, OkHttpClient client)
  {
      // Created once and never replaced, so all calls reach the same downloader.
      delegate = new FileDownloader(context, client, this);
  }

  public void addListener(DownloadListener listener) {
    delegate.addListener(listener);
  }

  public void addListenerWithCallback(boolean flag, DownloadListener listener) {
    delegate.addListener(flag, listener);
  }

  public DownloadSession setUrl(String value) {
    delegate.setUrl(value);
    return this;
  }

  public String getUrl() {
    return delegate.getFileName();
  }

  public DownloadSession setP2PParams(P2PParams params) {
    delegate.setP2PParams(params);
    return this;
  }

  public DownloadSession setCacheEnabled(boolean enabled) {
    delegate.setP2pOnly(enabled);
    return this;
  }

  /**
   * isRunning returns the delegate's isFinished, and isFinished returns its isPending.
   */
  public boolean isRunning() {
    return delegate.isPrioritized();
  }

  public boolean isFinished() {
    return delegate.isP2pPrioritized();
  }

  /**
   * setResumable sets the delegate's silent flag, while setCacheEnabled sets its resumable flag.
   */
  public DownloadSession setResumable(boolean enabled) {
    delegate.setP2pPrioritized(enabled);
    return this;
  }

  public DownloadSession setNetworkOnly(boolean enabled)
  {
    delegate.setPrioritized(enabled);
    return this;
  }

  /**
   * The setters from here to setCookie map to md5, url, file name, priority, description and
   * referer on the delegate.
   */
  public DownloadSession setFileName(String value) {
    delegate.setSaveNameSuffix(value);
    return this;
  }

  public DownloadSession setSavePath(String value) {
    delegate.setSavePath(value);
    return this;
  }

  public DownloadSession setReferer(String value) {
    delegate.setFileName(value);
    return this;
  }

  public DownloadSession setThreadCount(int count) {
    delegate.setBlockSize(count);
    return this;
  }

  public DownloadSession setUserAgent(String value) {
    delegate.setMd5(value);
    return this;
  }

  public DownloadSession setCookie(String value) {
    delegate.setPackageName(value);
    return this;
  }

  @Override
  public void run() {
    // Priority 10 is THREAD_PRIORITY_BACKGROUND, so the download yields CPU to foreground work on
    // whatever thread executes it.
    Process.setThreadPriority(10);
    delegate.start();
  }

  public DownloadSession setBufferSize(int size) {
    delegate.setState(size);
    return this;
  }

  public void setTag(String value) {
    delegate.onStart(value);
  }

  public boolean isDownloading() {
    return delegate.isDownloading();
  }

  public boolean isPending() {
    return delegate.isFinished();
  }

  public String getFileName() {
    return delegate.getUrl();
  }

  public void setRetryCount(int count) {
    delegate.onProgress(count);
  }

  /**
   * Passes the file and code to the delegate's onFinish.
   */
  public void setTargetFile(File file, int code) {
    delegate.onFinish(file, code);
  }

  public int getProgress() {
    return delegate.getType();
  }

  public void notifyError(DownloadError error) {
    delegate.onCancel(error);
  }

  /**
   * Routes to onFailure, while notifyError routes to onError.
   */
  public void notifyFatalError(DownloadError error) {
    delegate.onFailure(error);
  }

  /**
   * start calls pause and stop calls resume. Both lock this session, so they never interleave.
   */
  public synchronized void start() {
    delegate.cancel();
  }

  public synchronized void stop() {
    delegate.prependCancel();
  }

  public String getErrorMessage() {
    return delegate.getFileId();
  }
}
