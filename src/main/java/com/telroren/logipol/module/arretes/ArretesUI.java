/*
 * Swing base class for the Arretes module UI. It reports the module id "Arretes" and does nothing
 * on initialize, leaving subclasses to open arrete editing, the register consultation and a
 * Logipedia lookup by article id.
 */
package com.telroren.logipol.module.arretes;

import com.telroren.logipol.ui.impl.swing.DefaultModuleUI;

import java.util.Map;

public abstract class ArretesUI extends DefaultModuleUI {
    protected static final String MODULE_ID = "Arretes";

    public ArretesUI() {
        System.out.println("ArretesUI.ArretesUI()");
    }

    public String getModuleID() {
        return MODULE_ID;
    }

    public void initialize(Map pParams) {
    }

    public abstract void openEditionArrete() throws ArretesException;

    public abstract void openConsultationRegistre() throws ArretesException;

    public abstract String openLogipedia(int currentArticleId) throws ArretesException;
}
