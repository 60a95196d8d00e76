// Stand-in for the Agora voice engine SDK (io.agora.rtc 3.x), whose native libraries can't load
// here. It carries no audio: engines that join the same channel in this process meet there, and
// each one calls back its handler as the engine would (join, members joining and leaving, remote
// mute, role changes, volume reports naming the members who can be heard, leave).
package io.agora.rtc;

import io.agora.rtc.internal.EncryptionConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class RtcEngine {
    private static final Map<String, List<RtcEngine>> CHANNELS = new HashMap<>();

    private final IRtcEngineEventHandler handler;
    private String channel;
    private int uid;
    private int role = Constants.CLIENT_ROLE_AUDIENCE;
    private boolean localMuted;
    private boolean remoteMuted;
    private int volumeInterval;
    private Timer volumeTimer;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static RtcEngine create(RtcEngineConfig config) throws Exception {
        if (config.mAppId == null || config.mAppId.isEmpty() || config.mEventHandler == null) {
            throw new IllegalArgumentException("invalid engine config");
        }
        return new RtcEngine(config.mEventHandler);
    }

    /**
     * Unlike Agora, this gives no description of the error, only its code.
     */
    public static String getErrorDescription(int error) {
        return "error " + error;
    }

    public int setChannelProfile(int profile) {
        return 0;
    }

    public int setAudioProfile(int profile, int scenario) {
        return 0;
    }

    public int enableEncryption(boolean enabled, EncryptionConfig config) {
        return 0;
    }

    /**
     * The smooth and reportVad arguments are ignored, and the interval takes effect only at the
     * next joinChannel, which starts the timer.
     */
    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        volumeInterval = interval;
        return 0;
    }

    /**
     * The handlers are called back synchronously before this returns, unlike Agora, which calls
     * back later on its own thread; earlier members also hear of a newcomer that is an audience,
     * which Agora reports only for hosts.
     */
    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        List<RtcEngine> members;
        synchronized (CHANNELS) {
            if (channel != null) return -17;
            channel = channelName;
            uid = optionalUid != 0 ? optionalUid : (int) (System.nanoTime() & 0x7fffffff);
            members = new ArrayList<>(CHANNELS.computeIfAbsent(channelName, k -> new ArrayList<>()));
            CHANNELS.get(channelName).add(this);
        }
        handler.onConnectionStateChanged(2, 0);
        handler.onJoinChannelSuccess(channelName, uid, 0);
        handler.onConnectionStateChanged(3, 1);
        for (RtcEngine other : members) {
            other.handler.onUserJoined(uid, 0);
            if (other.role == Constants.CLIENT_ROLE_BROADCASTER) handler.onUserJoined(other.uid, 0);
        }
        if (volumeInterval > 0) {
            volumeTimer = new Timer("rtc-volume", true);
            volumeTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    reportVolumes();
                }
            }, volumeInterval, volumeInterval);
        }
        return 0;
    }

    public int leaveChannel() {
        List<RtcEngine> others;
        synchronized (CHANNELS) {
            if (channel == null) return 0;
            others = CHANNELS.get(channel);
            others.remove(this);
            others = new ArrayList<>(others);
            channel = null;
        }
        if (volumeTimer != null) volumeTimer.cancel();
        volumeTimer = null;
        for (RtcEngine other : others) other.handler.onUserOffline(uid, 0);
        handler.onLeaveChannel(new IRtcEngineEventHandler.RtcStats());
        handler.onConnectionStateChanged(1, 5);
        return 0;
    }

    public int setClientRole(int newRole) {
        int old = role;
        role = newRole;
        if (channel != null && old != newRole) {
            handler.onClientRoleChanged(old, newRole);
            for (RtcEngine other : others()) {
                if (newRole == Constants.CLIENT_ROLE_BROADCASTER) other.handler.onUserJoined(uid, 0);
                else other.handler.onUserOffline(uid, 2);
            }
        }
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        if (localMuted != muted && channel != null) {
            for (RtcEngine other : others()) {
                other.handler.onRemoteAudioStateChanged(uid, muted ? 0 : 1, muted ? 5 : 6, 0);
            }
        }
        localMuted = muted;
        return 0;
    }

    public int muteAllRemoteAudioStreams(boolean muted) {
        remoteMuted = muted;
        return 0;
    }

    private boolean audible() {
        return role == Constants.CLIENT_ROLE_BROADCASTER && !localMuted;
    }

    private List<RtcEngine> others() {
        synchronized (CHANNELS) {
            List<RtcEngine> list = channel == null ? new ArrayList<>() : new ArrayList<>(CHANNELS.get(channel));
            list.remove(this);
            return list;
        }
    }

    /** The local member is reported as uid 0 with vad set, the others under their own uid. */
    private void reportVolumes() {
        // Local and remote volumes share one callback at a fixed 100, unlike Agora, which sends
        // one report for the local user and a separate one for up to three of the loudest remote
        // users, with measured levels.
        List<IRtcEngineEventHandler.AudioVolumeInfo> speakers = new ArrayList<>();
        if (audible()) speakers.add(volume(0, 1));
        for (RtcEngine other : others()) {
            if (other.audible() && !remoteMuted) speakers.add(volume(other.uid, 0));
        }
        handler.onAudioVolumeIndication(speakers.toArray(new IRtcEngineEventHandler.AudioVolumeInfo[0]),
                speakers.isEmpty() ? 0 : 100);
    }

    private IRtcEngineEventHandler.AudioVolumeInfo volume(int uid, int vad) {
        IRtcEngineEventHandler.AudioVolumeInfo info = new IRtcEngineEventHandler.AudioVolumeInfo();
        info.uid = uid;
        info.vad = vad;
        info.volume = 100;
        info.channelId = channel;
        return info;
    }
}
