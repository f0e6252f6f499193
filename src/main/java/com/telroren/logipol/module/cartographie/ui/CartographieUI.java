/*
 * Defines the abstract UI contract for the Cartographie module. The module ID is fixed and
 * initialize is empty. Concrete subclasses supply each screen-opening operation, any of which may
 * fail with CartographieException.
 */
package com.telroren.logipol.module.cartographie.ui;

import com.telroren.logipol.module.cartographie.CartographieException;
import com.telroren.logipol.ui.impl.swing.DefaultModuleUI;

import java.awt.geom.Point2D;
import java.util.List;
import java.util.Map;

public abstract class CartographieUI extends DefaultModuleUI
{
    /**
     * Returned by getModuleID. Being protected, subclasses can read it too.
     */
    protected static final String MODULE_ID = "Cartographie";

    public String getModuleID()
    {
        return MODULE_ID;
    }

    /**
     * Ignores the map argument. A subclass that needs setup data must override this.
     */
    public void initialize(Map map)
    {
    }

    public abstract void openParametersCartographie() throws
            CartographieException;

    public abstract void openConsultCartographie() throws
        CartographieException;

    public abstract Point2D openLocalizeCartographie() throws
            CartographieException;

    public abstract void openPrintCartographie(String title,
                                               String footer, int width,
                                               int height) throws
            CartographieException;

    public abstract void openGrandFormatCartographie(String title,String subtitle, String information,
                                            List images,
                                            String footer) throws
        CartographieException;

    /**
     * Takes a list of animals and returns a list. What it returns is left to the implementation.
     */
    public abstract List openSelectionCartographie(List animals) throws
            CartographieException;

    public abstract void openEditionFiltreCartographie() throws
        CartographieException;

}
