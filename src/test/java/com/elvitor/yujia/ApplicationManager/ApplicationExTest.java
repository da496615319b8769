package com.elvitor.yujia.ApplicationManager;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.elvitor.cxmyujia.manager.ContextManager;
import com.elvitor.yujia.Common.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplicationExTest {

	@Test
	public void startsFromTheManifestAndSetsUpItsServices() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof ApplicationEx);
		assertSame(RuntimeEnvironment.getApplication(), ApplicationEx.getInstance());
		assertSame(RuntimeEnvironment.getApplication(), ContextManager.getInstance().getContext());
		assertNotNull(AppUtils.systemErrorBitmap);
		assertNotNull(AppUtils.soundPool);
	}
}
