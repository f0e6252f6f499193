/*
 * Searches infraction natures by any mix of optional criteria and lists them by active flag.
 * getBySearchCriterias first builds a string of ' and ...' fragments, one for each criterion
 * supplied, and places it after the fixed ACTIF and RETRAIT_POINTS conditions. It then binds the
 * values from index 3 on, in exactly the order the fragments were added. Both methods decode each
 * row with decode and release the connection, statement and result set through DbToolkit.clean.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.INatureInfractionsBean;
import com.telroren.logipol.model.bean.accessor.INatureInfractionsBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractNatureInfractionsBeanAccessor;
import com.telroren.orm.sql.PreparedStatementDebug;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Accès au bean du nature d'infraction
 *
 */
public class NatureInfractionsBeanAccessor extends AbstractNatureInfractionsBeanAccessor implements INatureInfractionsBeanAccessor {

    /**
     * CTOR
     *
     * @param ctx Un contexte d'accès aux données.
     */
    protected NatureInfractionsBeanAccessor(IContext ctx) {
        super(ctx);
    }

    /**
     * qualifSimplifiee and classe are skipped when null, textes when null or empty, and codeNatinf
     * when it equals the empty string. codeNatinf is dereferenced in every call, so it must not be
     * null.
     */
    public List getBySearchCriterias(String qualifSimplifiee,
                                     String classe,
                                     List textes,
                                     boolean actif,
                                     boolean retraitPoints,
                                     String codeNatinf) throws DataAccessException {
        List result = new ArrayList();

        Connection cx = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        try {
            cx = this.getConnection();

            // Starts empty, so that with no optional criterion the query keeps only the two fixed
            // conditions.
            String requete = "";
            if (qualifSimplifiee != null) {
                requete = new StringBuffer()
                        .append(requete).append(" and ").append(this.formatUpperCase(INatureInfractionsBean.QualifSimplifiee, "QUALIF_SIMPLIFIEE")).append(" like ?")
                        .toString();
            }

            if (classe != null) {
                requete = new StringBuffer()
                        .append(requete).append(" and ").append(formatUpperCase(INatureInfractionsBean.Classe, "CLASSE")).append("=?")
                        .toString();
            }

            if (textes != null && textes.size() > 0) {
                // les alternatives sont groupées pour ne pas contourner les autres critères
                requete = new StringBuffer().append(requete).append(" and (").toString();
                // Each text adds a pair of LIKE tests, one on TEXTES_DEF and one on
                // TEXTES_REPRIMANTS, joined by 'and'. Pairs after the first are joined by 'or', so
                // two texts give '(d like ? and r like ? or d like ? and r like ?)'.
                for (int i = 0; i < textes.size(); i++) {
                    if (i != 0) {
                        requete = new StringBuffer().append(requete).append(" or ").toString();
                    }
                    requete = new StringBuffer()
                            .append(requete)
                            .append(formatUpperCase(INatureInfractionsBean.TextesDef, "TEXTES_DEF")).append(" like ? ")
                            .append("and ")
                            .append(formatUpperCase(INatureInfractionsBean.TextesReprimants, "TEXTES_REPRIMANTS")).append(" like ?")
                            .toString();
                }
                requete = new StringBuffer().append(requete).append(")").toString();
            }

            if (!codeNatinf.equals("")) {
                requete = new StringBuffer()
                        .append(requete).append(" and ").append(formatUpperCase(INatureInfractionsBean.CodeNatinf, "CODE_NATINF")).append("=?")
                        .toString();
            }

            StringBuffer sb = new StringBuffer();
            sb.append("SELECT ").append(this.getFieldList());
            sb.append(" FROM ").append(getTableName());
            sb.append(" where ACTIF=? and RETRAIT_POINTS=?");
            sb.append(requete);

            pst = cx.prepareStatement(sb.toString());
            pst.setBoolean(1, actif);
            pst.setBoolean(2, retraitPoints);

            // Indexes 1 and 2 belong to ACTIF and RETRAIT_POINTS. Worked case: qualifSimplifiee
            // set, classe null, two texts and codeNatinf 'X' put qualifSimplifiee at 3, the first
            // text at 4 and 5, the second at 6 and 7, and 'X' at 8. Each block below must keep the
            // same test as its fragment above, or every later index shifts.
            int cpt = 3;
            if (qualifSimplifiee != null) {
                String s = this.formatPattern(qualifSimplifiee);
                pst.setString(cpt, s);
                cpt++;
            }

            if (classe != null) {
                // Upper-cased here and, unlike the other text values, not passed through
                // formatPattern, since CLASSE is compared with '=' rather than LIKE.
                String s = classe.toUpperCase();
                pst.setString(cpt, s);
                cpt++;
            }

            // Binds the same formatted pattern twice, once for each column of the pair. An empty
            // list adds no placeholder and binds nothing, so it matches the fragment test above.
            if (textes != null) {
                for (int i = 0; i < textes.size(); i++) {
                    String s = this.formatPattern((String) textes.get(i));
                    pst.setString(cpt, s);
                    cpt++;
                    pst.setString(cpt, s);
                    cpt++;
                }
            }

            if (!codeNatinf.equals("")) {
                pst.setString(cpt, codeNatinf);
                cpt++;
            }

            // DEBUG
            if (pst instanceof PreparedStatementDebug) {
                ((PreparedStatementDebug) pst).dumpParameters(System.err);
            }

            rs = pst.executeQuery();
            int cpt2 = 0;
            while (rs.next()) {
                cpt2++;
                result.add(this.decode(rs));
            }

        } catch (SQLException e) {
            throw new DataAccessException("Error while reading Natureinfractions list", e);
        } finally {
            DbToolkit.clean(cx, pst, rs);
        }

        return result;
    }

    /**
     * Unlike getBySearchCriterias, this query is ordered: getDefaultOrderByClause is appended
     * straight after the condition, with no keyword added here.
     */
    public List getIfActif(boolean actif) throws DataAccessException {
        List result = new ArrayList();

        Connection cx = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        try {
            cx = this.getConnection();

            StringBuffer sb = new StringBuffer();

            sb.append("SELECT ").append(this.getFieldList());
            sb.append(" FROM ").append(getTableName());
            sb.append(" WHERE actif=? ");
            sb.append(this.getDefaultOrderByClause());

            pst = cx.prepareStatement(sb.toString());
            pst.setBoolean(1, actif);

            rs = pst.executeQuery();
            while (rs.next())
                result.add(this.decode(rs));

        } catch (SQLException e) {
            throw new DataAccessException("Error while reading Ville", e);
        } finally {
            DbToolkit.clean(cx, pst, rs);
        }

        return result;
    }
}
