/*
 * Checks ConvertedUnitUtils, whose arguments are the reading, the unit to convert to, then the
 * unit it is in. Results keep one decimal and drop trailing zeros: 70 Kg gives "154.3" Pound,
 * 154.3 Pound gives "70" Kg, and "37.00" °C gives "37".
 */
package com.CynoNor.Utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ConvertedUnitUtilsTest {

    @Test
    public void convertsBetweenTheUnitsTheExportsUse() {
        assertEquals("154.3", ConvertedUnitUtils.getConvertedWeight("70", "Pound", "Kg"));
        assertEquals("70", ConvertedUnitUtils.getConvertedWeight("154.3", "Kg", "Pound"));
        assertEquals("98.6", ConvertedUnitUtils.getConvertedTemp("37", "°F", "°C"));
        assertEquals("37", ConvertedUnitUtils.getConvertedTemp("98.6", "°C", "°F"));
        assertEquals("37", ConvertedUnitUtils.getConvertedTemp("37.00", "°C", "°C"));
        // 180 mg/dL converts to "10" mmol/L, and 5.6 mmol/L converts to "100" mg/dL.
        assertEquals("10", ConvertedUnitUtils.getConvertedBG("180", "mmol/L", "mg/dL"));
        assertEquals("100", ConvertedUnitUtils.getConvertedBG("5.6", "mg/dL", "mmol/L"));
    }

    @Test
    public void emptyReadingsPassThroughUnconverted() {
        // Readings that are empty or just "." come back unchanged instead of failing to parse.
        assertEquals("", ConvertedUnitUtils.getConvertedTemp("", "°C", "°F"));
        assertEquals(".", ConvertedUnitUtils.getConvertedTemp(".", "°F", "°C"));
        assertEquals("", ConvertedUnitUtils.getConvertedBG("", "mmol/L", "mg/dL"));
    }
}
