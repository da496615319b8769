package com.elvitor.yujia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Help, the first-run guide, feedback, the terms notice and the car detection notice. */
public class HelpAndNoticeJobTest extends AccountScreenTest {

	@Test
	public void helpRowsAndTheFirstRunGuide() {
		Help help = open(Help.class);
		((ListView) help.findViewById(R.id.helpList)).performItemClick(null, 0, 0);
		Intent guide = next(help);
		assertEquals(2, guide.getIntExtra("type", 0));
		assertEquals(View.GONE, open(FirstHelp.class, guide).findViewById(R.id.btn_layout).getVisibility());

		FirstHelp first = open(FirstHelp.class, new Intent().putExtra("type", 1));
		click(first, R.id.btn_go);
		assertEquals("1", String.valueOf(com.elvitor.yujia.Common.PrefsHelper.getInt("IsFirstUse", first, 0)));
		assertEquals(LoginActivity.class.getName(), next(first).getComponent().getClassName());
	}

	@Test
	public void feedbackCountsDownItsLimitAndIsSubmitted() throws Exception {
		signedIn("pw1234");
		FeedBack screen = open(FeedBack.class);
		type(screen, R.id.feedback_edit, "导航很好用");
		assertEquals("(你当前可以输入125个字符)", text(screen, R.id.txt_tittle_specialnote));
		type(screen, R.id.feedback_edit, "长".repeat(140));
		assertEquals(130, text(screen, R.id.feedback_edit).length());
		assertEquals("(你当前可以输入0个字符)", text(screen, R.id.txt_tittle_specialnote));
		click(screen, R.id.feedback_btn_done);
		assertEquals("提交成功，感谢您的意见！", toast());
		assertEquals("", text(screen, R.id.feedback_edit));
	}

	@Test
	public void termsMustBeAgreedBeforeTheCardRegistration() {
		SpecialNote note = open(SpecialNote.class);
		ShadowLooper.idleMainLooper();
		assertFalse(note.findViewById(R.id.btn_sure).isEnabled());
		click(note, R.id.checkbox);
		click(note, R.id.btn_sure);
		assertEquals(registervip.class.getName(), next(note).getComponent().getClassName());
	}

	private static MotionEvent pinch(int action, float spread) {
		MotionEvent.PointerProperties[] ids = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
		ids[1].id = 1;
		MotionEvent.PointerCoords[] at = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
		at[1].x = spread;
		long now = SystemClock.uptimeMillis();
		return MotionEvent.obtain(now, now, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void carDetectionShowsThePaidHardwareNoticeThenAPinchOpensTheMainScreen() {
		CarDetect screen = open(CarDetect.class);
		AlertDialog notice = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(notice.isShowing());
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertFalse(notice.isShowing());
		screen.onTouchEvent(pinch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 300));
		screen.onTouchEvent(pinch(MotionEvent.ACTION_MOVE, 200));
		assertEquals(YujiaActivity.class.getName(), next(screen).getComponent().getClassName());
	}
}
