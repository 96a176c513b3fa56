package com.CynoNor.DatabaseHelper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.CynoNor.Model.ReportsDetails;
import com.CynoNor.Model.ReportsReceiveDetails;
import com.CynoNor.Model.UserDetails;
import com.CynoNor.Utils.ConvertedUnitUtils;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BpmonitorDatabaseHandler extends SQLiteOpenHelper
{

	public ArrayList<UserDetails> getUserDetailsArrayList(int parentId)
	{
		SQLiteDatabase db=this.getReadableDatabase();
		ArrayList<UserDetails> userDetailArrayList=new ArrayList<UserDetails>();
		// Rows with parentId 0 are always included too. When parentId is itself 0 both
		// placeholders match the same rows.
		Cursor c=db.rawQuery("SELECT * FROM User_Details WHERE parentId = ? OR parentId = ?",
				new String[]{String.valueOf(parentId),String.valueOf(0)});
		// Any exception is swallowed, and the rows read so far are returned.
		try
		{
			if (c.moveToFirst())
			{
				do
				{
					UserDetails userDetailTemp=new UserDetails(c.getInt(c.getColumnIndex("userId")),
							c.getInt(c.getColumnIndex("parentId")),
							c.getInt(c.getColumnIndex("actualParentId")),
							c.getString(c.getColumnIndex("firstName")),
							c.getString(c.getColumnIndex("lastName")),
							c.getString(c.getColumnIndex("userName")),
							c.getString(c.getColumnIndex("email")),
							c.getString(c.getColumnIndex("countryCode")),
							c.getString(c.getColumnIndex("mobileNo")),
							c.getString(c.getColumnIndex("gender")),
							c.getString(c.getColumnIndex("dob")),
							c.getString(c.getColumnIndex("imageUrl")),
							c.getString(c.getColumnIndex("sinkStatus")),
							c.getString(c.getColumnIndex("datetime")));
					userDetailArrayList.add(userDetailTemp);
				}
				while (c.moveToNext());
			}
		}
		catch(Exception e)
		{
		}
		finally
		{
			if (c!=null && !c.isClosed())
			{
				c.close();
			}
		}
		return userDetailArrayList;
	}

	public void getReportList(int userId, int parentId, int categoryId,ArrayList<ReportsDetails> reportArrayList)
	{
		// Fills the caller's list in place and returns nothing; an empty list means no rows or a
		// failed query.
		reportArrayList.clear();
		SQLiteDatabase db=this.getReadableDatabase();
		Cursor c;
		// reports of all categories
		if(categoryId==0)
			c=db.rawQuery("SELECT * FROM Report_Details WHERE userId = ? AND  actualParentId = ? AND  deleteStatus = ? ORDER BY date DESC, id DESC",
					new String[]{String.valueOf(userId), String.valueOf(parentId), "N"});

			// reports of a single category
		else
			c=db.rawQuery("SELECT * FROM Report_Details WHERE userId = ? AND  actualParentId = ? AND categoryId = ? AND  deleteStatus = ? ORDER BY date DESC, id DESC",
					new String[]{String.valueOf(userId), String.valueOf(parentId), String.valueOf(categoryId), "N"});
		try
		{
			if (c.moveToFirst())
			{
				do
				{
					ReportsDetails reports=new ReportsDetails(c.getInt(c.getColumnIndex("userId")),
							c.getInt(c.getColumnIndex("parentId")),
							c.getInt(c.getColumnIndex("actualParentId")),
							c.getInt(c.getColumnIndex("reportId")),
							c.getInt(c.getColumnIndex("categoryId")),
							c.getString(c.getColumnIndex("categoryName")),
							c.getString(c.getColumnIndex("reportTitle")),
							c.getString(c.getColumnIndex("reportPath")),
							c.getString(c.getColumnIndex("reportName")),
							c.getString(c.getColumnIndex("date")),
							c.getString(c.getColumnIndex("reportSize")),
							c.getString(c.getColumnIndex("reportMimeType")),
							c.getString(c.getColumnIndex("sinkStatus")),
							c.getString(c.getColumnIndex("deleteStatus")),
							c.getInt(c.getColumnIndex("reportDownload")),
							c.getInt(c.getColumnIndex("reportDownloadRunning")),
							c.getString(c.getColumnIndex("reportUrl")));
					reportArrayList.add(reports);
				}
				while (c.moveToNext());
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (c!=null && !c.isClosed())
			{
				c.close();
			}
			// The database is closed after every read, so each call reopens it through
			// getReadableDatabase.
			db.close();
		}
	}

	public ReportsDetails getReportDetails(int userId,int parentId,String reportTitle,int reportCategoryId)
	{
		ReportsDetails reports=null;
		SQLiteDatabase db=this.getReadableDatabase();
		// Filters on parentId, while getReportList and checkTitleofReport use actualParentId. The
		// title match here is case-sensitive.
		Cursor c=db.rawQuery("SELECT * FROM Report_Details WHERE userId = ? AND  parentId = ? AND  reportTitle = ? AND categoryId = ? AND  deleteStatus = ?",
						new String[]{String.valueOf(userId), String.valueOf(parentId), reportTitle, String.valueOf(reportCategoryId), "N"});
		try
		{
			if (c.moveToFirst())
			{
				do
				{
					// If several rows match, each pass overwrites reports, so the last row read
					// wins. Returns null when none match or the query fails.
					reports=new ReportsDetails(c.getInt(c.getColumnIndex("userId")),
							c.getInt(c.getColumnIndex("parentId")),
							c.getInt(c.getColumnIndex("actualParentId")),
							c.getInt(c.getColumnIndex("reportId")),
							c.getInt(c.getColumnIndex("categoryId")),
							c.getString(c.getColumnIndex("categoryName")),
							c.getString(c.getColumnIndex("reportTitle")),
							c.getString(c.getColumnIndex("reportPath")),
							c.getString(c.getColumnIndex("reportName")),
							c.getString(c.getColumnIndex("date")),
							c.getString(c.getColumnIndex("reportSize")),
							c.getString(c.getColumnIndex("reportMimeType")),
							c.getString(c.getColumnIndex("sinkStatus")),
							c.getString(c.getColumnIndex("deleteStatus")),
							c.getInt(c.getColumnIndex("reportDownload")),
							c.getInt(c.getColumnIndex("reportDownloadRunning")),
							c.getString(c.getColumnIndex("reportUrl")));
				}
				while (c.moveToNext());
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (c!=null && !c.isClosed())
			{
				c.close();
			}
			db.close();
		}
		return reports;
	}

	public int checkTitleofReport(String reportTitle,int userId,int parentId,int categoryId)
	{
		int reportTitleExist=0;
		SQLiteDatabase db=this.getReadableDatabase();
		// COLLATE NOCASE applies to the reportTitle comparison only, and folds ASCII letters only.
		Cursor c=db.rawQuery("SELECT reportTitle FROM Report_Details WHERE userId = ? AND  actualParentId = ? AND  categoryId = ? AND reportTitle = ? COLLATE NOCASE AND  deleteStatus = ?",
						new String[]{String.valueOf(userId), String.valueOf(parentId),
						String.valueOf(categoryId), reportTitle, "N"});
		try
		{
			if(c!=null)
			{
				c.moveToFirst();
			}
			// getCount does not depend on the moveToFirst above. The result is the number of live
			// matching titles, and 0 means none or a failed query.
			reportTitleExist=c.getCount();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (c!=null && !c.isClosed())
			{
				c.close();
			}
			db.close();
		}
		return reportTitleExist;
	}

	public LinkedList<ReportsReceiveDetails> getReceivedReportDetails(LinkedList<ReportsReceiveDetails> reportReceiveArrayList)
	{
		SQLiteDatabase db=this.getReadableDatabase();
		// Appends to the given list without clearing it, so passing a filled list keeps its old
		// entries. The same list object is returned.
		Cursor c=db.rawQuery("SELECT * FROM Received_Report_Details ORDER BY reportId DESC ", null);
		try
		{
			if (c.moveToFirst())
			{
				do
				{
					ReportsReceiveDetails userDetailTemp=new ReportsReceiveDetails(c.getInt(c.getColumnIndex("reportId")),
							c.getInt(c.getColumnIndex("categoryId")),
							c.getString(c.getColumnIndex("reportTitle")),
							c.getString(c.getColumnIndex("reportName")),
							c.getString(c.getColumnIndex("reportPath")),
							c.getString(c.getColumnIndex("reportUrl")),
							c.getString(c.getColumnIndex("reportMimeType")),
							c.getString(c.getColumnIndex("categoryName")),
							c.getString(c.getColumnIndex("reportSize")),
							c.getString(c.getColumnIndex("date")),
							c.getString(c.getColumnIndex("senderUserId")),
							c.getString(c.getColumnIndex("senderUserName")),
							c.getString(c.getColumnIndex("senderUserEmail")),
							c.getString(c.getColumnIndex("senderUserMobileNo")),
							c.getString(c.getColumnIndex("senderUserCountryCode")),
							c.getInt(c.getColumnIndex("reportDownload")),
							c.getInt(c.getColumnIndex("reportDownloadRunning")));
					reportReceiveArrayList.add(userDetailTemp);
				}
				while (c.moveToNext());
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (c!=null && !c.isClosed())
			{
				c.close();
			}
			db.close();
		}
		return reportReceiveArrayList;
	}

	public void deleteAllRecord()
	{
		SQLiteDatabase db=this.getWritableDatabase();
		// deleting all records
		try
		{
			// Each delete commits on its own. If one throws, the tables before it stay empty and
			// the rest keep their rows.
			db.delete("User_Details", null, null);
			db.delete("Bp_Details", null, null);
			db.delete("Pulse_Details", null, null);
			db.delete("BloodGlucose_Details", null, null);
			db.delete("Weight_Details", null, null);
			db.delete("Temper_Details", null, null);
			db.delete("Saturation_Details", null, null);
			db.delete("Report_Details", null, null);
			db.delete("Received_Report_Details", null, null);
			db.delete("Sent_Report_Details", null, null);

		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			db.close();
		}
	}

	/**
	 * Clears the six vitals tables except rows still marked 'N'. Rows written by the addAll
	 * methods carry 'S', so this removes them. User and report tables are left alone.
	 */
	public void deleteRecord()
	{
		SQLiteDatabase db=this.getWritableDatabase();
		// delete records whose sinkStatus is not 'N'
		try
		{
			String condition="sinkStatus != 'N'";
			// SQL comparison with NULL is never true, so rows whose sinkStatus is NULL survive
			// this delete along with the 'N' rows.
			db.delete("Bp_Details", condition, null);
			db.delete("Pulse_Details", condition, null);
			db.delete("BloodGlucose_Details", condition, null);
			db.delete("Weight_Details", condition, null);
			db.delete("Temper_Details", condition, null);
			db.delete("Saturation_Details", condition, null);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			db.close();
		}
	}

	/**
	 * Replaces the whole user table with the array's contents. If an insert throws, the users
	 * before it stay and the rest are skipped, leaving the table partly filled.
	 */
	public void addAllUserDetails(JSONArray checkUserArray)
	{
		SQLiteDatabase db=this.getWritableDatabase();
		try
		{
			// delete all users from local db
			db.delete("User_Details", null, null);
			// add all users from the given array
			for(int i = 0; i < checkUserArray.length(); i++)
			{
				JSONObject jsonObject=checkUserArray.getJSONObject(i);
				ContentValues values=new ContentValues();
				// optString gives "" for a missing key, so absent fields are stored as empty
				// strings, not NULL.
				values.put("userId", jsonObject.optString("subUserId"));
				values.put("parentId", jsonObject.optString("parent_id"));
				values.put("actualParentId", jsonObject.optString("actual_parent_id"));
				values.put("userName", jsonObject.optString("name"));
				values.put("firstName", jsonObject.optString("firstname"));
				values.put("lastName", jsonObject.optString("lastname"));
				values.put("email", jsonObject.optString("email"));
				values.put("countryCode", jsonObject.optString("country_code"));
				values.put("mobileNo", jsonObject.optString("mobile"));
				values.put("gender", jsonObject.optString("gender"));
				values.put("dob", jsonObject.optString("dob"));
				values.put("imageUrl", "");
				// 'S' marks a row as coming from the server. deleteRecord removes every row not
				// marked 'N'.
				values.put("sinkStatus", "S");
				db.insertOrThrow("User_Details", null, values);

			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			db.close();
		}
	}

	/**
	 * Unlike addAllUserDetails, the table is not cleared first, so calling this twice inserts the
	 * rows again. If a constraint rejects a row, insertOrThrow throws and every later element is
	 * skipped.
	 */
	public void addAllBpDetails(JSONArray checkBpArray)
	{
		SQLiteDatabase db=this.getWritableDatabase();
		try
		{
			// insert all values
			for(int i = 0; i < checkBpArray.length(); i++)
			{
				// getJSONObject throws if an element is not an object, which also ends the loop
				// early.
				JSONObject jsonObject=checkBpArray.getJSONObject(i);
				ContentValues values=new ContentValues();
				values.put("userId", jsonObject.optString("subUserId"));
				values.put("parentId", jsonObject.optString("parent_id"));
				values.put("actualParentId", jsonObject.optString("actual_parent_id"));
				values.put("bpId", jsonObject.optString("id"));
				values.put("lowBp", jsonObject.optString("bp_low"));
				values.put("highBp", jsonObject.optString("bp_high"));
				values.put("pulse", jsonObject.optString("bp_pulse"));
				values.put("date", jsonObject.optString("bp_date"));
				values.put("time", jsonObject.optString("bp_time"));
				values.put("datetime", jsonObject.optString("datetime"));
				values.put("sinkStatus", "S");
				values.put("deleteStatus", "N");
				db.insertOrThrow("Bp_Details", null, values);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			db.close();
		}
	}

	public void addAllPulseDetails(JSONArray checkPulseArray)
	{
		SQLiteDatabase db=this.getWritableDatabase();
		try
		{
			// insert all values
			for(int i = 0; i < checkPulseArray.length(); i++)
			{
				JSONObject jsonObject=checkPulseArray.getJSONObject(i);
				ContentValues values=new ContentValues();
				values.put("userId", jsonObject.optString("subUserId"));
				values.put("parentId", jsonObject.optString("parent_id"));
				values.put("actualParentId", jsonObject.optString("actual_parent_id"));
				values.put("pulseId", jsonObject.optString("id"));
				// Pulse rows are read from the same bp_pulse, bp_date and bp_time keys as the
				// blood pressure entries.
				values.put("pulse", jsonObject.optString("bp_pulse"));
				values.put("date", jsonObject.optString("bp_date"));
				values.put("time", jsonObject.optString("bp_time"));
				values.put("datetime", jsonObject.optString("datetime"));
				values.put("sinkStatus", "S");
				values.put("deleteStatus", "N");
				db.insertOrThrow("Pulse_Details", null, values);

			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			db.close();
		}
	}

	public void addAllBgDetails(JSONArray checkBgArray)
	{
		SQLiteDatabase db=this.getWritableDatabase();
		try
		{
			// insert all values
			for(int i = 0; i < checkBgArray.length(); i++)
			{
				JSONObject jsonObject=checkBgArray.getJSONObject(i);
				ContentValues values=new ContentValues();
				values.put("userId", jsonObject.optString("subUserId"));
				values.put("parentId", jsonObject.optString("parent_id"));
				values.put("actualParentId", jsonObject.optString("actual_parent_id"));
				values.put("bgId", jsonObject.optString("id"));
				values.put("breakFast", jsonObject.optString("bg_breakfast"));
				values.put("lunch", jsonObject.optString("bg_lunch"));
				values.put("meal", jsonObject.optString("bg_meal"));
				values.put("bedTime", jsonObject.optString("bg_bed_time"));
				values.put("date", jsonObject.optString("bg_date"));
				values.put("datetime", jsonObject.optString("datetime"));
				values.put("sinkStatus", "S");
				values.put("deleteStatus", "N");
				// storing converted values in local db
				values.put("mmol_breakFast",ConvertedUnitUtils.getConvertedBG(jsonObject.optString("bg_breakfast"),"mmol/L","mg/dL"));
				values.put("mmol_lunch",ConvertedUnitUtils.getConvertedBG(jsonObject.optString("bg_lunch"),"mmol/L","mg/dL"));
				values.put("mmol_meal",ConvertedUnitUtils.getConvertedBG(jsonObject.optString("bg_meal"),"mmol/L","mg/dL"));
				values.put("mmol_bedTime",ConvertedUnitUtils.getConvertedBG(jsonObject.optString("bg_bed_time"),"mmol/L","mg/dL"));

				db.insertOrThrow("BloodGlucose_Details", null, values);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			db.close();
		}
	}

	public void addAllWeightDetails(JSONArray checkWeightArray)
	{
		SQLiteDatabase db=this.getWritableDatabase();
		try
		{
			// insert all values
			for(int i = 0; i < checkWeightArray.length(); i++)
			{
				JSONObject jsonObject=checkWeightArray.getJSONObject(i);
				ContentValues values=new ContentValues();
				values.put("userId", jsonObject.optString("subUserId"));
				values.put("parentId", jsonObject.optString("parent_id"));
				values.put("actualParentId", jsonObject.optString("actual_parent_id"));
				values.put("weightId", jsonObject.optString("id"));
				values.put("weight", jsonObject.optString("weight"));
				values.put("weightUnit", jsonObject.optString("unit"));
				values.put("date", jsonObject.optString("date"));
				values.put("datetime", jsonObject.optString("datetime"));
				values.put("sinkStatus", "S");
				values.put("deleteStatus", "N");
				db.insertOrThrow("Weight_Details", null, values);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			db.close();
		}
	}

	public void addAllTemperDetails(JSONArray checkTemperArray)
	{
		SQLiteDatabase db=this.getWritableDatabase();
		try
		{
			// insert all values
			for(int i = 0; i < checkTemperArray.length(); i++)
			{
				JSONObject jsonObject=checkTemperArray.getJSONObject(i);
				ContentValues values=new ContentValues();
				values.put("userId", jsonObject.optString("subUserId"));
				values.put("parentId", jsonObject.optString("parent_id"));
				values.put("actualParentId", jsonObject.optString("actual_parent_id"));
				values.put("temperId", jsonObject.optString("id"));
				values.put("temper", jsonObject.optString("temperature"));
				values.put("temperUnit", jsonObject.optString("unit"));
				// temperGraph is filled from the "fahrenheit" key, separate from the temperature
				// and unit stored above.
				values.put("temperGraph", jsonObject.optString("fahrenheit"));
				values.put("date", jsonObject.optString("date"));
				values.put("time", jsonObject.optString("time"));
				values.put("datetime", jsonObject.optString("datetime"));
				values.put("sinkStatus", "S");
				values.put("deleteStatus", "N");
				db.insertOrThrow("Temper_Details", null, values);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			db.close();
		}
	}

}
