/*
 * Builds CantLiveTipActivity with a tip in its TIP_STRING extra and checks that the tip field
 * shows that text. It then taps the confirm text and expects the activity to finish. It reads the
 * package-private tip field, which is why it sits in the same package.
 */
package com.mellaro.qcloud.xiaozhibo.ui;

import android.content.Intent;

import com.mellaro.qcloud.xiaozhibo.AppTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CantLiveTipActivityTest {
    @Test
    public void showsTheTipAndOkCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CantLiveTipActivity.class)
                .putExtra(CantLiveTipActivity.TIP_STRING, "实名认证后才能开播");
        CantLiveTipActivity activity = Robolectric.buildActivity(CantLiveTipActivity.class, intent).setup().get();
        assertEquals("实名认证后才能开播", activity.tip.getText().toString());
        AppTestBase.findText(activity.getWindow().getDecorView(), "确定").performClick();
        assertTrue(activity.isFinishing());
    }
}
