/*
 * Persists and searches courrier rows over SQL. insert picks an identifier generator from the
 * context and draws an identifier. For any courrier type other than COURRIER-001, a system
 * parameter decides which generator is used. It then calls the inherited insert and settles both
 * the generator and the transaction inside one transaction. getListCourrier builds one SELECT
 * whose joins and WHERE clauses depend on which filters are non-null. It then binds the parameters
 * in that same order and decodes each row into a bean.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IIdentifiantGenerator;
import com.telroren.logipol.model.IdentifiantGeneratorException;
import com.telroren.logipol.model.bean.IAgentBean;
import com.telroren.logipol.model.bean.ICourrierBean;
import com.telroren.logipol.model.bean.IDestinataireCourrierBean;
import com.telroren.logipol.model.bean.IParametreSystemeBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.ICourrierBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IParametreSystemeBeanAccessor;
import com.telroren.logipol.model.oid.ParametreSystemeOID;
import com.telroren.logipol.persistence.accessor.sql.ITransaction;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractCourrierBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CourrierBeanAccessor extends AbstractCourrierBeanAccessor implements ICourrierBeanAccessor {

    protected CourrierBeanAccessor(IContext context) {
        super(context);
    }

    /**
     * Overrides the inherited insert so the bean gets its identifiant before the row is written. A
     * failure of the generator or of SQL comes back to the caller as a DataAccessException.
     */
    protected void insert(ICourrierBean bean) throws DataAccessException {
        // Default generator key, later looked up as a context entry, so it must match the name a
        // generator is registered under.
        String generatorName = "identifiant.Courrier";

        IBeanAccessorFactory bf = (IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class);

        // Type COURRIER-001 always keeps the default generator. For any other type, the system
        // parameter identifiant.Courrier.genmode decides.
        if (!UtilToolkit.equals(bean.getIdTypeCourrier(), "COURRIER-001")) {
            IParametreSystemeBeanAccessor psba = bf.createParametreSystemeBeanAccessor();
            ParametreSystemeOID psoid = new ParametreSystemeOID();
            psoid.setCle("identifiant.Courrier.genmode");
            IParametreSystemeBean psb = psba.get(psoid);
            // A missing parameter, or any value other than "1", leaves the default generator in
            // place.
            if (psb != null && UtilToolkit.equals(psb.getValeur(), "1")) {
                generatorName = "identifiant.CourrierSortant";
            }
        }

        IIdentifiantGenerator generator = (IIdentifiantGenerator) getContext().get(generatorName);


        // Declared outside the try so the catch blocks and the finally can roll back and end it.
        ITransaction transaction = null;
        try {
            try {
                transaction = createTransaction();
                transaction.begin();
                // The identifier is drawn inside the open transaction and set on the bean before
                // the row is written, so the inherited insert stores it with the other fields.
                String identifiant = generator.nextIdentifiant(bean);
                bean.setIdentifiant(identifiant);
                try {
                    super.insert(bean);
                } catch (DataAccessException dae) {
                    generator.discardIdentifiant();
                    transaction.rollback();
                    throw dae;
                }
                // The generator is confirmed before the transaction commits. If commit then
                // throws, the SQLException handler rolls back, but discardIdentifiant is not
                // called.
                generator.commitIdentifiant();
                transaction.commit();
            } catch (IdentifiantGeneratorException ige) {
                transaction.rollback();
                throw new DataAccessException(ige);
            } catch (SQLException sqle) {
                // transaction is still null here when createTransaction itself threw.
                if (transaction != null) {
                    transaction.rollback();
                }
                throw new DataAccessException(sqle);
            } finally {
                if (transaction != null) {
                    transaction.end();
                }
            }
        } catch (SQLException sqle) {
            throw new DataAccessException(sqle);
        }
    }

    /**
     * Returns the courriers matching all non-null filters combined with AND. With every filter
     * null, sansReponse false and types null or empty, there is no WHERE clause and the whole
     * table is returned. Text filters go through formatPattern and are matched with like. The list
     * is empty, not null, when nothing matches.
     */
    public List getListCourrier(String nom, String objet, String referenceOrigine, String nomDestinataire, String identifiant, boolean sansReponse, Date dateDebut, Date dateFin, List types) throws DataAccessException {
        List resultat = new ArrayList();
        Connection connection = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            connection = getConnection();
            // Only tested for zero versus non-zero, to choose between " where " and " and ". The
            // exact value, raised by two for join filters, has no other effect.
            int conditionsCount = 0;
            // Selected columns are prefixed with the table name because AGENT and the recipient
            // tables may be joined into the same FROM clause.
            String sql = "select " + AccessorUtil.prefixFields(getFieldList(), getTableName()) + " from " + getTableName();
            if (nom != null) {
                sql += ", AGENT";
            }
            if (nomDestinataire != null) {
                sql += ",DESTINATAIRE_COURRIER,DESTINATAIRE_DU_COURRIER";
            }
            // sansReponse discards the caller's types list and restricts the search to type
            // COURRIER-001. This is in addition to the REPONDU condition added below.
            if (sansReponse) {
                types = new ArrayList();
                types.add("COURRIER-001");
            }
            if (nom != null) {
                if (conditionsCount == 0) {
                    sql += " where ";
                }
                if (conditionsCount > 0) {
                    sql += " and ";
                }
                conditionsCount += 2;
                // The join condition and the name test share one clause. The same pattern is tried
                // against both NOM and PRENOM of the agent.
                sql += " AGENT.ID_AGENT=" + getTableName() + ".ID_AGENT AND (";
                sql += formatUpperCase(IAgentBean.Nom, "AGENT.NOM") + "like ?";
                sql += " OR ";
                sql += formatUpperCase(IAgentBean.Nom, "AGENT.PRENOM") + "like ?";
                sql += " )";
            }
            if (nomDestinataire != null) {
                if (conditionsCount == 0) {
                    sql += " where ";
                }
                if (conditionsCount > 0) {
                    sql += " and ";
                }
                conditionsCount += 2;
                // Links the courrier to its recipients through the link table, so a courrier
                // appears once per matching recipient row.
                sql += " DESTINATAIRE_DU_COURRIER.ID_COURRIER=" + getTableName() + ".ID_COURRIER AND";
                sql += " DESTINATAIRE_DU_COURRIER.ID_IDENTITE=DESTINATAIRE_COURRIER.ID_IDENTITE AND (";
                sql += formatUpperCase(IDestinataireCourrierBean.Nom, "DESTINATAIRE_COURRIER.NOM") + " like ?";
                sql += " OR ";
                sql += formatUpperCase(IDestinataireCourrierBean.Nom, "DESTINATAIRE_COURRIER.PRENOM") + " like ?";
                sql += " )";
            }
            if (objet != null) {
                if (conditionsCount == 0) {
                    sql += " where ";
                }
                if (conditionsCount > 0) {
                    sql += " and ";
                }
                conditionsCount++;
                sql += formatUpperCase(ICourrierBean.Objet, "COURRIER.OBJET") + " like ?";
            }
            if (referenceOrigine != null) {
                if (conditionsCount == 0) {
                    sql += " where ";
                }
                if (conditionsCount > 0) {
                    sql += " and ";
                }
                conditionsCount++;
                sql += formatUpperCase(ICourrierBean.ReferenceOrigine, "COURRIER.REFERENCE_ORIGINE") + " like ?";
            }
            if (identifiant != null) {
                if (conditionsCount == 0) {
                    sql += " where ";
                }
                if (conditionsCount > 0) {
                    sql += " and ";
                }
                conditionsCount++;
                sql += "COURRIER.IDENTIFIANT like ?";
            }
            if (sansReponse) {
                if (conditionsCount == 0) {
                    sql += " where ";
                }
                if (conditionsCount > 0) {
                    sql += " and ";
                }
                conditionsCount++;
                sql += "COURRIER.REPONDU=?";
            }
            if (types != null) {
                if (types.size() > 0) {
                    if (conditionsCount == 0) {
                        sql += " where ";
                    }
                    if (conditionsCount > 0) {
                        sql += " and ";
                    }
                    // The type tests are ORed inside parentheses so they do not break the
                    // surrounding AND chain. An empty list adds nothing.
                    sql += "(";
                    for (int i = 0; i < types.size(); i++) {
                        if (i > 0) {
                            sql += " or ";
                        }
                        conditionsCount++;
                        sql += getTableName() + ".ID_TYPE_COURRIER=?";
                    }
                    sql += ")";
                }
            }


            if (dateDebut != null) {
                if (conditionsCount == 0) {
                    sql += " where ";
                }
                if (conditionsCount > 0) {
                    sql += " and ";
                }
                conditionsCount++;
                sql += getTableName() + ".DATE_COURRIER>=?";
            }
            if (dateFin != null) {
                if (conditionsCount == 0) {
                    sql += " where ";
                }
                if (conditionsCount > 0) {
                    sql += " and ";
                }
                conditionsCount++;
                sql += getTableName() + ".DATE_COURRIER<=?";
            }
            // Parameters must be bound in exactly the order the clauses were appended. For
            // example, nom="x" and objet="y" give placeholders 1 and 2 for agent NOM and PRENOM,
            // and 3 for OBJET.
            ps = connection.prepareStatement(sql);
            int count = 1;
            if (nom != null) {
                String pattern = formatPattern(nom);
                ps.setString(count++, pattern);
                ps.setString(count++, pattern);
            }
            if (nomDestinataire != null) {
                String pattern = formatPattern(nomDestinataire);
                ps.setString(count++, pattern);
                ps.setString(count++, pattern);
            }
            if (objet != null) {
                String objetPattern = formatPattern(objet);
                System.out.println(count + "/objetPattern=" + objetPattern);
                ps.setString(count++, objetPattern);
            }
            if (referenceOrigine != null) {
                String referencePattern = formatPattern(referenceOrigine);
                System.out.println(count + "/referencePattern=" + referencePattern);
                ps.setString(count++, referencePattern);
            }
            if (identifiant != null) {
                String identifiantPattern = formatPattern(identifiant);
                ps.setString(count++, identifiantPattern);
            }
            if (sansReponse) {
                // Binds false, so sansReponse selects only rows whose REPONDU is false.
                ps.setBoolean(count++, false);
            }
            // When sansReponse is set, this is the list replaced above. There is one placeholder
            // per element, each cast to String.
            if (types != null && types.size() > 0) {
                for (int i = 0; i < types.size(); i++) {
                    String typeId = (String) types.get(i);
                    ps.setString(count++, typeId);
                }
            }
            if (dateDebut != null) {
                // Both date bounds are inclusive and compared as timestamps on DATE_COURRIER.
                ps.setTimestamp(count++, DbToolkit.getDateAsTimestamp(dateDebut));
            }
            if (dateFin != null) {
                ps.setTimestamp(count++, DbToolkit.getDateAsTimestamp(dateFin));
            }
            rs = ps.executeQuery();
            ICourrierBean bean;
            while (rs.next()) {
                bean = decode(rs);
                resultat.add(bean);
            }
        } catch (SQLException sqle) {
            throw new DataAccessException("Erreur lors de l'extraction des courriers", sqle);
        } finally {
            // Releases the connection, statement and result set whether the query succeeded or
            // threw.
            DbToolkit.clean(connection, ps, rs);
        }
        return resultat;
    }
}
