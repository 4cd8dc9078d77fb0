/*
 * JSON body listing peers, each with an id, ip, port and a nested recv object carrying a rate.
 * toJson serializes the whole tree with Gson, so recv appears as an inner object such as
 * {"rate":n} and field names become the keys.
 */
package com.zalnotix.p2p.http.bean;

import com.google.gson.Gson;

import java.util.List;

public class HttpStateParams {

    public List<Peer> peers;

    public HttpStateParams(List<Peer> peers) {
        this.peers = peers;
    }


    public static class Peer{
        public int id;
        public String ip;
        public int port;
        public ReceiveParams recv;

        public Peer(int id, String ip, int port, ReceiveParams recv) {
            this.id = id;
            this.ip = ip;
            this.port = port;
            this.recv = recv;
        }

        @Override
        public String toString() {
            // Reads recv.rate directly, so a Peer built with a null recv throws
            // NullPointerException here.
            return "PeersList{" +
                    "id=" + id +
                    ip + '\'' +
                    ", port=" + port +
                    ", recv.rate=" + recv.rate + '}';
        }
    }

    /**
     * Wrapper that makes rate a nested JSON object instead of a plain number on Peer.
     */
    public static class ReceiveParams{
        public int rate;

        public ReceiveParams(int rate) {
            this.rate = rate;
        }
    }

    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
