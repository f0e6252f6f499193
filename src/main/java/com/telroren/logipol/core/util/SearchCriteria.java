/*
 * Immutable pair of an integer criterion code and its label, both set in the constructor and read
 * through getters.
 */
package com.telroren.logipol.core.util;

public class SearchCriteria {
    private int m_iCriteria;
    private String m_strLabel;
    
    public SearchCriteria(int iCriteria, String strLabel) {
        m_iCriteria = iCriteria;
        m_strLabel = strLabel;
    }
    
    public int getCriteria() {
        return m_iCriteria;
    }
    
    public String getLabel() {
        return m_strLabel;
    }    
}
