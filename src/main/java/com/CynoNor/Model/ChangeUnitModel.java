package com.CynoNor.Model;

/**
 * A row of the unit settings: its title and the units offered. getUnitList returns the array
 * itself, which ChangeUnitAdapter rewrites in place with localised labels.
 */
public class ChangeUnitModel {

    String unitName;
    String[] units;

    public ChangeUnitModel(String unitName, String[] units) {
        this.unitName = unitName;
        this.units = units;
    }

    public String getUnitName() {
        return unitName;
    }

    public String[] getUnitList() {
        return units;
    }
}
