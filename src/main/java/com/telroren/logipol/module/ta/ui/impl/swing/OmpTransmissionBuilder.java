/*
 * Builds the rows for the OMP transmission table. The caller sets a date range with setDate, then
 * calls buildOmpTransmissionRow. That method fetches the OmpTransmissionRow list from ModuleTa for
 * the range and attaches the Omp object matching each row's OMP id. It then sorts the list by
 * transmission date.
 */
package com.telroren.logipol.module.ta.ui.impl.swing;

import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.Omp;
import com.telroren.logipol.model.OmpTransmissionRow;
import com.telroren.logipol.model.oid.OmpOID;
import com.telroren.logipol.module.ta.ModuleTa;
import com.telroren.logipol.module.ta.TaException;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OmpTransmissionBuilder
{
    private Date m_date;
    private Date m_dateFin;
    
    ModuleTa m_module;
    
    public OmpTransmissionBuilder(ModuleTa module)
    {
        m_module = module;
    }

    /**
     * This must be called before buildOmpTransmissionRow. Only the start date is checked there;
     * dateFin is passed on as it is, even if it is null.
     */
    public void setDate(Date date, Date dateFin)
    {
        m_date = date;
        m_dateFin = dateFin;
    }
    
  
    public List buildOmpTransmissionRow()
        throws TaException
    {

        if (m_date == null)
        {
            throw new TaException("date non définie");
        }

       
        // Cache of OMP id to Omp, local to one call, so each distinct id is looked up through the
        // module only once. For example, ten rows spread over two OMPs cause two getOmpByOID
        // calls.
        Map map = new HashMap();

      // on récupére les lignes des données sous forme de List d'objet OmpTransmissionRow
        List result = m_module.getListTaTransmisOMP(m_date, m_dateFin);
        
     // on remplace le N° Omp récupèré par l'objet 
        for (int i = 0; i < result.size(); i++)
        {
            OmpTransmissionRow row = (OmpTransmissionRow) result.get(i);
            String idOmp = row.getIdOmp();
            Omp omp = (Omp) map.get(idOmp);

            if (omp == null)
            {
                OmpOID oid = new OmpOID();
                oid.setIdOmp(idOmp);

                // Only the id is set on the OID before the lookup.
                omp = m_module.getOmpByOID(oid);
                map.put(idOmp, omp);
            }

            // A row whose OMP cannot be resolved aborts the whole build with a TaException naming
            // the id. No partially resolved list is returned.
            if (omp == null)
                throw new TaException("Omp introuvable " + "( " + idOmp + ")");

            row.setOmp(omp);
        }
        
        map.clear();
        map = null;
        
        
      // on tri list selon la date de transmission
        
        Collections.sort(result, new Comparator()
        {
            // Sorts the module's list in place by ascending transmission date through
            // UtilToolkit.compare, and that same list is returned.
            public int compare(Object o1, Object o2)
            {	
            	OmpTransmissionRow row1 = (OmpTransmissionRow) o1;
                OmpTransmissionRow row2 = (OmpTransmissionRow) o2;
               
                return UtilToolkit.compare(row1.getDateTransmission(), row2.getDateTransmission());
            }
        });

        return result;
    }
}
