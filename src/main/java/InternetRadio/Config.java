/*
 * Static settings shared across the package: ports, offsets, storage paths and file names, the
 * server host, and the DataAnalyse instance. analyser stays null until RadioControl.init creates
 * it, and play and stopPlayback dereference it. dataRoot is set only once storage is mounted.
 */
package InternetRadio;

public final class Config {


    public static int controlPort = 7012;
    public static int endOffset = 0;
    public static int localPort = 6001;
    public static int serverPort = 8006;
    public static int startOffset = 0;
    public static DataAnalyse analyser = null;

    public static String cacheFileName = "ZhOrEnBj.dat";
    public static int extraIndex = 0;
    public static String picDir = "/sdcard/data/pic";
    public static String dataDir = "/sdcard/data";
    public static String logoDir = "/sdcard/data/logo";
    public static String favoritesFile = "fvrt.dat";
    public static String favoritesEncFile = "fvrtEn.dat";
    public static String logoPath = "/sdcard/data/logo/";
    public static String picPath = "/sdcard/data/pic/";
    public static String serverHost = "www.stream-portal.example";
    public static String dataRoot;
    public static String apkFileName = "NetRadio.apk";
    public static String logoPackDir = "logopack";
}
