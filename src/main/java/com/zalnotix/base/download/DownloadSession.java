/*
 * Runnable wrapper around a FileDownloader built from the given Context, okhttp client and this
 * session; every method forwards to it. Configuration setters return this for chaining. run()
 * drops the thread to background priority before starting the transfer.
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

  public void addListener(boolean clear, DownloadListener listener) {
    delegate.addListener(clear, listener);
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

  public DownloadSession setP2pOnly(boolean enabled) {
    delegate.setP2pOnly(enabled);
    return this;
  }

  public boolean isPrioritized() {
    return delegate.isPrioritized();
  }

  public boolean isP2pPrioritized() {
    return delegate.isP2pPrioritized();
  }

  public DownloadSession setP2pPrioritized(boolean enabled) {
    delegate.setP2pPrioritized(enabled);
    return this;
  }

  public DownloadSession setPrioritized(boolean enabled)
  {
    delegate.setPrioritized(enabled);
    return this;
  }

  public DownloadSession setSaveNameSuffix(String value) {
    delegate.setSaveNameSuffix(value);
    return this;
  }

  public DownloadSession setSavePath(String value) {
    delegate.setSavePath(value);
    return this;
  }

  public DownloadSession setFileName(String value) {
    delegate.setFileName(value);
    return this;
  }

  public DownloadSession setBlockSize(int count) {
    delegate.setBlockSize(count);
    return this;
  }

  public DownloadSession setMd5(String value) {
    delegate.setMd5(value);
    return this;
  }

  public DownloadSession setPackageName(String value) {
    delegate.setPackageName(value);
    return this;
  }

  @Override
  public void run() {
    // Priority 10 is THREAD_PRIORITY_BACKGROUND, so the download yields CPU to foreground work on
    // whatever thread executes it.
    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
    delegate.start();
  }

  public DownloadSession setState(int state) {
    delegate.setState(state);
    return this;
  }

  public void onStart(String value) {
    delegate.onStart(value);
  }

  public boolean isDownloading() {
    return delegate.isDownloading();
  }

  public boolean isFinished() {
    return delegate.isFinished();
  }

  public String getFileName() {
    return delegate.getUrl();
  }

  public void onProgress(int progress) {
    delegate.onProgress(progress);
  }

  public void onFinish(File file, int code) {
    delegate.onFinish(file, code);
  }

  public int getType() {
    return delegate.getType();
  }

  public void onCancel(DownloadError error) {
    delegate.onCancel(error);
  }

  public void onFailure(DownloadError error) {
    delegate.onFailure(error);
  }

  /**
   * Both lock this session, so they never interleave.
   */
  public synchronized void cancel() {
    delegate.cancel();
  }

  public synchronized void prependCancel() {
    delegate.prependCancel();
  }

  public String getFileId() {
    return delegate.getFileId();
  }
}
