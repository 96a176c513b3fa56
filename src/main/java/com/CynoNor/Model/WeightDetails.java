/*
 * Carries one weight reading between the store and its callers and cannot change after
 * construction. The three user ids and weight_id are ints; every other value stays as the store's
 * text. Any numeric use of the weight has to parse it, and weight_unit must travel with it,
 * because the same weight string means a different amount in each unit.
 */
package com.CynoNor.Model;

/**
 * Holds one weight reading with its ids; the weight and its unit stay as strings, as stored.
 */
public class WeightDetails {

    private int user_id;
    private int parent_id;
    private int actual_parent_id;
    /**
     * Kept as text, so parsing it and converting it with weight_unit are left to whoever reads it.
     */
    private String weight;
    private String weight_unit;
    private String date;
    private String sink_status;
    private String date_time;
    /**
     * Separate from user_id: it is a per-reading id, while the other three ids say whose reading
     * it is.
     */
    private int weight_id;
    private String delete_status;

    public WeightDetails(int user_id, int parent_id, int actual_parent_id, String weight, String weight_unit,
                         String date, String sink_status, String date_time, int weight_id, String delete_status) {
        this.user_id = user_id;
        this.parent_id = parent_id;
        this.actual_parent_id = actual_parent_id;
        this.weight = weight;
        this.weight_unit = weight_unit;
        this.date = date;
        this.sink_status = sink_status;
        this.date_time = date_time;
        this.weight_id = weight_id;
        this.delete_status = delete_status;
    }

    public int getUser_id() {
        return user_id;
    }

    public int getParent_id() {
        return parent_id;
    }

    public int getActual_parent_id() {
        return actual_parent_id;
    }

    public String getWeight() {
        return weight;
    }

    public String getWeight_unit() {
        return weight_unit;
    }

    public String getDate() {
        return date;
    }

    public String getSink_status() {
        return sink_status;
    }

    public String getDate_time() {
        return date_time;
    }

    public int getWeight_id() {
        return weight_id;
    }

    public String getDelete_status() {
        return delete_status;
    }
}
