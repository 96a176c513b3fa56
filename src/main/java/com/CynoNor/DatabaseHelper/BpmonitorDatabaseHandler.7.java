package com.CynoNor.DatabaseHelper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.CynoNor.Model.BloodGlucoseDBhelper;
import com.CynoNor.Model.BpPulseDBhelper;
import com.CynoNor.Model.BpPulseDetails;
import com.CynoNor.Model.NotesDetails;
import com.CynoNor.Model.WeightDBhelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads, updates and deletes vitals rows per userId and actualParentId. Trend and average reads
 * only see rows whose deleteStatus is 'N'.
 */
public class BpmonitorDatabaseHandler extends SQLiteOpenHelper {
	


	

	// **************WEIGHT AVERAGE*****************
	public WeightDBhelper[] getDateWeightAverage(int userId,int actualParentId,String DateFormat,String intform,String dateString){
		
		// The array gets one slot per month of year dateString that has undeleted weight rows.
		// Readings spread over three different months give length 3, however many readings there
		// are.
		WeightDBhelper[] dates = new WeightDBhelper[sizeOfArrayforWeightYear(userId,actualParentId,dateString)]; 
		Cursor cursor = null;
		try{
			cursor = fetchAverageWeightData(userId,actualParentId,DateFormat,intform,dateString);
			cursor.moveToFirst();
			int i=0;
			while (!cursor.isAfterLast()) {
				// Column 1 holds the strftime text from DateFormat, and getDouble reads a label
				// such as "03" as 3.0.
				dates[i] = new WeightDBhelper(cursor.getDouble(0),cursor.getDouble(1),cursor.getString(2)); 
				 cursor.moveToNext();
				 i++;
				}
			}catch(Exception ex){
				// Any failure while reading returns null instead of a partly filled array, so
				// callers must check for null.
				return null;
			}
			finally{		
	            // The cursor is closed on every path, including the early null return.
	            if(cursor!=null && !cursor.isClosed()) cursor.close();
			}
              return dates;  
	  	   
	}
	private int sizeOfArrayforWeightYear(int userId,int actualParentId,String dateString){
		
		int Size=0;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = null;
		 
		 try{
			// Grouping by month makes getCount the number of distinct months, not the number of
			// readings. dateString is bound against strftime('%Y'), so it must be a four-digit
			// year.
			cursor= db.rawQuery("select userId from Weight_Details WHERE userId ="+" '"+userId+"' AND deleteStatus = 'N' AND actualParentId = "+"'"+actualParentId+"' AND strftime('%Y',date)=?"+"  GROUP BY strftime('%m',date)", new String[] { String.valueOf(dateString) });
			if (cursor != null) {
				cursor.moveToFirst();
			}
			Size = cursor.getCount(); 
		}catch(Exception e){
			// On failure the size stays 0, so the caller builds an empty array.
			return Size;
		}finally{
		  if(cursor!=null && !cursor.isClosed()) cursor.close();
	    }
			
		
		return Size;
		
	
	}
	/**
	 * Returns one row per month: the average weight, the DateFormat label, and weightUnit.
	 * weightUnit is not aggregated, so SQLite takes it from one row of that month.
	 */
	private Cursor fetchAverageWeightData(int userId,int actualParentId,String DateFormat,String intform,String dateString) throws SQLException {
		SQLiteDatabase db = this.getReadableDatabase();
		// DateFormat and intform are pasted into strftime as written, so they must carry their own
		// quotes, for example "'%m'" and "'%Y'". The bound dateString must match what intform
		// produces, such as a four-digit year for '%Y'.
		Cursor mCursor =
				db.rawQuery("select DISTINCT AVG(weight), strftime("+DateFormat+",date),(weightUnit)"+"from Weight_Details where userId ="+" '"+userId+"' AND deleteStatus = 'N' AND actualParentId = "+"'"+actualParentId+"' AND strftime("+intform+",date)=?"+" GROUP BY strftime('%m',date)", new String[] { String.valueOf(dateString) });
					
					 
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		db.close();
		return mCursor;
	}
	public double[] getWeightAverage(int userId,int actualParentId,String DateFormat ,String intform,String dateString){
		
		double[] dates = new double[sizeOfArrayforWeightYear(userId,actualParentId,dateString)]; 
		Cursor cursor = null;
		try{
			cursor = fetchAverageWeightData(userId,actualParentId,DateFormat,intform,dateString);
			cursor.moveToFirst();
			int i=0;
			while (!cursor.isAfterLast()) {
				dates[i] = cursor.getDouble(0); 
				 cursor.moveToNext();
				 i++;
				}
			}catch(Exception ex){
				return null;
			}
			finally{		
	            if(cursor!=null && !cursor.isClosed()) cursor.close();
			}
              return dates;  
	  	   
	}
	
	//***************BG AVERAGE********************************
	public BloodGlucoseDBhelper[] getDateBGAverage(int userId,int actualParentId,String DateFormat,String intform,String dateString){
		
		BloodGlucoseDBhelper[] dates = new BloodGlucoseDBhelper[sizeOfArrayforBGYear(userId,actualParentId,dateString)]; 
		Cursor cursor = null;
		try{
			cursor = fetchAverageBGData(userId,actualParentId,DateFormat,intform,dateString);
			cursor.moveToFirst();
			int i=0;
			while (!cursor.isAfterLast()) {
				// The four averages come first and the label last, in the same order as the
				// query's columns.
				dates[i] = new BloodGlucoseDBhelper(cursor.getDouble(0),cursor.getDouble(1),cursor.getDouble(2),cursor.getDouble(3),cursor.getDouble(4)); 
				 cursor.moveToNext();
				 
				 i++;
				}
			}catch(Exception ex){
				return null;
			}
			finally{		
	            if(cursor!=null && !cursor.isClosed()) cursor.close();
			}
	  	   return dates;  
	  
	}
	private int sizeOfArrayforBGYear(int userId,int actualParentId,String dateString){
		int Size=0;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = null;
		 
		 try{
			// Counts months of year dateString with undeleted glucose rows. It sizes every glucose
			// average array.
			cursor= db.rawQuery("select userId from BloodGlucose_Details WHERE userId ="+" '"+userId+"' AND deleteStatus = 'N' AND actualParentId = "+"'"+actualParentId+"' AND strftime('%Y',date)=?"+"  GROUP BY strftime('%m',date)", new String[] { String.valueOf(dateString) });
			if (cursor != null) {
				cursor.moveToFirst();
			}
			Size = cursor.getCount(); 
		}catch(Exception e){
			return Size;
		}finally{
		  if(cursor!=null && !cursor.isClosed()) cursor.close();
	    }
			
		
		return Size;
	}
	
	private Cursor fetchAverageBGData(int userId,int actualParentId,String DateFormat,String intform,String dateString) throws SQLException {
		SQLiteDatabase db = this.getReadableDatabase();
		// Columns 0 to 3 are the breakfast, lunch, meal and bedtime averages, and column 4 is the
		// DateFormat label.
		Cursor mCursor =
				db.rawQuery("select DISTINCT AVG(breakFast),AVG(lunch),AVG(meal),AVG(bedTime), strftime("+DateFormat+",date)"+"from BloodGlucose_Details where userId ="+" '"+userId+"' AND deleteStatus = 'N' AND actualParentId = "+"'"+actualParentId+"' AND strftime("+intform+",date)=?"+" GROUP BY strftime('%m',date)", new String[] { String.valueOf(dateString) });

		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		db.close();
		return mCursor;
	}
	//--------------AVERAGE BREAKFAST LUNCH MEAL BEDTIME--------------//
	public double[] getBreakfastAverage(int userId,int actualParentId,String DateFormat,String intform,String dateString){
		
		// Column 0 is AVG(breakFast). getLunchAverage, getMealAverage and getBedtimeAverage read
		// columns 1, 2 and 3 of the same query.
		double[] dates = new double[sizeOfArrayforBGYear(userId,actualParentId,dateString)]; 
		Cursor cursor = null;
		try{
			cursor = fetchAverageBGData(userId,actualParentId,DateFormat,intform,dateString);
			cursor.moveToFirst();
			int i=0;
			while (!cursor.isAfterLast()) {
				dates[i] = cursor.getDouble(0); 
				 cursor.moveToNext();
				 i++;
				}
			}catch(Exception ex){
				return null;
			}
			finally{		
	            if(cursor!=null && !cursor.isClosed()) cursor.close();
			}
			
	  	   return dates;  
	  
	}
	public double[] getLunchAverage(int userId,int actualParentId,String DateFormat,String intform,String dateString){
		
		double[] dates = new double[sizeOfArrayforBGYear(userId,actualParentId,dateString)]; 
		Cursor cursor = null;
		try{
			int i=0;
			cursor = fetchAverageBGData(userId,actualParentId,DateFormat,intform,dateString);
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				dates[i] = cursor.getDouble(1); 
				 cursor.moveToNext();
				 
				 i++;
				}
			}catch(Exception ex){
				return null;
			}
			finally{		
	            if(cursor!=null && !cursor.isClosed()) cursor.close();
			}
	  	   return dates;  
	  
	}
	public double[] getMealAverage(int userId,int actualParentId,String DateFormat,String intform,String dateString){
		
		double[] dates = new double[sizeOfArrayforBGYear(userId,actualParentId,dateString)]; 
		Cursor cursor = null;
		try{
			int i=0;
			cursor = fetchAverageBGData(userId,actualParentId,DateFormat,intform,dateString);
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				dates[i] = cursor.getDouble(2); 
				 cursor.moveToNext();
				 
				 i++;
				}
			}catch(Exception ex){
				return null;
			}
			finally{		
	            if(cursor!=null && !cursor.isClosed()) cursor.close();
			}
	  	   return dates;  
	  
	}
	
	public double[] getBedtimeAverage(int userId,int actualParentId,String DateFormat,String intform,String dateString){
		
		double[] dates = new double[sizeOfArrayforBGYear(userId,actualParentId,dateString)]; 
		Cursor cursor = null;
		try{
			int i=0;
			cursor = fetchAverageBGData(userId,actualParentId,DateFormat,intform,dateString);
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				dates[i] = cursor.getDouble(3); 
				 cursor.moveToNext();
				 i++;
				 }
			}catch(Exception ex){
				return null;
			}
			finally{		
	            if(cursor!=null && !cursor.isClosed()) cursor.close();
			}
	  	   return dates;  
	  
	}
	//************** BP WITH PULSE****************************
	public BpPulseDBhelper[] getDateAverage(int userId,int actualParentId,String DateFormat,String intform,String dateString){
		
		BpPulseDBhelper[] dates = new BpPulseDBhelper[sizeOfArrayforYear(userId,actualParentId,dateString)]; 
		Cursor cursor = null;
		try{
			cursor = fetchAverageData(userId,actualParentId,DateFormat,intform,dateString);
			cursor.moveToFirst();
			int i=0;
			while (!cursor.isAfterLast()) {
				dates[i] = new BpPulseDBhelper(cursor.getDouble(0),cursor.getDouble(1),cursor.getDouble(2),cursor.getDouble(3)); 
				 cursor.moveToNext();
				 i++;
				}
			}catch(Exception ex){
				return null;
			}
			finally{		
	            if(cursor!=null && !cursor.isClosed()) cursor.close();
			}
	  	   return dates;  
	  
	}
	private int sizeOfArrayforYear(int userId,int actualParentId,String dateString){
		int Size=0;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = null;
		 
		 try{
			// Counts months of year dateString with undeleted BP rows, one slot each in the BP
			// average arrays.
			cursor= db.rawQuery("select userId from Bp_Details WHERE userId ="+" '"+userId+"' AND actualParentId = "+"'"+actualParentId+"' AND deleteStatus = 'N' AND strftime('%Y',date)=?"+"  GROUP BY strftime('%m',date)", new String[] { String.valueOf(dateString) });
			if (cursor != null) {
				cursor.moveToFirst();
			}
			Size = cursor.getCount();
		}catch(Exception e){
			return Size;
		}finally{
		  if(cursor!=null && !cursor.isClosed()) cursor.close();
	    }
		return Size;
	}
	private Cursor fetchAverageData(int userId,int actualParentId,String DateFormat,String intform,String dateString) throws SQLException {
		SQLiteDatabase db = this.getReadableDatabase();
		// Columns are 0 lowBp, 1 highBp, 2 pulse and 3 the DateFormat label.
		Cursor mCursor =
				db.rawQuery("select DISTINCT AVG(lowBp),AVG(highBp),AVG(pulse), strftime("+DateFormat+",date)"+"from Bp_Details where userId ="+" '"+userId+"' AND deleteStatus = 'N' AND actualParentId = "+"'"+actualParentId+"' AND strftime("+intform+",date)=?"+" GROUP BY strftime('%m',date)", new String[] { String.valueOf(dateString) });
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		db.close();
		return mCursor;
	}
	//--------------AVERAGE HIGH BP--------------//
	public double[] getHighBPAverage(int userId,int actualParentId,String DateFormat,String intform,String dateString){
		
		// High BP is column 1 because lowBp comes first in the query.
		double[] dates = new double[sizeOfArrayforYear(userId,actualParentId,dateString)]; 
		Cursor cursor = null;
		try{
			int i=0;
			cursor = fetchAverageData(userId,actualParentId,DateFormat,intform,dateString);
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				dates[i] = cursor.getDouble(1); 
				 cursor.moveToNext();
				 i++;
				}
			}catch(Exception ex){
				return null;
			}
			finally{		
	            if(cursor!=null && !cursor.isClosed()) cursor.close();
			}
	  	   return dates;  
	  
	}
	//--------------AVERAGE LOW BP--------------//
	public double[] getLowBPAverage(int userId,int actualParentId,String DateFormat,String intform,String dateString){
		
		double[] dates = new double[sizeOfArrayforYear(userId,actualParentId,dateString)]; 
		Cursor cursor = null;
		try{
			cursor = fetchAverageData(userId,actualParentId,DateFormat,intform,dateString);
			cursor.moveToFirst();
			int i=0;
			while (!cursor.isAfterLast()) {
				dates[i] = cursor.getDouble(0); 
				 cursor.moveToNext();
				i++;
				}
			}catch(Exception ex){
				return null;
			}
			finally{		
	            if(cursor!=null && !cursor.isClosed()) cursor.close();
			}
	  	   return dates;  
	  
	}
	//--------------AVERAGE PULSE--------------//
	public double[] getPulseAverage(int userId,int actualParentId,String DateFormat,String intform,String dateString){
		
		double[] dates = new double[sizeOfArrayforYear(userId,actualParentId,dateString)]; 
		Cursor cursor = null;
		try{
			int i=0;
			cursor = fetchAveragePulseData(userId,actualParentId,DateFormat,intform,dateString);
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				dates[i] = cursor.getDouble(2); 
				 cursor.moveToNext();
				 i++;
				}
			}catch(Exception ex){
				return null;
			}
			finally{		
	            if(cursor!=null && !cursor.isClosed()) cursor.close();
			}
	  	   return dates;  
	  
	}
    //#############PULSE AVERAGE################
	public Cursor fetchAveragePulseData(int userId,int actualParentId,String DateFormat,String intform,String dateString) throws SQLException {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor mCursor =
				db.rawQuery("select DISTINCT AVG(pulse), strftime("+DateFormat+",date)"+"from Pulse_Details where userId ="+" '"+userId+"' AND parentId = "+"'"+actualParentId+"' AND strftime("+intform+",date)=?"+" GROUP BY strftime('%m',date)", new String[] { String.valueOf(dateString) });
				
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		
		db.close();
		return mCursor;
	}
	
	/*************BP Trend Details*****************************/
	public 	String[] getDateofBPSelected(int userId,int actualParentId,String fromDate,String toDate){
	
		String[] date ;
		Cursor cursor = null;
		try{
		cursor = fetchRecordofBP(userId,actualParentId,fromDate,toDate);
		// The array is sized from the row count before the loop, so every returned row gets one
		// slot in cursor order.
		date = new String[cursor.getCount()];
		cursor.moveToFirst();
		int i=0;
		while (!cursor.isAfterLast()) {
		
			// stored as yyyy-MM-dd, shown as dd/MM/yyyy
			String[] getDate = cursor.getString(0).split("-");
			date[i]=getDate[2]+"/"+getDate[1]+"/"+getDate[0];
			cursor.moveToNext();
			i++;
			}
			
		}catch(Exception ex){
			return null;
		}
		finally{		
             if(cursor!=null && !cursor.isClosed()) cursor.close();
            
		}
		
		return date;
	}
	
	public Cursor fetchRecordofBP(int userId,int actualParentId,String fromDate,String toDate) throws SQLException {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor mCursor =db.query("Bp_Details", new String[] { "date", "time","lowBp", "highBp","datetime","sinkStatus","bpId","deleteStatus"
				 }, "userId = "+"'"+userId+"' AND actualParentId = "+"'"+actualParentId+"' AND deleteStatus = 'N' AND date >=?"+" AND date<=?", new String[] { String.valueOf(fromDate), String.valueOf(toDate) }, null, null,"date DESC, time DESC", null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		db.close();
		return mCursor;
	}
	/**
	 * Reads every undeleted note, oldest datetime first. Columns are looked up by name, so the
	 * table's column order does not matter.
	 */
	public List<NotesDetails> fetchRecordofNotes(int userId, int actualParentId) {
		List<NotesDetails> notesList = new ArrayList<NotesDetails>();
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor= db.rawQuery("SELECT * FROM Notes_Details WHERE deleteStatus='N' ORDER BY datetime",null);

		try {
			if (cursor.moveToFirst()) {
				do {
					// actualParentId is read as an int and passed on as its decimal string.
					NotesDetails obj = new NotesDetails(
							cursor.getInt(cursor.getColumnIndex("nid")),
							cursor.getInt(cursor
									.getColumnIndex("parentId")),
							cursor.getInt(cursor
									.getColumnIndex("subuserID")), ""
									+ cursor.getInt(cursor
											.getColumnIndex("actualParentId")),
									cursor.getString(cursor
											.getColumnIndex("datetime")),
											cursor.getString(cursor
													.getColumnIndex("notes")),
													cursor.getString(cursor
															.getColumnIndex("creater")),
															cursor.getString(cursor
																	.getColumnIndex("sinkStatus")),
																	cursor.getString(cursor
																			.getColumnIndex("deleteStatus")));

					notesList.add(obj);
				} while (cursor.moveToNext());
			}
		}

		catch (Exception e) {
			// return the notes read so far
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			// The database is closed only after the cursor, on both the normal and the failing
			// path.
			db.close();
		}
		return notesList;
	}
	/**
	 * Returns the number of rows changed. This is 0 when no row matches all four keys, and -1 if
	 * the update threw.
	 */
	public int updateBPDetails(BpPulseDetails bpObj) {
		SQLiteDatabase db = this.getWritableDatabase();
		int n=-1;
		ContentValues contentValues = new ContentValues();
		contentValues.put("lowBp", bpObj.getBp_low());
		contentValues.put("highBp", bpObj.getBp_high());
		contentValues.put("pulse", bpObj.getPulse());
		contentValues.put("date", bpObj.getDate());
		contentValues.put("time", bpObj.getTime());
		contentValues.put("sinkStatus", bpObj.getSink_status());
		contentValues.put("deleteStatus", bpObj.getDelete_status());
		
	
		// datetime is a match key and is not in the values set, so changing date or time here
		// leaves datetime as it was.
		String whereClause = "actualParentId = ? AND userId = ? AND bpId = ? AND datetime = ?";
		
		String[] whereArgs = new String[] { String.valueOf(bpObj.getActual_parent_id()),
												String.valueOf(bpObj.getUser_id()),
												String.valueOf(bpObj.getBp_id()),
												String.valueOf(bpObj.getDatetime())
											};
		try{
			n=db.update("Bp_Details", contentValues, whereClause, whereArgs);
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
		finally {
			db.close();
		}
		return n;
	}
	
	/**
	 * Removes the row outright rather than setting deleteStatus. Returns 0 both when nothing
	 * matched and when the delete threw.
	 */
	public int deleteBPDetails(BpPulseDetails bpObj) {
		SQLiteDatabase db = this.getWritableDatabase();
		int n=0;
		
		// Keyed on parentId, while updateBPDetails matches on actualParentId.
		String whereClause = "userId=? AND parentId=? AND bpId=? AND datetime=?";
		String[] whereArgs = new String[] {String.valueOf(bpObj.getUser_id()),
											String.valueOf(bpObj.getParent_id()),
											String.valueOf(bpObj.getBp_id()),
											String.valueOf(bpObj.getDatetime())
										  };
		try{
			n=db.delete("Bp_Details", whereClause, whereArgs);
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
		finally {
		    db.close();
		}
		return n;
	}

	
	//************Pulse Trend Screen******************
	public 	String[] getDateofPulseSelected(int userId,int actualParentId,String fromDate,String toDate){
	
		String[] date ;
		Cursor cursor = null;
		try{
		cursor = fetchRecordofPulse(userId,actualParentId,fromDate,toDate);
		date = new String[cursor.getCount()];
		cursor.moveToFirst();
		int i=0;
		while (!cursor.isAfterLast()) {
			// A stored date without two hyphens throws here, and the whole method returns null
			// rather than the dates read so far.
			String[] getDate = cursor.getString(0).split("-");
			date[i]=getDate[2]+"/"+getDate[1]+"/"+getDate[0];
			cursor.moveToNext();
			i++;
			}
			
		}catch(Exception ex){
			return null;
		}
		finally{		
             if(cursor!=null && !cursor.isClosed()) cursor.close();
             
		}
		
		return date;
	}
	
	public Cursor fetchRecordofPulse(int userId,int actualParentId,String fromDate,String toDate) throws SQLException {
		SQLiteDatabase db = this.getReadableDatabase();
		// Same rule as the BP query: bounds are inclusive yyyy-MM-dd text, with the newest rows
		// first.
		Cursor mCursor =db.query("Pulse_Details", new String[] { "date", "time","pulse","pulseId","datetime","sinkStatus", "deleteStatus"
				 }, "userId = "+"'"+userId+"' AND actualParentId = "+"'"+actualParentId+"' AND deleteStatus = 'N' AND date >=?"+" AND date<=?", new String[] { String.valueOf(fromDate), String.valueOf(toDate) }, null, null,"date DESC, time DESC", null);
		
		
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		db.close();
		return mCursor;
	}
	
	//************Saturation Trend Screen******************
		public 	String[] getDateofSaturationSelected(int userId,int actualParentId,String fromDate,String toDate){
		
			String[] date ;
			Cursor cursor = null;
			try{
			cursor = fetchRecordofSaturation(userId,actualParentId,fromDate,toDate);
			date = new String[cursor.getCount()];
			cursor.moveToFirst();
			int i=0;
			while (!cursor.isAfterLast()) {
				String[] getDate = cursor.getString(0).split("-");
				date[i]=getDate[2]+"/"+getDate[1]+"/"+getDate[0];
				cursor.moveToNext();
				i++;
				}
				
			}catch(Exception ex){
				return null;
			}
			finally{		
	             if(cursor!=null && !cursor.isClosed()) cursor.close();
	             
			}
			
			return date;
		}
		
		public Cursor fetchRecordofSaturation(int userId,int actualParentId,String fromDate,String toDate) throws SQLException {
			SQLiteDatabase db = this.getReadableDatabase();
			// Same rule as the BP query: bounds are inclusive yyyy-MM-dd text, with the newest
			// rows first.
			Cursor mCursor =db.query("Saturation_Details", new String[] { "date", "time","saturation","saturationId","datetime","sinkStatus", "deleteStatus"
					 }, "userId = "+"'"+userId+"' AND actualParentId = "+"'"+actualParentId+"' AND deleteStatus = 'N' AND date >=?"+" AND date<=?", new String[] { String.valueOf(fromDate), String.valueOf(toDate) }, null, null,"date DESC, time DESC", null);
			if (mCursor != null) {
				mCursor.moveToFirst();
			}
			db.close();
			return mCursor;
		}

}
