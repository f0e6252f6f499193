/*
 * Chooses the UI parts for one procedure type. The constructor resolves the type id from the
 * register entry and loads that type's Properties. createAdapter then reads the typeProcedureId
 * property: it either picks a fixed layout for a set of known codes, or assembles visible parts
 * from boolean flags. It pairs the result with a type-specific procedure part, or with the null
 * part when there is none.
 */
package com.telroren.logipol.module.procedure.ui.impl.swing;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.adapter.IRegistrePv;
import com.telroren.logipol.module.procedure.ProcedureException;
import com.telroren.logipol.module.procedure.ProcedureUtil;
import com.telroren.logipol.module.procedure.ui.impl.swing.part.AdressePart;
import com.telroren.logipol.module.procedure.ui.impl.swing.part.AffairePart;
import com.telroren.logipol.module.procedure.ui.impl.swing.part.AgentRedacteurPart;
import com.telroren.logipol.module.procedure.ui.impl.swing.part.CompositePart;
import com.telroren.logipol.module.procedure.ui.impl.swing.part.ListeDestinatairesPart;
import com.telroren.logipol.module.procedure.ui.impl.swing.part.ListePersonnesConcerneesPart;
import com.telroren.logipol.module.procedure.ui.impl.swing.part.NatinfPart;
import com.telroren.logipol.module.procedure.ui.impl.swing.part.PartException;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class SwingProcedureAdapterFactory {

    protected Properties                properties;
    protected String                    procedureTypeID;
    protected IRegistrePv               registrePv;
    protected SwingProcedureUI          procedureUI;
    protected SwingProcedureMain        swingProcedureMain;

    SwingProcedureAdapterFactory(IRegistrePv registre,
            SwingProcedureUI ui, SwingProcedureMain swingProcedureMain)
            throws ProcedureException {

        // Both checked failures are wrapped in a ProcedureException with the same message and the
        // original cause, so callers handle a single exception type.
        try {
            registrePv = registre;
            procedureUI = ui;
            procedureTypeID = registrePv.getTypeProcedure()
                    .getIdProcedureType();
            properties = ProcedureUtil.getPropertiesById(procedureTypeID);
            this.swingProcedureMain = swingProcedureMain;
        } catch (DataAccessException x) {
            throw new ProcedureException(
                    "Impossible d'initialiser le comportement pour la procédure",
                    x);
        } catch (UnauthorizedOperationException e) {
            throw new ProcedureException(
                    "Impossible d'initialiser le comportement pour la procédure",
                    e);
        }
    }

    /**
     * Reads one visibility flag; how the property text is interpreted is left to
     * UtilToolkit.isTrue.
     */
    protected boolean isTrue(String key) {

        return UtilToolkit.isTrue(properties.getProperty(key));
    }

    public SwingProcedureAdapter createAdapter() throws ProcedureException,
            PartException {

        // The code comes from the loaded properties, not from the procedureTypeID field. It must
        // be present, since a null value would throw a NullPointerException at the first equals
        // call.
        String procedureId = properties.getProperty("typeProcedureId");
        List mainParts = new ArrayList();
        IProcedurePart procedurePart = null;

        // Each fixed code gets exactly one main part and ignores the visibility flags. PV110,
        // PV114, PV112, PV090 and PV100 get no procedure part here, so they end up with the null
        // part.
        if (procedureId.equals("PV110")) {
            mainParts.add(new SwingProcedureSoinConservationMainPart());
        } else if (procedureId
                .equals("PV114")) {
            mainParts.add(new SwingProcedureAutorisationCremationMainPart());
        } else if (procedureId
                .equals("PV112")) {
            mainParts.add(new SwingProcedureAutorisationInhumationMainPart());

        } else if (procedureId
                .equals("PV090")) {
            mainParts.add(new SwingProcedureAutorisationMiseEnBiereMainPart());
        } else if (procedureId
                .equals("PV113")) {
            mainParts.add(new SwingProcedureAutorisationExhumationMainPart());
            procedurePart = new ProcedureExhumationPart(procedureUI,
                    registrePv, swingProcedureMain);
        } else if (procedureId
                .equals("PV100")) {
            // PV100 through PV103 share the same main part; only PV101 to PV103 add a procedure
            // part, and each uses a different class.
            mainParts.add(new SwingProcedurePvTransportDeCorpsMainPart());
        } else if (procedureId
                .equals("PV101")) {
            mainParts.add(new SwingProcedurePvTransportDeCorpsMainPart());
            procedurePart = new ProcedureTransportSansMiseEnBierePart(
                    procedureUI, registrePv, swingProcedureMain);
        } else if (procedureId
                .equals("PV102")) {
            mainParts.add(new SwingProcedurePvTransportDeCorpsMainPart());
            procedurePart = new ProcedureTransportAvantMiseEnBierePart(
                    procedureUI, registrePv, swingProcedureMain);
        } else if (procedureId
                .equals("PV103")) {
            mainParts.add(new SwingProcedurePvTransportDeCorpsMainPart());
            procedurePart = new ProcedureTransportApresMiseEnBierePart(
                    procedureUI, registrePv, swingProcedureMain);
        } else {

            // Any other code is built from flags in a fixed order: redacteur, natinf, adresse, the
            // person lists, then affaire. For example, with only redacteurIsVisible and
            // destinatairesIsVisible true, mainParts becomes an AgentRedacteurPart followed by a
            // CompositePart holding a ListeDestinatairesPart.
            if (isTrue("redacteurIsVisible")) {
                mainParts.add(new AgentRedacteurPart());
            }

            if (isTrue("natinfIsVisible")) {
                mainParts.add(new NatinfPart());
            }

            if (isTrue("adresseIsVisible")) {
                mainParts.add(new AdressePart());
            }

            List personParts = new ArrayList();

            if (isTrue("personneConcerneesIsVisible")) {
                personParts.add(new ListePersonnesConcerneesPart());
            }

            if (isTrue("destinatairesIsVisible")) {
                personParts.add(new ListeDestinatairesPart());
            }

            // The person lists are grouped into one composite whose panel uses a horizontal
            // BoxLayout, so they sit side by side. No composite is added when both flags are off.
            if (personParts.size() > 0) {
                CompositePart part = new CompositePart() {

                    @Override
                    protected JPanel createPanel() {

                        JPanel panel = super.createPanel();
                        panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
                        return panel;
                    }
                };
                part.addParts(personParts);
                // A Y alignment of 1.0 is the bottom edge in Swing's alignment convention.
                part.setAlignmentY(1.0f);
                mainParts.add(part);
            }

            if (isTrue("affaireIsVisible")) {
                mainParts.add(new AffairePart());
            }

            // A layout built from flags gets a procedure part only for PV120, PV121, PV020 and
            // PV010; any other code leaves it null.
            if (procedureId
                    .equals("PV120")) {
                procedurePart = new ProcedureExcesVitessePart(procedureUI,
                        registrePv, swingProcedureMain);
            } else if (procedureId
                    .equals("PV121")) {
                procedurePart = new PvContraventionPart(procedureUI,
                        registrePv, swingProcedureMain);
            } else if (procedureId
                    .equals("PV020")) {
                procedurePart = new RapportContraventionPart(procedureUI,
                        registrePv, swingProcedureMain);
            } else if (procedureId
                    .equals("PV010")) {
                procedurePart = new RapportDelitPart(procedureUI,
                        registrePv, swingProcedureMain);
            }
        }

        // This step ensures the adapter never holds a null procedure part.
        if (procedurePart == null) {
            procedurePart = SwingProcedureAdapter.nullProcedurePart();
        }
        return new SwingProcedureAdapter(mainParts, procedurePart);
    }
}
