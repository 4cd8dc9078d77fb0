/*
 * Wraps a WebSocket connection in a small state machine and passes its events to
 * SignalingCallbacks on the handler's thread. connect starts the socket, and the open callback
 * moves the state to CONNECTED. The owner must then call onAuthorized to reach AUTHORIZED, which
 * flushes every message that send queued until then. disconnect can send one last message, then
 * closes the socket and can briefly wait for the close callback, which it matches through
 * closeLock and closeReceived.
 */
package com.qiniu.droid.rtc.room;

import io.crossbar.autobahn.websocket.WebSocketConnection;
import io.crossbar.autobahn.websocket.WebSocketConnectionHandler;
import io.crossbar.autobahn.websocket.exceptions.WebSocketException;
import io.crossbar.autobahn.websocket.interfaces.IWebSocket;

import android.os.Handler;

import java.util.LinkedList;

import org.webrtc.Logging;

/**
 * WebSocket client implementation.
 * Public methods that check the thread must be called from the looper thread
 * of the handler passed in the constructor, otherwise an exception is thrown.
 * All events are dispatched on the same thread.
 */

public class WebSocketChannel extends WebSocketConnectionHandler {

  private static final String TAG = "WebSocketChannel";
  private final Handler handler;
  private SignalingCallbacks events;
  private ConnectionState state;
  private final Object closeLock = new Object();
  private IWebSocket webSocket;
  private String url;
  /**
   * Guarded by closeLock. The close callback sets it on the socket's thread, disconnect reads it
   * while waiting, and connect resets it.
   */
  private boolean closeReceived;

  // queued messages before authorization.
  private final LinkedList<String> pendingMessages;

  /**
   * Possible WebSocket connection states.
   */
  public enum ConnectionState {
    NEW,
    CONNECTED,
    AUTHORIZED,
    CLOSED,
    ERROR
  }

  public WebSocketChannel(Handler handler, final SignalingCallbacks events) {
    this.handler = handler;
    this.events = events;
    webSocket = new WebSocketConnection();
    pendingMessages = new LinkedList<>();
    state = ConnectionState.NEW;
  }

  public ConnectionState getState() {
    return state;
  }

  public void connect(final String url) {
    checkLooperThread();
    // Only NEW or CLOSED may connect. A channel in ERROR must first go through disconnect, which
    // moves it to CLOSED, before connect is accepted again.
    if (state != ConnectionState.NEW && state != ConnectionState.CLOSED) {
      Logging.e(TAG, "WebSocket is already connected.");
      return;
    }
    WebSocketChannel.this.url = url;
    // Reset before connecting, so a close from an earlier session cannot end the next disconnect
    // wait early or cause the next close callback to be discarded.
    synchronized (closeLock) {
      closeReceived = false;
    }
    Logging.d(TAG, "Connecting WebSocket");

    try {
      webSocket.connect(WebSocketChannel.this.url, this);
    } catch (WebSocketException e) {
      reportError("WebSocket connection error: " + e.getMessage());
    }
  }

  // Marks the channel as authorized and flushes the messages queued before.
  public void onAuthorized() {
    // Unlike send, this has no thread check. Messages go out in the order they were queued and
    // straight through sendNow, so the state switch in send is bypassed.
    this.state = ConnectionState.AUTHORIZED;
    for (String msg : pendingMessages) {
      sendNow(msg);
    }
    pendingMessages.clear();
  }

  public void disconnect(final String publisherDestination, boolean waitForComplete) {
    checkLooperThread();
    Logging.i(TAG, "Disconnect WebSocket. State: " + this.state);
    // An authorized channel sends publisherDestination as its last message, then drops to
    // CONNECTED so that the close branch below runs in the same call.
    if (this.state == ConnectionState.AUTHORIZED) {
      String message = publisherDestination;
      send(message);
      this.state = ConnectionState.CONNECTED;
    }
    if ((this.state == ConnectionState.CONNECTED) ||
        (this.state == ConnectionState.ERROR)) {
      webSocket.sendClose();
      this.state = ConnectionState.CLOSED;

      // Wait for websocket close event to prevent websocket library from
      // sending any pending messages to deleted looper thread.
      if (waitForComplete) {
        synchronized (closeLock) {
          // Waits at most one 500 ms period: the break leaves the loop after the first wait
          // whether or not the close callback arrived. Only an interrupt leads to another wait.
          while (!closeReceived) {
            try {
              closeLock.wait(500);
              break;
            } catch (InterruptedException e) {
              Logging.e(TAG, "Wait error: " + e.toString());
            }
          }
        }
      }
    }
    Logging.i(TAG, "Disconnecting WebSocket done.");
  }

  public void send(final String message) {
    checkLooperThread();
    // NEW and CONNECTED queue the message for onAuthorized, CLOSED and ERROR drop it with a log,
    // and only AUTHORIZED sends at once.
    switch (state) {
      case NEW:
      case CONNECTED:
        // Store outgoing messages and send them after WebSocket client
        // is authorized.
        pendingMessages.add(message);
        return;
      case ERROR:
      case CLOSED:
        Logging.e(TAG, "WebSocket send() in error or closed. state : " + message);
        return;
      case AUTHORIZED:
        sendNow(message);
        break;
    }
  }

  public void sendNow(String message) {
    webSocket.sendMessage(message);
  }

  private void reportError(final String errorMessage) {
    Logging.e(TAG, errorMessage);
    handler.post(new Runnable() {
      @Override
      public void run() {
        // Runs on the handler thread and reports only the first error; further errors while
        // already in ERROR are swallowed.
        if (state != ConnectionState.ERROR) {
          state = ConnectionState.ERROR;
          events.onWebSocketError(errorMessage);
        }
      }
    });
  }

  // Ensures that WebSocket method is called on the looper thread.
  private void checkLooperThread() {
    if (Thread.currentThread() != handler.getLooper().getThread()) {
      throw new IllegalStateException("WebSocket method is not called on valid thread");
    }
  }

  @Override
  public void onOpen() {
    Logging.d(TAG, "WebSocket connection opened");
    handler.post(new Runnable() {
      @Override
      public void run() {
        state = ConnectionState.CONNECTED;
        events.onWebSocketConnected();
      }
    });
  }

  @Override
  public void onClose(final int code, final String reason) {
    Logging.d(TAG, "WebSocket connection closed. Code: " + code +
        ". Reason: " + reason + ". State: " + state);
    synchronized (closeLock) {
      if (closeReceived) {
        Logging.d(TAG, "WebSocket connection has closed, so discarded it");
        return;
      }
      closeReceived = true;
      closeLock.notify();
    }

    state = ConnectionState.CLOSED;
    handler.post(new Runnable() {
      @Override
      public void run() {
        events.onWebSocketClosed(code, reason);
      }
    });
  }

  @Override
  public void onMessage(final String message) {
    handler.post(new Runnable() {
      @Override
      public void run() {
        // The state is checked when the task runs, so a message still pending on the handler after
        // a disconnect or an error is dropped, not delivered.
        if (state == ConnectionState.CONNECTED || state == ConnectionState.AUTHORIZED) {
           events.onSignalMessage(message);
        }
      }
    });
  }
}
