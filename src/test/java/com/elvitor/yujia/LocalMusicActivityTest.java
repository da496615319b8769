package com.elvitor.yujia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;

import com.elvitor.yujia.Common.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocalMusicActivityTest {

	/** Test double of the device's media store: its audio table in SQLite, queried as asked. */
	public static class MediaStoreDouble extends ContentProvider {
		SQLiteDatabase db;

		@Override
		public boolean onCreate() {
			db = SQLiteDatabase.create(null);
			db.execSQL("create table audio(_id integer primary key, title, duration integer, artist, _display_name, _data, album_id, title_key)");
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			return db.query("audio", projection, selection, args, null, null, order);
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			db.insert("audio", null, values);
			return uri;
		}

		public String getType(Uri uri) { return null; }
		public int delete(Uri uri, String s, String[] a) { return 0; }
		public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	@Test
	public void scanDialogSavesTheChosenFolderAndTheListShowsItsSongs() {
		MediaStoreDouble media = Robolectric.setupContentProvider(MediaStoreDouble.class, MediaStore.AUTHORITY);
		String[] paths = { "/sdcard/Music/晨曲.mp3", "/sdcard/Music/远行.mp3", "/sdcard/Podcast/评书.mp3" };
		for (int i = 0; i < paths.length; i++) {
			ContentValues song = new ContentValues();
			song.put("title", paths[i].substring(paths[i].lastIndexOf('/') + 1, paths[i].length() - 4));
			song.put("title_key", "" + i);
			song.put("duration", 200000);
			song.put("artist", "<unknown>");
			song.put("_data", paths[i]);
			media.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song);
		}
		LocalMusicActivity activity = Robolectric.buildActivity(LocalMusicActivity.class).setup().get();
		assertEquals(0, activity.musicListView.getAdapter().getCount());
		assertEquals(View.VISIBLE, activity.noMusicLayout.getVisibility());

		activity.findViewById(R.id.musicscan).performClick();
		ListView folders = (ListView) activity.dialog.findViewById(R.id.musicselect_list);
		assertEquals(2, folders.getAdapter().getCount());
		folders.getAdapter().getView(0, null, folders).findViewById(R.id.musicdailogdaptercheckbox).performClick();
		activity.dialog.findViewById(R.id.musicselect_save).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("/sdcard/Music,", PrefsHelper.getString("MusicFolder", activity));
		assertEquals(2, activity.musicListView.getAdapter().getCount());
		assertEquals(View.INVISIBLE, activity.noMusicLayout.getVisibility());
	}
}
