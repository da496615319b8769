/*
 * Completes a restart begun by RadioState.startStopTimer. Each 300 ms ReconnectTask tick checks
 * whether the previous stream thread has set readyToPlay. Once it has, the handler cancels the
 * restart timer, zeroes and restarts the play clock, parses RadioState.url and starts the stream
 * for its scheme. Unlike RadioControl.play it starts only the stream, not the record, play or
 * decode threads, and it sets the tried flag that ClockHandler's protocol retry reads.
 */
package InternetRadio;

import android.os.Handler;
import android.os.Message;

import java.util.Timer;

final class ReconnectHandler extends Handler {
	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
			case 1:
				// Until the previous stream thread finishes, the tick does nothing and the timer
				// keeps firing.
				if (RadioState.readyToPlay == 1) {
					RadioState.playState = 4;
					RadioState.notifyState(4);
					// Cancelled here so later ticks cannot start a second stream.
					if (RadioState.restartTimer != null) {
						RadioState.restartTimer.cancel();
						RadioState.restartTimer = null;
					}
					RadioState.hours = 0;
					RadioState.minutes = 0;
					RadioState.tickCounter = 0;
					RadioState.seconds = 0;
					RadioState.lastStopIndex = -1;
					// The clock restarts one second out and fires every second, like play's
					// ClockTask.
					ReconnectClockTask reconnectClockTask = new ReconnectClockTask();
					if (RadioState.clockTimer != null) {
						RadioState.clockTimer.cancel();
						RadioState.clockTimer = null;
					}
					if (RadioState.clockTimer == null) {
						RadioState.clockTimer = new Timer();
						RadioState.clockTimer.schedule(reconnectClockTask, 1000, 1000);
					}
					RadioState.streamError = 0;
					if (RadioState.readyToPlay != 0) {
						String path = "";
						Config.analyser.playing = 0;
						String url = RadioState.url;
						Config.analyser.stopped = 0;
						RadioState.readyToPlay = 0;
						RadioState.chunkCount = 0;
						RadioState.notifiedFlag = 0;
						// split scheme://host[:port][/path]
						int indexOf = url.indexOf(":");
						String scheme = url.substring(0, indexOf);
						String address = url.substring(indexOf + 3, url.length());
						int slashIndex = address.indexOf("/");
						int port;
						String host;
						try {
							if (slashIndex >= 0) {
								host = address.substring(0, slashIndex);
								int colonIndex = host.indexOf(":");
								if (colonIndex >= 0) {
									port = Integer.parseInt(host.substring(colonIndex + 1, host.length()));
									host = host.substring(0, colonIndex);
									path = address.substring(slashIndex + 1, address.length());
								} else {
									path = address.substring(slashIndex + 1, address.length());
									port = 80;
								}
							} else {
								int colonIndex = address.indexOf(":");
								if (colonIndex >= 0) {
									host = address.substring(0, colonIndex);
									colonIndex++;
									String portPart = address.substring(colonIndex, address.length());
									int portSlash = portPart.indexOf("/");
									if (portSlash >= 0) {
										port = Integer.parseInt(portPart.substring(0, portSlash));
										path = portPart.substring(portSlash + 1, portPart.length());
									} else {
										port = Integer.parseInt(portPart);
									}
								} else {
									port = 80;
									host = address;
								}
							}
						} catch (NumberFormatException e) {
							// A bad port ends this attempt; the restart timer is already
							// cancelled, so no further retry is scheduled here.
							RadioState.readyToPlay = 1;
							if (RadioState.clockTimer != null) {
								RadioState.clockTimer.cancel();
								RadioState.clockTimer = null;
							}
							break;
						}
						RadioState.host = host;
						RadioState.path = path;
						// Sets the tried flag so the next error moves ClockHandler on to another
						// protocol.
						if (scheme.toLowerCase().equals("http")) {
							RadioState.httpFlag = 1;
							Config.analyser.startHttpStream(host, path, port);
						} else if (scheme.toLowerCase().equals("mms")) {
							RadioState.mmsFlag = 1;
							if (port == 80) {
								port = 1755;
							}
							Config.analyser.startMmsStream(host, path, port);
						} else if (scheme.toLowerCase().equals("rtsp")) {
							RadioState.rtspFlag = 1;
							if (port == 80) {
								port = 554;
							}
							Config.analyser.startRtspStream(host, path, port);
						}
					}
					// streamError was cleared above, so a 1 here was raised while the stream
					// was being started.
					if (RadioState.streamError == 1) {
						RadioState.playState = 6;
						RadioState.reportPlayError();
						break;
					}
				}
				break;
		}
		super.handleMessage(message);
	}
}
