/*
 * Shows one row of rights checkboxes per application module and moves rights between those rows
 * and Profil.DroitsModule entries. accept is the only place that pairs each of the twenty rows
 * with its module index, and every other operation walks the rows through it with an
 * IModuleRightVisitor. setDroitModules copies each entry's flags into the row with the same index,
 * and getDroitModules writes the rows' flags back into the given entries. A caller therefore loads
 * with the first and saves with the second over the same array. selectAll, registerOn and
 * setEditable apply one action to every row.
 */
package com.telroren.logipol.module.admin.ui.impl.swing;

import com.telroren.logipol.model.Profil;
import com.telroren.logipol.util.swing.ModifyChecker;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SwingAdminListModuleRight extends JPanel
{
    private static final long serialVersionUID = 5581947935877720045L;

    /**
     * The rows must be built first, because every field stays null until initComponents runs.
     */
    public SwingAdminListModuleRight()
    {
        initComponents();

        // Passes 16, the index accept pairs with m_ta, and 4, m_procedure's own index, to
        // addRequirement on the procedure row.
        m_procedure.addRequirement(16, 4);
        
        // The Armes row is hidden unless the system property module.armes has any value. It stays
        // in accept, so loading, saving, selectAll and setEditable still reach it while hidden.
        if (System.getProperty("module.armes") == null)
        {
        	m_armes.setVisible(false);
        }
    }

    public void setDroitModule(Profil.DroitsModule profil)
    {

    }

    /**
     * For each entry, the visitor scans all twenty rows and updates only the one whose index
     * equals getModuleIndex. An entry whose index no row has, such as 18, changes nothing. If two
     * entries share an index, the row shows the later entry's flags. A null array throws
     * NullPointerException at profiles.length.
     */
    public void setDroitModules(Profil.DroitsModule[] profiles)
    {
        for (int i = 0; i < profiles.length; i++)
        {
            updateDroitsModule(profiles[i], true);
        }
    }

    /**
     * Returns nothing: it overwrites the four flags of each given entry with the checkbox states
     * of the matching row, so the caller's array is the output. Entries with an unmatched index
     * keep their old flags.
     */
    public void getDroitModules(Profil.DroitsModule[] profiles)
    {
        for (int i = 0; i < profiles.length; i++)
        {
            updateDroitsModule(profiles[i], false);
        }
    }

    /**
     * This is the fixed row-to-index mapping used by every bulk operation. A new module needs a
     * row in initComponents and one visit here, or it is never loaded, saved or made editable.
     * Indexes run from 0 to 20 with 18 unused, and the visiting order does not follow index order.
     */
    void accept(IModuleRightVisitor visitor)
    {
        visitor.visit(m_animaux, 0);
        visitor.visit(m_carto, 7);
        visitor.visit(m_etablissement, 14);
        visitor.visit(m_courrier, 5);
        visitor.visit(m_doleance, 12);
        visitor.visit(m_fourriere, 3);
        visitor.visit(m_gestionService, 9);
        visitor.visit(m_mc, 6);
        visitor.visit(m_objet, 1);
        visitor.visit(m_otv, 2);
        visitor.visit(m_planning, 10);
        visitor.visit(m_procedure, 4);
        visitor.visit(m_rapportActivite, 11);
        visitor.visit(m_requeteStat, 8);
        visitor.visit(m_webDoleance, 13);
        visitor.visit(m_appelTelephonique, 15);
        visitor.visit(m_ta, 16);
        visitor.visit(m_armes, 19);
        visitor.visit(m_arretes, 17);
        visitor.visit(m_modulesCarto, 20);
    }

    /**
     * Wraps one entry in a visitor. With set true, the entry is copied into its matching row; with
     * false, the row is copied into the entry.
     */
    private void updateDroitsModule(final Profil.DroitsModule droits, final boolean set)
    {
        accept(new IModuleRightVisitor()
        {
            public void visit(SwingAdminModuleRight moduleRight, int moduleId)
            {
                if (droits.getModuleIndex() == moduleId)
                {
                    update(moduleRight, droits, set);
                }
            }
        });
    }

    /**
     * Both branches touch the same four flags: consultation, saisie, impression and modification.
     * A flag added to one branch must be added to the other, or load and save stop mirroring each
     * other.
     */
    private void update(SwingAdminModuleRight moduleRight, Profil.DroitsModule droits, boolean set)
    {
        if (set)
        {
            moduleRight.setConsultationSelected(droits.isConsultation());
            moduleRight.setSaisieSelected(droits.isSaisie());
            moduleRight.setImpressionSelected(droits.isImpression());
            moduleRight.setModificationSelected(droits.isModification());
        }
        else
        {
            droits.setConsultation(moduleRight.isConsultationSelected());
            droits.setSaisie(moduleRight.isSaisieSelected());
            droits.setImpression(moduleRight.isImpressionSelected());
            droits.setModification(moduleRight.isModificationSelected());
        }
    }

    /**
     * Applies the same value to every row, the hidden Armes row included, without filtering by
     * index.
     */
    void selectAll(final boolean selectAll)
    {
        accept(new IModuleRightVisitor()
        {
            public void visit(SwingAdminModuleRight moduleRight, int moduleId)
            {
                moduleRight.selectAll(selectAll);
            }
        });
    }

    /**
     * Passes the same ModifyChecker to each row's registerOn.
     */
    void registerOn(final ModifyChecker modifyChecker)
    {
        accept(new IModuleRightVisitor()
        {
            public void visit(SwingAdminModuleRight moduleRight, int moduleId)
            {
                moduleRight.registerOn(modifyChecker);
            }
        });
    }

    /**
     * Forwards the flag to each row's setEditable; the two header labels are not visited.
     */
    public void setEditable(final boolean editable)
    {
        accept(new IModuleRightVisitor()
        {
            public void visit(SwingAdminModuleRight moduleRight, int moduleId)
            {
                moduleRight.setEditable(editable);
            }
        });
    }

    /**
     * Rows sit in two columns of ten, at x 0 and x 180, spaced 20 pixels apart from y 20 down to y
     * 200. A width and height of -1 leave each component at its preferred size. Positions are
     * absolute, so moving a row means changing its y and checking that it does not overlap another
     * row.
     */
    private void initComponents()
    {
        m_animaux = new SwingAdminModuleRight();
        m_objet = new SwingAdminModuleRight();
        m_otv = new SwingAdminModuleRight();
        m_fourriere = new SwingAdminModuleRight();
        m_procedure = new SwingAdminModuleRight();
        m_courrier = new SwingAdminModuleRight();
        m_mc = new SwingAdminModuleRight();
        m_carto = new SwingAdminModuleRight();
        m_requeteStat = new SwingAdminModuleRight();
        m_gestionService = new SwingAdminModuleRight();
        m_planning = new SwingAdminModuleRight();
        m_rapportActivite = new SwingAdminModuleRight();
        m_doleance = new SwingAdminModuleRight();
        m_webDoleance = new SwingAdminModuleRight();
        m_etablissement = new SwingAdminModuleRight();
        m_appelTelephonique = new SwingAdminModuleRight();
        m_ta = new SwingAdminModuleRight();
        m_modulesCarto = new SwingAdminModuleRight();
        m_armes = new SwingAdminModuleRight();
        m_arretes = new SwingAdminModuleRight();
        jLabel1 = new JLabel();
        jLabel3 = new JLabel();

        setOpaque(false);
        setLayout(new AbsoluteLayout());

        m_animaux.setText("Animaux");
        add(m_animaux, new AbsoluteConstraints(0, 20, -1, -1));

        m_objet.setText("Objet");
        add(m_objet, new AbsoluteConstraints(0, 40, -1, -1));

        m_otv.setText("OTV");
        add(m_otv, new AbsoluteConstraints(0, 60, -1, -1));

        m_fourriere.setText("Fourrière");
        add(m_fourriere, new AbsoluteConstraints(0, 80, -1, -1));

        m_procedure.setText("Procédures");
        add(m_procedure, new AbsoluteConstraints(0, 100, -1, -1));

        m_courrier.setText("Courrier");
        add(m_courrier, new AbsoluteConstraints(0, 120, -1, -1));

        m_mc.setText("Main courante");
        add(m_mc, new AbsoluteConstraints(180, 20, -1, -1));

        m_carto.setText("Cartographie");
        add(m_carto, new AbsoluteConstraints(0, 140, -1, -1));

        m_requeteStat.setText("Requêtes et Stats");
        add(m_requeteStat, new AbsoluteConstraints(0, 160, -1, -1));

        m_gestionService.setText("Gestion de service");
        add(m_gestionService, new AbsoluteConstraints(0, 180, -1, -1));

        m_planning.setText("Planning");
        add(m_planning, new AbsoluteConstraints(180, 100, -1, -1));

        m_rapportActivite.setText("Rapport d'activité");
        add(m_rapportActivite, new AbsoluteConstraints(180, 120, -1, -1));

        m_doleance.setText("Doléances");
        add(m_doleance, new AbsoluteConstraints(180, 140, -1, -1));

        m_webDoleance.setText("Web-Doléances");
        add(m_webDoleance, new AbsoluteConstraints(180, 180, -1, -1));

        m_etablissement.setText("Etablissement");
        add(m_etablissement, new AbsoluteConstraints(180, 40, -1, -1));

        m_appelTelephonique.setText("Appel téléphonique");
        add(m_appelTelephonique, new AbsoluteConstraints(180, 60, -1, -1));

        m_ta.setText("Timbre amende");
        add(m_ta, new AbsoluteConstraints(180, 80, -1, -1));

        m_modulesCarto.setText("Modules Carto");
        add(m_modulesCarto, new AbsoluteConstraints(0, 200, -1, -1));

        m_armes.setText("Armes");
        add(m_armes, new AbsoluteConstraints(180, 200, -1, -1));

        m_arretes.setText("Arrêtés Municipaux");
        add(m_arretes, new AbsoluteConstraints(180, 160, -1, -1));

        // Each column gets the same red header text just above its first row, at y 6 on the left
        // and y 7 on the right.
        jLabel1.setForeground(new Color(255, 0, 0));
        jLabel1.setText("S     M     C     I");
        add(jLabel1, new AbsoluteConstraints(5, 6, -1, -1));

        jLabel3.setForeground(new Color(255, 0, 0));
        jLabel3.setText("S     M     C     I");
        add(jLabel3, new AbsoluteConstraints(185, 7, -1, -1));
    }

    private JLabel jLabel1;
    private JLabel jLabel3;
    private SwingAdminModuleRight m_animaux;
    private SwingAdminModuleRight m_appelTelephonique;
    private SwingAdminModuleRight m_armes;
    private SwingAdminModuleRight m_arretes;
    private SwingAdminModuleRight m_carto;
    private SwingAdminModuleRight m_courrier;
    private SwingAdminModuleRight m_doleance;
    private SwingAdminModuleRight m_etablissement;
    private SwingAdminModuleRight m_fourriere;
    private SwingAdminModuleRight m_gestionService;
    private SwingAdminModuleRight m_mc;
    private SwingAdminModuleRight m_modulesCarto;
    private SwingAdminModuleRight m_objet;
    private SwingAdminModuleRight m_otv;
    private SwingAdminModuleRight m_planning;
    private SwingAdminModuleRight m_procedure;
    private SwingAdminModuleRight m_rapportActivite;
    private SwingAdminModuleRight m_requeteStat;
    private SwingAdminModuleRight m_ta;
    private SwingAdminModuleRight m_webDoleance;

    /**
     * A callback receiving each row with the module index accept pairs it with. The
     * implementations in this class are anonymous classes that capture the arguments of the
     * calling method.
     */
    public interface IModuleRightVisitor
    {
        void visit(SwingAdminModuleRight moduleRight, int moduleId);
    }
}
