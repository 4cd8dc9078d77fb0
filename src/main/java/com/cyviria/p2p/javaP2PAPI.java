/*
 * Wraps a native peer-to-peer download library behind static methods. The static block loads the
 * library, and start derives a client id from the session string, initialises the engine and
 * launches a worker thread. That thread calls OneClick about every 10 ms until stop clears
 * running, then calls DeInit itself. While the engine is stopped, the task methods return false or
 * -1, or do nothing. Otherwise they make their native calls under the same lock as the worker, so
 * they never overlap with OneClick.
 */
package com.cyviria.p2p;

import com.lordara.base.debug.logger.Logger;
import com.zalnotix.p2p.P2PDownloader;

public class javaP2PAPI
{
    static
    {
        // When P2PDownloader asks for a copied library, only mP2pLibSoPath is tried. Otherwise the
        // default library path is tried first, and that path is used only as a fallback.
        boolean needToCopySoLibrary =  P2PDownloader.INSTANCE.isNeedToCopySoLib();
        Logger.debug("P2PManager", "going to load p2p so, isCopy=" + needToCopySoLibrary);
        if (needToCopySoLibrary) {
            String mP2pLibSoPath =  P2PDownloader.mP2pLibSoPath;
            Logger.debug("P2PManager", "load p2p so from " + mP2pLibSoPath);
            System.load(mP2pLibSoPath);
        } else {
            Logger.debug("P2PManager", "load p2p so from default directory");
            try {
                System.loadLibrary("P2pDownload");
            } catch (Throwable th) {
                String mP2pLibSoPath =  P2PDownloader.mP2pLibSoPath;
                if (mP2pLibSoPath == null || mP2pLibSoPath.isEmpty()) {
                    // With no fallback path, the original load error is rethrown, so the class
                    // fails to initialise.
                    throw th;
                } else {
                    Logger.warn("P2PManager", "failed to load p2p so from default directory, try to load from " + mP2pLibSoPath);
                    System.load(mP2pLibSoPath);
                }
            }
        }
    }

    private javaP2PAPI() {}

	/**
	 * The worker thread reads this on every loop to decide when to exit, and start and stop flip
	 * it.
	 */
	private static volatile boolean running = false;

    private static boolean
            oneClickEnabled = true; // when false, the worker thread skips OneClick
	
	public static int handle;
    /**
     * Shared monitor that serialises every locked native call, including the worker's OneClick.
     */
    private static byte[] lock = new byte[1];
	
	private static final String LOG_TAG = "P2P";

	public static long sessionId;
	
	public static void start(String strSessionID)
	{
		// A second start while running is ignored, so sessionId and handle keep their first
		// values.
		if(running == true)
		{
			return;
		}
		
		// Takes the first 8 characters as hex and clears the top bit, so "ffffffff…" gives
		// 4294967295 & 0x7FFFFFFF = 2147483647. A string shorter than 8 characters, or one that is
		// not hex, throws before Init runs.
		sessionId = 0x7FFFFFFF&Long.parseLong(strSessionID.substring(0, 8), 16);
		
		handle = Init(sessionId);
		
		running = true;

        Thread t = new Thread()
        {
            @Override
            public void run()
            {
                Logger.error(LOG_TAG, "Start OK");
                while(running)
                {
                    try
                    {
                        // An interrupt is swallowed, and the loop simply checks running again.
                        sleep(10);
                    }
                    catch (InterruptedException e)
                    {
                    }
                    if(oneClickEnabled)
                        synchronized (lock) {
                            OneClick();
                        }
                }
				// DeInit runs on the worker thread after the loop ends, so stop returns before the
				// engine has shut down.
				DeInit();
                Logger.error(LOG_TAG, "Stop OK");
            }
        };
        t.setName("P2pDownload");
        t.start();
    }
	
	public static void stop()
	{
		if(running == false)
		{
			return;
		}
		
		Logger.error(LOG_TAG, "Stop Pending");
		// Only clears the flag; the worker notices it after its current sleep and OneClick.
		running = false;
	}
	
	static public boolean download(String sCID, String sURLs, long fileSize, int bIsDir, String sPeersInfo)
	{
		if(running == false)
		{
			return false;
		}

        synchronized (lock) {
            return Download(sCID, sURLs, fileSize, bIsDir, sPeersInfo);
        }
	}

	static public boolean redownload(String sCID, String sURLs, long fileSize, int bIsDir, String sPeersInfo)
	{
		if(running == false)
		{
			return false;
		}

		// Holding the lock across Stop, OneClick and Download keeps the worker from stepping the
		// engine between the stop and the restart.
		synchronized (lock) {
			Stop(sCID);
			OneClick();
			return Download(sCID, sURLs, fileSize, bIsDir, sPeersInfo);
		}
	}

	static public boolean downloadIntSize(String sCID, String sURLs, int fileSize, int bIsDir, String sPeersInfo)
	{
		// The int size is widened to long, so negative values stay negative.
		return download(sCID, sURLs, (long)fileSize, bIsDir, sPeersInfo);
	}
	
	static public boolean isTaskComplete(String sCID)
	{
		if(running == false)
		{
			return false;
		}

        synchronized (lock) {
			return IsComplete(sCID);
        }
	}
	
	// -1 when the P2P engine is not running
	static public int getProgress(String sCID)
	{
		if(running == false)
		{
			return -1;
		}

        synchronized (lock){
            return Progress(sCID);
        }
	}
	
	static public boolean addPeer(String sCID, long peerID, String ip, int port, String natIP, int natPort)
	{
		if(running == false)
		{
			return false;
		}

        synchronized (lock) {
            // The native call takes peerID after port, unlike this method's parameter order.
            return AddPeer(sCID, ip, port, peerID, natIP, natPort);
        }
	}
	
	static public boolean stopTask(String sCID)
	{
		if(running == false)
		{
			return false;
		}

        synchronized (lock) {
            return Stop(sCID);
        }
	}

	static public void stopAll()
	{
		if(running == false)
		{
			return;
		}

		synchronized (lock) {
			StopAll();
		}
	}
	
	private static native int Init(long clientID);
	private static native void OneClick();
	private static native void DeInit();
	private static native void StopAll();
	/**
	 * This is the only native method exposed publicly, and it is reached with no running check or
	 * lock.
	 */
	public static native void UseUdp(boolean bUse);
	
	private static native boolean Download(String sCID, String sURLs, long fileSize, int bIsDir, String sPeersInfo);
	private static native int Progress(String sCID);
	private static native boolean IsComplete(String sCID);
    private static native boolean IsFailed(String sCID);
	private static native boolean AddPeer(String sCID, String ip, int port, long peerID, String natIP, int natPort);
	private static native boolean Stop(String sCID);
}
