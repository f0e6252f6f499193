/*
 * Holds an integer code and a display label, both set once in the constructor; the combo-box
 * renderer shows only the label.
 */
package com.telroren.logipol.signalisation.swing;

public class DomanialiteSignalisation {
    private int m_iCode;
    private String m_strLabel ;

    public DomanialiteSignalisation(int iCode , String strLabel) {
        m_iCode = iCode ;
        m_strLabel = strLabel ;
    }
    
    public int getCode(){
        return m_iCode ;
    }
    
    public String getLabel(){
        return m_strLabel ;
    }
}
