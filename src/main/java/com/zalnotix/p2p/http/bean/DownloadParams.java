/*
 * Request body holding an interval and a list of peers, each with an id, ip, port, agent string
 * and nat value. toJson serializes the whole object with a fresh Gson, so the public field names
 * are the JSON keys and renaming one changes the output.
 */
package com.zalnotix.p2p.http.bean;

import com.google.gson.Gson;

import java.util.List;

public class DownloadParams {

    /**
     * The default of 0 is always overwritten, because the only constructor assigns interval.
     */
    public int interval = 0;
    public List<PeerList> list;

    public DownloadParams(int interval,List<PeerList> list) {
        this.interval = interval;
        this.list = list;
    }

    public static class PeerList {
        public int id;
        public String ip;
        public int port;
        public String agent;
        public int nat;

        public PeerList(int id, String ip, int port, String agent,int nat) {
            this.id = id;
            this.ip = ip;
            this.port = port;
            this.agent = agent;
            this.nat = nat;
        }

        @Override
        public String toString() {
            return "PeerList{" +
                    "id=" + id +
                    ip + '\'' +
                    ", port=" + port +
                    ", agent='" + agent + "" +
                    nat+'}';
        }
    }


    /**
     * Gson skips null fields by default, so a null list is left out of the JSON.
     */
    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
