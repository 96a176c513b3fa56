/*
 * Read-only note record. Its own id, parent_id and subUserId are ints, while the time, text,
 * author name, sync and delete flags and actual_parent_id are strings. One constructor takes the
 * id; the other leaves it at the int default of 0.
 */
package com.CynoNor.Model;

public class NotesDetails  {
    int id,parent_id,subUserId;
    /**
     * actual_parent_id is a String here, while parent_id is an int.
     */
    String datetime,notes,sink_status,delete_flag,actual_parent_id,createdName;


    /**
     * Mind the order: actual_parent_id comes before datetime and notes, and createdName comes
     * before sink_status and delete_flag.
     */
    public NotesDetails(int id, int parent_id, int subUserId,String actual_parent_id, String datetime,String notes,String createdName, String sink_status, String delete_flag) {
        this.id = id;
        this.parent_id = parent_id;
        this.datetime=datetime;
        this.notes=notes;
        this.sink_status=sink_status;
        this.subUserId=subUserId;
        this.delete_flag=delete_flag;
        this.actual_parent_id=actual_parent_id;
        this.createdName=createdName;



    }
    /**
     * Same argument order as the first constructor without the leading id, so getId returns 0 for
     * notes built this way.
     */
    public NotesDetails(int parent_id, int subUserId,String actual_parent_id, String datetime,String notes,String createdName, String sink_status, String delete_flag) {
        id = id;
        this.parent_id = parent_id;
        this.datetime=datetime;
        this.notes=notes;
        this.sink_status=sink_status;
        this.subUserId=subUserId;
        this.delete_flag=delete_flag;
        this.actual_parent_id=actual_parent_id;
        this.createdName=createdName;



    }


    public int getId() {
        return id;
    }

    public int getParent_id() {
        return parent_id;
    }

    public int getSubUserId() {
        return subUserId;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getNotes() {
        return notes;
    }

    public String getDelete_flag() {
        return delete_flag;
    }

    public String getSink_status() {
        return sink_status;
    }

    public String getActual_parent_id() {
        return actual_parent_id;
    }

    public String getCreatedName() {
        return createdName;
    }
}
