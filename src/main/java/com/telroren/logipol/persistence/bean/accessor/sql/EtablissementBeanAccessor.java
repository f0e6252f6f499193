/*
 * Reads Etablissement rows with fixed queries on the actif flag and on the type id, plus a search
 * that builds its WHERE clause from whichever criteria are non-null. Each method gets a
 * connection, prepares SQL from the inherited field list, table name and, where present, the
 * default ORDER BY. It then decodes every row into a new list, wraps SQLException in
 * DataAccessException and releases resources in finally, so a failure never leaves them open.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.TypeEtablissement;
import com.telroren.logipol.model.bean.IEtablissementBean;
import com.telroren.logipol.model.bean.accessor.IEtablissementBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractEtablissementBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Handle access to Etablissement beans.
 */
public class EtablissementBeanAccessor extends AbstractEtablissementBeanAccessor implements IEtablissementBeanAccessor
{
	protected EtablissementBeanAccessor(IContext context)
	{
		super(context);
	}

    /**
     * Returns the establishments whose actif equals the argument, ordered by the inherited default
     * clause; no rows gives an empty list.
     */
    public List getIfActif(boolean actif) throws DataAccessException
    {
        List list = new ArrayList();

        Connection con = null;
        PreparedStatement ps = null;
        ResultSet rs = null;

        try
        {
            con = getConnection();

            ps = con.prepareStatement("SELECT " + getFieldList() + " FROM " + getTableName() + " WHERE actif=? " + getDefaultOrderByClause());
            ps.setBoolean(1, actif);
            rs = ps.executeQuery();
            
            while(rs.next())
            {
                list.add(decode(rs));
            }
        }
        catch(SQLException e)
        {
            throw new DataAccessException("Error while reading Etablissement ", e);
        }
        finally
        {
            DbToolkit.clean(con, ps, rs);
        }
         
        return list;
    }
    
    
    /**
     * Adds a fixed type filter to the actif query; only the actif value is bound, so the type
     * pattern is written directly into the SQL text.
     */
    public List getEtablissementSurveillanceIfActif(boolean actif) throws DataAccessException
    {
        List list = new ArrayList();

        Connection con = null;
        PreparedStatement ps = null;
        ResultSet rs = null;

        try
        {
            con = getConnection();

            // In LIKE, each underscore matches exactly one character. The pattern therefore keeps
            // only ids of one character, then SURVEILLANCE, then one character, such as
            // XSURVEILLANCEY. A bare SURVEILLANCE or a longer prefix does not match.
            ps = con.prepareStatement("SELECT " + getFieldList() + " FROM " + getTableName() + " WHERE actif=? " + " and ID_TYPE_ETABLISSEMENT like '_SURVEILLANCE_' " +getDefaultOrderByClause());
            ps.setBoolean(1, actif);
            rs = ps.executeQuery();
            
            while(rs.next())
            {
                list.add(decode(rs));
            }
        }
        catch(SQLException e)
        {
            throw new DataAccessException("Error while reading Etablissement de surveillance ", e);
        }
        finally
        {
            DbToolkit.clean(con, ps, rs);
        }
         
        return list;
    }
    
    public List getEtablissementEcoleIfActif(boolean actif) throws DataAccessException
    {
        List list = new ArrayList();

        Connection con = null;
        PreparedStatement ps = null;
        ResultSet rs = null;

        try
        {
            con = getConnection();

            // The percent sign matches any suffix, so every type id starting with ETABLISSEMENT is
            // kept, including ETABLISSEMENT on its own.
            ps = con.prepareStatement("SELECT " + getFieldList() + " FROM " + getTableName() + " WHERE actif=? " + " and ID_TYPE_ETABLISSEMENT like 'ETABLISSEMENT%' " +getDefaultOrderByClause());
            ps.setBoolean(1, actif);
            rs = ps.executeQuery();
            
            while(rs.next())
            {
                list.add(decode(rs));
            }
        }
        catch(SQLException e)
        {
            throw new DataAccessException("Error while reading Etablissement de surveillance ", e);
        }
        finally
        {
            DbToolkit.clean(con, ps, rs);
        }
         
        return list;
    }

    /**
     * Searches active establishments only, since ACTIF is always bound to true. Each non-null
     * argument adds one LIKE condition joined with and, so all given criteria must match. With all
     * four null, every active row is returned, unordered because no ORDER BY is appended.
     */
    public List getSearchByCriteria(String raisonSociale,TypeEtablissement etablissement,String libelleVoie,String ville) throws DataAccessException
    {
        List list = new ArrayList();

        Connection con = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        String queryString;
        
        try
        {
            con = getConnection();
            
            // Starts empty so that with no criteria only the ACTIF condition remains; the first
            // block may then assign rather than append.
            queryString = "";
            
            if(raisonSociale != null)
            {
                // The column side comes from formatUpperCase and the bound value from
                // formatPattern, so the two helpers together decide how text is compared.
                queryString = " and " + formatUpperCase(IEtablissementBean.RaisonSociale, "RAISON_SOCIALE") + " like ?";
            }

            if(etablissement != null)
            {
                queryString += " and " +  formatUpperCase(IEtablissementBean.IdTypeEtablissement, "ID_TYPE_ETABLISSEMENT")  + " like ?";
            }
            
            if(libelleVoie != null)
            {
                queryString += " and " +  formatUpperCase(IEtablissementBean.LibelleVoie, "LIBELLE_VOIE")  + " like ?";
            }

            if(ville != null)
            {
                queryString += " and " +  formatUpperCase(IEtablissementBean.Ville, "VILLE")  + " like ?";
            }

            
            
            // Each appended clause starts with " and ", so it chains onto the fixed ACTIF
            // condition, which always takes placeholder 1.
            ps = con.prepareStatement("SELECT " + getFieldList() + " FROM " + getTableName()+ " where ACTIF=?" + queryString );
            
            ps.setBoolean(1, true);
            // Parameters follow the order in which the criteria were appended
            int idx = 2;
            // Example: with raisonSociale and libelleVoie null and the other two given, the type
            // id is bound at 2 and ville at 3, matching the two and-clauses in the SQL.
            if(raisonSociale != null)
            {
                ps.setString(idx, formatPattern(raisonSociale));
                idx++;
            }
            
            if(etablissement != null)
            {
                // Binds the type's id string, not the TypeEtablissement object, passed through the
                // same formatPattern as the text criteria.
                ps.setString(idx, formatPattern(etablissement.getIdTypeEtablissement()));
                idx++;
            }
            
            if(libelleVoie != null)
            {
                ps.setString(idx, formatPattern(libelleVoie));
                idx++;
            }

            if(ville !=null)
            {
                ps.setString(idx, formatPattern(ville));
                idx++;
            }
            
            rs = ps.executeQuery();
            
            int i = 0;
            
            while(rs.next())
            {
                i++;
                list.add(decode(rs));
            }
        }
        catch(SQLException e)
        {
            // Only SQLException is wrapped; an error thrown by the format helpers would pass
            // through unchanged, after finally has run.
            throw new DataAccessException("Error while reading etablissement list", e);
        }
        finally
        {
            DbToolkit.clean(con, ps, rs);
        }
         
        return list;
    }
    
}
