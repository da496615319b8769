/*
 * Process-wide static state shared by the player's threads and handlers: completion flags that
 * threads set and handlers poll, the play clock, protocol retry flags, buffer sizing and listener
 * callbacks. Helpers zero-pad clock fields, forward errors and state changes to the listeners, and
 * begin an asynchronous restart.
 */
package InternetRadio;

import android.app.ProgressDialog;
import android.content.Context;
import android.media.AudioTrack;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextSwitcher;
import android.widget.TextView;

import java.util.Timer;
import java.util.Vector;

public final class RadioState {

    public static com.CarvpApi.StateCallback statusListener;
    public static int retryState;
    public static com.CarvpApi.ErrorCallback playListener;
    public static TelephonyManager telephonyManager;
    public static AudioTrack audioTrack;
    public static byte[] pcmBuffer;
    public static WifiManager.WifiLock wifiLock = null;
    public static TextView statusView = null;
    public static int selectedIndex = 0;
    /**
     * Compared with minutes by ClockHandler's ad timing; -1 never matches.
     */
    public static int endHour = -1;
    public static String deviceUid = null;
    public static String simSerial = null;
    public static int notifiedFlag = 0;
    public static int listIndex = 0;
    public static String channelName = null;
    public static RelativeLayout rootLayout = null;
    public static int pageNumber = 1;
    public static int pageSize = 10;
    /**
     * AudioSlot buffers are sized from this when constructed: 30 × 6000 = 180000 bytes.
     */
    public static int queueCapacity = 30;
    public static int slotCapacity = 5;
    public static int bufferThreshold = 5;
    public static int downloadCount = 0;
    public static int downloadTotal = 0;
    public static int selectedChannel = -1;
    public static int selectedCategory = -1;
    public static Vector<AudioPacket> audioPackets = new Vector<>();
    /**
     * Starts with room for five slots and grows one element at a time.
     */
    public static Vector<AudioSlot> audioSlots = new Vector<>(slotCapacity, 1);
    public static int volume = 0;
    public static float touchX = 0.0F;
    public static float touchY = 0.0F;
    public static int categoryCount = 0;
    public static int channelCount = 0;
    public static int pageCount = 0;
    public static StationInfo currentStation = null;
    public static String stationName = null;
    public static String stationUrl = null;
    public static String defaultPage = "file:///android_asset/default.html";
    public static String currentPage = "file:///android_asset/default.html";
    public static int viewMode = 0;
    /**
     * 4 is reported when a stream or stop finishes, 5 marks a pending stop or restart, and 6 a
     * connection error; 7 is the start value.
     */
    public static int playState = 7;
    public static int lastStopIndex = -1;
    public static int maxRetries = 10;
    public static int hours = 0;
    public static int minutes = 0;
    public static int tickCounter = 0;
    public static int seconds = 0;
    public static TextSwitcher titleSwitcher = null;
    public static int lastTabIndex = -1;
    public static int autoPlay = 1;
    /**
     * Each done flag is 1 while its work is idle or finished; play clears them, and the threads or
     * failure paths set them back.
     */
    public static int readyToPlay = 1;
    public static int playDone = 1;
    public static int recordDone = 1;
    /**
     * initDone also gates RadioControl.init, which starts the handshake only while it is 1, and
     * play requires it.
     */
    public static int initDone = 1;
    public static int decodeDone = 1;
    /**
     * Raised by the stream code; ClockHandler turns it into a retry, while StopHandler and
     * ReconnectHandler turn it into state 6.
     */
    public static int streamError = 0;
    public static String[] tabTitles = new String[7];
    public static int tabCount = 0;
    public static int chunkCount = 0;
    public static int tabIndexCurrent = 0;
    public static TabHost.TabSpec firstTab = null;
    public static TabHost.TabSpec secondTab = null;
    public static TabHost.TabSpec thirdTab = null;
    public static TabHost.TabSpec fourthTab = null;
    public static int bitrate = 0;
    public static int sampleRate = 0;
    public static float bufferFraction = 0.0F;
    public static int gainLevel = 0;
    public static String searchText = "";
    public static StationInfo defaultStation = new StationInfo();
    public static int sampleCount = 0;
    public static int errorCount = 0;
    public static int frameCount = 0;
    public static int packetCount = slotCapacity;
    public static String currentServer = null;
    public static ProgressDialog progressDialog = null;
    public static int audioPlaying = 0;
    public static int decoderOpen = 0;
    /**
     * 1 once the channel server allows this user to play (DataAnalyse.connectAndAuthenticate);
     * lastError is 1 once its answer was read.
     */
    public static int enabledFlag = 0;
    public static int lastError = 0;
    public static int trackCreated = 0;
    /**
     * AudioTrack buffer in minimum buffers, PCM buffer in bytes per received byte.
     */
    public static int minBuffered = 4;
    public static int pcmFactor = 10;
    /**
     * 1 holds the play loop back from writing.
     */
    public static int spareCounter = 0;
    /**
     * Bytes received, counted in trafficPrimary while trafficMode is 1, else in trafficSecondary.
     */
    public static int trafficMode = 0;
    public static long trafficPrimary = 0;
    public static long trafficSecondary = 0;
    public static int reconnectAttempts = 0;
    public static String networkName = "unknown";
    public static String statusMessage = "";
    public static int scanCount = 0;
    public static int scanStep = 1;
    public static Timer clockTimer = null;
    public static String clockText = "00 : 00";
    public static Timer restartTimer = null;
    public static String url = "";
    /**
     * 1 once the current URL was tried over that protocol; cleared by play and when a retry round
     * is exhausted.
     */
    public static int httpFlag = 0;
    public static int mmsFlag = 0;
    public static int rtspFlag = 0;
    /**
     * Host and path from the last parsed URL, reused by ClockHandler to rebuild URLs for other
     * protocols.
     */
    public static String host = "";
    public static String path = "";
    public static Context appContext = null;
    /**
     * Both handlers are built during class initialization, so this class must first load on a
     * thread with a Looper.
     */
    public static Handler clockHandler = new ClockHandler();
    static Handler resumeHandler = new ReconnectHandler();


    /**
     * Pads a single character with a leading zero: "7" becomes "07", while "12" stays as it is.
     */
    public static String formatTime(String str) {
        if (str.length() == 1) {
            return "0" + str;
        }
        return str;
    }


    /**
     * Sends one fixed message to the error listener; without a listener nothing happens.
     */
    public static void reportPlayError() {
        if (playListener != null) {
            playListener.onError("播放地址连接失败");
        }
    }

    public static void notifyState(int state) {
        if (statusListener != null) {
            statusListener.onStateChanged(state);
        }
    }

    /**
     * Begins an asynchronous restart. State 5 makes play refuse and the clock stops, then
     * ReconnectTask fires every 300 ms until ReconnectHandler finds readyToPlay set and cancels
     * it.
     */
    public static void startStopTimer() {
        playState = 5;
        if (clockTimer != null) {
            clockTimer.cancel();
            clockTimer = null;
        }
        ReconnectTask reconnectTask = new ReconnectTask();
        if (restartTimer != null) {
            restartTimer.cancel();
            restartTimer = null;
        }
        restartTimer = new Timer();
        restartTimer.schedule(reconnectTask, 300, 300);
    }
}
