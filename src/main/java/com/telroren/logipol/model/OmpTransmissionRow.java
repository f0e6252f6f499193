/*
 * Plain holder for one transmission row: a date, a number and a list of items, and the authority
 * with its identifier.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.model.oid.OmpOID;

import java.util.Date;
import java.util.List;

public class OmpTransmissionRow {
    public Date getDateTransmission(){
        return m_dateTransmission;
    }

    public void setDateTransmission(Date m_dateTransmission) {
        this.m_dateTransmission = m_dateTransmission;
    }

    public int getNbTa(){
        return m_nbTa;
    }

    public void setNbTa(int m_nbTa) {
        this.m_nbTa = m_nbTa;
    }

    public Omp getOmp(){
        return m_omp;
    }

    /**
     * Derives the stored identifier from the authority's OID, or null when the authority has none.
     * setIdOmp can later set the identifier on its own, independently of the authority.
     */
    public void setOmp(Omp m_omp) {
        OmpOID oid = (OmpOID)m_omp.getOID();
        if( oid != null ){
            m_idOmp = oid.getIdOmp();
        } else {
            m_idOmp = null;
        }
        this.m_omp = m_omp;
    }


    public List getListTa() {
        return m_listTa;
    }

    public void setListTa(List m_listTa) {
        this.m_listTa = m_listTa;
    }

    public String getIdOmp() {
        return m_idOmp;
    }

    public void setIdOmp(String m_idOmp) {
        this.m_idOmp = m_idOmp;
    }

    private Date m_dateTransmission;
    private int m_nbTa;
    private Omp m_omp;
    private List m_listTa;
    private String m_idOmp;
}
