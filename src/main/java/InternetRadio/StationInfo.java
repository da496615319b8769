package InternetRadio;

/**
 * A radio station (RadioState.currentStation, defaultStation); nothing reads its members yet.
 */
public final class StationInfo {
}
