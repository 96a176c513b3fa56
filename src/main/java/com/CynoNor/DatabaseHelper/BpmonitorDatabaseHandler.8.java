package com.CynoNor.DatabaseHelper;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.CynoNor.Model.TemperDBhelper;
import com.CynoNor.Utils.ConvertedUnitUtils;

import java.sql.SQLException;

/**
 * Read-side queries for vital-sign records. Every fetch filters on userId and actualParentId and
 * keeps only rows with deleteStatus 'N'. Each ...Selected method returns one String per row, in
 * cursor order, for an inclusive date range.
 */
public class BpmonitorDatabaseHandler extends SQLiteOpenHelper {

	/**
	 * Returns column 2 of each fetchRecordofBP row. It returns an empty array when no rows match,
	 * and null on any exception. The other ...Selected methods follow the same contract.
	 */
	public String[] getLowBPSelected(int userId, int parentId,
									 String startingDate, String endingDate) {
		String[] data = null;
		Cursor cursor = null;
		try {

			cursor = fetchRecordofBP(userId, parentId, startingDate, endingDate);

			// The array length equals the row count, so i never overruns. On an empty cursor
			// isAfterLast is already true and the loop body never runs.
			int size = cursor.getCount();
			data = new String[size];
			cursor.moveToFirst();
			int i = 0;
			while (cursor.isAfterLast() == false) {

				data[i] = cursor.getString(2);
				cursor.moveToNext();
				i++;
			}
		} catch (Exception e) {
			// One bad row, such as a null or malformed value, discards every row. Callers must
			// tell null (failure) apart from an empty array (no rows).
			return null;
		} finally {
			// Fetch methods hand an open cursor to the caller, so closing it here is the caller's
			// job.
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}

		}

		return data;
	}

	/**
	 * Runs the same query as getLowBPSelected but reads column 3. Index i refers to the same
	 * reading in both arrays only while both queries return rows in the same order.
	 */
	public String[] getHighBPSelected(int userId, int parentId,
									  String startingDate, String endingDate) {
		String[] data = null;
		Cursor cursor = null;
		try {

			cursor = fetchRecordofBP(userId, parentId, startingDate, endingDate);

			int size = cursor.getCount();
			data = new String[size];
			cursor.moveToFirst();
			int i = 0;
			while (cursor.isAfterLast() == false) {

				data[i] = cursor.getString(3);
				cursor.moveToNext();
				i++;
			}
		} catch (Exception e) {
			return null;
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}

		}

		return data;
	}

	public String[] getPulseSelected(int userId, int parentId,
									 String startingDate, String endingDate) {
		String[] data = null;
		Cursor cursor = null;
		try {

			cursor = fetchRecordofPulse(userId, parentId, startingDate,
					endingDate);

			int size = cursor.getCount();
			data = new String[size];
			cursor.moveToFirst();
			int i = 0;
			while (cursor.isAfterLast() == false) {

				data[i] = cursor.getString(2);
				cursor.moveToNext();
				i++;
			}
		} catch (Exception e) {
			return null;
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}

		}
		return data;
	}

	public String[] getSaturationSelected(int userId, int parentId,
										  String startingDate, String endingDate) {
		String[] data = null;
		Cursor cursor = null;
		try {

			cursor = fetchRecordofSaturation(userId, parentId, startingDate,
					endingDate);

			int size = cursor.getCount();
			data = new String[size];
			cursor.moveToFirst();
			int i = 0;
			while (cursor.isAfterLast() == false) {

				data[i] = cursor.getString(2);
				cursor.moveToNext();
				i++;
			}
		} catch (Exception e) {
			return null;
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}

		}
		return data;
	}

	public String[] getSaturationTimeSelected(int userId, int parentId,
											  String startingDate, String endingDate) {
		String[] time = null;
		Cursor cursor = null;
		try {

			cursor = fetchRecordofSaturation(userId, parentId, startingDate,
					endingDate);

			int size = cursor.getCount();
			time = new String[size];
			cursor.moveToFirst();
			int i = 0;
			while (cursor.isAfterLast() == false) {

				// keep only hours and minutes
				String times = cursor.getString(1);
				String s[] = times.split(":");

				// For example, "14:05:30" becomes "14:05". A value with no colon throws here, and
				// the whole method returns null.
				time[i] = s[0] + ":" + s[1];
				cursor.moveToNext();
				i++;
			}

		} catch (Exception e) {
			return null;
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}

		return time;
	}

	public String[] getPulseTimeSelected(int userId, int parentId,
										 String startingDate, String endingDate) {
		String[] time = null;
		Cursor cursor = null;
		try {

			cursor = fetchRecordofPulse(userId, parentId, startingDate,
					endingDate);

			int size = cursor.getCount();
			time = new String[size];
			cursor.moveToFirst();
			int i = 0;
			while (cursor.isAfterLast() == false) {

				String times = cursor.getString(1);
				String s[] = times.split(":");

				time[i] = s[0] + ":" + s[1];
				cursor.moveToNext();
				i++;
			}

		} catch (Exception e) {
			return null;
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}

		return time;
	}

	public String[] getTimeSelected(int userId, int parentId,
									String startingDate, String endingDate) {
		String[] time = null;
		Cursor cursor = null;
		try {

			cursor = fetchRecordofBP(userId, parentId, startingDate, endingDate);

			int size = cursor.getCount();
			time = new String[size];
			cursor.moveToFirst();
			int i = 0;
			while (cursor.isAfterLast() == false) {

				String times = cursor.getString(1);
				String s[] = times.split(":");

				time[i] = s[0] + ":" + s[1];
				cursor.moveToNext();
				i++;
			}

		} catch (Exception e) {
			return null;
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}

		return time;
	}

	public String[] getDateofBGSelected(int userId, int parentId,
										String startingDate, String endingDate) {
		String[] date = null;
		Cursor cursor = null;
		try {

			cursor = fetchRecordofBG(userId, parentId, startingDate, endingDate);

			int size = cursor.getCount();
			date = new String[size];
			cursor.moveToFirst();
			int i = 0;
			while (cursor.isAfterLast() == false) {

				// yyyy-MM-dd -> dd/MM/yyyy
				String times = cursor.getString(4);
				String s[] = times.split("-");

				// A stored date with fewer than three dash-separated parts throws here, and the
				// method returns null.
				date[i] = s[2] + "/" + s[1] + "/" + s[0];
				cursor.moveToNext();
				i++;
			}

		} catch (Exception e) {
			return null;
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return date;
	}

	/**
	 * Column positions are read by index in the callers. The slot readings breakFast..bedTime are
	 * at 0-3, date is at 4, and the mmol_ counterparts are at 9-12. Reordering this array shifts
	 * every caller.
	 */
	public Cursor fetchRecordofBG(int userId, int parentId, String startingDate,
								  String endingDate) throws SQLException {
		SQLiteDatabase db = this.getReadableDatabase();
		// Dates are compared as text, inclusive at both ends. This orders correctly only for
		// zero-padded yyyy-MM-dd values. Rows sharing a date have no defined order, since only
		// date is sorted.
		Cursor c = db
				.query("BloodGlucose_Details",
						new String[]{"breakFast", "lunch", "meal",
								"bedTime", "date", "datetime", "sinkStatus",
								"bgId", "deleteStatus", "mmol_breakFast", "mmol_lunch", "mmol_meal", "mmol_bedTime"},
						"userId = '" + userId + "' AND actualParentId = '" + parentId + "' " +
								"AND deleteStatus = 'N' AND date >= ? " +
								"AND date <= ?",
						new String[]{String.valueOf(startingDate), String.valueOf(endingDate)},
						null, null, "date DESC",
						null);

		// getCount() makes the cursor run the query and fill its window, and that has to happen
		// before db.close() below.
		c.getCount();

		if (c != null) {
			c.moveToFirst();
		}
		// The cursor is returned open. Callers close it in their finally blocks.
		db.close();
		return c;

	}

	/**
	 * Returns the breakfast reading per row, or value for rows that store "0" (no reading). The
	 * lunch, meal and bed-time variants below do the same with columns 1/10, 2/11 and 3/12.
	 */
	public String[] getBreakfastSelected(String value, int userId, int parentId,
										 String starting, String endDate, String selectedUnit) {
		String[] md = null;
		Cursor cursor = null;
		try {
			cursor = fetchRecordofBG(userId, parentId, starting, endDate);

			int size = cursor.getCount();
			md = new String[size];
			cursor.moveToFirst();
			int i = 0;
			while (cursor.isAfterLast() == false) {
				// Only the exact string "0" counts as missing, so "0.0" is kept as a reading. A
				// null column throws, and the result becomes null.
				if (!cursor.getString(0).equalsIgnoreCase("0")) {

					md[i] = cursor.getString(0);
				} else {

					md[i] = value;
				}
				// In mmol/L mode the choice made above is overwritten. The order is: the stored
				// mmol value, then a value converted from the raw column, then the placeholder.
				// Any other unit string keeps the raw column unchanged.
				if (selectedUnit.equalsIgnoreCase("mmol/L")) {
					// prefer the stored mmol value, otherwise convert the mg/dL one
					if (!cursor.getString(9).equalsIgnoreCase("0")) {

						md[i] = cursor.getString(9);
					} else {
						if (!cursor.getString(0).equalsIgnoreCase("0")) {
							md[i] = ConvertedUnitUtils.getConvertedBG(cursor.getString(0), "mmol/L", "mg/dL");
						} else {
							md[i] = value;
						}
					}

				}

				cursor.moveToNext();
				i++;
			}

		} catch (Exception e) {
			return null;
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return md;
	}

	public String[] getLunchSelected(String value, int userId, int parentId,
									 String starting, String endDate, String selectedUnit) {
		String[] md = null;
		Cursor cursor = null;
		try {
			cursor = fetchRecordofBG(userId, parentId, starting, endDate);

			int size = cursor.getCount();
			md = new String[size];
			cursor.moveToFirst();
			int i = 0;
			while (cursor.isAfterLast() == false) {
				if (!cursor.getString(1).equalsIgnoreCase("0")) {
					md[i] = cursor.getString(1);
				} else {
					md[i] = value;
				}
				if (selectedUnit.equalsIgnoreCase("mmol/L")) {
					if (!cursor.getString(10).equalsIgnoreCase("0")) {

						md[i] = cursor.getString(10);
					} else {
						if (!cursor.getString(1).equalsIgnoreCase("0")) {
							md[i] = ConvertedUnitUtils.getConvertedBG(cursor.getString(1), "mmol/L", "mg/dL");
						} else {
							md[i] = value;
						}
					}

				}

				cursor.moveToNext();
				i++;
			}

		} catch (Exception e) {
			return null;
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return md;
	}

	public String[] getMealSelected(String value, int userId, int parentId,
									String starting, String endDate, String selectedUnit) {
		String[] md = null;
		Cursor cursor = null;
		try {
			cursor = fetchRecordofBG(userId, parentId, starting, endDate);

			int size = cursor.getCount();
			md = new String[size];
			cursor.moveToFirst();
			int i = 0;
			while (cursor.isAfterLast() == false) {
				if (!cursor.getString(2).equalsIgnoreCase("0")) {

					md[i] = cursor.getString(2);
				} else {

					md[i] = value;
				}
				if (selectedUnit.equalsIgnoreCase("mmol/L")) {
					if (!cursor.getString(11).equalsIgnoreCase("0")) {

						md[i] = cursor.getString(11);
					} else {
						if (!cursor.getString(2).equalsIgnoreCase("0")) {
							md[i] = ConvertedUnitUtils.getConvertedBG(cursor.getString(2), "mmol/L", "mg/dL");
						} else {
							md[i] = value;
						}
					}
				}

				cursor.moveToNext();
				i++;
			}

		} catch (Exception e) {
			return null;
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return md;
	}

	public String[] getBedTimeSelected(String value, int userId, int parentId,
									   String starting, String endDate, String selectedUnit) {
		String[] md = null;
		Cursor cursor = null;
		try {
			cursor = fetchRecordofBG(userId, parentId, starting, endDate);

			int size = cursor.getCount();
			md = new String[size];
			cursor.moveToFirst();
			int i = 0;
			while (cursor.isAfterLast() == false) {
				if (!cursor.getString(3).equalsIgnoreCase("0")) {

					md[i] = cursor.getString(3);
				} else {

					md[i] = value;
				}
				if (selectedUnit.equalsIgnoreCase("mmol/L")) {
					if (!cursor.getString(12).equalsIgnoreCase("0")) {

						md[i] = cursor.getString(12);
					} else {
						if (!cursor.getString(3).equalsIgnoreCase("0")) {
							md[i] = ConvertedUnitUtils.getConvertedBG(cursor.getString(3), "mmol/L", "mg/dL");
						} else {
							md[i] = value;
						}
					}

				}

				cursor.moveToNext();
				i++;
			}

		} catch (Exception e) {
			return null;
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return md;
	}

	public String[] getDateofWeightSelected(int userId, int parentId,
											String startdate, String enddate) {
		String[] date = null;
		Cursor cursor = null;
		try {

			cursor = fetchRecordofWeight(userId, parentId, startdate, enddate);

			int size = cursor.getCount();
			date = new String[size];
			cursor.moveToFirst();
			int i = 0;
			while (cursor.isAfterLast() == false) {

				String times = cursor.getString(2);
				String s[] = times.split("-");

				date[i] = s[2] + "/" + s[1] + "/" + s[0];
				cursor.moveToNext();
				i++;
			}

		} catch (Exception e) {
			return null;
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return date;
	}

	public Cursor fetchRecordofWeight(int userId, int parentId,
									  String startingDate, String endingDate) throws SQLException {
		SQLiteDatabase db = this.getReadableDatabase();
		// The secondary datetime sort gives same-day rows a fixed order. That keeps
		// getWeightSelected, getWeightUnitSelected and getDateofWeightSelected aligned index by
		// index.
		Cursor c = db.query("Weight_Details", new String[]{"weight",
						"weightUnit", "date", "datetime", "sinkStatus", "weightId",
						"deleteStatus"}, "userId = '" + userId
						+ "' AND actualParentId = '" + parentId
						+ "' AND deleteStatus = 'N' AND date >= ?"
						+ " AND date <= ?",
				new String[]{String.valueOf(startingDate), String.valueOf(endingDate)}, null, null,
				"date DESC, datetime DESC", null);
		// The cursor is positioned and returned open after the database handle is closed. The
		// caller owns and closes it.
		if (c != null) {
			c.moveToFirst();
		}
		db.close();
		return c;

	}

	public String[] getWeightSelected(int userId, int parentId,
									  String startdate, String enddate) {
		String[] weight = null;
		Cursor cursor = null;
		try {

			cursor = fetchRecordofWeight(userId, parentId, startdate, enddate);

			int size = cursor.getCount();
			weight = new String[size];
			cursor.moveToFirst();
			int i = 0;
			while (cursor.isAfterLast() == false) {

				weight[i] = cursor.getString(0);
				cursor.moveToNext();
				i++;
			}

		} catch (Exception e) {
			return null;
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return weight;
	}

	public String[] getWeightUnitSelected(int userId, int parentId,
										  String startdate, String enddate) {
		String[] unit = null;
		Cursor cursor = null;
		try {

			cursor = fetchRecordofWeight(userId, parentId, startdate, enddate);

			int size = cursor.getCount();
			unit = new String[size];
			cursor.moveToFirst();
			int i = 0;
			while (cursor.isAfterLast() == false) {

				unit[i] = cursor.getString(1);
				cursor.moveToNext();
				i++;
			}

		} catch (Exception e) {
			return null;
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return unit;
	}

	public String[] getTemperSelected(int userId, int parentId,
									  String startingDate, String endingDate) {
		String[] md = null;
		Cursor cursor = null;
		try {
			cursor = fetchRecordofTemper(userId, parentId, startingDate,
					endingDate);

			int size = cursor.getCount();
			md = new String[size];
			cursor.moveToFirst();
			int i = 0;
			while (cursor.isAfterLast() == false) {
				md[i] = cursor.getString(0);

				cursor.moveToNext();
				i++;
			}

		} catch (Exception e) {
			return null;
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return md;
	}

	public String[] getTemperFahrenheitSelected(int userId, int parentId,
												String startingDate, String endingDate) {
		String[] md = null;
		Cursor cursor = null;
		try {
			cursor = fetchRecordofTemper(userId, parentId, startingDate,
					endingDate);

			int size = cursor.getCount();
			md = new String[size];
			cursor.moveToFirst();
			int i = 0;
			while (cursor.isAfterLast() == false) {
				md[i] = cursor.getString(5);

				cursor.moveToNext();
				i++;
			}

		} catch (Exception e) {
			return null;
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return md;
	}

	public String[] getTemperUnitSelected(int userId, int parentId,
										  String startingDate, String endingDate) {
		String[] md = null;
		Cursor cursor = null;
		try {
			cursor = fetchRecordofTemper(userId, parentId, startingDate,
					endingDate);

			int size = cursor.getCount();
			md = new String[size];
			cursor.moveToFirst();
			int i = 0;
			while (cursor.isAfterLast() == false) {
				md[i] = cursor.getString(1);

				cursor.moveToNext();
				i++;
			}

		} catch (Exception e) {
			return null;
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return md;
	}

	public String[] getDateofTemperSelected(int userId, int parentId,
											String startingDate, String endingDate) {
		String[] date = null;
		Cursor cursor = null;
		try {
			cursor = fetchRecordofTemper(userId, parentId, startingDate,
					endingDate);

			int size = cursor.getCount();

			date = new String[size];
			cursor.moveToFirst();
			int i = 0;
			while (cursor.isAfterLast() == false) {
				String times = cursor.getString(2);
				String s[] = times.split("-");
				date[i] = s[2] + "/" + s[1] + "/" + s[0];

				cursor.moveToNext();
				i++;
			}

		} catch (Exception e) {
			return null;
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return date;
	}

	public String[] getTimeofTemperSelected(int userId, int parentId,
											String startingDate, String endingDate) {
		String[] date = null;
		Cursor cursor = null;
		try {
			cursor = fetchRecordofTemper(userId, parentId, startingDate,
					endingDate);

			int size = cursor.getCount();
			date = new String[size];
			cursor.moveToFirst();
			int i = 0;
			while (cursor.isAfterLast() == false) {
				String times = cursor.getString(3);

				// strip the am/pm marker before taking hours and minutes
				String stTime = null;
				// Only lowercase markers are removed, and the hour keeps its 12-hour value. For
				// example, "02:30 pm" becomes "02:30".
				if (times.contains("am")) {
					stTime = times.replace("am", "").trim();
				} else {
					stTime = times.replace("pm", "").trim();
				}

				String s[] = stTime.split(":");
				date[i] = s[0] + ":" + s[1];

				cursor.moveToNext();
				i++;
			}

		} catch (Exception e) {
			return null;
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return date;
	}

	/**
	 * The array is sized by a separate count query. If fetchDataofTemper yields more rows than
	 * that count, the write past the end throws and the method returns null. If the count query
	 * fails it returns 0, so only an empty fetch gives a non-null result.
	 */
	public TemperDBhelper[] getDateofTemper(int userId, int parentId,
											String sty, String sy, String userdate) {

		int count = sizeOfArraysofTemper(userId, parentId, sty, sy, userdate);
		TemperDBhelper[] date = new TemperDBhelper[count];

		Cursor cursor = null;
		try {
			cursor = fetchDataofTemper(userId, parentId, sty, sy, userdate);

			cursor.moveToFirst();
			int i = 0;
			while (cursor.isAfterLast() == false) {
				date[i] = new TemperDBhelper(cursor.getString(0),
						cursor.getString(1));
				cursor.moveToNext();
				i++;
			}

		} catch (Exception e) {
			return null;
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return date;
	}

	/**
	 * z and c are spliced into the SQL unquoted, so each must be a complete strftime format
	 * literal including its quotes. For example, c = "'%Y'" with z = "'%m'" counts the months of
	 * year cdate that have rows. Only cdate is bound as a parameter.
	 */
	private int sizeOfArraysofTemper(int userId, int parentId,
									 String z, String c, String cdate) {
		int size = 0;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cur = null;
		try {

			// z and c are strftime format expressions, cdate the value to match
			String query = "select userId from Temper_Details where "
					+ "userId = '" + userId + "' AND deleteStatus = 'N' "
					+ "AND actualParentId = '" + parentId + "'"
					+ " AND strftime(" + c + ",date)=? "
					+ "GROUP BY strftime(" + z + ",date )";
			cur = db.rawQuery(query, new String[]{String.valueOf(cdate)});
			if (cur != null) {
				cur.moveToFirst();
				// With GROUP BY, the row count is the number of distinct strftime(z, date) groups,
				// not the number of readings.
				size = cur.getCount();
			}

		} catch (Exception e) {
			// On failure the caller gets a zero-length array rather than null.
			return 0;
		} finally {
			if (cur != null && !cur.isClosed()) {
				cur.close();
			}
			// This handle is closed here, unlike in the year-count methods below.
			db.close();
		}
		return size;
	}

	public TemperDBhelper[] getDateTemperAverage(int userId, int parentId,
												 String sty, String sy, String mtype) {

		// The array length is the number of months in year mtype that have records.
		// fetchAverageTemperData must return at most that many rows, or the method returns null.
		int count = sizeOfArrayforTemperYear(userId, parentId, mtype);
		TemperDBhelper[] date = new TemperDBhelper[count];

		Cursor cursor = null;
		try {
			cursor = fetchAverageTemperData(userId, parentId, sty, sy, mtype);

			cursor.moveToFirst();
			int i = 0;
			while (cursor.isAfterLast() == false) {
				date[i] = new TemperDBhelper(cursor.getString(0),
						cursor.getString(1));
				cursor.moveToNext();
				i++;
			}
		} catch (Exception e) {
			return null;
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return date;
	}

	// number of months with saturation records in the given year
	private int sizeOfArrayforPulseYear(int userId, int parentId, String cdate) {
		int size = 0;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cur = null;
		try {
			String query = "select userId from Saturation_Details WHERE "
					+ "userId = '" + userId + "' AND parentId = '" + parentId
					+ "'" + " AND strftime('%Y',date)=? "
					+ " GROUP BY strftime('%m',date)";
			cur = db.rawQuery(query, new String[]{String.valueOf(cdate)});

			if (cur != null) {
				cur.moveToFirst();
			}

			// Rows are grouped by month, so the count ranges from 0 to 12 for one year.
			size = cur.getCount();


        } catch (Exception e) {
            return 0;
        } finally {
            if (cur != null && !cur.isClosed()) {
                cur.close();
            }
        }
        return size;
    }

    // number of months with temperature records in the given year
    private int sizeOfArrayforTemperYear(int userId, int parentId,
                                         String cdate) {
        int size = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cur = null;
        try {
            // Grouping by month makes getCount the number of distinct months with records in year
            // cdate, from 0 to 12.
            String query = "select userId from Temper_Details WHERE "
                    + "userId = '" + userId + "' AND deleteStatus = 'N' AND actualParentId = '"
                    + parentId + "'" + " AND strftime('%Y',date)=? "
                    + " GROUP BY strftime('%m',date)";
            cur = db.rawQuery(query, new String[]{String.valueOf(cdate)});

            if (cur != null) {
                cur.moveToFirst();
            }

            size = cur.getCount();

        } catch (Exception e) {
            return 0;
        } finally {
            if (cur != null && !cur.isClosed()) {
                cur.close();
            }
        }
        return size;
    }

}
