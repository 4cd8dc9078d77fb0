/*
 * Callback contract for a download session: start with the url, integer progress, completion with
 * a file, fromCache and source, and errors carrying the url, DownloadError and isCancel.
 */
package com.zalnotix.base.download;

import com.zalnotix.base.download.error.DownloadError;

import java.io.File;

public abstract interface DownloadListener
{
  public abstract void onStart(DownloadSession session, String url);

  public abstract void onComplete(DownloadSession session, File file, boolean fromCache, int source);

  public abstract void onError(DownloadSession session, String url, DownloadError error, boolean isCancel);

  public abstract void onProgress(DownloadSession session, int progress);
}
