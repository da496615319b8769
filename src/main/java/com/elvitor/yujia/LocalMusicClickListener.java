package com.elvitor.yujia;

/**
 * Local music.
 */
final class LocalMusicClickListener extends IndividuationClickListener {
	LocalMusicClickListener(IndividuationActivity activity) {
		super(activity, LocalMusicActivity.class, 0);
	}
}
