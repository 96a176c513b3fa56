package com.CynoNor.DatabaseHelper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.CynoNor.Model.BloodGlucoseDetails;
import com.CynoNor.Model.BpPulseDetails;
import com.CynoNor.Model.PulseDetails;
import com.CynoNor.Model.SaturationDetails;
import com.CynoNor.Model.TemperDetails;
import com.CynoNor.Model.UserDetails;
import com.CynoNor.Model.WeightDetails;
import com.CynoNor.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BpmonitorDatabaseHandlerTest {

    private BpmonitorDatabaseHandler db;

    @Before
    public void setUp() {
        TestSupport.reset();
        db = BpmonitorDatabaseHandler.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void storesReadsUpdatesAndDeletesReadings() {
        db.addUserDetails(new UserDetails(7, 0, 7, "Asha", "Rao", "Asha Rao", "", "91", "9800000000",
                "Female", "01/02/1980", "", "N", "2026-12-01 08:00:00"));
        BpPulseDetails bp = new BpPulseDetails(7, 0, 7, 80, 120, 70, "2026-12-01", "0800", "N",
                "2026-12-01 08:00:00", 1, "N");
        db.addBpPulseDetails(bp);
        db.addWeightDetails(new WeightDetails(7, 0, 7, "70", "Kg", "2026-12-02", "N", "2026-12-02 08:00:00", 1, "N"));

        assertEquals("Asha Rao", db.getUserDetails(7, 7).getUser_name());
        assertArrayEquals(new String[]{"80"}, db.getLowBPSelected(7, 7, "2026-12-01", "2026-12-31"));
        assertArrayEquals(new String[]{"70"}, db.getWeightSelected(7, 7, "2026-12-01", "2026-12-31"));

        db.updateWeightDetails(new WeightDetails(7, 0, 7, "72", "Kg", "2026-12-02", "N", "2026-12-02 08:00:00", 1, "N"));
        assertArrayEquals(new String[]{"72"}, db.getWeightSelected(7, 7, "2026-12-01", "2026-12-31"));

        assertEquals(1, db.deleteBPDetails(bp));
        assertEquals(0, db.getLowBPSelected(7, 7, "2026-12-01", "2026-12-31").length);
    }

    @Test
    public void unsyncedGlucoseCarriesItsMmolValues() {
        db.addBloodGlucoseDetails(new BloodGlucoseDetails(7, 0, 7, 90, 126, 144, 108, "2026-12-01", "N",
                "2026-12-01 08:00:00", 1, "N", 5.0f, 7.0f, 8.0f, 6.0f));
        BloodGlucoseDetails bg = db.getNotSyncBgList().get(0);
        assertEquals(Arrays.asList(5.0f, 7.0f, 8.0f, 6.0f),
                Arrays.asList(bg.getMmolBreakFast(), bg.getMmolLunch(), bg.getMmolMeal(), bg.getMmolBedtime()));
    }

    @Test
    public void idListsAndPulseAverageReadTheirTables() {
        db.addTemperDetails(new TemperDetails(7, 0, 7, 3, "37", "°C", "37", "2026-12-01", "2026-12-01 08:00:00", "N", "0800", "N"));
        db.addSaturationDetails(new SaturationDetails(7, 0, 7, 4, 98, "2026-12-01", "0800", "N", "2026-12-01 08:00:00", "N"));
        assertEquals(new ArrayList<>(Arrays.asList(3)), db.getAllTempId());
        assertEquals(new ArrayList<>(Arrays.asList(4)), db.getAllSaturationId());

        db.addBpPulseDetails(new BpPulseDetails(7, 7, 7, 80, 120, 70, "2026-12-01", "0800", "N", "2026-12-01 08:00:00", 1, "N"));
        db.addPulseDetails(new PulseDetails(7, 7, 7, 1, 70, "2026-12-01", "0800", "N", "2026-12-01 08:00:00", "N"));
        db.addPulseDetails(new PulseDetails(7, 7, 7, 2, 80, "2026-12-02", "0800", "N", "2026-12-02 08:00:00", "N"));
        double[] average = db.getPulseAverage(7, 7, "'%m'", "'%Y'", "2026");
        assertNotNull(average);
        assertEquals(75.0, average[0], 0.001);
    }
}
