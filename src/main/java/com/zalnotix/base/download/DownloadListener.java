/*
 * Callback contract for a download session: start with a string, integer progress, completion with
 * a file, flag and code, and errors carrying a message, DownloadError and flag.
 */
package com.zalnotix.base.download;

import com.zalnotix.base.download.error.DownloadError;

import java.io.File;

public abstract interface DownloadListener
{
  public abstract void onStart(DownloadSession session, String value);

  public abstract void onComplete(DownloadSession session, File file, boolean flag, int code);

  public abstract void onError(DownloadSession session, String message, DownloadError error, boolean flag);

  public abstract void onProgress(DownloadSession session, int progress);
}
