/*
 * Turns touch gestures on the player screen into playback actions, and keeps all shared state on
 * the YujiaActivity it is built with. A vertical scroll changes the music stream volume through
 * fractional accumulators. A double tap starts or stops a source, depending on the AlterMusic
 * preference. A single tap pauses or resumes, and a horizontal fling of more than 200 pixels moves
 * to the next or previous item of whichever list altSource selects. A track change fills one of
 * two artist/title panel pairs at once and swaps them with animations, but the play call itself is
 * posted to switchHandler one second later, so a burst of flings ends in a single switch.
 */
package com.elvitor.yujia;

import android.media.AudioManager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.CarvpApi.CarvpFun;
import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.PrefsHelper;
import com.elvitor.yujia.Entity.LocalMusicbean;

/**
 * Gesture callbacks for the player. It reads and writes the activity's fields directly instead of
 * keeping copies, so every change made here is seen by the activity and by the runnables posted
 * below, each of which is built with this listener.
 */
final class PlayerGestureListener extends YujiaHolder {
	
	/**
	 * The activity whose volume, playlist, index, panel and handler fields every callback works
	 * on; it is set once in the constructor.
	 */
	final YujiaActivity activity;
    /**
     * Set only when a double tap in AlterMusic mode "1" starts local playback, and cleared only by
     * the next double tap in that mode, which then takes the stop branch. No other gesture reads
     * it.
     */
    private boolean playbackStarted;

	/**
	 * Passes the activity to YujiaHolder and also keeps it here, because the callbacks below need
	 * its fields.
	 */
	PlayerGestureListener(YujiaActivity activity) {
		super(activity);
		this.activity = activity;
	}

	/**
	 * Returns false without acting; the press matters only as the start of the gestures handled
	 * below.
	 */
	@Override
	public boolean onDown(MotionEvent event) {
		return false;
	}

	/**
	 * Maps vertical finger travel to STREAM_MUSIC volume, with the full screen height worth
	 * maxVolume steps. Partial steps build up in volumeUpAccum or volumeDownAccum until a whole
	 * step can be applied. Returns true in every case.
	 */
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		Log.i("", "onScroll 触发");

		// Only vertical drags while something is playing adjust the volume
		if ((activity.altSource == null || activity.altSource.equals("")) && !activity.isMusicPlaying) {
			return true;
		}

		// A horizontal component of half a pixel or more drops the whole step, so diagonal drags
		// change nothing. lastRawY is not refreshed on these early returns.
		if (distanceX >= 0.5 || distanceX <= -0.5) {
			return true;
		}

		Log.i("", "distanceY: " + distanceY);

		// The system volume is read again on each step, so the step starts from the stream's
		// present level rather than a stored one.
		activity.currentVolume = activity.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

		// The popup is shown once per drag and then stays up. Only its first appearance calls
		// updateVolumeDisplay here; later refreshes happen when a whole step is applied.
		if (!activity.volumePopup.isShowing()) {
			activity.volumePopup.showAtLocation(activity.rootView, Gravity.CENTER, 0, activity.screenHeight);
			activity.updateVolumeDisplay();
		}

		// volumeDelta is the raw screen distance since the previous accepted step. Its sign is
		// dropped below, and the direction comes from distanceY instead.
		float volumeDelta = e2.getRawY() - activity.lastRawY;
		activity.lastRawY = e2.getRawY();

		// distanceY is the previous position minus the current one, so a positive value means the
		// finger moved up, which raises the volume. Because of the int cast, a step of less than
		// one pixel matches neither branch, yet lastRawY has already advanced.
		if ((int) distanceY > 0) {
			// Example: with screenHeight 1920 and maxVolume 15, a 256 px move gives 256 / 1920 *
			// 15 = 2.0 steps.
			float increment = Math.abs(volumeDelta) / activity.screenHeight * activity.maxVolume;
			Log.i("", "滑动距离增长值：" + increment);

			activity.volumeUpAccum += increment;

			// Apply whole volume steps, keep the fractional remainder
			if (activity.volumeUpAccum > 1) {
				// Example: an accumulator of 2.3 gives delta 2, leaves 0.3 for later steps and
				// raises the volume by 2. The test is strictly greater than 1, so an exact 1.0
				// waits for more travel.
				int delta = (int) activity.volumeUpAccum;
				activity.volumeUpAccum -= delta;
				activity.currentVolume += delta;

				Log.i("", "当前voice_flagup：" + activity.volumeUpAccum + "  currentVolume:" + activity.currentVolume);

				// This branch only adds, so the volume is clamped at the top only.
				if (activity.currentVolume > activity.maxVolume) {
					activity.currentVolume = activity.maxVolume;
				}

				activity.updateVolumeDisplay();
				// Flags 0 request no system volume UI, so only the app's own popup shows the
				// level.
				activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, activity.currentVolume, 0);
				Log.i("TEST", "当前音量为：" + activity.currentVolume);
			}
			return true;
		}

		// Finger moved down: the same ratio of travel is subtracted into volumeDownAccum.
		if ((int) distanceY < 0) {
			float decrement = Math.abs(volumeDelta) / activity.screenHeight * activity.maxVolume;
			Log.i("", "滑动距离减小值：" + decrement);

			activity.volumeDownAccum -= decrement;

			if (activity.volumeDownAccum < -1) {
				// The cast truncates toward zero. An accumulator of -2.3 gives delta -2, leaves
				// -0.3 and lowers the volume by 2.
				int delta = (int) activity.volumeDownAccum;
				activity.volumeDownAccum -= delta;
				activity.currentVolume += delta;

				Log.i("", "当前voice_flagdown：" + activity.volumeDownAccum + "  currentVolume:" + activity.currentVolume);

				// This branch only subtracts, so the volume is floored at 0 only.
				if (activity.currentVolume < 0) {
					activity.currentVolume = 0;
				}

				activity.updateVolumeDisplay();
				activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, activity.currentVolume, 0);
				Log.i("TEST", "当前音量为：" + activity.currentVolume);
			}
		}

		return true;
	}

	/**
	 * Returns true without acting. Play and pause are handled in onSingleTapConfirmed, which the
	 * detector reports only when no second tap follows.
	 */
	@Override
	public boolean onSingleTapUp(MotionEvent event) {
		Log.i("", "");
		return true;
	}

	/**
	 * Starts or stops playback. During a call it only shows a message. Otherwise the AlterMusic
	 * preference picks the mode: "0" works with the list loaded by MusicLoadTask, and "1" toggles
	 * playback of localMusicList. Any other stored value changes nothing beyond the saved record.
	 * Returns true in every case.
	 */
	@Override
	public boolean onDoubleTap(MotionEvent event) {
		// A record is saved on every double tap, even before the call check.
		AppUtils.saveRecord(activity, "", "");

		if (activity.isCalling) {
			activity.showMessage("您正在通话！");
			// The runnable posted after 2000 ms receives this listener, and the method returns
			// without touching playback.
			activity.callHandler.postDelayed(new DismissProgressDialogRunnable(this), 2000L);
			return true;
		}

		// An empty stored value falls back to mode "0".
		String alterMusic = PrefsHelper.getString("AlterMusic", this.activity);
		if (alterMusic.equals("") || alterMusic == null) {
			alterMusic = "0";
		}

		// Mode "0": with nothing playing and no altSource, a fresh load of the listenMedia_id list
		// begins. In every other case playback is stopped.
		if (alterMusic.equals("0")) {
			if (!activity.isMusicPlaying) {
				if (activity.altSource.equals("") || activity.altSource == null) {
					activity.taskParam = activity.getString(R.string.listenMedia_id);
					// Any earlier load is cancelled and dropped first, so a second double tap
					// replaces the pending load instead of running one beside it.
					if (activity.musicLoadTask != null) {
						activity.musicLoadTask.cancel(true);
						activity.musicLoadTask = null;
					}
					activity.musicLoadTask = new MusicLoadTask(activity);
					activity.musicLoadTask.execute(activity.taskParam, "member-1");
				} else {
					if (activity.musicLoadTask != null) {
						activity.musicLoadTask.cancel(true);
						activity.musicLoadTask = null;
					}
					activity.stopMusic();
					Log.i("", "");
				}
			} else {
				// Stopping also cancels a load still in progress, so none is left running after
				// the stop.
				if (activity.musicLoadTask != null) {
					activity.musicLoadTask.cancel(true);
					activity.musicLoadTask = null;
				}
				activity.stopMusic();
				// isMusicPlaying is cleared here directly, while the stop in the branch above
				// relies on stopMusic alone.
				activity.isMusicPlaying = false;
			}
		} else if (alterMusic.equals("1")) {
			// Mode "1" resets the player state on every double tap, before choosing between start
			// and stop.
			activity.resetPlayerState();

			// Start path. When altSource is empty, setting it to "local" claims the local list;
			// onFling checks that value to route swipes to localMusicList.
			if (!this.playbackStarted) {
				if (activity.altSource.equals("") || activity.altSource == null) {
					activity.altSource = "local";

					// With no scanned songs, altSource goes back to empty and a toast is shown, so
					// the next double tap tries again.
					if (activity.localMusicList != null && activity.localMusicList.size() > 0) {
						// Restores the index saved under "songsindex" by the stop branch below, or
						// 0 if none was saved.
						activity.currentIndex = PrefsHelper.getInt("songsindex", this.activity, 0);
						// The list is scanned anew with each main screen, so a stored place past its end starts it over.
						if (activity.currentIndex >= activity.localMusicList.size()) {
							activity.currentIndex = 0;
						}
						Log.i("songsindex", "" + activity.currentIndex);

						// isRemote false and playbackStarted true mark this as the listener's own
						// local session, so the next double tap in this mode takes the stop
						// branch.
						activity.isRemote = false;
						this.playbackStarted = true;

						activity.setBackgrounds(R.drawable.play_bg_songs, R.drawable.lcoamusic);
						activity.resetPanels();

						activity.showPanels();

						Log.i("", "url:" + ((LocalMusicbean) activity.localMusicList.get(activity.currentIndex)).getDATA());
						Log.i("", "");
						// The track's data path is the only non-empty text passed to playSong
						// here.
						CarvpFun.playSong("", ((LocalMusicbean) activity.localMusicList.get(activity.currentIndex)).getDATA(), "", "", this.activity, true);

						// Panel B now shows the track and panel A is hidden. This matches the rule
						// onFling relies on: usingPanelA true means B is on screen and A takes the
						// next track.
						activity.usingPanelA = true;
						activity.artistViewB.setVisibility(View.VISIBLE);

						// An artist reported as "<unknown>" is shown as blank text, here and in
						// every local-list panel update below.
						if (((LocalMusicbean) activity.localMusicList.get(activity.currentIndex)).getARTIST().equals("<unknown>")) {
							activity.artistViewB.setText("");
						} else {
							activity.artistViewB.setText(((LocalMusicbean) activity.localMusicList.get(activity.currentIndex)).getARTIST());
						}

						activity.titleViewB.setVisibility(View.VISIBLE);
						activity.titleViewB.setText(((LocalMusicbean) activity.localMusicList.get(activity.currentIndex)).getTITLE());

						activity.artistViewA.setVisibility(View.INVISIBLE);
						activity.titleViewA.setVisibility(View.INVISIBLE);
					} else {
						activity.altSource = "";
						Toast.makeText(this.activity, "没有获取到本地音乐列表，先去扫描一下吧。", 0).show();
					}
				} else {
					// altSource was already set by another source, so the double tap stops it
					// instead of starting local music, and playbackStarted stays false.
					if (activity.musicLoadTask != null) {
						activity.musicLoadTask.cancel(true);
						activity.musicLoadTask = null;
					}
					activity.stopMusic();
					Log.i("", "");
				}
			} else {
				// Stop path. The current index is saved, so the next start resumes at the same
				// song unless the rescanned list no longer reaches it.
				this.playbackStarted = false;
				activity.stopMusic();

				PrefsHelper.setInt("songsindex", activity.currentIndex, this.activity);
				Log.i("stopCarvpFun", "" + activity.currentIndex);
			}
		}

		return true;
	}

	@Override
	public void onLongPress(MotionEvent event) {
	}

	/**
	 * Switches items on a horizontal fling. A finger that ends more than 200 px left of its start
	 * goes forward, and more than 200 px right goes back. Velocity and vertical travel are
	 * ignored, and shorter flings do nothing. The branch is chosen by isMusicPlaying first, then
	 * by altSource. Returns true in every case.
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		Log.i("", "------------onFling");

		// audioPlayer branch. Only a forward fling on the listenMedia_id source changes the track,
		// and it always plays the first one or two programs rather than stepping currentIndex.
		if (activity.isMusicPlaying) {
			if (e1.getX() - e2.getX() > 0.0F && Math.abs(e1.getX() - e2.getX()) > 200.0F) {
				activity.userPaused = false;
				activity.isMusicPlaying = false;

				Log.i("", "");

				if (activity.altSource.equals(activity.getString(R.string.listenMedia_id))) {
					if (activity.programs != null && activity.programs.size() > 0 && activity.altSource.equals(activity.getString(R.string.listenMedia_id))) {
						activity.audioPlayer.stop();

						// playSong gets a second url/extra pair when a second program exists; with
						// a single program it gets empty strings instead.
						if (activity.programs.size() > 1) {
							CarvpFun.playSong(activity.programs.get(0).getUrl(), activity.programs.get(0).getExtra(), activity.programs.get(1).getUrl(), activity.programs.get(1).getExtra(),this.activity, true);
						} else {
							CarvpFun.playSong(activity.programs.get(0).getUrl(), activity.programs.get(0).getExtra(), "", "", this.activity, true);
						}

						// Panel swap used in every branch below: the hidden pair gets the new text
						// and plays the in-animation while the visible pair plays the
						// out-animation, and usingPanelA flips so the next change targets the
						// other pair.
						if (activity.usingPanelA) {
							activity.usingPanelA = false;

							activity.artistViewA.setText(activity.programs.get(0).getArtist());
							activity.titleViewA.setText(activity.programs.get(0).getTitle());

							activity.artistViewA.startAnimation(activity.nextInAnim);
							activity.titleViewA.startAnimation(activity.nextInAnim);
							activity.artistViewA.setVisibility(View.VISIBLE);
							activity.titleViewA.setVisibility(View.VISIBLE);

							activity.artistViewB.startAnimation(activity.nextOutAnim);
							activity.titleViewB.startAnimation(activity.nextOutAnim);
						} else {
							activity.usingPanelA = true;

							activity.artistViewB.setText(activity.programs.get(0).getArtist());
							activity.titleViewB.setText(activity.programs.get(0).getTitle());

							activity.artistViewB.startAnimation(activity.nextInAnim);
							activity.titleViewB.startAnimation(activity.nextInAnim);
							activity.artistViewB.setVisibility(View.VISIBLE);
							activity.titleViewB.setVisibility(View.VISIBLE);

							activity.artistViewA.startAnimation(activity.nextOutAnim);
							activity.titleViewA.startAnimation(activity.nextOutAnim);
						}
					} else {
						// With no programs loaded, a toast is shown and the player is stopped
						// anyway.
						Toast.makeText(this.activity, "当前没有获取任务列表！", 0).show();
						activity.audioPlayer.stop();
					}

				}

				// Posted after only 20 ms, unlike the 1000 ms used by the list branches below.
				activity.hideHandler.postDelayed(new HideBarRunnable(this), 20L);
				Log.i("", "");
			} else if (e1.getX() - e2.getX() < 0.0F && Math.abs(e1.getX() - e2.getX()) > 200.0F) {
				// Back fling on audioPlayer: the flags are cleared and a runnable is posted after
				// 20 ms, but no new track is chosen here.
				activity.userPaused = false;
				activity.isMusicPlaying = false;
				Log.i("", "");

				activity.hideHandler.postDelayed(new HideOverlayRunnable(this), 20L);
				Log.i("", "");
			}
		} else if (activity.altSource.equals("local")) {
			if (e1.getX() - e2.getX() > 0.0F && Math.abs(e1.getX() - e2.getX()) > 200.0F) {
				activity.userPaused = false;
				Log.i("", "");

				if (activity.currentIndex < activity.localMusicList.size() - 1) {
					++activity.currentIndex;
					// switching is set while the delayed play is pending; onSingleTapConfirmed
					// will not pause the CarvpFun player while it is set.
					activity.switching = true;

					// Clearing every pending switchHandler message before posting means quick
					// repeated flings leave only the last runnable. For example, three forward
					// flings within a second advance currentIndex by three and update the panels
					// three times, but playback starts once, one second after the last fling.
					activity.switchHandler.removeCallbacksAndMessages(null);
					activity.switchHandler.postDelayed(new PlayLocalMusicRunnable(this), 1000L);

					if (activity.usingPanelA) {
						activity.usingPanelA = false;

						if (((LocalMusicbean) activity.localMusicList.get(activity.currentIndex)).getARTIST().equals("<unknown>")) {
							activity.artistViewA.setText("");
						} else {
							activity.artistViewA.setText(((LocalMusicbean) activity.localMusicList.get(activity.currentIndex)).getARTIST());
						}

						activity.titleViewA.setText(((LocalMusicbean) activity.localMusicList.get(activity.currentIndex)).getTITLE());

						activity.artistViewA.startAnimation(activity.nextInAnim);
						activity.titleViewA.startAnimation(activity.nextInAnim);
						activity.artistViewA.setVisibility(View.VISIBLE);
						activity.titleViewA.setVisibility(View.VISIBLE);

						activity.artistViewB.startAnimation(activity.nextOutAnim);
						activity.titleViewB.startAnimation(activity.nextOutAnim);
					} else {
						activity.usingPanelA = true;

						if (((LocalMusicbean) activity.localMusicList.get(activity.currentIndex)).getARTIST().equals("<unknown>")) {
							activity.artistViewB.setText("");
						} else {
							activity.artistViewB.setText(((LocalMusicbean) activity.localMusicList.get(activity.currentIndex)).getARTIST());
						}

						activity.titleViewB.setText(((LocalMusicbean) activity.localMusicList.get(activity.currentIndex)).getTITLE());

						activity.artistViewB.startAnimation(activity.nextInAnim);
						activity.titleViewB.startAnimation(activity.nextInAnim);
						activity.artistViewB.setVisibility(View.VISIBLE);
						activity.titleViewB.setVisibility(View.VISIBLE);

						activity.artistViewA.startAnimation(activity.nextOutAnim);
						activity.titleViewA.startAnimation(activity.nextOutAnim);
					}

					activity.hideHandler.postDelayed(new HideViewOnStopRunnable(this), 1000L);
				} else {
					// Past the last song, the index wraps to 0 and a different runnable class is
					// posted, with the same panel swap.
					activity.currentIndex = 0;
					activity.switching = true;

					activity.switchHandler.removeCallbacksAndMessages(null);
					activity.switchHandler.postDelayed(new PlayLocalMusicOnceRunnable(this), 1000L);

					if (activity.usingPanelA) {
						activity.usingPanelA = false;

						if (((LocalMusicbean) activity.localMusicList.get(activity.currentIndex)).getARTIST().equals("<unknown>")) {
							activity.artistViewA.setText("");
						} else {
							activity.artistViewA.setText(((LocalMusicbean) activity.localMusicList.get(activity.currentIndex)).getARTIST());
						}

						activity.titleViewA.setText(((LocalMusicbean) activity.localMusicList.get(activity.currentIndex)).getTITLE());

						activity.artistViewA.startAnimation(activity.nextInAnim);
						activity.titleViewA.startAnimation(activity.nextInAnim);
						activity.artistViewA.setVisibility(View.VISIBLE);
						activity.titleViewA.setVisibility(View.VISIBLE);

						activity.artistViewB.startAnimation(activity.nextOutAnim);
						activity.titleViewB.startAnimation(activity.nextOutAnim);
					} else {
						activity.usingPanelA = true;

						if (((LocalMusicbean) activity.localMusicList.get(activity.currentIndex)).getARTIST().equals("<unknown>")) {
							activity.artistViewB.setText("");
						} else {
							activity.artistViewB.setText(((LocalMusicbean) activity.localMusicList.get(activity.currentIndex)).getARTIST());
						}

						activity.titleViewB.setText(((LocalMusicbean) activity.localMusicList.get(activity.currentIndex)).getTITLE());

						activity.artistViewB.startAnimation(activity.nextInAnim);
						activity.titleViewB.startAnimation(activity.nextInAnim);
						activity.artistViewB.setVisibility(View.VISIBLE);
						activity.titleViewB.setVisibility(View.VISIBLE);

						activity.artistViewA.startAnimation(activity.nextOutAnim);
						activity.titleViewA.startAnimation(activity.nextOutAnim);
					}

					activity.hideHandler.postDelayed(new HideLayerRunnable(this), 1000L);
				}

				Log.i("", "");
			} else if (e1.getX() - e2.getX() < 0.0F && Math.abs(e1.getX() - e2.getX()) > 200.0F) {
				activity.userPaused = false;
				Log.i("", "");

				// Back wraps: in a five-song list, index 0 steps to 4.
				if (activity.currentIndex == 0) {
					activity.currentIndex = activity.localMusicList.size() - 1;
				} else {
					--activity.currentIndex;
				}

				activity.switching = true;
				// This back path posts without clearing switchHandler first, so any switch already
				// queued stays queued.
				activity.switchHandler.postDelayed(new PlayCurrentTrackRunnable(this), 1000L);

				if (activity.usingPanelA) {
					activity.usingPanelA = false;

					if (((LocalMusicbean) activity.localMusicList.get(activity.currentIndex)).getARTIST().equals("<unknown>")) {
						activity.artistViewA.setText("");
					} else {
						activity.artistViewA.setText(((LocalMusicbean) activity.localMusicList.get(activity.currentIndex)).getARTIST());
					}

					activity.titleViewA.setText(((LocalMusicbean) activity.localMusicList.get(activity.currentIndex)).getTITLE());

					// Back changes use prevInAnim and prevOutAnim, so the panels move the opposite
					// way from forward changes.
					activity.artistViewA.startAnimation(activity.prevInAnim);
					activity.titleViewA.startAnimation(activity.prevInAnim);
					activity.artistViewA.setVisibility(View.VISIBLE);
					activity.titleViewA.setVisibility(View.VISIBLE);

					activity.artistViewB.startAnimation(activity.prevOutAnim);
					activity.titleViewB.startAnimation(activity.prevOutAnim);
				} else {
					activity.usingPanelA = true;

					if (((LocalMusicbean) activity.localMusicList.get(activity.currentIndex)).getARTIST().equals("<unknown>")) {
						activity.artistViewB.setText("");
					} else {
						activity.artistViewB.setText(((LocalMusicbean) activity.localMusicList.get(activity.currentIndex)).getARTIST());
					}

					activity.titleViewB.setText(((LocalMusicbean) activity.localMusicList.get(activity.currentIndex)).getTITLE());

					activity.artistViewB.startAnimation(activity.prevInAnim);
					activity.titleViewB.startAnimation(activity.prevInAnim);
					activity.artistViewB.setVisibility(View.VISIBLE);
					activity.titleViewB.setVisibility(View.VISIBLE);

					activity.artistViewA.startAnimation(activity.prevOutAnim);
					activity.titleViewA.startAnimation(activity.prevOutAnim);
				}

				activity.hideHandler.postDelayed(new HideViewIfNotLoadingRunnable(this), 1000L);
				Log.i("", "");
			}
		} else {
			// The remaining sources are tested with separate ifs comparing altSource against
			// string resources. music_id walks the songs list.
			if (activity.altSource.equals(activity.getString(R.string.music_id))) {
				if (e1.getX() - e2.getX() > 0.0F && Math.abs(e1.getX() - e2.getX()) > 200.0F) {
					activity.userPaused = false;
					Log.i("", "");

					// Forward wraps to the first song at the end; back stops at the first song
					// with a toast and no switch.
					if (activity.currentIndex < activity.songs.size() - 1) {
						++activity.currentIndex;
						activity.switching = true;

						activity.switchHandler.removeCallbacksAndMessages(null);
						activity.switchHandler.postDelayed(new PlayFromListRunnable(this), 1000L);

						if (activity.usingPanelA) {
							activity.usingPanelA = false;

							activity.artistViewA.setText(activity.songs.get(activity.currentIndex).getArtist());
							activity.titleViewA.setText(activity.songs.get(activity.currentIndex).getTitle());

							activity.artistViewA.startAnimation(activity.nextInAnim);
							activity.titleViewA.startAnimation(activity.nextInAnim);
							activity.artistViewA.setVisibility(View.VISIBLE);
							activity.titleViewA.setVisibility(View.VISIBLE);

							activity.artistViewB.startAnimation(activity.nextOutAnim);
							activity.titleViewB.startAnimation(activity.nextOutAnim);
						} else {
							activity.usingPanelA = true;

							activity.artistViewB.setText(activity.songs.get(activity.currentIndex).getArtist());
							activity.titleViewB.setText(activity.songs.get(activity.currentIndex).getTitle());

							activity.artistViewB.startAnimation(activity.nextInAnim);
							activity.titleViewB.startAnimation(activity.nextInAnim);
							activity.artistViewB.setVisibility(View.VISIBLE);
							activity.titleViewB.setVisibility(View.VISIBLE);

							activity.artistViewA.startAnimation(activity.nextOutAnim);
							activity.titleViewA.startAnimation(activity.nextOutAnim);
						}

						activity.hideHandler.postDelayed(new HideViewAfterPlayRunnable(this), 1000L);
					} else {
						activity.currentIndex = 0;
						activity.switching = true;

						activity.switchHandler.removeCallbacksAndMessages(null);
						activity.switchHandler.postDelayed(new PlayFromListQueueRunnable(this), 1000L);

						if (activity.usingPanelA) {
							activity.usingPanelA = false;

							activity.artistViewA.setText(activity.songs.get(activity.currentIndex).getArtist());
							activity.titleViewA.setText(activity.songs.get(activity.currentIndex).getTitle());

							activity.artistViewA.startAnimation(activity.nextInAnim);
							activity.titleViewA.startAnimation(activity.nextInAnim);
							activity.artistViewA.setVisibility(View.VISIBLE);
							activity.titleViewA.setVisibility(View.VISIBLE);

							activity.artistViewB.startAnimation(activity.nextOutAnim);
							activity.titleViewB.startAnimation(activity.nextOutAnim);
						} else {
							activity.usingPanelA = true;

							activity.artistViewB.setText(activity.songs.get(activity.currentIndex).getArtist());
							activity.titleViewB.setText(activity.songs.get(activity.currentIndex).getTitle());

							activity.artistViewB.startAnimation(activity.nextInAnim);
							activity.titleViewB.startAnimation(activity.nextInAnim);
							activity.artistViewB.setVisibility(View.VISIBLE);
							activity.titleViewB.setVisibility(View.VISIBLE);

							activity.artistViewA.startAnimation(activity.nextOutAnim);
							activity.titleViewA.startAnimation(activity.nextOutAnim);
						}

						activity.hideHandler.postDelayed(new HideViewOnListWrapRunnable(this), 1000L);
					}

					Log.i("", "");
				} else if (e1.getX() - e2.getX() < 0.0F && Math.abs(e1.getX() - e2.getX()) > 200.0F) {
					activity.userPaused = false;
					Log.i("", "");

					// At index 0 nothing is switched, but the hide runnable below is still posted.
					if (activity.currentIndex > 0) {
						--activity.currentIndex;
						activity.switching = true;

						activity.switchHandler.removeCallbacksAndMessages(null);
						activity.switchHandler.postDelayed(new PlayFromAltListRunnable(this), 1000L);

						if (activity.usingPanelA) {
							activity.usingPanelA = false;

							activity.artistViewA.setText(activity.songs.get(activity.currentIndex).getArtist());
							activity.titleViewA.setText(activity.songs.get(activity.currentIndex).getTitle());

							activity.artistViewA.startAnimation(activity.prevInAnim);
							activity.titleViewA.startAnimation(activity.prevInAnim);
							activity.artistViewA.setVisibility(View.VISIBLE);
							activity.titleViewA.setVisibility(View.VISIBLE);

							activity.artistViewB.startAnimation(activity.prevOutAnim);
							activity.titleViewB.startAnimation(activity.prevOutAnim);
						} else {
							activity.usingPanelA = true;

							activity.artistViewB.setText(activity.songs.get(activity.currentIndex).getArtist());
							activity.titleViewB.setText(activity.songs.get(activity.currentIndex).getTitle());

							activity.artistViewB.startAnimation(activity.prevInAnim);
							activity.titleViewB.startAnimation(activity.prevInAnim);
							activity.artistViewB.setVisibility(View.VISIBLE);
							activity.titleViewB.setVisibility(View.VISIBLE);

							activity.artistViewA.startAnimation(activity.prevOutAnim);
							activity.titleViewA.startAnimation(activity.prevOutAnim);
						}
					} else {
						Toast.makeText(this.activity, "当前已是第一首歌曲", 0).show();
					}

					activity.hideHandler.postDelayed(new HideViewOnPauseRunnable(this), 1000L);
					Log.i("", "");
				}
			}

			// favoriteMedia_id walks the programs list by the same rules as music_id: forward
			// wraps, and back stops at the first item.
			if (activity.altSource.equals(activity.getString(R.string.favoriteMedia_id))) {
				if (e1.getX() - e2.getX() > 0.0F && Math.abs(e1.getX() - e2.getX()) > 200.0F) {
					activity.userPaused = false;
					Log.i("", "");

					if (activity.currentIndex < activity.programs.size() - 1) {
						++activity.currentIndex;
						activity.switching = true;

						activity.switchHandler.removeCallbacksAndMessages(null);
						activity.switchHandler.postDelayed(new PlayFromAltListNextRunnable(this), 1000L);

						if (activity.usingPanelA) {
							activity.usingPanelA = false;

							activity.artistViewA.setText(activity.programs.get(activity.currentIndex).getArtist());
							activity.titleViewA.setText(activity.programs.get(activity.currentIndex).getTitle());

							activity.artistViewA.startAnimation(activity.nextInAnim);
							activity.titleViewA.startAnimation(activity.nextInAnim);
							activity.artistViewA.setVisibility(View.VISIBLE);
							activity.titleViewA.setVisibility(View.VISIBLE);

							activity.artistViewB.startAnimation(activity.nextOutAnim);
							activity.titleViewB.startAnimation(activity.nextOutAnim);
						} else {
							activity.usingPanelA = true;

							activity.artistViewB.setText(activity.programs.get(activity.currentIndex).getArtist());
							activity.titleViewB.setText(activity.programs.get(activity.currentIndex).getTitle());

							activity.artistViewB.startAnimation(activity.nextInAnim);
							activity.titleViewB.startAnimation(activity.nextInAnim);
							activity.artistViewB.setVisibility(View.VISIBLE);
							activity.titleViewB.setVisibility(View.VISIBLE);

							activity.artistViewA.startAnimation(activity.nextOutAnim);
							activity.titleViewA.startAnimation(activity.nextOutAnim);
						}

						activity.hideHandler.postDelayed(new HideViewOnEndRunnable(this), 1000L);
					} else {
						activity.currentIndex = 0;
						activity.switching = true;

						activity.switchHandler.removeCallbacksAndMessages(null);
						activity.switchHandler.postDelayed(new PlayFromProgramStartRunnable(this), 1000L);

						if (activity.usingPanelA) {
							activity.usingPanelA = false;

							activity.artistViewA.setText(activity.programs.get(activity.currentIndex).getArtist());
							activity.titleViewA.setText(activity.programs.get(activity.currentIndex).getTitle());

							activity.artistViewA.startAnimation(activity.nextInAnim);
							activity.titleViewA.startAnimation(activity.nextInAnim);
							activity.artistViewA.setVisibility(View.VISIBLE);
							activity.titleViewA.setVisibility(View.VISIBLE);

							activity.artistViewB.startAnimation(activity.nextOutAnim);
							activity.titleViewB.startAnimation(activity.nextOutAnim);
						} else {
							activity.usingPanelA = true;

							activity.artistViewB.setText(activity.programs.get(activity.currentIndex).getArtist());
							activity.titleViewB.setText(activity.programs.get(activity.currentIndex).getTitle());

							activity.artistViewB.startAnimation(activity.nextInAnim);
							activity.titleViewB.startAnimation(activity.nextInAnim);
							activity.artistViewB.setVisibility(View.VISIBLE);
							activity.titleViewB.setVisibility(View.VISIBLE);

							activity.artistViewA.startAnimation(activity.nextOutAnim);
							activity.titleViewA.startAnimation(activity.nextOutAnim);
						}

						activity.hideHandler.postDelayed(new HideViewIfNotPlayingRunnable(this), 1000L);
					}

					Log.i("", "");
				} else if (e1.getX() - e2.getX() < 0.0F && Math.abs(e1.getX() - e2.getX()) > 200.0F) {
					activity.userPaused = false;
					Log.i("", "");

					// Back steps only above index 0; at the first program a toast is shown and the
					// hide runnable below is still posted.
					if (activity.currentIndex > 0) {
						--activity.currentIndex;
						activity.switching = true;

						activity.switchHandler.removeCallbacksAndMessages(null);
						activity.switchHandler.postDelayed(new PlaybackAdvancer(this), 1000L);

						if (activity.usingPanelA) {
							activity.usingPanelA = false;

							activity.artistViewA.setText(activity.programs.get(activity.currentIndex).getArtist());
							activity.titleViewA.setText(activity.programs.get(activity.currentIndex).getTitle());

							activity.artistViewA.startAnimation(activity.prevInAnim);
							activity.titleViewA.startAnimation(activity.prevInAnim);
							activity.artistViewA.setVisibility(View.VISIBLE);
							activity.titleViewA.setVisibility(View.VISIBLE);

							activity.artistViewB.startAnimation(activity.prevOutAnim);
							activity.titleViewB.startAnimation(activity.prevOutAnim);
						} else {
							activity.usingPanelA = true;

							activity.artistViewB.setText(activity.programs.get(activity.currentIndex).getArtist());
							activity.titleViewB.setText(activity.programs.get(activity.currentIndex).getTitle());

							activity.artistViewB.startAnimation(activity.prevInAnim);
							activity.titleViewB.startAnimation(activity.prevInAnim);
							activity.artistViewB.setVisibility(View.VISIBLE);
							activity.titleViewB.setVisibility(View.VISIBLE);

							activity.artistViewA.startAnimation(activity.prevOutAnim);
							activity.titleViewA.startAnimation(activity.prevOutAnim);
						}
					} else {
						Toast.makeText(this.activity, "当前已是第一个节目", 0).show();
					}

					activity.hideHandler.postDelayed(new HideViewOnErrorRunnable(this), 1000L);
					Log.i("", "");
				}
			}

			// listenMedia_id also walks programs, but a forward fling past the last item reloads
			// the list through MusicLoadTask instead of wrapping, and leaves currentIndex and the
			// panels unchanged.
			if (activity.altSource.equals(activity.getString(R.string.listenMedia_id))) {
				if (e1.getX() - e2.getX() > 0.0F && Math.abs(e1.getX() - e2.getX()) > 200.0F) {
					activity.userPaused = false;
					Log.i("", "");

					// Forward with a following program uses the same debounce and panel swap as
					// the other lists.
					if (activity.currentIndex < activity.programs.size() - 1) {
						++activity.currentIndex;
						activity.switching = true;

						activity.switchHandler.removeCallbacksAndMessages(null);
						activity.switchHandler.postDelayed(new PlayHttpOrRawRunnable(this), 1000L);

						if (activity.usingPanelA) {
							activity.usingPanelA = false;

							activity.artistViewA.setText(activity.programs.get(activity.currentIndex).getArtist());
							activity.titleViewA.setText(activity.programs.get(activity.currentIndex).getTitle());

							activity.artistViewA.startAnimation(activity.nextInAnim);
							activity.titleViewA.startAnimation(activity.nextInAnim);
							activity.artistViewA.setVisibility(View.VISIBLE);
							activity.titleViewA.setVisibility(View.VISIBLE);

							activity.artistViewB.startAnimation(activity.nextOutAnim);
							activity.titleViewB.startAnimation(activity.nextOutAnim);
						} else {
							activity.usingPanelA = true;

							activity.artistViewB.setText(activity.programs.get(activity.currentIndex).getArtist());
							activity.titleViewB.setText(activity.programs.get(activity.currentIndex).getTitle());

							activity.artistViewB.startAnimation(activity.nextInAnim);
							activity.titleViewB.startAnimation(activity.nextInAnim);
							activity.artistViewB.setVisibility(View.VISIBLE);
							activity.titleViewB.setVisibility(View.VISIBLE);

							activity.artistViewA.startAnimation(activity.nextOutAnim);
							activity.titleViewA.startAnimation(activity.nextOutAnim);
						}

						activity.hideHandler.postDelayed(new HideViewOnCompleteRunnable(this), 1000L);
					} else {
						// End of the list: reload it
						activity.taskParam = activity.getString(R.string.listenMedia_id);
						// As in onDoubleTap, the old load is cancelled before a new one starts, so
						// repeated flings at the end keep only the newest load.
						if (activity.musicLoadTask != null) {
							activity.musicLoadTask.cancel(true);
							activity.musicLoadTask = null;
						}
						activity.musicLoadTask = new MusicLoadTask(activity);
						activity.musicLoadTask.execute(activity.taskParam, "member-1");

						activity.hideHandler.postDelayed(new HideViewOnReadyRunnable(this), 1000L);
					}

					Log.i("", "");
				} else if (e1.getX() - e2.getX() < 0.0F && Math.abs(e1.getX() - e2.getX()) > 200.0F) {
					activity.userPaused = false;
					Log.i("", "");

					if (activity.currentIndex > 0) {
						--activity.currentIndex;
						activity.switching = true;

						activity.switchHandler.removeCallbacksAndMessages(null);
						activity.switchHandler.postDelayed(new PlayHttpOrRawQueueRunnable(this), 1000L);

						if (activity.usingPanelA) {
							activity.usingPanelA = false;

							activity.artistViewA.setText(activity.programs.get(activity.currentIndex).getArtist());
							activity.titleViewA.setText(activity.programs.get(activity.currentIndex).getTitle());

							activity.artistViewA.startAnimation(activity.prevInAnim);
							activity.titleViewA.startAnimation(activity.prevInAnim);
							activity.artistViewA.setVisibility(View.VISIBLE);
							activity.titleViewA.setVisibility(View.VISIBLE);

							activity.artistViewB.startAnimation(activity.prevOutAnim);
							activity.titleViewB.startAnimation(activity.prevOutAnim);
						} else {
							activity.usingPanelA = true;

							activity.artistViewB.setText(activity.programs.get(activity.currentIndex).getArtist());
							activity.titleViewB.setText(activity.programs.get(activity.currentIndex).getTitle());

							activity.artistViewB.startAnimation(activity.prevInAnim);
							activity.titleViewB.startAnimation(activity.prevInAnim);
							activity.artistViewB.setVisibility(View.VISIBLE);
							activity.titleViewB.setVisibility(View.VISIBLE);

							activity.artistViewA.startAnimation(activity.prevOutAnim);
							activity.titleViewA.startAnimation(activity.prevOutAnim);
						}
					} else {
						Toast.makeText(this.activity, "当前已是第一个节目", 0).show();
					}

					activity.hideHandler.postDelayed(new HideViewOnBufferRunnable(this), 1000L);
					Log.i("", "");
				}
			}

			// phonereport_id walks the news list and fills the title views from getSubtitle rather
			// than getTitle. Forward wraps, and back stops at the first item.
			if (activity.altSource.equals(activity.getString(R.string.phonereport_id))) {
				if (e1.getX() - e2.getX() > 0.0F && Math.abs(e1.getX() - e2.getX()) > 200.0F) {
					activity.userPaused = false;
					Log.i("", "");

					if (activity.currentIndex < activity.news.size() - 1) {
						++activity.currentIndex;
						activity.switching = true;

						activity.switchHandler.removeCallbacksAndMessages(null);
						activity.switchHandler.postDelayed(new PlayFromBListRunnable(this), 1000L);

						if (activity.usingPanelA) {
							activity.usingPanelA = false;

							activity.artistViewA.setText(activity.news.get(activity.currentIndex).getArtist());
							activity.titleViewA.setText(activity.news.get(activity.currentIndex).getSubtitle());

							activity.artistViewA.startAnimation(activity.nextInAnim);
							activity.titleViewA.startAnimation(activity.nextInAnim);
							activity.artistViewA.setVisibility(View.VISIBLE);
							activity.titleViewA.setVisibility(View.VISIBLE);

							activity.artistViewB.startAnimation(activity.nextOutAnim);
							activity.titleViewB.startAnimation(activity.nextOutAnim);
						} else {
							activity.usingPanelA = true;

							activity.artistViewB.setText(activity.news.get(activity.currentIndex).getArtist());
							activity.titleViewB.setText(activity.news.get(activity.currentIndex).getSubtitle());

							activity.artistViewB.startAnimation(activity.nextInAnim);
							activity.titleViewB.startAnimation(activity.nextInAnim);
							activity.artistViewB.setVisibility(View.VISIBLE);
							activity.titleViewB.setVisibility(View.VISIBLE);

							activity.artistViewA.startAnimation(activity.nextOutAnim);
							activity.titleViewA.startAnimation(activity.nextOutAnim);
						}

						activity.hideHandler.postDelayed(new HideViewOnSeekRunnable(this), 1000L);
					} else {
						activity.currentIndex = 0;
						activity.switching = true;

						activity.switchHandler.removeCallbacksAndMessages(null);
						activity.switchHandler.postDelayed(new PlayFromBListQueueRunnable(this), 1000L);

						if (activity.usingPanelA) {
							activity.usingPanelA = false;

							activity.artistViewA.setText(activity.news.get(activity.currentIndex).getArtist());
							activity.titleViewA.setText(activity.news.get(activity.currentIndex).getSubtitle());

							activity.artistViewA.startAnimation(activity.nextInAnim);
							activity.titleViewA.startAnimation(activity.nextInAnim);
							activity.artistViewA.setVisibility(View.VISIBLE);
							activity.titleViewA.setVisibility(View.VISIBLE);

							activity.artistViewB.startAnimation(activity.nextOutAnim);
							activity.titleViewB.startAnimation(activity.nextOutAnim);
						} else {
							activity.usingPanelA = true;

							activity.artistViewB.setText(activity.news.get(activity.currentIndex).getArtist());
							activity.titleViewB.setText(activity.news.get(activity.currentIndex).getSubtitle());

							activity.artistViewB.startAnimation(activity.nextInAnim);
							activity.titleViewB.startAnimation(activity.nextInAnim);
							activity.artistViewB.setVisibility(View.VISIBLE);
							activity.titleViewB.setVisibility(View.VISIBLE);

							activity.artistViewA.startAnimation(activity.nextOutAnim);
							activity.titleViewA.startAnimation(activity.nextOutAnim);
						}

						activity.hideHandler.postDelayed(new HideViewOnSkipRunnable(this), 1000L);
					}

					Log.i("", "");
				} else if (e1.getX() - e2.getX() < 0.0F && Math.abs(e1.getX() - e2.getX()) > 200.0F) {
					activity.userPaused = false;
					Log.i("", "");

					// Back steps only above index 0; at the first news item a toast is shown and
					// the hide runnable below is still posted.
					if (activity.currentIndex > 0) {
						--activity.currentIndex;
						activity.switching = true;

						activity.switchHandler.removeCallbacksAndMessages(null);
						activity.switchHandler.postDelayed(new PlayFromBListPrevRunnable(this), 1000L);

						if (activity.usingPanelA) {
							activity.usingPanelA = false;

							activity.artistViewA.setText(activity.news.get(activity.currentIndex).getArtist());
							activity.titleViewA.setText(activity.news.get(activity.currentIndex).getSubtitle());

							activity.artistViewA.startAnimation(activity.prevInAnim);
							activity.titleViewA.startAnimation(activity.prevInAnim);
							activity.artistViewA.setVisibility(View.VISIBLE);
							activity.titleViewA.setVisibility(View.VISIBLE);

							activity.artistViewB.startAnimation(activity.prevOutAnim);
							activity.titleViewB.startAnimation(activity.prevOutAnim);
						} else {
							activity.usingPanelA = true;

							activity.artistViewB.setText(activity.news.get(activity.currentIndex).getArtist());
							activity.titleViewB.setText(activity.news.get(activity.currentIndex).getSubtitle());

							activity.artistViewB.startAnimation(activity.prevInAnim);
							activity.titleViewB.startAnimation(activity.prevInAnim);
							activity.artistViewB.setVisibility(View.VISIBLE);
							activity.titleViewB.setVisibility(View.VISIBLE);

							activity.artistViewA.startAnimation(activity.prevOutAnim);
							activity.titleViewA.startAnimation(activity.prevOutAnim);
						}
					} else {
						Toast.makeText(this.activity, "当前已是第一条新闻", 0).show();
					}

					activity.hideHandler.postDelayed(new HideViewOnNewsPrevRunnable(this), 1000L);
					Log.i("", "");
				}
			}
		}

		return true;
	}

	/**
	 * Toggles pause and resume on a confirmed single tap. Each toggle shows the control layer and
	 * the play button with the home_pause or home_play background. It works on audioPlayer when
	 * isMusicPlaying is set, or on CarvpFun when only altSource is set. During a call, or while
	 * isSwipeLocked or isTouchLocked is set, playback is not touched. Returns true in every case.
	 */
	@Override
	public boolean onSingleTapConfirmed(MotionEvent event) {
		if (activity.isCalling) {
			activity.showMessage("您正在通话！");
			// The call message is dismissed by a runnable after 2000 ms, and the tap is otherwise
			// dropped.
			activity.callHandler.postDelayed(new DismissTipDialogRunnable(this), 2000L);
		} else {
			// The tap event is also handed to the activity's gestureDetector before the toggle
			// below.
			activity.gestureDetector.onTouchEvent(event);

			if (!activity.isSwipeLocked && !activity.isTouchLocked) {
				if (activity.isMusicPlaying) {
					// Pausing sets userPaused and leaves the control layer up; resuming clears
					// userPaused and posts a runnable after 1000 ms.
					if (activity.audioPlayer.isPlaying()) {
						activity.controlLayer.setVisibility(View.VISIBLE);
						activity.playButton.setBackgroundResource(R.drawable.home_pause);
						activity.playButton.setVisibility(View.VISIBLE);

						activity.audioPlayer.pause();
						activity.userPaused = true;
					} else {
						activity.controlLayer.setVisibility(View.VISIBLE);
						activity.playButton.setBackgroundResource(R.drawable.home_play);
						activity.playButton.setVisibility(View.VISIBLE);

						activity.audioPlayer.start();
						activity.userPaused = false;

						activity.hideHandler.postDelayed(new HideViewIfNotPreparedRunnable(this), 1000L);
					}
				} else if (activity.altSource != null && !activity.altSource.equals("")) {
					// CarvpFun path: only play states 2 and 3 lead to a toggle, followed by
					// setPlayState with 0 or 1 respectively. Any other state leaves the tap
					// without effect.
					if (CarvpFun.getPlayState() == 2) {
						// A tap in state 2 is ignored while a delayed track switch from onFling is
						// pending, which switching marks.
						if (!activity.switching) {
							activity.controlLayer.setVisibility(View.VISIBLE);
							activity.playButton.setBackgroundResource(R.drawable.home_pause);
							activity.playButton.setVisibility(View.VISIBLE);

							CarvpFun.togglePlayback();
							activity.userPaused = true;
							activity.setPlayState(0);
						}
					} else if (CarvpFun.getPlayState() == 3) {
						activity.controlLayer.setVisibility(View.VISIBLE);
						activity.playButton.setBackgroundResource(R.drawable.home_play);
						activity.playButton.setVisibility(View.VISIBLE);

						CarvpFun.togglePlayback();
						activity.userPaused = false;
						activity.setPlayState(1);

						activity.hideHandler.postDelayed(new HideViewOnPlaybackResumeRunnable(this), 1000L);
					}
				}

				Log.i("", "onSingleTapConfirmed 触发");
			}
		}

		return true;
	}

	@Override
	public void onShowPress(MotionEvent event) {
	}
}
