package com.CynoNor.DatabaseHelper;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.CynoNor.Model.BloodGlucoseDBhelper;
import com.CynoNor.Model.BpPulseDBhelper;
import com.CynoNor.Model.PulseDBhelper;
import com.CynoNor.Model.SaturationDBhelper;

import java.sql.SQLException;

/**
 * Read-only aggregate queries over the glucose, blood pressure, pulse and saturation tables for
 * one userId under one actualParentId. Every public getter runs a count query first and then a
 * data query with the same filter and grouping. The count sizes the result array, so the two SQL
 * strings must stay in step.
 */
public class BpmonitorDatabaseHandler extends SQLiteOpenHelper {

	private Cursor fetchDataofTemperId() {
		String sql = "";
		SQLiteDatabase ourDatabase = this.getReadableDatabase();

		Cursor c = null;
		try {
			sql = "select " + "temperId" + " from " + "Temper_Details"
					+ " ) ";
			c = ourDatabase.rawQuery(sql, null);

			String[] bloodGlucoseTitleArray = new String[c.getCount()];
			if (c != null) {
				c.moveToFirst();
			}
		} catch (Exception e) {
			return c;
		} finally {
			if (c != null && !c.isClosed()) {
				c.close();
			}
			ourDatabase.close();
		}

		return c;

	}


	// --------------------------------------------------------------------------------------------------Bloood

													// Glucose------------------------------------------------------------------------------
	public BloodGlucoseDBhelper[] getDateofBG(int userId, int parentUserId,
			String groupBy, String monthOrYear, String monthOrYearValue) {
		// The array length is the number of groups the count query sees. If the data query returns
		// more rows, the loop indexes past the end, and the catch turns that into a null result.
		int sizeofArray = sizeOfArraysofBG(userId, parentUserId, groupBy, monthOrYear,
				monthOrYearValue);
		// When no group matches, this is a zero-length array, not null. moveToFirst on an empty
		// cursor leaves isAfterLast true, so the loop never runs.
		BloodGlucoseDBhelper[] bloodGlucoseData = new BloodGlucoseDBhelper[sizeofArray];
		Cursor c = null;

		try {
			c = fetchDataofBG(userId, parentUserId, groupBy, monthOrYear,
					monthOrYearValue);
			int i = 0;
			c.moveToFirst();
			while (!c.isAfterLast()) {

				// Columns 0 to 3 are the four averages in select order. Column 4 is the group
				// label read as a number, e.g. a '%m' label "03" becomes 3.0.
				bloodGlucoseData[i] = new BloodGlucoseDBhelper(c.getDouble(0),
						c.getDouble(1), c.getDouble(2), c.getDouble(3),c.getDouble(4));
				c.moveToNext();
				i++;

			}
		} catch (Exception e) {
			// Any failure, including an index past the array end, gives the caller null rather
			// than a partial array.
			return null;
		} finally {
			if (c != null && !c.isClosed()) {
				c.close();
			}
		}

		return bloodGlucoseData;

	}

	/**
	 * This WHERE and GROUP BY must match fetchDataofBG exactly, or the array built from this count
	 * will not fit its rows. Failure counts as 0 groups.
	 */
	private int sizeOfArraysofBG(int userId, int parentUserId, String groupBy,
			String monthOrYear, String monthOrYearValue) {
		String sql = "";
		int i = 0;
		SQLiteDatabase ourDatabase = this.getReadableDatabase();
		Cursor c = null;
		try {
			// monthOrYear and groupBy are pasted in as SQL text, so they must carry their own
			// quotes, e.g. "'%Y'" and "'%m'". Only monthOrYearValue is bound.
			sql = "select " + "userId" + " from " + "BloodGlucose_Details"
					+ " where " + "userId" + " = '" + userId + "'" + " AND "+"deleteStatus"+" = 'N'" + " AND "
					+ "actualParentId" + " = '" + parentUserId + "'" + " AND "
					+ "strftime" + "(" + monthOrYear + ","+"date" + ")" + "=?"
					+ " GROUP BY "+"strftime" + "(" + "" + groupBy
					+ "" + ""+","+"date "+"" + ")";

			// The bound value must equal strftime's output exactly, e.g. a two-digit "03" for
			// '%m', not "3". Otherwise nothing matches.
			c = ourDatabase.rawQuery(sql, new String[] { String.valueOf(monthOrYearValue) });

			if (c != null) {
				c.moveToFirst();

				i = c.getCount();
			}

		} catch (Exception e) {

			return 0;
		} finally {
			if (c != null && !c.isClosed()) {
				c.close();
			}
			ourDatabase.close();
		}

		return i;
	}

	/**
	 * Column order is AVG(breakFast), AVG(lunch), AVG(meal), AVG(bedTime), then the groupBy label
	 * of date. The getters below address these by index.
	 */
	private Cursor fetchDataofBG(int userId, int parentUserId, String groupBy,
			String monthOrYear, String monthOrYearValue) throws SQLException {
		String sql = "";

		SQLiteDatabase ourDatabase = this.getReadableDatabase();

		// DISTINCT can only drop rows, so this never returns more rows than the count query's
		// groups.
		sql = "select" + " DISTINCT" + " AVG( " + "breakFast"
				+ ")," + "AVG(" + "lunch" + ")," + "AVG("
				+ "meal" + ")," + "AVG("
				+ "bedTime" + "), strftime(" + groupBy
				+ ",date) from " + "BloodGlucose_Details" + " where "
				+ "userId" + " = '" + userId + "'" + " AND "+"deleteStatus"+" = 'N'" + " AND "
				+ "actualParentId" + " = '" + parentUserId + "'" + " AND "
				+ "strftime" + "(" + monthOrYear + "," + "date" + ")" + "=?"
				+ " GROUP BY " + "strftime" + "("
				+ groupBy + "," + "date)";
		Cursor c = ourDatabase.rawQuery(sql, new String[] { String.valueOf(monthOrYearValue) });
		if (c != null) {
			c.moveToFirst();
		}

		ourDatabase.close();
		return c;
	}

	/**
	 * Reads column 0. getLunch, getMeal and getBedTime read columns 1, 2 and 3 the same way. Each
	 * call reruns both queries.
	 */
	public double[] getBreakfast(int userId, int parentUserId, String groupBy,
			String monthOrYear, String monthOrYearValue) {
		int sizeofArray = sizeOfArraysofBG(userId, parentUserId, groupBy, monthOrYear,
				monthOrYearValue);
		double breakfast[] = new double[sizeofArray];

		Cursor c = null;
		try {
			c = fetchDataofBG(userId, parentUserId, groupBy, monthOrYear,
					monthOrYearValue);
			int i = 0;
			c.moveToFirst();
			while (!c.isAfterLast()) {
				breakfast[i] = c.getDouble(0);

				c.moveToNext();
				i++;

			}
		} catch (Exception e) {

			return null;
		} finally {
			if (c != null && !c.isClosed()) {
				c.close();
			}
		}

		return breakfast;

	}

	public double[] getLunch(int userId, int parentUserId, String groupBy,
			String monthOrYear, String monthOrYearValue) {
		int sizeofArray = sizeOfArraysofBG(userId, parentUserId, groupBy, monthOrYear,
				monthOrYearValue);
		double lunch[] = new double[sizeofArray];

		Cursor c = null;
		try {
			c = fetchDataofBG(userId, parentUserId, groupBy, monthOrYear,
					monthOrYearValue);
			int i = 0;
			c.moveToFirst();
			while (!c.isAfterLast()) {
				lunch[i] = c.getDouble(1);

				c.moveToNext();
				i++;

			}
		} catch (Exception e) {

			return null;
		} finally {
			if (c != null && !c.isClosed()) {
				c.close();
			}
		}

		return lunch;

	}

	public double[] getMeal(int userId, int parentUserId, String groupBy,
			String monthOrYear, String monthOrYearValue) {
		int sizeofArray = sizeOfArraysofBG(userId, parentUserId, groupBy, monthOrYear,
				monthOrYearValue);
		double meal[] = new double[sizeofArray];

		Cursor c = null;
		try {
			c = fetchDataofBG(userId, parentUserId, groupBy, monthOrYear,
					monthOrYearValue);
			int i = 0;
			c.moveToFirst();
			while (!c.isAfterLast()) {
				meal[i] = c.getDouble(2);

				c.moveToNext();
				i++;

			}
		} catch (Exception e) {

			return null;
		} finally {
			if (c != null && !c.isClosed()) {
				c.close();
			}
		}

		return meal;

	}

	public double[] getBedTime(int userId, int parentUserId, String groupBy,
			String monthOrYear, String monthOrYearValue) {
		int sizeofArray = sizeOfArraysofBG(userId, parentUserId, groupBy, monthOrYear,
				monthOrYearValue);
		double bedTime[] = new double[sizeofArray];

		Cursor c = null;
		try {
			c = fetchDataofBG(userId, parentUserId, groupBy, monthOrYear,
					monthOrYearValue);
			int i = 0;
			c.moveToFirst();
			while (!c.isAfterLast()) {
				bedTime[i] = c.getDouble(3);

				c.moveToNext();
				i++;

			}
		} catch (Exception e) {

			return null;
		} finally {
			if (c != null && !c.isClosed()) {
				c.close();
			}
		}

		return bedTime;

	}

// ------------------------------------------------------------------------------------------------------------Blood
												// Preassure-------------------------------------------------------------------------------------------------

	public BpPulseDBhelper[] getDateofBP(int userId, int parentUserId,
			String groupBy, String monthOrYear, String monthOrYearValue) {
		int sizeofArray = sizeOfArraysofBP(userId, parentUserId, groupBy, monthOrYear,
				monthOrYearValue);
		BpPulseDBhelper[] bloodPressureData = new BpPulseDBhelper[sizeofArray];
		Cursor c = null;

		try {
			c = fetchDataofBp(userId, parentUserId, groupBy, monthOrYear,
					monthOrYearValue);
			int i = 0;
			c.moveToFirst();
			while (!c.isAfterLast()) {

				// Only columns 0 to 3 are passed on. Column 4, the groupBy label of time, is not
				// read here.
				bloodPressureData[i] = new BpPulseDBhelper(c.getDouble(0),
						c.getDouble(1), c.getDouble(2), c.getDouble(3));
				c.moveToNext();
				i++;

			}
		} catch (Exception e) {
			return null;
		} finally {
			if (c != null && !c.isClosed()) {
				c.close();
			}
		}

		return bloodPressureData;

	}

	/**
	 * Must keep the same filter and grouping as fetchDataofBp, so its count matches that query's
	 * rows.
	 */
	private int sizeOfArraysofBP(int userId, int parentUserId, String groupBy,
			String monthOrYear, String monthOrYearValue) {
		String sql = "";
		int i = 0;
		SQLiteDatabase ourDatabase = this.getReadableDatabase();
		Cursor c = null;
		try {
			sql = "select " + "userId" + " from " + "Bp_Details" + " where "
					+ "userId" + " = '" + userId + "'" + " AND "+"deleteStatus"+" = 'N'" + " AND "
					+ "actualParentId" + " = '" + parentUserId + "'" + " AND "
					+ "strftime" + "(" + monthOrYear + ","+"date" + ")" + "=?"
					+ " GROUP BY "+ "strftime" + "(" + "" + groupBy
					+ "" + ""+","+"date "+"" + ")";

			c = ourDatabase.rawQuery(sql, new String[] { String.valueOf(monthOrYearValue) });

			if (c != null) {
				c.moveToFirst();

				i = c.getCount();
			}

		} catch (Exception e) {

			return 0;
		} finally {
			if (c != null && !c.isClosed()) {
				c.close();
			}
			ourDatabase.close();
		}

		return i;
	}

	/**
	 * lowBp is column 0 and highBp column 1 in fetchDataofBp. So high readings come from index 1
	 * and low readings (getLowBP) from index 0.
	 */
	public double[] getHighBP(int userId, int parentUserId, String groupBy,
			String monthOrYear, String monthOrYearValue) {
		int sizeofArray = sizeOfArraysofBP(userId, parentUserId, groupBy, monthOrYear,
				monthOrYearValue);
		double highBP[] = new double[sizeofArray];

		Cursor c = null;
		try {
			c = fetchDataofBp(userId, parentUserId, groupBy, monthOrYear,
					monthOrYearValue);
			int i = 0;
			c.moveToFirst();
			while (!c.isAfterLast()) {
				highBP[i] = c.getDouble(1);

				c.moveToNext();
				i++;

			}
		} catch (Exception e) {

			return null;
		} finally {
			if (c != null && !c.isClosed()) {
				c.close();
			}
		}

		return highBP;

	}

	public double[] getLowBP(int userId, int parentUserId, String groupBy,
			String monthOrYear, String monthOrYearValue) {
		int sizeofArray = sizeOfArraysofBP(userId, parentUserId, groupBy, monthOrYear,
				monthOrYearValue);
		double lowBP[] = new double[sizeofArray];

		Cursor c = null;
		try {
			c = fetchDataofBp(userId, parentUserId, groupBy, monthOrYear,
					monthOrYearValue);
			int i = 0;
			c.moveToFirst();
			while (!c.isAfterLast()) {
				lowBP[i] = c.getDouble(0);

				c.moveToNext();
				i++;

			}
		} catch (Exception e) {

			return null;
		} finally {
			if (c != null && !c.isClosed()) {
				c.close();
			}
		}

		return lowBP;

	}

	/**
	 * Column 2 is AVG(pulse).
	 */
	public double[] getPulse(int userId, int parentUserId, String groupBy,
			String monthOrYear, String monthOrYearValue) {
		int sizeofArray = sizeOfArraysofBP(userId, parentUserId, groupBy, monthOrYear,
				monthOrYearValue);
		double pulse[] = new double[sizeofArray];

		Cursor c = null;
		try {
			c = fetchDataofBp(userId, parentUserId, groupBy, monthOrYear,
					monthOrYearValue);
			int i = 0;
			c.moveToFirst();
			while (!c.isAfterLast()) {
				pulse[i] = c.getDouble(2);

				c.moveToNext();
				i++;

			}
		} catch (Exception e) {

			return null;
		} finally {
			if (c != null && !c.isClosed()) {
				c.close();
			}
		}

		return pulse;

	}

	/**
	 * Column order is AVG(lowBp), AVG(highBp), AVG(pulse), groupBy label of date, groupBy label of
	 * time. Rows are grouped by the date label only.
	 */
	private Cursor fetchDataofBp(int userId, int parentUserId, String groupBy,
			String monthOrYear, String monthOrYearValue) throws SQLException {
		String sql = "";

		SQLiteDatabase ourDatabase = this.getReadableDatabase();

		sql = "select" + " DISTINCT" + " AVG( " + "lowBp"
				+ ")," + "AVG(" + "highBp" + ")," + "AVG("
				+ "pulse" + ")," + " strftime(" + groupBy
				+ "," + "date), strftime(" + groupBy + ",time"
				+ ") from " + "Bp_Details" + " where " + "userId"
				+ " = '" + userId + "'" + " AND "+"deleteStatus"+" = 'N'" + " AND "
				+ "actualParentId" + " = '" + parentUserId + "'" + " AND "
				+ "strftime" + "(" + monthOrYear + "," + "date" + ")" + "=?"
				+ " GROUP BY " + "strftime" + "("
				+ groupBy + "," + "date)";
		Cursor c = ourDatabase.rawQuery(sql, new String[] { String.valueOf(monthOrYearValue) });
		if (c != null) {
			c.moveToFirst();
		}

		ourDatabase.close();
		return c;
	}

	/**
	 * Selects days from startDate to endDate, both ends included, with no deleteStatus filter. The
	 * bounds are compared as text, so they must use the same zero-padded format as the stored date
	 * for text order to equal date order.
	 */
	private Cursor fetchDataofBpWeekly(int userId, int parentUserId,
			String startDate, String endDate) throws SQLException {
		String sql = "";

		SQLiteDatabase ourDatabase = this.getReadableDatabase();

		// Column 3 is the day of the month, e.g. "07" read later as 7.0. Column 4 is the raw time
		// column.
		sql = "select" + " DISTINCT" + " AVG( " + "lowBp"
				+ ")," + "AVG(" + "highBp" + ")," + "AVG("
				+ "pulse" + ")," + " strftime( " + "'%d'"
				+ " " + ","+"date" + "),"+"time" + " from " + "Bp_Details" + " where "
				+ "userId" + " = '" + userId + "'" + " AND "
				+ "actualParentId" + " = '" + parentUserId + "'" + " "
				+ " AND " + "date" + " >=" + "?" + " AND "
				+ "date" + "<=" + "?"
				+ " GROUP BY " + "date";
		Cursor c = ourDatabase.rawQuery(sql,
				new String[] { String.valueOf(startDate), String.valueOf(endDate) });
		if (c != null) {
			c.moveToFirst();
		}

		ourDatabase.close();
		return c;
	}

	public BpPulseDBhelper[] getRecordofBPWeekly(int userId, int parentUserId,
			String startDate, String endDate) {
		int sizeofArray = sizeOfArraysofBPWeekly(userId, parentUserId, startDate,
				endDate);
		BpPulseDBhelper[] bloodPressureData = new BpPulseDBhelper[sizeofArray];
		Cursor c = null;

		try {
			c = fetchDataofBpWeekly(userId, parentUserId, startDate, endDate);
			int i = 0;
			c.moveToFirst();
			while (!c.isAfterLast()) {

				// Column 3 here is the day-of-month number, not a time.
				bloodPressureData[i] = new BpPulseDBhelper(c.getDouble(0),
						c.getDouble(1), c.getDouble(2), c.getDouble(3));
				c.moveToNext();
				i++;

			}
		} catch (Exception e) {
			return null;
		} finally {
			if (c != null && !c.isClosed()) {
				c.close();
			}
		}

		return bloodPressureData;

	}

	private int sizeOfArraysofBPWeekly(int userId, int parentUserId,
			String startDate, String endDate) {
		String sql = "";
		int i = 0;
		SQLiteDatabase ourDatabase = this.getReadableDatabase();
		Cursor c = null;
		try {
			sql = "select " + "userId" + " from " + "Bp_Details" + " where "
					+ "userId" + " = '" + userId + "'" + " AND "
					+ "parentId" + " = '" + parentUserId + "'" + " " + " AND "
					+ "date" + " >=" + "?" + " AND " + "date"
					+ "<=" + "?" + " GROUP BY "+"date";

			c = ourDatabase.rawQuery(sql,
					new String[] { String.valueOf(startDate), String.valueOf(endDate) });

			if (c != null) {
				c.moveToFirst();

				i = c.getCount();
			}
		} catch (Exception e) {

			return 0;
		} finally {
			if (c != null && !c.isClosed()) {
				c.close();
			}
			ourDatabase.close();
		}

		return i;
	}

	/**
	 * Column 3 of fetchDataforDay is the groupBy label of the time column, read as a number.
	 */
	public double[] getTime(int userId, int parentUserId, String groupBy,
			String monthOrYear, String monthOrYearValue) {
		int sizeofArray = sizeOfArrayforDaily(userId, parentUserId, groupBy, monthOrYear,
				monthOrYearValue);
		double timing[] = new double[sizeofArray];

		Cursor c = null;
		try {
			c = fetchDataforDay(userId, parentUserId, groupBy, monthOrYear,
					monthOrYearValue);
			int i = 0;
			c.moveToFirst();
			while (!c.isAfterLast()) {

				timing[i] = c.getDouble(3);

				c.moveToNext();
				i++;

			}

		} catch (Exception e) {

			return null;
		} finally {
			if (c != null && !c.isClosed()) {
				c.close();
			}
		}
		return timing;

	}

	/**
	 * Counts time-label groups among rows whose date matches monthOrYearValue, with no
	 * deleteStatus filter. This matches fetchDataforDay's grouping.
	 */
	private int sizeOfArrayforDaily(int userId, int parentUserId,
			String groupBy, String monthOrYear, String monthOrYearValue) {
		Cursor c = null;

		String sql = "";
		SQLiteDatabase ourDatabase = this.getReadableDatabase();

		sql = "select " + "userId" + " from " + "Bp_Details" + " where "
				+ "userId" + " = '" + userId + "'" + " AND "
				+ "actualParentId" + " = '" + parentUserId + "'" + " AND "
				+ "strftime" + "(" + monthOrYear + "," + "date" + ")" + "=?"
				+ " GROUP BY " + "strftime" + "("
				+ groupBy + "," + "time)";
		try {

			c = ourDatabase.rawQuery(sql, new String[] { String.valueOf(monthOrYearValue) });

			if (c != null) {
				c.moveToFirst();
			}
			return c.getCount();
		} catch (Exception e) {
			return 0;
		} finally {
			if (c != null && !c.isClosed()) {
				c.close();
			}
			ourDatabase.close();
		}
	}

	public double[] getLowBPAccordingDate(int userId, int parentUserId,
			String groupBy, String monthOrYear, String monthOrYearValue) {
		int sizeofArray = sizeOfArrayforDaily(userId, parentUserId, groupBy, monthOrYear,
				monthOrYearValue);
		double lowBP[] = new double[sizeofArray];

		Cursor c = null;
		try {
			c = fetchDataforDay(userId, parentUserId, groupBy, monthOrYear,
					monthOrYearValue);
			int i = 0;
			c.moveToFirst();
			while (!c.isAfterLast()) {

				lowBP[i] = c.getDouble(0);

				c.moveToNext();
				i++;

			}

		} catch (Exception e) {

			return null;
		} finally {
			if (c != null && !c.isClosed()) {
				c.close();
			}
		}
		return lowBP;

	}

	public double[] getHighBPAccordingDate(int userId, int parentUserId,
			String groupBy, String monthOrYear, String monthOrYearValue) {
		int sizeofArray = sizeOfArrayforDaily(userId, parentUserId, groupBy, monthOrYear,
				monthOrYearValue);
		double highBP[] = new double[sizeofArray];

		Cursor c = null;
		try {
			c = fetchDataforDay(userId, parentUserId, groupBy, monthOrYear,
					monthOrYearValue);
			int i = 0;
			c.moveToFirst();
			while (!c.isAfterLast()) {

				highBP[i] = c.getDouble(1);

				c.moveToNext();
				i++;

			}

		} catch (Exception e) {

			return null;
		} finally {
			if (c != null && !c.isClosed()) {
				c.close();
			}
		}
		return highBP;

	}

	public double[] getPulseAccordingDate(int userId, int parentUserId,
			String groupBy, String monthOrYear, String monthOrYearValue) {
		int sizeofArray = sizeOfArrayforDaily(userId, parentUserId, groupBy, monthOrYear,
				monthOrYearValue);
		double pulse[] = new double[sizeofArray];

		Cursor c = null;
		try {
			c = fetchDataforDay(userId, parentUserId, groupBy, monthOrYear,
					monthOrYearValue);
			int i = 0;
			// This do/while covers the same rows as the while loops elsewhere. The moveToFirst
			// result guards against an empty cursor.
			if (c.moveToFirst()) {
				do {
					pulse[i] = c.getDouble(2);

					i++;
				} while (c.moveToNext());
			}

		} catch (Exception e) {

			return null;
		} finally {
			if (c != null && !c.isClosed()) {
				c.close();
			}
		}
		return pulse;

	}

	/**
	 * One row per groupBy label of time, for dates whose monthOrYear label equals
	 * monthOrYearValue.
	 */
	private Cursor fetchDataforDay(int userId, int parentUserId,
			String groupBy, String monthOrYear, String monthOrYearValue)
			throws SQLException {
		String sql = "";
		SQLiteDatabase ourDatabase = this.getReadableDatabase();

		// lowBp, highBp and pulse are not aggregated. Under GROUP BY, SQLite takes them from one
		// row of each group, so these are single readings, not averages.
		sql = "select  " + "lowBp" + "," + "highBp"
				+ "," + "pulse" + "," + " strftime(" + groupBy
				+ "," + "time" + ") from " + "Bp_Details" + " "
				+ "where" + " " + "userId" + " = '" + userId + "'" + " AND "
				+ "actualParentId" + " = '" + parentUserId + "'" + " AND "
				+ "strftime" + "(" + monthOrYear + "" + "," + "date" + ")"
				+ "=?" + " GROUP BY " + "strftime"
				+ "(" + groupBy + "," + "time)";

		// the database stays open here: callers read the returned cursor afterwards
		Cursor c = ourDatabase.rawQuery(sql, new String[] { String.valueOf(monthOrYearValue) });

		if (c != null) {
			c.moveToFirst();
		}

		return c;
	}

	// ===================================================================================================pulse---
	public PulseDBhelper[] getDatePulseAvg(int userId, int parentUserId,
			String groupBy, String monthOrYear, String monthOrYearValue) {
		// Sized by the number of months with readings in the year given by monthOrYearValue.
		// groupBy and monthOrYear are not used for the count.
		int sizeofArray = sizeOfPulseArrayforYear(userId, parentUserId, monthOrYearValue);
		PulseDBhelper[] pulseDetail = new PulseDBhelper[sizeofArray];
		Cursor c = null;

		try {
			c = fetchAvgPulseData(userId, parentUserId, groupBy, monthOrYear,
					monthOrYearValue);
			int i = 0;
			c.moveToFirst();
			while (!c.isAfterLast()) {

				pulseDetail[i] = new PulseDBhelper(c.getDouble(0),
						c.getDouble(1));
				c.moveToNext();
				i++;

			}
		} catch (Exception e) {
			return null;
		} finally {
			if (c != null && !c.isClosed()) {
				c.close();
			}
		}

		return pulseDetail;

	}

	/**
	 * Always filters by '%Y' and groups by '%m'. Its count equals fetchAvgPulseData's row count
	 * only when that query is called with monthOrYear "'%Y'".
	 */
	private int sizeOfPulseArrayforYear(int userId, int parentUserId, String date) {
		Cursor c = null;

		String sql = "";
		SQLiteDatabase ourDatabase = this.getReadableDatabase();

		sql = "select " + "userId" + " from " + "Pulse_Details" + " "
				+ "WHERE" + " " + "userId" + " = '" + userId + "'" + " AND "
				+ "actualParentId" + " = '" + parentUserId + "'" + " AND "+"deleteStatus"+" = 'N'"
				+ " AND " + "strftime" + "(" + "'%Y'" + ","+"date" + ")" + "=?"
				+ " " + " GROUP BY " + "strftime" + "(" + "'%m'"
				+ ","+"date" + ")";
		try {

			c = ourDatabase.rawQuery(sql, new String[] { String.valueOf(date) });

			if (c != null) {
				c.moveToFirst();
			}
			return c.getCount();
		} catch (Exception e) {
			return 0;
		} finally {
			if (c != null && !c.isClosed()) {
				c.close();
			}

		}
	}
	
	private Cursor fetchAvgPulseData(int userId, int parentUserId,
			String groupBy, String monthOrYear, String monthOrYearValue)
			throws SQLException {
		String sql = "";

		SQLiteDatabase ourDatabase = this.getReadableDatabase();

		// Rows are always grouped by month. groupBy only changes the label in column 1, e.g. '%m'
		// gives "03", read as 3.0.
		sql = "select" + " "
				+ "DISTINCT AVG" + "(" + "pulse"
				+ "), strftime(" + groupBy + "," + "date" + ")"
				+ "from " + "Pulse_Details" + " where " + "userId" + " = '"
				+ userId + "'" + " AND "+"deleteStatus"+" = 'N'" + " AND " + "actualParentId"
				+ " = '" + parentUserId + "'" + " AND " + "strftime" + "("
				+ monthOrYear + "" + "," + "date" + ")" + "=?"
				+ " GROUP BY " + "strftime" + "("
				+ "'%m',"+"date" + ")";

		Cursor c = ourDatabase.rawQuery(sql, new String[] { String.valueOf(monthOrYearValue) });
		if (c != null) {
			c.moveToFirst();
		}
		ourDatabase.close();

		return c;

	}

	// ----------------------------------------------------------------------------------SATURATION
	// DATABASE CALLING------------------------------------------------------------

	public SaturationDBhelper[] getDateSaturationAvg(int userId,
			int parentUserId, String groupBy, String monthOrYear,
			String monthOrYearValue) {
		// Sized by months with saturation readings in the year monthOrYearValue, independent of
		// groupBy and monthOrYear.
		int sizeofArray = sizeOfSaturationArrayforYear(userId, parentUserId, monthOrYearValue);
		SaturationDBhelper[] saturationDetail = new SaturationDBhelper[sizeofArray];
		Cursor c = null;

		try {
			c = fetchAvgSaturationData(userId, parentUserId, groupBy,
					monthOrYear, monthOrYearValue);
			int i = 0;
			c.moveToFirst();
			while (!c.isAfterLast()) {

				saturationDetail[i] = new SaturationDBhelper(c.getDouble(0),
						c.getDouble(1));
				c.moveToNext();
				i++;

			}
		} catch (Exception e) {
			return null;
		} finally {
			if (c != null && !c.isClosed()) {
				c.close();
			}
		}

		return saturationDetail;

	}

	/**
	 * Same fixed '%Y' filter and '%m' grouping as the pulse count. It fits
	 * fetchAvgSaturationData's rows only when monthOrYear is "'%Y'".
	 */
	private int sizeOfSaturationArrayforYear(int userId, int parentUserId,
			String date) {
		Cursor c = null;

		String sql = "";
		SQLiteDatabase ourDatabase = this.getReadableDatabase();

		sql = "select " + "userId" + " from " + "Saturation_Details" + " "
				+ "WHERE" + " " + "userId" + " = '" + userId + "'" + " AND "+"deleteStatus"+" = 'N'" +" AND "
				+ "actualParentId" + " = '" + parentUserId + "'" + " AND "
				+ "strftime" + "(" + "'%Y'" + ","+"date" + ")" + "=?"
				+ " " + " GROUP BY " + "strftime" + "(" + "'%m',"+"date" + ")";
		try {

			c = ourDatabase.rawQuery(sql, new String[] { String.valueOf(date) });

			if (c != null) {
				c.moveToFirst();
			}
			return c.getCount();
		} catch (Exception e) {
			return 0;
		} finally {
			if (c != null && !c.isClosed()) {
				c.close();
			}

		}
	}

	private Cursor fetchAvgSaturationData(int userId, int parentUserId,
			String groupBy, String monthOrYear, String monthOrYearValue)
			throws SQLException {
		String sql = "";

		SQLiteDatabase ourDatabase = this.getReadableDatabase();

		// Grouped by month whatever groupBy is. Column 0 is the month's average saturation and
		// column 1 is the groupBy label of date.
		sql = "select" + " "
				+ "DISTINCT AVG" + "(" + "saturation"
				+ "), strftime(" + groupBy + "," + "date" + ")"
				+ "from " + "Saturation_Details" + " where " + "userId" + " = '"
				+ userId + "'" + " AND "+"deleteStatus"+" = 'N'" + " AND " + "actualParentId"
				+ " = '" + parentUserId + "'" + " AND " + "strftime" + "("
				+ monthOrYear + "" + "," + "date" + ")" + "=?"
				+ " GROUP BY " + "strftime" + "("
				+ "'%m',"+"date" + ")";

		Cursor c = ourDatabase.rawQuery(sql, new String[] { String.valueOf(monthOrYearValue) });
		if (c != null) {
			c.moveToFirst();
		}
		ourDatabase.close();

		return c;

	}



}
