/*
 * Maps rows of the TA table to ITaBean objects and back through JDBC: decode builds a bean from
 * the current ResultSet row, and save stamps a bean with the current agent and time, then sends it
 * to insert or update. The read methods (get, get(OID)) and write methods (insert, update, delete,
 * deleteAll) each open their own connection through the inherited getConnection and pass it to
 * DbToolkit.clean in a finally block. insert, update and delete fire a TableEvent through
 * contentsChanged before their SQL runs. When doForceCommit is true, they also switch autocommit
 * off, commit themselves and restore the previous setting. The column order in getFieldList, the
 * UPDATE SET list, getColumns and the parameter binding sequences must stay aligned.
 */
package com.telroren.logipol.persistence.bean.accessor.sql.abstracted;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.IDataResultSet;
import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.ITaBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractTaBeanAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.TaOID;
import com.telroren.logipol.persistence.accessor.sql.AbstractAccessor;
import com.telroren.logipol.persistence.accessor.sql.TableEvent;
import com.telroren.logipol.persistence.accessor.sql.query.QueryUtil;
import com.telroren.util.DbToolkit;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Abstract, so a concrete subclass is what gets built with an IContext; any method here can be
 * overridden, for example getDefaultOrderByClause to sort the result of get().
 */
public abstract class AbstractTaBeanAccessor extends AbstractAccessor implements IAbstractTaBeanAccessor {

    /* ---------------- Constructeur ----------------  */

    protected AbstractTaBeanAccessor( final IContext context ) {
        // The context is kept by AbstractAccessor; decode later looks up the bean factory in it
        // and updateHorodatage looks up "currentAgent", so both must be present before those
        // methods run.
        super( context );
    }

    /* ---------------- IBeanAccessor ----------------  */

    /**
     * Retourne l'id du bean associé à l'accesseur
     */
    public String getBeanId() {
        // Returns the same text as getTableName but is a separate method, so overriding the table
        // name in a subclass leaves the bean id unchanged.
        return "TA";
    }

    /* ---------------- Accès BDD ----------------  */

    /**
     * Retourne le nom de la table
     */
    protected String getTableName() {
        // Every SQL statement and every TableEvent in this class takes the table from here, so one
        // override redirects all of them.
        return "TA";
    }

    /**
     * Retourne la liste des champs pour tout l'objet.
     */
    protected String getFieldList() {
        // Holds 50 columns, and insert binds its 50 parameters positionally in exactly this order,
        // starting with ID_TA; adding, removing or reordering a column here requires the same
        // change to the VALUES placeholders and to the binding sequence in insert.
        return "ID_TA, ID_TARIF, ID_SERVICE, CODE_ETAT, ID_CARNET, CODE_NATINF, ID_AGENT, ID_OMP, CODE_PAYS, ID_TYPE_VEHICULE, ID_MARQUE_VEHICULE, ID_RUE, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, NUM_VOIE, LIBELLE_VOIE, COMPLEMENT_ADRESSE, CODE_POSTAL, VILLE, NUM_TA, DATE_INFRACTION, IMATRICULATION, IMMATRICULATION_SPECIALE, VITESSE_AUTORISEE, VITESSE_RETENUE, CONSIGNATION, REFERENCE_CONSIGNATION, DATE_TRANSMITION_OMP, DATE_ECHEANCE, MONTANT_PERCU, DATE_PAIEMENT, PAIEMENT_PAR_CHEQUE, DATE_ANNULATION, DATE_DESTRUCTION, COMMENTAIRE, RETRAIT_DE_POINTS, DATE_DEMANDE_EXONERATION, MOTIF_DEMANDE_EXONERATION, EXONERATION, MOTIF_ANNULATION, ID_AGENT_ANNULATION, MATRICULE, DATE_REPONSE_EXONERATION, REPONSE_EXONERATION, STATUS_EXONERATION, ID_AGENT_REPONSE_EXONERATION, ID_AGENT_DEMANDE_EXONERATION, PAS_DE_RETRAIT_DE_POINTS";
    }

    /**
     * Retourne la liste des champs supplémentaires
     * permettant de récupérer tous les attributs d'un objet même si englobé
     */
    protected String getAllFieldsList() {
        // Identical to getFieldList in this class, so a subclass that changes one list has to
        // decide explicitly whether the other changes too.
        return "ID_TA, ID_TARIF, ID_SERVICE, CODE_ETAT, ID_CARNET, CODE_NATINF, ID_AGENT, ID_OMP, CODE_PAYS, ID_TYPE_VEHICULE, ID_MARQUE_VEHICULE, ID_RUE, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, NUM_VOIE, LIBELLE_VOIE, COMPLEMENT_ADRESSE, CODE_POSTAL, VILLE, NUM_TA, DATE_INFRACTION, IMATRICULATION, IMMATRICULATION_SPECIALE, VITESSE_AUTORISEE, VITESSE_RETENUE, CONSIGNATION, REFERENCE_CONSIGNATION, DATE_TRANSMITION_OMP, DATE_ECHEANCE, MONTANT_PERCU, DATE_PAIEMENT, PAIEMENT_PAR_CHEQUE, DATE_ANNULATION, DATE_DESTRUCTION, COMMENTAIRE, RETRAIT_DE_POINTS, DATE_DEMANDE_EXONERATION, MOTIF_DEMANDE_EXONERATION, EXONERATION, MOTIF_ANNULATION, ID_AGENT_ANNULATION, MATRICULE, DATE_REPONSE_EXONERATION, REPONSE_EXONERATION, STATUS_EXONERATION, ID_AGENT_REPONSE_EXONERATION, ID_AGENT_DEMANDE_EXONERATION, PAS_DE_RETRAIT_DE_POINTS";
    }

    /**
     * Retourne une clause order by par défaut
     */
    protected String getDefaultOrderByClause() {
        // Appended verbatim after the table name in get(), so an override must return a complete
        // clause such as "ORDER BY NUM_TA"; the empty default leaves only a trailing space in the
        // query.
        return "";
    }

    /* ---------------- Architecture ----------------  */

    protected IBean createBean( final ResultSet rs ) throws SQLException {
        // Delegates to decode so that any caller of this hook receives the same fully populated
        // ITaBean that get() produces.
        return decode( rs );
    }

    /* ---------------- Décode / Mapping base / bean ----------------  */

    /**
     * @return Construit un ITaBean à partir d'un ResultSet
     */
    protected ITaBean decode( final ResultSet rs ) throws SQLException {
        // The IBeanFactory Class object is resolved once by loadClass and cached in the static
        // beanFactoryClass; the context lookup keyed by that Class must return an IBeanFactory,
        // otherwise the cast throws ClassCastException.
        ITaBean outBean = ( (IBeanFactory)m_context.get( ( beanFactoryClass == null ?
                ( beanFactoryClass = loadClass( "com.telroren.logipol.model.bean.IBeanFactory" ) ) : beanFactoryClass ) ) )
                .createTaBean();
        // ID_TA goes into a fresh TaOID rather than onto the bean; the OID is attached only after
        // every other field has been copied.
        final TaOID oid = new TaOID();

        // positionnement des valeurs du bean
        oid.setIdTa( rs.getString( "ID_TA" ) );
        // Columns are read by name, so the order of these reads does not have to follow
        // getFieldList, but every name read here must appear in the SELECT that produced rs.
        outBean.setIdTarif( rs.getString( "ID_TARIF" ) );
        outBean.setIdService( rs.getString( "ID_SERVICE" ) );
        outBean.setCodeEtat( rs.getString( "CODE_ETAT" ) );
        outBean.setIdCarnet( rs.getString( "ID_CARNET" ) );
        outBean.setCodeNatinf( rs.getString( "CODE_NATINF" ) );
        outBean.setIdAgent( rs.getString( "ID_AGENT" ) );
        outBean.setIdOmp( rs.getString( "ID_OMP" ) );
        outBean.setCodePays( rs.getString( "CODE_PAYS" ) );
        outBean.setIdTypeVehicule( rs.getString( "ID_TYPE_VEHICULE" ) );
        outBean.setIdMarqueVehicule( rs.getString( "ID_MARQUE_VEHICULE" ) );
        outBean.setIdRue( rs.getString( "ID_RUE" ) );
        outBean.setHoroAgentCreation( rs.getString( "HORO_AGENT_CREATION" ) );
        outBean.setHoroAgentModification( rs.getString( "HORO_AGENT_MODIFICATION" ) );
        // Timestamp columns are converted to java.util.Date through DbToolkit.getTimestampAsDate
        // before reaching the bean.
        outBean.setHoroDateCreation( DbToolkit.getTimestampAsDate( rs.getTimestamp( "HORO_DATE_CREATION" ) ) );
        outBean.setHoroDateModification( DbToolkit.getTimestampAsDate( rs.getTimestamp( "HORO_DATE_MODIFICATION" ) ) );
        outBean.setNumVoie( rs.getString( "NUM_VOIE" ) );
        outBean.setLibelleVoie( rs.getString( "LIBELLE_VOIE" ) );
        outBean.setComplementAdresse( rs.getString( "COMPLEMENT_ADRESSE" ) );
        outBean.setCodePostal( rs.getString( "CODE_POSTAL" ) );
        outBean.setVille( rs.getString( "VILLE" ) );
        outBean.setNumTa( rs.getString( "NUM_TA" ) );
        outBean.setDateInfraction( DbToolkit.getTimestampAsDate( rs.getTimestamp( "DATE_INFRACTION" ) ) );
        outBean.setImatriculation( rs.getString( "IMATRICULATION" ) );
        // getBoolean, getLong and getDouble return false or 0 for SQL NULL, so a NULL in
        // IMMATRICULATION_SPECIALE, the speed columns, CONSIGNATION, MONTANT_PERCU or the flag
        // columns comes back the same as an explicit false or zero.
        outBean.setImmatriculationSpeciale( rs.getBoolean( "IMMATRICULATION_SPECIALE" ) );
        outBean.setVitesseAutorisee( rs.getLong( "VITESSE_AUTORISEE" ) );
        outBean.setVitesseRetenue( rs.getLong( "VITESSE_RETENUE" ) );
        outBean.setConsignation( rs.getDouble( "CONSIGNATION" ) );
        outBean.setReferenceConsignation( rs.getString( "REFERENCE_CONSIGNATION" ) );
        outBean.setDateTransmitionOmp( DbToolkit.getTimestampAsDate( rs.getTimestamp( "DATE_TRANSMITION_OMP" ) ) );
        outBean.setDateEcheance( DbToolkit.getTimestampAsDate( rs.getTimestamp( "DATE_ECHEANCE" ) ) );
        outBean.setMontantPercu( rs.getDouble( "MONTANT_PERCU" ) );
        outBean.setDatePaiement( DbToolkit.getTimestampAsDate( rs.getTimestamp( "DATE_PAIEMENT" ) ) );
        outBean.setPaiementParCheque( rs.getBoolean( "PAIEMENT_PAR_CHEQUE" ) );
        outBean.setDateAnnulation( DbToolkit.getTimestampAsDate( rs.getTimestamp( "DATE_ANNULATION" ) ) );
        outBean.setDateDestruction( DbToolkit.getTimestampAsDate( rs.getTimestamp( "DATE_DESTRUCTION" ) ) );
        outBean.setCommentaire( rs.getString( "COMMENTAIRE" ) );
        outBean.setRetraitDePoints( rs.getBoolean( "RETRAIT_DE_POINTS" ) );
        outBean.setDateDemandeExoneration( DbToolkit.getTimestampAsDate( rs.getTimestamp( "DATE_DEMANDE_EXONERATION" ) ) );
        outBean.setMotifDemandeExoneration( rs.getString( "MOTIF_DEMANDE_EXONERATION" ) );
        outBean.setExoneration( rs.getBoolean( "EXONERATION" ) );
        outBean.setMotifAnnulation( rs.getString( "MOTIF_ANNULATION" ) );
        outBean.setIdAgentAnnulation( rs.getString( "ID_AGENT_ANNULATION" ) );
        outBean.setMatricule( rs.getString( "MATRICULE" ) );
        outBean.setDateReponseExoneration( DbToolkit.getTimestampAsDate( rs.getTimestamp( "DATE_REPONSE_EXONERATION" ) ) );
        outBean.setReponseExoneration( rs.getString( "REPONSE_EXONERATION" ) );
        outBean.setStatusExoneration( rs.getBoolean( "STATUS_EXONERATION" ) );
        outBean.setIdAgentReponseExoneration( rs.getString( "ID_AGENT_REPONSE_EXONERATION" ) );
        outBean.setIdAgentDemandeExoneration( rs.getString( "ID_AGENT_DEMANDE_EXONERATION" ) );
        outBean.setPasDeRetraitDePoints( rs.getBoolean( "PAS_DE_RETRAIT_DE_POINTS" ) );

        // ajout de l'oid au bean
        outBean.setOID( oid );

        // on vient de sortir de la base, on reset
        outBean.resetModified();

        // The bean leaves here with its modified state cleared, so passing it unchanged to save
        // returns early without running any SQL.
        return outBean;
    }

    /* ---------------- Sauvegarde ----------------  */

    /**
     * Enregistre le bean dans la base de données
     */
    public void save( final ITaBean bean ) throws DataAccessException {
        // déterminer si on va insérer ou mettre à jour
        if ( bean.getOID() == null ||
             bean.getOID().isNew() ) {
            // il s'agit d'un nouveau bean
            updateHorodatage( true, bean );
            // A null OID or one flagged as new takes the insert path; updateHorodatage is called
            // with true first, so both the creation and the modification stamps are set before
            // insert binds them.
            insert( bean );
        }
        else {
            // An existing bean with no changes returns here before updateHorodatage, so
            // HORO_DATE_MODIFICATION only advances when something was actually edited.
            if ( !bean.isModified() ) {
                // l'objet n'a pas été modifié
                return;
            }
            // le bean existe déjà en base
            updateHorodatage( false, bean );
            // If insert or update throws, the DataAccessException leaves save before the final
            // resetModified, so the bean stays modified and a later save attempts the write again.
            update( bean );
        }

        // le bean vient d'être enregistré, on reset
        bean.resetModified();
    } // fin de la méthode save( bean )

    /**
     * Met à jour les attributs d'horodatage du bean.
     */
    protected void updateHorodatage( final boolean nouveau, final ITaBean inOutBean ) {
        // Requires an Agent stored in the context under "currentAgent" whose OID is an AgentOID;
        // if the entry is absent, reading its OID throws NullPointerException, and an OID of
        // another type causes a ClassCastException.
        final Agent agent = (Agent)getContext().get( "currentAgent" );
        // A single Date instance feeds both the creation and the modification stamps, so a newly
        // inserted bean carries identical creation and modification times.
        final Date now = new Date();
        final String idAgent = ( (AgentOID)agent.getOID() ).getIdAgent();

        // Creation stamps are written only for new beans; on the update path the bean's existing
        // HORO_*_CREATION values are bound again unchanged by the UPDATE statement.
        if ( nouveau ) {
            inOutBean.setHoroDateCreation( now );
            inOutBean.setHoroAgentCreation( idAgent );
        }

        // les attributs de modification sont toujours mis à jour
        inOutBean.setHoroDateModification( now );
        inOutBean.setHoroAgentModification( idAgent );
    }

    /**
     * Insertion du bean passé en paramètre
     */
    protected void insert( final ITaBean bean ) throws DataAccessException {
        Connection con = null;
        PreparedStatement ps = null;
        InputStream in = null;
        // Stays null unless doForceCommit is true; the finally block restores autocommit only when
        // a previous value was actually recorded here.
        Boolean autocommit = null;

        // The event is fired with the bean as it stands, so its OID may still be null or have no
        // id, because id generation happens further down.
        contentsChanged( TableEvent.INSERT, bean );

        try {
            con = getConnection();
            // doForceCommit is checked again after execute, so the method commits only if it both
            // disabled autocommit here and still finds autocommit off.
            if ( doForceCommit() ) {
                autocommit = con.getAutoCommit();
                con.setAutoCommit( false );
            }

            final String fieldList = getFieldList();

            ps = con.prepareStatement( "INSERT INTO " +
                                       getTableName() +
                                       " (" +
                                       fieldList +
                                       ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)" );
            // JDBC parameter indexes start at 1; i advances after each bind, so the statements
            // below must follow getFieldList one for one.
            int i = 1;

            final TaOID oidBean = (TaOID)bean.getOID();
            String uid = null;
            // When the bean has no OID, or its OID has no id, generateUID supplies the key and it
            // is bound directly with setString; for example, a new TaOID with a null id receives
            // the generated value so the caller can read it after save.
            if ( oidBean == null ||
                 oidBean.getIdTa() == null ) {
                // cet oid n'est pas défini on le génère
                uid = generateUID();
                ps.setString( i++, uid );
                // With no OID at all, the generated uid is kept only in the local variable until
                // the statement has succeeded, and then a new TaOID is built from it.
                if ( oidBean != null ) {
                    oidBean.setIdTa( uid );
                }
            }
            else {
                // An id already set on the OID is bound through prepareString with the IdTa
                // column, like every other string column.
                prepareString( ps, i++, ITaBean.IdTa, ( (TaOID)bean.getOID() ).getIdTa() );
            }

            // Each prepare* call is given the Column constant together with the value; the helper
            // is chosen by the value's type (string, date, boolean, long, double) and must match
            // the corresponding getter used in decode.
            prepareString( ps, i++, ITaBean.IdTarif, bean.getIdTarif() );
            prepareString( ps, i++, ITaBean.IdService, bean.getIdService() );
            prepareString( ps, i++, ITaBean.CodeEtat, bean.getCodeEtat() );
            prepareString( ps, i++, ITaBean.IdCarnet, bean.getIdCarnet() );
            prepareString( ps, i++, ITaBean.CodeNatinf, bean.getCodeNatinf() );
            prepareString( ps, i++, ITaBean.IdAgent, bean.getIdAgent() );
            prepareString( ps, i++, ITaBean.IdOmp, bean.getIdOmp() );
            prepareString( ps, i++, ITaBean.CodePays, bean.getCodePays() );
            prepareString( ps, i++, ITaBean.IdTypeVehicule, bean.getIdTypeVehicule() );
            prepareString( ps, i++, ITaBean.IdMarqueVehicule, bean.getIdMarqueVehicule() );
            prepareString( ps, i++, ITaBean.IdRue, bean.getIdRue() );
            prepareString( ps, i++, ITaBean.HoroAgentCreation, bean.getHoroAgentCreation() );
            prepareString( ps, i++, ITaBean.HoroAgentModification, bean.getHoroAgentModification() );
            prepareDate( ps, i++, ITaBean.HoroDateCreation, bean.getHoroDateCreation() );
            prepareDate( ps, i++, ITaBean.HoroDateModification, bean.getHoroDateModification() );
            prepareString( ps, i++, ITaBean.NumVoie, bean.getNumVoie() );
            prepareString( ps, i++, ITaBean.LibelleVoie, bean.getLibelleVoie() );
            prepareString( ps, i++, ITaBean.ComplementAdresse, bean.getComplementAdresse() );
            prepareString( ps, i++, ITaBean.CodePostal, bean.getCodePostal() );
            prepareString( ps, i++, ITaBean.Ville, bean.getVille() );
            prepareString( ps, i++, ITaBean.NumTa, bean.getNumTa() );
            prepareDate( ps, i++, ITaBean.DateInfraction, bean.getDateInfraction() );
            prepareString( ps, i++, ITaBean.Imatriculation, bean.getImatriculation() );
            prepareBoolean( ps, i++, ITaBean.ImmatriculationSpeciale, bean.getImmatriculationSpeciale() );
            prepareLong( ps, i++, ITaBean.VitesseAutorisee, bean.getVitesseAutorisee() );
            prepareLong( ps, i++, ITaBean.VitesseRetenue, bean.getVitesseRetenue() );
            prepareDouble( ps, i++, ITaBean.Consignation, bean.getConsignation() );
            prepareString( ps, i++, ITaBean.ReferenceConsignation, bean.getReferenceConsignation() );
            prepareDate( ps, i++, ITaBean.DateTransmitionOmp, bean.getDateTransmitionOmp() );
            prepareDate( ps, i++, ITaBean.DateEcheance, bean.getDateEcheance() );
            prepareDouble( ps, i++, ITaBean.MontantPercu, bean.getMontantPercu() );
            prepareDate( ps, i++, ITaBean.DatePaiement, bean.getDatePaiement() );
            prepareBoolean( ps, i++, ITaBean.PaiementParCheque, bean.getPaiementParCheque() );
            prepareDate( ps, i++, ITaBean.DateAnnulation, bean.getDateAnnulation() );
            prepareDate( ps, i++, ITaBean.DateDestruction, bean.getDateDestruction() );
            prepareString( ps, i++, ITaBean.Commentaire, bean.getCommentaire() );
            prepareBoolean( ps, i++, ITaBean.RetraitDePoints, bean.getRetraitDePoints() );
            prepareDate( ps, i++, ITaBean.DateDemandeExoneration, bean.getDateDemandeExoneration() );
            prepareString( ps, i++, ITaBean.MotifDemandeExoneration, bean.getMotifDemandeExoneration() );
            prepareBoolean( ps, i++, ITaBean.Exoneration, bean.getExoneration() );
            prepareString( ps, i++, ITaBean.MotifAnnulation, bean.getMotifAnnulation() );
            prepareString( ps, i++, ITaBean.IdAgentAnnulation, bean.getIdAgentAnnulation() );
            prepareString( ps, i++, ITaBean.Matricule, bean.getMatricule() );
            prepareDate( ps, i++, ITaBean.DateReponseExoneration, bean.getDateReponseExoneration() );
            prepareString( ps, i++, ITaBean.ReponseExoneration, bean.getReponseExoneration() );
            prepareBoolean( ps, i++, ITaBean.StatusExoneration, bean.getStatusExoneration() );
            prepareString( ps, i++, ITaBean.IdAgentReponseExoneration, bean.getIdAgentReponseExoneration() );
            prepareString( ps, i++, ITaBean.IdAgentDemandeExoneration, bean.getIdAgentDemandeExoneration() );
            prepareBoolean( ps, i++, ITaBean.PasDeRetraitDePoints, bean.getPasDeRetraitDePoints() );

            // A failure here or while binding is wrapped as DataAccessException, and the OID is
            // left unchanged, so a new OID keeps its new flag and the next save inserts again.
            ps.execute();

            // With a connection whose autocommit was already off and doForceCommit false, no
            // commit happens here and the insert belongs to the caller's transaction.
            if ( !con.getAutoCommit() &&
                 doForceCommit() ) {
                con.commit();
            }

            // Only after a successful execute does the bean get an OID: a fresh TaOID carrying the
            // generated uid if it had none, otherwise its existing OID is marked not new so the
            // next save takes the update path.
            if ( oidBean == null ) {
                final TaOID oid = new TaOID();
                oid.setIdTa( uid );
                bean.setOID( oid );
            }
            else {
                // on reset le flag de création
                oidBean.setNew( false );
            }

            bean.resetModified();
        }
        catch ( final SQLException sqle ) {
            // The SQLException is kept as the cause; the same message is used by update, so only
            // the stack trace tells the two apart.
            throw new DataAccessException( "Error while saving ITaBean", sqle );
        }
        finally {
            // retour de l'autocommit à sa valeur préalable
            if ( autocommit != null ) {
                try {
                    // A failure while restoring autocommit is only printed, so it cannot replace
                    // the DataAccessException that may already be propagating from the try block.
                    con.setAutoCommit( autocommit.booleanValue() );
                }
                catch ( final SQLException e ) {
                    // ne devrait pas arriver
                    e.printStackTrace();
                }
            }
            if ( in != null ) {
                try {
                    in.close();
                }
                catch ( final Throwable t ) {
                    t.printStackTrace();
                } // NOSONAR
            }

            // Runs on both success and failure, handing the connection and the statement to
            // DbToolkit.clean.
            DbToolkit.clean( con, ps );
        }
    }

    /**
     * Mise à jour du bean passé en paramètre
     */
    protected void update( final ITaBean bean )
                                               throws DataAccessException {
        // Repeats the check made in save because update is protected and can be reached directly
        // by subclasses; an unmodified bean produces neither an event nor any SQL.
        if ( !bean.isModified() ) {
            // l'objet n'a pas été modifié
            return;
        }

        // Fired before the connection is opened, so listeners see the UPDATE event even if the
        // statement later fails.
        contentsChanged( TableEvent.UPDATE, bean );

        Connection con = null;
        PreparedStatement ps = null;
        Boolean autocommit = null;
        try {
            con = getConnection();
            // Same autocommit handling as insert: the previous value is recorded so the finally
            // block can put it back.
            if ( doForceCommit() ) {
                autocommit = con.getAutoCommit();
                con.setAutoCommit( false );
            }

            final String update = "UPDATE " +
                                  getTableName() +
                                  " SET ";

            // The SET list leaves out ID_TA, which serves as the WHERE key instead, so update can
            // never change a row's key; its 49 SET columns plus the key make 50 parameters.
            ps = con.prepareStatement( update +
                                       "ID_TARIF=?, ID_SERVICE=?, CODE_ETAT=?, ID_CARNET=?, CODE_NATINF=?, ID_AGENT=?, ID_OMP=?, CODE_PAYS=?, ID_TYPE_VEHICULE=?, ID_MARQUE_VEHICULE=?, ID_RUE=?, HORO_AGENT_CREATION=?, HORO_AGENT_MODIFICATION=?, HORO_DATE_CREATION=?, HORO_DATE_MODIFICATION=?, NUM_VOIE=?, LIBELLE_VOIE=?, COMPLEMENT_ADRESSE=?, CODE_POSTAL=?, VILLE=?, NUM_TA=?, DATE_INFRACTION=?, IMATRICULATION=?, IMMATRICULATION_SPECIALE=?, VITESSE_AUTORISEE=?, VITESSE_RETENUE=?, CONSIGNATION=?, REFERENCE_CONSIGNATION=?, DATE_TRANSMITION_OMP=?, DATE_ECHEANCE=?, MONTANT_PERCU=?, DATE_PAIEMENT=?, PAIEMENT_PAR_CHEQUE=?, DATE_ANNULATION=?, DATE_DESTRUCTION=?, COMMENTAIRE=?, RETRAIT_DE_POINTS=?, DATE_DEMANDE_EXONERATION=?, MOTIF_DEMANDE_EXONERATION=?, EXONERATION=?, MOTIF_ANNULATION=?, ID_AGENT_ANNULATION=?, MATRICULE=?, DATE_REPONSE_EXONERATION=?, REPONSE_EXONERATION=?, STATUS_EXONERATION=?, ID_AGENT_REPONSE_EXONERATION=?, ID_AGENT_DEMANDE_EXONERATION=?, PAS_DE_RETRAIT_DE_POINTS=?" +
                                       " WHERE ID_TA=?" );
            // Binding starts at ID_TARIF, not ID_TA, because the key is bound last to fill the
            // WHERE placeholder.
            int i = 1;

            prepareString( ps, i++, ITaBean.IdTarif, bean.getIdTarif() );
            prepareString( ps, i++, ITaBean.IdService, bean.getIdService() );
            prepareString( ps, i++, ITaBean.CodeEtat, bean.getCodeEtat() );
            prepareString( ps, i++, ITaBean.IdCarnet, bean.getIdCarnet() );
            prepareString( ps, i++, ITaBean.CodeNatinf, bean.getCodeNatinf() );
            prepareString( ps, i++, ITaBean.IdAgent, bean.getIdAgent() );
            prepareString( ps, i++, ITaBean.IdOmp, bean.getIdOmp() );
            prepareString( ps, i++, ITaBean.CodePays, bean.getCodePays() );
            prepareString( ps, i++, ITaBean.IdTypeVehicule, bean.getIdTypeVehicule() );
            prepareString( ps, i++, ITaBean.IdMarqueVehicule, bean.getIdMarqueVehicule() );
            prepareString( ps, i++, ITaBean.IdRue, bean.getIdRue() );
            prepareString( ps, i++, ITaBean.HoroAgentCreation, bean.getHoroAgentCreation() );
            prepareString( ps, i++, ITaBean.HoroAgentModification, bean.getHoroAgentModification() );
            prepareDate( ps, i++, ITaBean.HoroDateCreation, bean.getHoroDateCreation() );
            prepareDate( ps, i++, ITaBean.HoroDateModification, bean.getHoroDateModification() );
            prepareString( ps, i++, ITaBean.NumVoie, bean.getNumVoie() );
            prepareString( ps, i++, ITaBean.LibelleVoie, bean.getLibelleVoie() );
            prepareString( ps, i++, ITaBean.ComplementAdresse, bean.getComplementAdresse() );
            prepareString( ps, i++, ITaBean.CodePostal, bean.getCodePostal() );
            prepareString( ps, i++, ITaBean.Ville, bean.getVille() );
            prepareString( ps, i++, ITaBean.NumTa, bean.getNumTa() );
            prepareDate( ps, i++, ITaBean.DateInfraction, bean.getDateInfraction() );
            prepareString( ps, i++, ITaBean.Imatriculation, bean.getImatriculation() );
            prepareBoolean( ps, i++, ITaBean.ImmatriculationSpeciale, bean.getImmatriculationSpeciale() );
            prepareLong( ps, i++, ITaBean.VitesseAutorisee, bean.getVitesseAutorisee() );
            prepareLong( ps, i++, ITaBean.VitesseRetenue, bean.getVitesseRetenue() );
            prepareDouble( ps, i++, ITaBean.Consignation, bean.getConsignation() );
            prepareString( ps, i++, ITaBean.ReferenceConsignation, bean.getReferenceConsignation() );
            prepareDate( ps, i++, ITaBean.DateTransmitionOmp, bean.getDateTransmitionOmp() );
            prepareDate( ps, i++, ITaBean.DateEcheance, bean.getDateEcheance() );
            prepareDouble( ps, i++, ITaBean.MontantPercu, bean.getMontantPercu() );
            prepareDate( ps, i++, ITaBean.DatePaiement, bean.getDatePaiement() );
            prepareBoolean( ps, i++, ITaBean.PaiementParCheque, bean.getPaiementParCheque() );
            prepareDate( ps, i++, ITaBean.DateAnnulation, bean.getDateAnnulation() );
            prepareDate( ps, i++, ITaBean.DateDestruction, bean.getDateDestruction() );
            prepareString( ps, i++, ITaBean.Commentaire, bean.getCommentaire() );
            prepareBoolean( ps, i++, ITaBean.RetraitDePoints, bean.getRetraitDePoints() );
            prepareDate( ps, i++, ITaBean.DateDemandeExoneration, bean.getDateDemandeExoneration() );
            prepareString( ps, i++, ITaBean.MotifDemandeExoneration, bean.getMotifDemandeExoneration() );
            prepareBoolean( ps, i++, ITaBean.Exoneration, bean.getExoneration() );
            prepareString( ps, i++, ITaBean.MotifAnnulation, bean.getMotifAnnulation() );
            prepareString( ps, i++, ITaBean.IdAgentAnnulation, bean.getIdAgentAnnulation() );
            prepareString( ps, i++, ITaBean.Matricule, bean.getMatricule() );
            prepareDate( ps, i++, ITaBean.DateReponseExoneration, bean.getDateReponseExoneration() );
            prepareString( ps, i++, ITaBean.ReponseExoneration, bean.getReponseExoneration() );
            prepareBoolean( ps, i++, ITaBean.StatusExoneration, bean.getStatusExoneration() );
            prepareString( ps, i++, ITaBean.IdAgentReponseExoneration, bean.getIdAgentReponseExoneration() );
            prepareString( ps, i++, ITaBean.IdAgentDemandeExoneration, bean.getIdAgentDemandeExoneration() );
            prepareBoolean( ps, i++, ITaBean.PasDeRetraitDePoints, bean.getPasDeRetraitDePoints() );
            // Requires a TaOID: a null OID throws NullPointerException and any other type a
            // ClassCastException; an id that matches no row updates nothing, and nothing here
            // reports that.
            prepareString( ps, i++, ITaBean.IdTa, ( (TaOID)bean.getOID() ).getIdTa() );

            ps.execute();

            // Commits only when this method disabled autocommit itself; otherwise the change
            // depends on the connection's own autocommit setting.
            if ( !con.getAutoCommit() &&
                 doForceCommit() ) {
                con.commit();
            }

            // Clears the modified state only after a successful execute; save then clears it a
            // second time, which has no further effect.
            bean.resetModified();

        }
        catch ( final SQLException sqle ) {
            throw new DataAccessException( "Error while saving ITaBean", sqle );
        }
        finally {
            // retour de l'autocommit à sa valeur préalable
            if ( autocommit != null ) {
                try {
                    // As in insert, a failure while restoring autocommit is only printed and does
                    // not mask an exception already in flight.
                    con.setAutoCommit( autocommit.booleanValue() );
                }
                catch ( final SQLException e ) {
                    // ne devrait pas arriver
                    e.printStackTrace();

                }
            }
            // Releases the connection and statement whether or not the update succeeded.
            DbToolkit.clean( con, ps );
        }

    }

    /**
     * Supprime le bean dans la base de données
     */
    public void delete( final ITaBean bean ) throws DataAccessException {
        // Rejected before any event fires, so listeners are never told about a delete that could
        // not have targeted a row.
        if ( bean.getOID() == null ) {
            throw new DataAccessException( "ITaBean must have an OID to be deleted" );
        }

        // Fired before the SQL runs, so the DELETE event goes out even if the statement fails or
        // no row matches.
        contentsChanged( TableEvent.DELETE, bean );

        Connection con = null;
        PreparedStatement ps = null;
        Boolean autocommit = null;
        try {
            con = getConnection();
            if ( doForceCommit() ) {
                autocommit = con.getAutoCommit();
                con.setAutoCommit( false );
            }

            ps = con.prepareStatement( "DELETE FROM " + getTableName() +
                                       " WHERE ID_TA=?" );
            // The OID must be a TaOID; any other implementation throws ClassCastException at this
            // cast.
            final String idTa = ( (TaOID)bean.getOID() ).getIdTa();
            if ( idTa != null ) {
                // Ids longer than 36 characters are cut to their first 36, so a 40-character id
                // deletes the row keyed by its 36-character prefix; get(OID) applies the same
                // rule.
                if ( idTa.length() > 36 ) {
                    ps.setString( 1, idTa.substring( 0, 36 ) );
                }
                else {
                    ps.setString( 1, idTa );
                }
            }
            else {
                // A null id is bound as SQL NULL, and ID_TA = NULL matches no rows under standard
                // SQL comparison, so nothing is deleted.
                ps.setNull( 1, java.sql.Types.VARCHAR );
            }
            // The affected-row count is not checked, so deleting an id that no longer exists
            // completes without error.
            ps.execute();

            if ( !con.getAutoCommit() &&
                 doForceCommit() ) {
                con.commit();
            }
        }
        catch ( final SQLException sqle ) {
            throw new DataAccessException( "Error while deleting ITaBean", sqle );
        }
        finally {
            // retour de l'autocommit à sa valeur préalable
            if ( autocommit != null ) {
                try {
                    con.setAutoCommit( autocommit.booleanValue() );
                }
                catch ( final SQLException e ) {
                    // ne devrait pas arriver
                    e.printStackTrace();

                }
            }

            // Runs whether or not the delete succeeded, releasing the connection and statement.
            DbToolkit.clean( con, ps );
        }
    }

    /* ---------------- Lecture ----------------  */

    /**
     * Retourne la liste de tous les Ta
     */
    public List get() throws DataAccessException {
        // A raw List whose elements are ITaBean instances built by decode; callers must cast them.
        final List outList = new ArrayList();
        Connection con = null;
        Statement st = null;
        ResultSet rs = null;
        try {
            con = getConnection();
            // A plain Statement is enough because the query has no parameters and is built only
            // from getFieldList, getTableName and getDefaultOrderByClause.
            st = con.createStatement();

            // With the defaults this produces "SELECT ID_TA, ... FROM TA " followed by any order
            // clause a subclass supplies.
            final String req = "SELECT " + getFieldList() + " FROM " + getTableName() +
                               " " + getDefaultOrderByClause();
            rs = st.executeQuery( req );

            // One decode call per row; an empty table yields an empty list, never null.
            while ( rs.next() ) {
                outList.add( decode( rs ) );
            }
        }
        catch ( final SQLException sqle ) {
            throw new DataAccessException( "Error while reading Ta list", sqle );
        }
        finally {
            // Closes out the result set, statement and connection together, on success and failure
            // alike.
            DbToolkit.clean( con, st, rs );
        }

        return outList;
    }

    /**
     * @return un bean à partir de son oid
     */
    public ITaBean get( final OID oid )
                                       throws DataAccessException, InvalidOIDImplementationException {
        // vérif de l'implémentation de l'OID
        if ( !( oid instanceof TaOID ) ) {
            // A null argument also fails the instanceof test, so it raises
            // InvalidOIDImplementationException rather than NullPointerException.
            throw new InvalidOIDImplementationException(
                                                         "Error while reading Ta, TaOID implementation is expected" );
        }
        final TaOID taOid = (TaOID)oid;

        Connection con = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            con = getConnection();
            // Reads through getFieldList, so decode finds every column it asks for by name.
            ps = con.prepareStatement( "SELECT " + getFieldList() + " FROM " + getTableName() + " WHERE " + "ID_TA=?" );

            final String idTa = taOid.getIdTa();
            if ( idTa != null ) {
                // Same 36-character truncation as delete, so reading and deleting an over-long id
                // target the same row.
                if ( idTa.length() > 36 ) {
                    ps.setString( 1, idTa.substring( 0, 36 ) );
                }
                else {
                    ps.setString( 1, idTa );
                }
            }
            else {
                // A null id binds SQL NULL, which matches no row, so the method returns null.
                ps.setNull( 1, java.sql.Types.VARCHAR );
            }
            rs = ps.executeQuery();

            // No matching row returns null rather than throwing; if several rows shared an id,
            // only the first would be decoded.
            if ( !rs.next() ) {
                return null;
            }

            // Returning from inside the try still runs the finally block, so the result set and
            // connection are cleaned up before the bean reaches the caller.
            return decode( rs );
        }
        catch ( final SQLException sqle ) {
            // The OID's toString goes into the message, which identifies the requested row when
            // the read fails.
            throw new DataAccessException(
                                           "Error while reading Ta by OID [" + taOid.toString() + "]", sqle );
        }
        finally {
            DbToolkit.clean( con, ps, rs );
        }
    }

    /* ---------------- Suppressions ----------------  */

    /**
     * Supprime tout les enregistrements de type Ta
     */
    public void deleteAll() throws DataAccessException {
        // Unlike delete, sends no TableEvent and does not touch autocommit, so whether the removal
        // is committed depends on the connection's current setting.
        Connection con = null;
        PreparedStatement ps = null;
        try {
            con = getConnection();
            ps = con.prepareStatement( "delete from " + getTableName() );
            // The count of removed rows is discarded; an empty table completes the same way as a
            // full one.
            ps.executeUpdate();
        }
        catch ( final SQLException sqle ) {
            throw new DataAccessException( "Error while clearing Ta", sqle );
        }
        finally {
            DbToolkit.clean( con, ps );
        }
    }

    /* ---------------- Outils ----------------  */

    /**
     * @return les colonnes de la table
     */
    public Column[] getColumns() {
        // Lists the columns in the same order as getFieldList; insert and updateOrInsert pass this
        // array to QueryUtil.assertColumns when paranoid checking is on, and a new array is built
        // on every call.
        return new Column[] { ITaBean.IdTa, ITaBean.IdTarif, ITaBean.IdService, ITaBean.CodeEtat,
                             ITaBean.IdCarnet, ITaBean.CodeNatinf, ITaBean.IdAgent, ITaBean.IdOmp,
                             ITaBean.CodePays, ITaBean.IdTypeVehicule, ITaBean.IdMarqueVehicule,
                             ITaBean.IdRue, ITaBean.HoroAgentCreation, ITaBean.HoroAgentModification,
                             ITaBean.HoroDateCreation, ITaBean.HoroDateModification, ITaBean.NumVoie,
                             ITaBean.LibelleVoie, ITaBean.ComplementAdresse, ITaBean.CodePostal, ITaBean.Ville,
                             ITaBean.NumTa, ITaBean.DateInfraction, ITaBean.Imatriculation,
                             ITaBean.ImmatriculationSpeciale, ITaBean.VitesseAutorisee, ITaBean.VitesseRetenue,
                             ITaBean.Consignation, ITaBean.ReferenceConsignation, ITaBean.DateTransmitionOmp,
                             ITaBean.DateEcheance, ITaBean.MontantPercu, ITaBean.DatePaiement,
                             ITaBean.PaiementParCheque, ITaBean.DateAnnulation, ITaBean.DateDestruction,
                             ITaBean.Commentaire, ITaBean.RetraitDePoints, ITaBean.DateDemandeExoneration,
                             ITaBean.MotifDemandeExoneration, ITaBean.Exoneration, ITaBean.MotifAnnulation,
                             ITaBean.IdAgentAnnulation, ITaBean.Matricule, ITaBean.DateReponseExoneration,
                             ITaBean.ReponseExoneration, ITaBean.StatusExoneration,
                             ITaBean.IdAgentReponseExoneration, ITaBean.IdAgentDemandeExoneration,
                             ITaBean.PasDeRetraitDePoints };
    }

    /**
     * Insertion du content dans la table rattachée à l'accessor
     */
    public void insert( final IDataResultSet rs )
                                                 throws DataAccessException {
        // When isParanoid is true, the incoming result set's columns are checked against
        // getColumns before anything is written; otherwise the rows are passed on unchecked.
        if ( isParanoid() ) {
            QueryUtil.assertColumns( rs, getColumns() );
        }
        // Calls the inherited IDataResultSet overload, not insert(ITaBean), so none of the
        // bean-specific id generation or timestamping here applies.
        super.insert( rs );
    }

    /**
     * Insertion ou mise à jour du content dans la table rattachée à l'accessor
     */
    public void updateOrInsert( final IDataResultSet rs,
                                final boolean purge )
                                                     throws DataAccessException {
        // Same column check as insert, applied before the inherited update-or-insert logic runs.
        if ( isParanoid() ) {
            QueryUtil.assertColumns( rs, getColumns() );
        }
        // The purge flag is passed through unchanged to the inherited implementation.
        super.updateOrInsert( rs, purge );
    }

    /**
     * Informe les listeners que des données ont changées
     * 
     * @see IAccessor
     */
    protected void contentsChanged( final int type,
                                    final ITaBean bean ) {
        // Builds the event only when isNotifying is true; the event carries the type code, the
        // table name and the bean.
        if ( isNotifying() ) {
            contentsChanged( new TableEvent( type, getTableName(), bean ) );
        }
    }

	/**
	 * Wraps Class.forName so that a missing class surfaces as the unchecked NoClassDefFoundError,
	 * letting decode stay declared with SQLException only.
	 */
	static  Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			// initCause keeps the original ClassNotFoundException attached; the cast is needed
			// because initCause is declared to return Throwable.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
		}
	}

	/**
	 * A static cache shared by every instance and subclass, null until the first decode; if two
	 * threads both find it null they each call Class.forName, which only repeats the lookup.
	 */
	static  Class beanFactoryClass;
} // fin de la classe
