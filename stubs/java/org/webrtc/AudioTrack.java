// Stand-in for the org.webrtc.AudioTrack of the RTC SDK's WebRTC build (not served): no audio flows.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class AudioTrack extends MediaStreamTrack {
    private final List<AudioSink> sinks = new ArrayList<>();

    public AudioTrack(String id) {
        super(id);
    }

    public void addSink(AudioSink sink) {
        sinks.add(sink);
    }
}
