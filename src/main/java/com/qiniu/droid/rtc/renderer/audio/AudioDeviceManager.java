/*
 * Chooses and applies the audio route for a call, on the main thread. start saves the current
 * audio mode, speakerphone and mic-mute settings, switches to MODE_IN_COMMUNICATION, starts the
 * Bluetooth manager, builds the device set and registers for headset plug broadcasts. stop
 * restores the saved settings. updateDevices runs at start and on every headset broadcast; it
 * rebuilds the available set, prefers Bluetooth SCO, then a wired headset, then the default, and
 * reports changes to the listener.
 */
package com.qiniu.droid.rtc.renderer.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;

import com.qiniu.droid.rtc.model.QNAudioDevice;
import com.qiniu.droid.rtc.util.AssertUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.webrtc.Logging;
import org.webrtc.ThreadUtils;
import org.webrtc.voiceengine.WebRtcAudioRecord;
import org.webrtc.voiceengine.WebRtcAudioUtils;

public class AudioDeviceManager {
  private static final String TAG = "RTCAudioManager";
  /**
   * Matched exactly against Build.MODEL. On these models, start lowers the default sample rate to
   * 16000 Hz unless external audio input is enabled.
   */
  private static final List<String> LOW_SAMPLE_RATE_MODELS =
      Arrays.asList("MI 8", "MI 5s", "MI 5s Plus", "Nexus 6P", "OE106", "OPPO R9s");

  public enum AudioManagerState {
    UNINITIALIZED,
    INITIALIZED,
    RUNNING,
  }

  private final Context context;
  private final RTCBluetoothManager bluetoothManager;
  private BroadcastReceiver headsetReceiver;
  private AudioManager audioManager;
  /**
   * The saved fields hold the settings that start found and that stop restores; they have no
   * meaning before start.
   */
  private int savedAudioMode = AudioManager.MODE_INVALID;
  private boolean savedSpeakerphone = false;
  private boolean savedMicMute = false;
  private boolean wiredHeadsetConnected = false;
  /**
   * stop sets UNINITIALIZED, not INITIALIZED, so calling start on a stopped instance logs an error
   * and returns. A new create() is needed.
   */
  private AudioManagerState state = AudioManagerState.UNINITIALIZED;
  private Set<QNAudioDevice> availableDevices = new HashSet<>();
  private AudioDeviceListener listener = null;
  private QNAudioDevice selectedDevice;
  /**
   * Used when Bluetooth SCO is not connected and no wired headset is present;
   * setDefaultSpeakerphone changes it.
   */
  private QNAudioDevice defaultDevice = QNAudioDevice.SPEAKER_PHONE;

  private AudioDeviceManager(Context context) {
    ThreadUtils.checkIsOnMainThread();
    this.context = context;
    audioManager = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE));
    this.bluetoothManager = RTCBluetoothManager.create(context, this);
    // Created here, but registered only in start and unregistered in stop.
    headsetReceiver = new AudioDeviceManager.WiredHeadsetReceiver();
    state = AudioManagerState.INITIALIZED;

    Logging.i(TAG, "Default QNAudioDevice: " + defaultDevice);
  }

  public static AudioDeviceManager create(Context context) {
    return new AudioDeviceManager(context);
  }

  public synchronized void start() {
    ThreadUtils.checkIsOnMainThread();
    if (state == AudioManagerState.UNINITIALIZED) {
      Logging.e(TAG, "Error: please initialize first");
      return;
    }

    if (state == AudioManagerState.RUNNING) {
      Logging.e(TAG, "AudioManager is already active");
      return;
    }

    Logging.d(TAG, "AudioManager starting...");

    if (isLowSampleRateDevice() && !WebRtcAudioRecord.isExternalAudioInputEnabled()) {
      Logging.w(TAG, "use low audio sample rate (16kHz) on " + Build.MODEL);
      WebRtcAudioUtils.setDefaultSampleRateHz(16000);
    }

    this.state = AudioManagerState.RUNNING;
    // selectedDevice is reset to NONE so the first updateDevices always sees a different device
    // and applies it. The saved values must be read before setMode and setMicMute change them.
    this.wiredHeadsetConnected = this.hasWiredHeadset();
    this.selectedDevice = QNAudioDevice.NONE;
    this.savedAudioMode = audioManager.getMode();
    this.savedSpeakerphone = audioManager.isSpeakerphoneOn();
    this.savedMicMute = audioManager.isMicrophoneMute();
    audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
    setMicMute(false);
    // Clearing the set makes updateDevices report it as changed.
    this.availableDevices.clear();
    this.bluetoothManager.start();
    this.updateDevices();
    this.registerReceiver(this.headsetReceiver, new IntentFilter("android.intent.action.HEADSET_PLUG"));
    Logging.d(TAG, "AudioManager started");
  }

  private boolean isLowSampleRateDevice() {
    return LOW_SAMPLE_RATE_MODELS.contains(Build.MODEL);
  }

  public synchronized void stop() {
    Logging.d(TAG, "AudioManager stop");
    ThreadUtils.checkIsOnMainThread();
    if (this.state != AudioManagerState.RUNNING) {
      Logging.e(TAG, "Trying to stop AudioManager in incorrect state: " + this.state);
      return;
    } else {
      this.state = AudioManagerState.UNINITIALIZED;
      this.unregisterReceiver(this.headsetReceiver);
      this.bluetoothManager.stop();
      setSpeakerphone(this.savedSpeakerphone);
      setMicMute(this.savedMicMute);
      audioManager.setMode(this.savedAudioMode);
      Logging.d(TAG, "AudioManager stopped");
    }
  }

  public void updateDevices() {
    ThreadUtils.checkIsOnMainThread();
    // Re-queries Bluetooth when no headset is known or SCO is shutting down, so the state read
    // below is current.
    if (this.bluetoothManager.getState() == BluetoothState.HEADSET_UNAVAILABLE
        || this.bluetoothManager.getState() == BluetoothState.SCO_DISCONNECTING) {
      this.bluetoothManager.updateDevice();
    }

    Set<QNAudioDevice> newAudioDevices = new HashSet<>();
    if (this.bluetoothManager.getState() == BluetoothState.SCO_CONNECTED
        || this.bluetoothManager.getState() == BluetoothState.SCO_CONNECTING
        || this.bluetoothManager.getState() == BluetoothState.HEADSET_AVAILABLE) {
      newAudioDevices.add(QNAudioDevice.BLUETOOTH);
    }

    // A wired headset replaces both speaker and earpiece. The earpiece is offered only on devices
    // with telephony.
    if (this.wiredHeadsetConnected) {
      newAudioDevices.add(QNAudioDevice.WIRED_HEADSET);
    } else {
      newAudioDevices.add(QNAudioDevice.SPEAKER_PHONE);
      if (hasTelephony()) {
        newAudioDevices.add(QNAudioDevice.EARPIECE);
      }
    }

    boolean audioDeviceSetUpdated = !this.availableDevices.equals(newAudioDevices);
    this.availableDevices = newAudioDevices;

    boolean needBluetoothAudioStart = this.bluetoothManager.getState() == BluetoothState.HEADSET_AVAILABLE;
    boolean needBluetoothAudioStop = (this.bluetoothManager.getState() == BluetoothState.SCO_CONNECTED || this.bluetoothManager.getState() == BluetoothState.SCO_CONNECTING)
        && !this.availableDevices.contains(QNAudioDevice.BLUETOOTH);
    // SCO that is connected or connecting while Bluetooth is not in the set is stopped and the
    // Bluetooth state refreshed. Otherwise,
    // if a headset is available but SCO fails to start, Bluetooth is removed from the set and the
    // set counts as changed.
    if (needBluetoothAudioStop) {
      this.bluetoothManager.stopScoAudio();
      this.bluetoothManager.updateDevice();
    } else if (needBluetoothAudioStart && !this.bluetoothManager.startScoAudio()) {
      this.availableDevices.remove(QNAudioDevice.BLUETOOTH);
      audioDeviceSetUpdated = true;
    }

    QNAudioDevice newAudioDevice = this.defaultDevice;
    // Reads the Bluetooth state after the step above. Example: with no Bluetooth, no headset and a
    // SPEAKER_PHONE default, a phone gets {SPEAKER_PHONE, EARPIECE} and SPEAKER_PHONE is selected.
    if (this.bluetoothManager.getState() == BluetoothState.SCO_CONNECTED) {
      newAudioDevice = QNAudioDevice.BLUETOOTH;
    } else if (this.wiredHeadsetConnected) {
      newAudioDevice = QNAudioDevice.WIRED_HEADSET;
    }

    // Also re-applied when only the set changed, so the listener can be told about the same device
    // again.
    if (newAudioDevice != this.selectedDevice || audioDeviceSetUpdated) {
      this.setAudioDeviceInternal(newAudioDevice);
    }

    Logging.d(TAG, "update QNAudioDevice state done");
  }

  public void setListener(AudioDeviceListener listener) {
    this.listener = listener;
  }

  private void setAudioDeviceInternal(QNAudioDevice device) {
    Logging.i(TAG, "setAudioDeviceInternal(device=" + device + ")");
    // Precondition: the chosen device must be in availableDevices, so an EARPIECE default requires
    // telephony.
    AssertUtils.assertIsTrue(this.availableDevices.contains(device));
    if (device == QNAudioDevice.NONE) {
      Logging.e(TAG, "Invalid audio device selection");
    } else {
      // Speakerphone is on only for SPEAKER_PHONE; earpiece, wired and Bluetooth all turn it off.
      this.setSpeakerphone(device == QNAudioDevice.SPEAKER_PHONE);
      this.selectedDevice = device;
      if (null != listener) {
        listener.onAudioDeviceChanged(device);
      }
    }
  }

  private void setSpeakerphone(boolean on) {
    boolean wasOn = audioManager.isSpeakerphoneOn();
    if (wasOn != on) {
      audioManager.setSpeakerphoneOn(on);
    }
  }

  /**
   * Only changes the fallback device, which takes effect on the next updateDevices.
   */
  public void setDefaultSpeakerphone(boolean speakerphone) {
    defaultDevice = speakerphone ? QNAudioDevice.SPEAKER_PHONE : QNAudioDevice.EARPIECE;
  }

  /**
   * Switches the speaker directly without updating selectedDevice or notifying the listener, so
   * the next updateDevices can undo it.
   */
  public void setSpeakerphoneOn(boolean on) {
    Logging.i(TAG, "setSpeakerphoneOn " + on);
    setSpeakerphone(on);
  }

  private void setMicMute(boolean on) {
    boolean wasMuted = audioManager.isMicrophoneMute();
    if (wasMuted != on) {
      audioManager.setMicrophoneMute(on);
    }
  }

  private boolean hasTelephony() {
    return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
  }

  private boolean hasWiredHeadset() {
    // Below API 23 the legacy query is used. From 23 on, any wired headset or USB audio device
    // counts as wired.
    if (Build.VERSION.SDK_INT < 23) {
      return audioManager.isWiredHeadsetOn();
    } else {
      AudioDeviceInfo[] devices = audioManager.getDevices(AudioManager.GET_DEVICES_ALL);
      for (int i = 0; i < devices.length; ++i) {
        AudioDeviceInfo device = devices[i];
        int type = device.getType();
        if (type == AudioDeviceInfo.TYPE_WIRED_HEADSET) {
          Logging.d(TAG, "mHasWiredHeadset: found wired headset");
          return true;
        } else if (type == AudioDeviceInfo.TYPE_USB_DEVICE) {
          Logging.d(TAG, "mHasWiredHeadset: found USB audio device");
          return true;
        }
      }

      return false;
    }
  }

  private class WiredHeadsetReceiver extends BroadcastReceiver {
    private WiredHeadsetReceiver() {
    }

    public void onReceive(Context context, Intent intent) {
      // A missing state extra reads as 0, and only 1 counts as connected.
      int state = intent.getIntExtra("state", 0);
      wiredHeadsetConnected = state == 1;
      updateDevices();
    }
  }

  private void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
    context.registerReceiver(receiver, filter);
  }

  private void unregisterReceiver(BroadcastReceiver receiver) {
    context.unregisterReceiver(receiver);
  }
}
