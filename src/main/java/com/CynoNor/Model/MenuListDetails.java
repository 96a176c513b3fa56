/*
 * Pairs a menu label with an int image value, both fixed in the constructor. menuActions is
 * neither passed in nor assigned here.
 */
package com.CynoNor.Model;

public class MenuListDetails  {


    String menuText;
    String menuActions;

    public MenuListDetails(String menuText, int menuImage) {


        this.menuText=menuText;

        this.menuImage=menuImage;
    }

    public String getMenuText() {
        return menuText;
    }

    public String getMenuActions() {
        return menuActions;
    }

    public int getMenuImage() {
        return menuImage;
    }

    int menuImage;


}
