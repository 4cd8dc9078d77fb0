/*
 * Wraps one WebRTC PeerConnection for one remote user, rewriting SDP on the way in and out and
 * passing connection events to a PeerEventListener. Each instance owns a HandlerThread whose
 * Handler runs remote SDP setting, candidate adds, most observer callbacks and a repeating stats
 * poll one at a time. The offer path is createOffer, then onCreateSuccess (SDP rewritten and set
 * locally), then onSetSuccess, which reports the local SDP. After the caller applies the answer
 * through setRemoteDescription, the next onSetSuccess replays candidates queued before that. Stats
 * polling turns cumulative byte and packet counters into per-interval bitrates and loss rates,
 * using previous values kept in statsState.
 */
package com.qiniu.droid.rtc.core;

import android.os.Handler;
import android.os.HandlerThread;

import com.qiniu.droid.rtc.QNRTCSetting;
import com.qiniu.droid.rtc.RtcStats;

import java.util.LinkedList;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.Logging;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.RtpReceiver;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.StatsObserver;
import org.webrtc.StatsReport;

import com.qiniu.droid.rtc.util.AssertUtils;

/**
 * Registered as both the connection observer and the SDP observer, so every event from the
 * PeerConnection and from its SDP operations arrives here.
 */
public class PeerConnectionWrapper implements PeerConnection.Observer, SdpObserver {

    private static final String TAG = "RTCPeerConnection";

    private PeerConnection peerConnection;
    private String connectionId;
    private String userId;
    private QNRTCSetting setting;
    /**
     * Remote candidates that arrive while peerConnection is still null; touched only on the
     * handler thread and replayed once a remote description has been set.
     */
    private LinkedList<IceCandidate> pendingCandidates;
    /**
     * Last rewritten local SDP built in onCreateSuccess; this, not the SDP WebRTC first created,
     * is what onSdpSet hands the listener.
     */
    private SessionDescription localDescription;
    private MediaConstraints offerConstraints = null;
    /**
     * Bound to this instance's own HandlerThread; quitting its looper in close ends the stats
     * timer and drops any queued work.
     */
    private Handler handler;
    /**
     * Previous counter values and the time of the last completed stats round; created by
     * startStatsTimer, read and updated by parseReport and the stats callback.
     */
    private StatsState statsState;
    private MediaStream localStream;
    private MediaStream remoteStream;
    private boolean statsEnabled = false;
    /**
     * Poll interval in milliseconds; static, so setStatsConfig on any wrapper changes it for all
     * of them, and the timer rereads it every round.
     */
    private static int statsPeriod = 3000;
    private PeerEventListener listener;

    /**
     * Starts the handler thread and stats timer at once, before any PeerConnection is attached;
     * polls just return until setPeerConnection is called.
     */
    public PeerConnectionWrapper(String cId, QNRTCSetting setting) {
        connectionId = cId;
        this.setting = setting;
        pendingCandidates = new LinkedList<>();
        HandlerThread statsThread = new HandlerThread("RTCPeerConnection");
        statsThread.start();
        handler = new Handler(statsThread.getLooper());
        startStatsTimer();
        Logging.i(TAG, "new RTCPeerConnection: id = " + cId);
    }

    public String getConnectionId() {
        return connectionId;
    }

    public void setUserId(String uId) {
        userId = uId;
    }

    public String getUserId() {
        return userId;
    }

    public void setPeerConnection(PeerConnection pc) {
        peerConnection = pc;
    }

    public void setListener(PeerEventListener eventListener) {
        listener = eventListener;
    }

    /**
     * Keeps the constraints even with no connection attached, but then creates no offer; the
     * result comes back in onCreateSuccess or onCreateFailure.
     */
    public void createOffer(MediaConstraints constraints) {
        offerConstraints = constraints;
        if (peerConnection != null) {
            Logging.i(TAG, "createOffer +");
            peerConnection.createOffer(this, offerConstraints);
            Logging.i(TAG, "createOffer -");
        }
    }

    /**
     * Posted to the handler so it runs in order with setRemoteDescription; if no connection is
     * attached yet, the candidate waits in pendingCandidates.
     */
    public void addCandidate(final IceCandidate candidate) {
        Logging.i(TAG, "add candidate, user = " + userId);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (peerConnection != null) {
                    peerConnection.addIceCandidate(candidate);
                } else if (pendingCandidates != null) {
                    pendingCandidates.add(candidate);
                }
            }
        });
    }

    /**
     * The stream is remembered so close can remove it; with no connection attached it is only
     * stored, not added.
     */
    public void addLocalStream(MediaStream mediaStream) {
        localStream = mediaStream;
        if (peerConnection != null) {
            peerConnection.addStream(mediaStream);
        }
    }

    /**
     * Quits the looper first so the stats timer and queued runnables stop before the connection is
     * disposed; streams are removed before dispose and every reference is cleared, so later
     * callbacks that check peerConnection find null.
     */
    public void close() {
        Logging.i(TAG, "Closing peer connection: " + connectionId + ", user: " + userId);
        handler.getLooper().quit();

        if (peerConnection != null) {
            if (remoteStream != null) {
                peerConnection.removeStream(remoteStream);
                remoteStream = null;
            }
            if (localStream != null) {
                peerConnection.removeStream(localStream);
                localStream = null;
            }
            peerConnection.dispose();
            peerConnection = null;
        }

        Logging.i(TAG, "Close peer connection done.");
    }

    /**
     * Runs setRemoteSdp on the handler thread; the outcome comes back through onSetSuccess or
     * onSetFailure.
     */
    public void setRemoteDescription(final SessionDescription description) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                setRemoteSdp(description);
            }
        });
    }

    /**
     * Accepts periods from 1000 to 10000 ms inclusive; anything else, e.g. 500, keeps the previous
     * period and only logs a warning, while the enabled flag is stored either way.
     */
    public void setStatsConfig(boolean enabled, int period) {
        if (period >= 1000 && period <= 10000) {
            statsPeriod = period;
        } else {
            Logging.w(TAG, "Statistics period must be more than 1 second and less than 10 seconds.!");
        }

        statsEnabled = enabled;
    }

    public boolean isStatsEnabled() {
        return statsEnabled;
    }

    /**
     * Classifies a report by its mediaType value; a missing value counts as neither video nor
     * audio.
     */
    private boolean isVideoReport(StatsReport report) {
        String mType = AssertUtils.toMap(report).get("mediaType");
        return mType == null ? false : mType.equals("video");
    }

    private boolean isAudioReport(StatsReport report) {
        String mType = AssertUtils.toMap(report).get("mediaType");
        return mType == null ? false : mType.equals("audio");
    }

    /**
     * The first poll runs 1000 ms after construction; each run then reschedules itself with the
     * current statsPeriod, so the loop lasts until the looper quits.
     */
    private void startStatsTimer() {
        statsState = new StatsState();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestStats();
                handler.postDelayed(this, statsPeriod);
            }
        }, 1000);
    }

    /**
     * Converts a byte counter to bits per second as bytes times 8 times 1000 over milliseconds.
     * E.g. 50000 now, 20000 before, 3000 ms apart gives 30000 * 8000 / 3000 = 80000. If the
     * difference is zero or negative, the whole total is used instead of the difference.
     */
    private int calcBitrate(long totalBytes, long lastTotalBytes, long interval) {
        long tmp = interval <= 0 ? totalBytes * 8000 : ((totalBytes - lastTotalBytes) > 0 ? (totalBytes - lastTotalBytes) : totalBytes) * 8000 / interval;
        return (int) tmp;
    }

    /**
     * Loss percentage for the interval: new lost packets over new packets plus new lost. E.g. lost
     * 10 (was 4), packets 600 (was 500): 6 * 100 / 106 = 5 after truncation. A non-positive packet
     * difference falls back to the cumulative count; if both come out zero the float division
     * gives NaN, which the int cast turns into 0.
     */
    private int calcLossRate(long lostPackets, long receivedPackets, long lastLostPackets, long lastReceivedPackets) {
        float tmpLost = Math.max(0, lostPackets - lastLostPackets);
        float total = receivedPackets - lastReceivedPackets;
        total = (total <= 0 ? receivedPackets : total) + tmpLost;
        return (int) (tmpLost * 100 / total);
    }

    /**
     * Returns null for a report with no values, no audio or video mediaType, or a zero byte
     * counter; otherwise only the fields of the report's own media kind are filled.
     */
    private RtcStats parseReport(StatsReport report, boolean isSend) {
        if (report == null) {
            return null;
        }

        Map<String, String> values = AssertUtils.toMap(report);
        if (values == null || values.isEmpty()) {
            return null;
        }

        if (!isVideoReport(report) && !isAudioReport(report)) {
            return null;
        }

        RtcStats rtcStats = new RtcStats();
        String kPacketsLost = "packetsLost";
        // Send and receive reports use different counter keys but share the same loss key.
        String kPackets = isSend ? "packetsSent" : "packetsReceived";
        String kBytes = isSend ? "bytesSent" : "bytesReceived";
        // Measured from the previous completed round and at least 1 ms, so the division never has
        // a zero divisor. On the first round lastTime is 0, which gives a huge interval, but
        // buildStats discards that round.
        long interval = Math.max(1, System.currentTimeMillis() - statsState.lastTime);
        if (AssertUtils.isNumeric(values.get(kBytes))) {
            long current = Long.parseLong(values.get(kBytes));
            if (current == 0) {
                return null;
            }
            if (isVideoReport(report)) {
                rtcStats.videoBitrate = calcBitrate(current, statsState.lastVideoBytes, interval);
                statsState.lastVideoBytes = current;
            } else {
                rtcStats.audioBitrate = calcBitrate(current, statsState.lastAudioBytes, interval);
                statsState.lastAudioBytes = current;
            }
        }

        if (AssertUtils.isNumeric(values.get(kPacketsLost)) && AssertUtils.isNumeric(values.get(kPackets))) {
            long packetsLost = Long.parseLong(values.get(kPacketsLost));
            long packetsReceived = Long.parseLong(values.get(kPackets));

            if (isVideoReport(report)) {
                rtcStats.videoLossRate = calcLossRate(packetsLost, packetsReceived, statsState.lastVideoLost, statsState.lastVideoPackets);
                // The stored lost count only ever rises, so a smaller reported value cannot give
                // negative loss in the next round.
                if (packetsLost > statsState.lastVideoLost) {
                    statsState.lastVideoLost = packetsLost;
                }
                statsState.lastVideoPackets = packetsReceived;
            } else {
                rtcStats.audioLossRate = calcLossRate(packetsLost, packetsReceived, statsState.lastAudioLost, statsState.lastAudioPackets);
                if (packetsLost > statsState.lastAudioLost) {
                    statsState.lastAudioLost = packetsLost;
                }
                statsState.lastAudioPackets = packetsReceived;
            }
        }

        // Frame rate and size are passed on as reported, not as differences between rounds.
        if (isVideoReport(report)) {
            String kFrameRate =  isSend ? "googFrameRateSent" : "googFrameRateReceived";
            String kFrameWidth = isSend ? "googFrameWidthSent" : "googFrameWidthReceived";
            String kFrameHeight = isSend ? "googFrameHeightSent" : "googFrameHeightReceived";
            if (AssertUtils.isNumeric(values.get(kFrameRate))) {
                rtcStats.videoFrameRate = Integer.parseInt(values.get(kFrameRate));
            }
            if (AssertUtils.isNumeric(values.get(kFrameWidth))) {
                rtcStats.videoWidth = Integer.parseInt(values.get(kFrameWidth));
            }
            if (AssertUtils.isNumeric(values.get(kFrameHeight))) {
                rtcStats.videoHeight = Integer.parseInt(values.get(kFrameHeight));
            }
        }

        return rtcStats;
    }

    /**
     * Parses only reports of type ssrc whose id names send or recv; when several such reports
     * share a media kind, the later one in the array overwrites the earlier values. Returns null
     * once the connection is gone.
     */
    private RtcStats buildStats(StatsReport[] reports) {
        if (peerConnection == null) {
            return null;
        }

        RtcStats stats = new RtcStats();
        stats.userId = userId;

        for (StatsReport report : reports) {
            boolean isSend = report.type.equals("ssrc") && report.id.contains("ssrc")  && report.id.contains("send");
            boolean isReceive = report.type.equals("ssrc") && report.id.contains("ssrc")  && report.id.contains("recv");
            RtcStats tmp = null;
            if (isSend || isReceive) {
                tmp = parseReport(report, isSend);
                if (tmp != null) {
                    if (isVideoReport(report)) {
                        stats.videoBitrate = tmp.videoBitrate;
                        stats.videoLossRate = tmp.videoLossRate;
                        stats.videoFrameRate = tmp.videoFrameRate;
                        stats.videoWidth = tmp.videoWidth;
                        stats.videoHeight = tmp.videoHeight;
                    } else {
                        stats.audioBitrate = tmp.audioBitrate;
                        stats.audioLossRate = tmp.audioLossRate;
                    }
                }
            }
        }

        // lastTime is still 0 during the first callback because it is set only after this method
        // returns, so the first round, computed over a meaningless interval, is never delivered.
        return statsState.lastTime <= 0 ? null : stats;
    }

    /**
     * Requests all reports by passing a null track; the completion callback is not posted to the
     * handler.
     */
    private void requestStats() {
        if (peerConnection == null) {
            return;
        }

        boolean success = peerConnection.getStats(new StatsObserver() {
            @Override
            public void onComplete(StatsReport[] statsReports) {
                if (listener != null) {
                    RtcStats stats = buildStats(statsReports);
                    // Stamped after buildStats so that this round's parseReport still measured
                    // from the previous round's time. The whole step is skipped while no listener
                    // is set.
                    statsState.lastTime = System.currentTimeMillis();

                    if (stats != null) {
                        listener.onStats(stats, PeerConnectionWrapper.this);
                    }
                }
            }
        }, null);

        if (!success) {
            Logging.e(TAG, "getStatisticsInfo() returns false!");
        }
    }

    /**
     * Rewrites the remote SDP before applying it: H264 first in the m=video line, a start bitrate
     * on the H264 fmtp line and a maxaveragebitrate on the OPUS fmtp line, each only when the
     * setting asks for it. Does nothing if the connection or setting is missing.
     */
    private void setRemoteSdp(SessionDescription desc) {
        if (peerConnection != null && setting != null) {
            String sdp = desc.description;

            if (setting.isH264Preferred()) {
                sdp = preferCodec(sdp, "H264", false);
            }

            if (setting.isH264Preferred() && setting.getVideoStartBitrate() > 0) {
                sdp = preferBitrate("H264", true, sdp, setting.getVideoStartBitrate());
            }

            if (setting.getAudioBitrate() > 0) {
                sdp = preferBitrate("OPUS", false, sdp, setting.getAudioBitrate());
            }

            Logging.i(TAG, "Set remote SDP. type = " + desc.type + ", id = " + connectionId);
            SessionDescription sessionDescription = new SessionDescription(desc.type, sdp);
            peerConnection.setRemoteDescription(this, sessionDescription);
        }
    }

    /**
     * Called only after the remote description is set, because WebRTC needs one before it accepts
     * candidates; queued candidates are passed on in arrival order.
     */
    private void addPendingCandidates() {
        if (pendingCandidates != null) {
            Logging.d(TAG, "Add " + pendingCandidates.size() + " remote candidates");
            for (IceCandidate candidate : pendingCandidates) {
                peerConnection.addIceCandidate(candidate);
            }
            pendingCandidates.clear();
        }
    }

    // Appends the bitrate to the codec's fmtp line, or adds such a line after its rtpmap.
    private static String preferBitrate(String codec, boolean isVideo, String sdp, int bitrateKbps) {
        // Only the first matching rtpmap is used. For audio with bitrateKbps 32 the value written
        // is maxaveragebitrate=32000 in bits per second, while video writes x-google-start-bitrate
        // in kbps unchanged.
        String[] lines = sdp.split("\r\n");
        String result = null;

        Pattern desc = Pattern.compile("^a=rtpmap:(\\d+) " + codec + "(/\\d+)+[\r]?$");
        int codecRtpMapIndex = -1;
        String codecPayloadType = null;
        for (int i = 0; i < lines.length; ++i) {
            Matcher codecMatcher = desc.matcher(lines[i]);
            if (codecMatcher.matches()) {
                codecPayloadType = codecMatcher.group(1);
                codecRtpMapIndex = i;
                break;
            }
        }

        if (codecPayloadType == null) {
            Logging.i(TAG, "No rtpmap for " + codec + " codec");
            return sdp;
        } else {
            Logging.d(TAG, "Found " + codec + " rtpmap " + codecPayloadType + " at " + lines[codecRtpMapIndex]);
        }

        // Matches only an fmtp line for that payload type whose first parameter is a name=number
        // pair; if none matches, a new fmtp line goes right after the rtpmap line.
        Pattern pattern = Pattern.compile("^a=fmtp:" + codecPayloadType + " \\w+=\\d+.*[\r]?$");
        boolean hasFmtpMap = false;
        for (int i = 0; i < lines.length; ++i) {
            Matcher m = pattern.matcher(lines[i]);
            if (m.matches()) {
                Logging.d(TAG, "Found " + codec + " " + lines[i]);
                if (isVideo) {
                    lines[i] += "; x-google-start-bitrate=" + bitrateKbps;
                } else {
                    lines[i] += "; maxaveragebitrate=" + bitrateKbps * 1000;
                }
                Logging.d(TAG, "Update remote SDP line: " + lines[i]);
                hasFmtpMap = true;
                break;
            }
        }

        // Rejoins the lines with CRLF, so the result always ends in CRLF even if the input did
        // not.
        StringBuilder newSdpDescription = new StringBuilder();
        for (int i = 0; i < lines.length; ++i) {
            newSdpDescription.append(lines[i]).append("\r\n");
            if (!hasFmtpMap && i == codecRtpMapIndex) {
                if (isVideo) {
                    result = "a=fmtp:" + codecPayloadType + " x-google-start-bitrate=" + bitrateKbps;
                } else {
                    result = "a=fmtp:" + codecPayloadType + " maxaveragebitrate=" + bitrateKbps * 1000;
                }
                Logging.d(TAG, "Add remote SDP line: " + result);
                newSdpDescription.append(result).append("\r\n");
            }
        }

        return newSdpDescription.toString();
    }

    /**
     * Inserts b=AS lines right after the literal a=mid:audio and a=mid:video lines, a fixed 64
     * kbps for audio and bandwidthKbps for video. Sections with any other mid value are left
     * unchanged.
     */
    private static String setBandwidthLimit(String sdpDescription, int bandwidthKbps) {
        String bandwidthSettings = "b=AS:" + bandwidthKbps + "\r\n";
        StringBuilder newSdpDescription = new StringBuilder(sdpDescription);
        int audio_start = newSdpDescription.indexOf("a=mid:audio\r\n");
        if (audio_start != -1) {
            audio_start += "a=mid:audio\r\n".length();
            newSdpDescription.insert(audio_start, "b=AS:64\r\n");
        }

        // Searched after the audio insertion, so the index points into the text as already
        // changed.
        int video_start = newSdpDescription.indexOf("a=mid:video\r\n");
        if (video_start != -1) {
            video_start += "a=mid:video\r\n".length();
            newSdpDescription.insert(video_start, bandwidthSettings);
        }

        return newSdpDescription.toString();
    }

    // Moves the codec's payload type to the front of the m= line.
    private static String preferCodec(String sdpDescription, String codec, boolean isAudio) {
        // Finds the first m= line of the chosen kind and the first rtpmap for the codec, stopping
        // once both are seen. E.g. m=video 9 UDP/TLS/RTP/SAVPF 96 97 100 with H264 on 100 becomes
        // m=video 9 UDP/TLS/RTP/SAVPF 100 96 97.
        String[] lines = sdpDescription.split("\r\n");
        String mediaDescription = "m=video ";
        if (isAudio) {
            mediaDescription = "m=audio ";
        }

        Pattern desc = Pattern.compile("^a=rtpmap:(\\d+) " + codec + "(/\\d+)+[\r]?$");
        int mediaDescriptionLineIndex = -1;
        String codecPayloadType = null;
        for (int i = 0; i < lines.length; ++i) {
            if (mediaDescriptionLineIndex != -1 && codecPayloadType != null) {
                break;
            }

            if (lines[i].startsWith(mediaDescription)) {
                mediaDescriptionLineIndex = i;
            } else {
                Matcher codecMatcher = desc.matcher(lines[i]);
                if (codecMatcher.matches()) {
                    codecPayloadType = codecMatcher.group(1);
                }
            }
        }

        if (mediaDescriptionLineIndex == -1) {
            Logging.i(TAG, "No " + mediaDescription + " line, so can't prefer " + codec);
            return sdpDescription;
        }

        if (codecPayloadType == null) {
            Logging.i(TAG, "No rtpmap for " + codec);
            return sdpDescription;
        } else {
            Logging.d(TAG, "Found " + codec + " rtpmap " + codecPayloadType + ", prefer at " + lines[mediaDescriptionLineIndex]);
        }

        String[] origLineParts = lines[mediaDescriptionLineIndex].split(" ");
        // The first three fields are media, port and protocol, so at least one payload type must
        // follow for a reorder to make sense.
        if (origLineParts.length > 3) {
            StringBuilder newMLine = new StringBuilder();
            int origPartIndex = 0;
            newMLine.append(origLineParts[origPartIndex++]).append(" ");
            newMLine.append(origLineParts[origPartIndex++]).append(" ");
            newMLine.append(origLineParts[origPartIndex++]).append(" ");
            newMLine.append(codecPayloadType);
            for (; origPartIndex < origLineParts.length; ++origPartIndex) {
                if (!origLineParts[origPartIndex].equals(codecPayloadType)) {
                    newMLine.append(" ").append(origLineParts[origPartIndex]);
                }
            }

            lines[mediaDescriptionLineIndex] = newMLine.toString();
            Logging.d(TAG, "Change media description: " + lines[mediaDescriptionLineIndex]);
        } else {
            Logging.e(TAG, "Wrong SDP media description format: " + lines[mediaDescriptionLineIndex]);
        }

        StringBuilder newSdpDescription = new StringBuilder();
        for (String line : lines) {
            newSdpDescription.append(line).append("\r\n");
        }

        return newSdpDescription.toString();
    }

    // PeerConnection.Observer interface
    @Override
    public void onSignalingChange(PeerConnection.SignalingState signalingState) {
        Logging.d(TAG, "SignalingState: " + signalingState);
    }

    @Override
    public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {
        Logging.d(TAG, "IceConnectionState: " + iceConnectionState +
                ", id = " + connectionId +
                ", user = " + userId);

        // Forwarded directly on the calling WebRTC thread, not through the handler.
        if (listener != null) {
            listener.onIceStateChanged(iceConnectionState, this);
        }
    }

    @Override
    public void onIceConnectionReceivingChange(boolean b) {
        Logging.d(TAG, "IceConnectionReceiving changed to " + b);
    }

    @Override
    public void onIceGatheringChange(PeerConnection.IceGatheringState iceGatheringState) {
        Logging.d(TAG, "IceGatheringState: " + iceGatheringState);
    }

    @Override
    public void onIceCandidate(final IceCandidate candidate) {
        // Posted so the listener receives local candidates on this wrapper's handler thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLocalCandidate(candidate, PeerConnectionWrapper.this);
                }
            }
        });
    }

    @Override
    public void onIceCandidatesRemoved(final IceCandidate[] candidates) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onCandidatesRemoved(candidates, PeerConnectionWrapper.this);
                }
            }
        });
    }

    @Override
    public void onAddStream(final MediaStream stream) {
        // Stored synchronously so close can remove it even if the posted notification never runs.
        remoteStream = stream;
        handler.post(new Runnable() {
            @Override
            public void run() {
                Logging.i(TAG, "onAddStream from remote");
                if (peerConnection == null) {
                    return;
                }

                // A stream with at most one audio and one video track is reported as added; any
                // more tracks are reported as an error instead.
                if (stream.audioTracks.size() <= 1 && stream.videoTracks.size() <= 1) {
                    if (listener != null) {
                        listener.onStreamAdded(stream, PeerConnectionWrapper.this);
                    }
                } else {
                    if (listener != null) {
                        listener.onError("Weird-looking stream: " + stream, PeerConnectionWrapper.this);
                    }
                }
            }
        });
    }

    @Override
    public void onRemoveStream(final MediaStream stream) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Dropped if the wrapper has already been closed.
                if (peerConnection == null) {
                    return;
                }

                if (stream.audioTracks.size() <= 1 && stream.videoTracks.size() <= 1) {
                    if (listener != null) {
                        listener.onStreamRemoved(stream, PeerConnectionWrapper.this);
                    }
                } else {
                    if (listener != null) {
                        listener.onError("Weird-looking stream: " + stream, PeerConnectionWrapper.this);
                    }
                }
            }
        });
    }

    @Override
    public void onDataChannel(DataChannel dataChannel) {
    }

    @Override
    public void onRenegotiationNeeded() {
    }

    @Override
    public void onAddTrack(RtpReceiver rtpReceiver, MediaStream[] mediaStreams) {
        Logging.d(TAG, "onAddTrack");
    }

    // SdpObserver interface
    @Override
    public void onCreateSuccess(final SessionDescription desc) {
        assert (localDescription != null);
        // The created SDP is rewritten before use, first moving H264 to the front and then adding
        // b=AS lines; the result is kept in localDescription for onSdpSet.
        String sdp = desc.description;
        if (setting.isH264Preferred()) {
            sdp = preferCodec(sdp, "H264", false);
        }
        if (setting.getVideoBandwidth() > 0) {
            sdp = setBandwidthLimit(sdp, setting.getVideoBandwidth());
        }
        final SessionDescription description = localDescription = new SessionDescription(desc.type, sdp);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (peerConnection != null) {
                    Logging.i(TAG, "Set local SDP from " + description.type);
                    peerConnection.setLocalDescription(PeerConnectionWrapper.this, description);
                }
            }
        });
    }

    @Override
    public void onSetSuccess() {
        // Serves both local and remote success: with no remote description yet, the success must
        // be for the local SDP, so the listener gets the rewritten local SDP; otherwise the remote
        // SDP has just been applied and queued candidates are flushed.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (peerConnection == null) {
                    return;
                }

                if (peerConnection.getRemoteDescription() == null) {
                    Logging.i(TAG, "Local SDP set succesfully");
                    if (listener != null) {
                        listener.onSdpSet(localDescription, PeerConnectionWrapper.this);
                    }
                } else {
                    Logging.i(TAG, "Remote SDP set succesfully");
                    addPendingCandidates();
                }
            }
        });
    }

    @Override
    public void onCreateFailure(String s) {
        // Reported directly on the calling thread, with the failure text as the first argument.
        if (listener != null) {
            listener.onError(s, PeerConnectionWrapper.this);
        }
    }

    @Override
    public void onSetFailure(String s) {
        // Same as creation failure: not posted to the handler.
        if (listener != null) {
            listener.onError(s, PeerConnectionWrapper.this);
        }
    }
}
