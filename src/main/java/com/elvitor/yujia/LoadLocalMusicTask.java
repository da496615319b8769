package com.elvitor.yujia;

/**
 * The personal centre's logout, run with the password set in its password dialog.
 */
final class LoadLocalMusicTask extends LogoutTask {
	LoadLocalMusicTask(IndividuationActivity activity) {
		super(activity, activity.password);
	}
}
