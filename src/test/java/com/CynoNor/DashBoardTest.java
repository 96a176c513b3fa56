/*
 * Checks that clicking the dashboard menu row labelled with the tips string starts TipsActivity.
 * The started intent is read from the activity's shadow, so the tips screen itself is never built.
 */
package com.CynoNor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DashBoardTest {

    @Test
    public void tipsRowOpensTips() {
        DashBoard dashBoard = Robolectric.buildActivity(DashBoard.class).setup().get();
        TestSupport.clickMenuRow(dashBoard, R.string.tips);
        assertEquals(TipsActivity.class.getName(),
                shadowOf(dashBoard).getNextStartedActivity().getComponent().getClassName());
    }
}
