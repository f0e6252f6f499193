/*
 * Searches and purges journal rows in SQL. getListJournal builds a SELECT whose WHERE clause holds
 * only the criteria that are non-null. It then binds one value per placeholder in the same order
 * and decodes each row with the inherited decode. A non-null recherche also joins AGENT so that
 * entries can be matched on the agent's name or first name. deleteAllBefore issues a single DELETE
 * on the entry date column. Both methods obtain a connection from getConnection and release it
 * with DbToolkit.clean.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.IAgentBean;
import com.telroren.logipol.model.bean.IJournalBean;
import com.telroren.logipol.model.bean.accessor.IJournalBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractJournalBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Implémentation sql des lectures/modifications de JournalAccessor.<br>
 *
 */
public class JournalBeanAccessor extends AbstractJournalBeanAccessor implements IJournalBeanAccessor
{

    /**
     * Constucteur, on masque le constructeur par défaut.<br>
     *
     * @param ctx
     *            le contexte.
     */
    protected JournalBeanAccessor(IContext ctx)
    {
        super(ctx);
    }

    /**
     * @see com.telroren.logipol.model.bean.accessor.IJournalBeanAccessor#getListJournal(java.lang.String,
     *      java.lang.Long, java.util.Date, java.util.Date, java.lang.String, java.lang.Integer, java.lang.String)
     */
    public List getListJournal(String recherche, Long severite, Date dateDebut, Date dateFin,
            String source, Integer code, String commentaire) throws DataAccessException
    {
        List result = new ArrayList();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try
        {
            conn = getConnection();
            // count only records whether a condition has already been written. Zero means the next
            // condition must be preceded by WHERE, and any positive value means AND.
            int count = 0;
            // Fields are prefixed with the table name because the optional join with AGENT brings
            // a second ID_AGENT column into scope.
            String query = new StringBuffer().append("SELECT ").append(
                AccessorUtil.prefixFields(getFieldList(), getTableName())).append(" FROM ").append(
                getTableName()).toString();
            // Joint agent
            if (recherche != null)
            {
                query = new StringBuffer().append(query).append(", AGENT").toString();
            }
            // Le critère sur les agent commence par { ET Agent.idAgent=Journal.IdAgent....}
            if (recherche != null)
            {
                if (count == 0)
                    query = new StringBuffer().append(query).append(" WHERE ").toString();
                if (count > 0)
                    query = new StringBuffer().append(query).append(" AND ").toString();
                // Only whether count is zero is ever tested, so adding 2 here has the same effect
                // as adding 1.
                count += 2;
                // The name and first-name tests are wrapped in parentheses so that their OR does
                // not mix with the AND conditions appended after them.
                query = new StringBuffer().append(query).append(" AGENT.ID_AGENT=").append(getTableName())
                    .append(".ID_AGENT AND (").toString();

                // Sur le nom ou le prénom (case insensitive)
                query = new StringBuffer().append(query).append(
                    formatUpperCase(IAgentBean.Nom, "AGENT.NOM")).append(" like ?").append(" OR ").append(
                    formatUpperCase(IAgentBean.Prenom, "AGENT.PRENOM")).append(" like ?").append(" )")
                    .toString();
            }

            if (severite != null)
            {
                if (count == 0)
                    query = new StringBuffer().append(query).append(" WHERE ").toString();
                if (count > 0)
                    query = new StringBuffer().append(query).append(" AND ").toString();
                count++;
                query = new StringBuffer().append(query).append(" SEVERITE>=?").toString();
            }

            if (dateDebut != null)
            {
                if (count == 0)
                    query = new StringBuffer().append(query).append(" WHERE ").toString();
                if (count > 0)
                    query = new StringBuffer().append(query).append(" AND ").toString();
                count++;
                // The date columns are qualified with the table name so they stay unambiguous when
                // AGENT is joined.
                query = new StringBuffer().append(query).append(getTableName()).append(".date_saisie>=?")
                    .toString();
            }

            if (dateFin != null)
            {
                if (count == 0)
                    query = new StringBuffer().append(query).append(" WHERE ").toString();
                if (count > 0)
                    query = new StringBuffer().append(query).append(" AND ").toString();
                count++;
                query = new StringBuffer().append(query).append(getTableName()).append(".date_saisie<=?")
                    .toString();
            }

            if (source != null)
            {
                if (count == 0)
                    query = new StringBuffer().append(query).append(" WHERE ").toString();
                if (count > 0)
                    query = new StringBuffer().append(query).append(" AND ").toString();
                count++;
                // The comparison expression comes from the inherited formatUpperCase, applied to
                // the field descriptor and the qualified column, and is matched with LIKE against
                // the value from formatPattern.
                query = new StringBuffer().append(query).append(
                    formatUpperCase(IJournalBean.Source,
                        new StringBuffer().append(getTableName()).append(".SOURCE").toString())).append(
                    " like ?").toString();
            }

            if (code != null)
            {
                if (count == 0)
                    query = new StringBuffer().append(query).append(" WHERE ").toString();
                if (count > 0)
                    query = new StringBuffer().append(query).append(" AND ").toString();
                count++;
                query = new StringBuffer().append(query).append(getTableName()).append(".CODE=?").toString();
            }

            if (commentaire != null)
            {
                if (count == 0)
                    query = new StringBuffer().append(query).append(" WHERE ").toString();
                if (count > 0)
                    query = new StringBuffer().append(query).append(" AND ").toString();
                count++;
                query = new StringBuffer().append(query).append(
                    formatUpperCase(IJournalBean.Commentaire,
                        new StringBuffer().append(getTableName()).append(".COMMENTAIRE").toString())).append(
                    " like ?").toString();
            }

            // Values must be bound in exactly the order the conditions were appended. Example:
            // recherche="dup" and severite=2 give placeholders 1 and 2 for the name patterns and 3
            // for SEVERITE, so 1 and 2 receive formatPattern("dup") and 3 receives 2.
            pstmt = conn.prepareStatement(query);
            int i = 1;
            if (recherche != null)
            {
                // The pattern is computed once and reused for both the name placeholder and the
                // first-name placeholder.
                String codedMatricule = formatPattern(recherche);
                pstmt.setString(i++, codedMatricule);
                pstmt.setString(i++, codedMatricule);
            }

            if (severite != null)
            {
                pstmt.setLong(i++, severite.longValue());
            }
            if (dateDebut != null)
            {
                // Both date bounds are inclusive (>= and <=) and are bound as timestamps through
                // DbToolkit.
                pstmt.setTimestamp(i++, DbToolkit.getDateAsTimestamp(dateDebut));
            }
            if (dateFin != null)
            {
                pstmt.setTimestamp(i++, DbToolkit.getDateAsTimestamp(dateFin));
            }

            if (source != null)
            {
                String codedSource = formatPattern(source);
                pstmt.setString(i++, codedSource);
            }

            if (code != null)
            {
                pstmt.setInt(i++, code.intValue());
            }

            if (commentaire != null)
            {
                String codedCommentaire = formatPattern(commentaire);
                pstmt.setString(i++, codedCommentaire);
            }
            rs = pstmt.executeQuery();
            while (rs.next())
            {
                result.add(decode(rs));
            }
        }
        catch (SQLException e)
        {
            // Only SQLException is wrapped. The query text is not included in this message, unlike
            // in deleteAllBefore.
            throw new DataAccessException("Erreur d'accès aux données", e);
        }
        finally
        {
            DbToolkit.clean(conn, pstmt, rs);
        }
        // When no criterion is given, the query has no WHERE clause and returns every journal row.
        // When nothing matches, the list is empty rather than null.
        return result;
    }

    /**
     * @see com.telroren.logipol.model.bean.accessor.IJournalBeanAccessor#deleteAllBefore(java.util.Date)
     */
    public void deleteAllBefore(Date d) throws DataAccessException
    {
        // Deletes every row whose entry date is less than or equal to d, so rows dated exactly d
        // are removed too.
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        StringBuffer sb = new StringBuffer();
        sb.append("delete from ").append(getTableName());
        // The column name is taken from the IJournalBean.DateSaisie descriptor rather than written
        // as a literal.
        sb.append(" where ").append(IJournalBean.DateSaisie.getColumnName()).append("<=?");
        try
        {
            conn = getConnection();
            pstmt = conn.prepareStatement(sb.toString());
            // The inherited prepareDate binds d at position 1 according to the DateSaisie field
            // descriptor.
            prepareDate(pstmt, 1, IJournalBean.DateSaisie, d);
            // The number of deleted rows returned by executeUpdate is not used.
            pstmt.executeUpdate();
        }
        catch (SQLException e)
        {
            // The failing SQL text is logged at SEVERE before the exception is rethrown as
            // DataAccessException.
            Logger.getLogger("com.telroren.persistance.internal").log(Level.SEVERE,
                new StringBuffer().append("Erreur lors de la supression (sql=").append(sb.toString()).append(
                    ")").toString(), e);
            throw new DataAccessException("Erreur lors de la supression", e);
        }
        finally
        {
            DbToolkit.clean(conn, pstmt, rs);
        }

    }

}
