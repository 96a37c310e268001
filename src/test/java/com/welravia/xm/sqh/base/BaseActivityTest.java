/*
 * Creates a BaseActivity subclass whose content layout id is 0 and whose hooks do nothing.
 * Building it must throw a RuntimeException out of setupActivity rather than the failure being
 * absorbed during create.
 */
package com.welravia.xm.sqh.base;

import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

	public static class FailingActivity extends BaseActivity {
		@Override
		protected int getMainContentViewId() {
			return 0;
		}

		@Override
		protected void initComponents() {
		}

		@Override
		protected void initData() {
		}
	}

	@Test
	public void failedCreateIsNotSwallowed() {
		assertThrows(RuntimeException.class, () -> Robolectric.setupActivity(FailingActivity.class));
	}
}
