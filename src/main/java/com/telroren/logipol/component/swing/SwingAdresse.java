/*
 * Edits an Adresse in two modes chosen by a checkbox. In local mode the street and town are picked
 * from combos; in free mode they are typed into text fields placed at the same spots. The town
 * combo drives the street list and the postal code field through the links registered in
 * initLists. The constructor builds the fields, loads the town and country lists and sets the
 * visible mode, and only then attaches the listeners that report every edit through
 * fireStateChanged. setAdresse copies an Adresse into the fields, getAdresse builds a new one from
 * them, and isFormValid checks the local street.
 */
package com.telroren.logipol.component.swing;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.IValidationResult;
import com.telroren.logipol.model.Adresse;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Pays;
import com.telroren.logipol.model.Rue;
import com.telroren.logipol.model.Ville;
import com.telroren.logipol.util.swing.SwingListProvider;

import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Saisie d'une adresse (voir Adresse).<br>
 * Une adresse locale se choisit dans les communes et les rues connues ; une autre adresse se
 * saisit librement. Toute modification est signalée aux ChangeListeners.
 */
public class SwingAdresse extends LogipolComponent
{
    private static final long serialVersionUID = -4640380447069357431L;

    /**
     * Selected means local mode, where the street and town are picked from lists instead of typed.
     */
    private LogipolCheckBox m_ckLocal;
    private LogipolTextField m_txtNumVoie;
    private LogipolComboBox m_cbRue;
    private LogipolTextField m_txtVoie;
    private LogipolTextField m_txtComplement;
    private LogipolTextField m_txtCodePostal;
    private LogipolVilleComboBox m_cbVille;
    private LogipolTextField m_txtCommune;
    private LogipolComboBox m_cbPays;

    public SwingAdresse()
    {
        super();
        initComponents();
        initLists();
        // Runs before any listener is attached, so setting the initial mode fires no change event.
        updateLocal();

        // Every edit of an inner field is reported as a change of the whole address.
        ChangeListener changeListener = new ChangeListener()
        {
            public void stateChanged(ChangeEvent e)
            {
                fireStateChanged();
            }
        };
        // The checkbox gets its own listener because a mode change must also swap which fields are
        // visible before the change is reported.
        m_ckLocal.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent e)
            {
                updateLocal();
                fireStateChanged();
            }
        });
        m_txtNumVoie.addChangeListener(changeListener);
        m_cbRue.addChangeListener(changeListener);
        m_txtVoie.addChangeListener(changeListener);
        m_txtComplement.addChangeListener(changeListener);
        m_txtCodePostal.addChangeListener(changeListener);
        m_cbVille.addChangeListener(changeListener);
        m_txtCommune.addChangeListener(changeListener);
        m_cbPays.addChangeListener(changeListener);
    }

    private Logger getLogger()
    {
        return Logger.getLogger("com.telroren.logipol.ui");
    }

    private void initComponents()
    {
        m_ckLocal = new LogipolCheckBox();
        m_txtNumVoie = new LogipolTextField();
        m_cbRue = new LogipolComboBox();
        m_txtVoie = new LogipolTextField();
        m_txtComplement = new LogipolTextField();
        m_txtCodePostal = new LogipolTextField();
        m_cbVille = new LogipolVilleComboBox();
        m_txtCommune = new LogipolTextField();
        m_cbPays = new LogipolComboBox();

        setLayout(new AbsoluteLayout());
        // 465 pixels is the right edge of the widest rows: 10 + 455, 60 + 405 and 320 + 145 all
        // end there.
        setPreferredSize(new Dimension(465, 150));

        m_ckLocal.setText("Adresse dans une commune connue");
        m_ckLocal.setToolTipText("La rue se choisit dans la liste des rues de la commune");
        m_ckLocal.setOpaque(false);
        add(m_ckLocal, new AbsoluteConstraints(10, 5, -1, -1));

        add(label("N\u00b0"), new AbsoluteConstraints(10, 30, -1, 15));
        m_txtNumVoie.setToolTipText("Num\u00e9ro dans la voie");
        add(m_txtNumVoie, new AbsoluteConstraints(10, 45, 45, -1));

        add(label("Voie"), new AbsoluteConstraints(60, 30, -1, 15));
        m_cbRue.setToolTipText("Rue");
        // Streets are listed by their clear label; a null element shows as an empty string.
        m_cbRue.setLabelProvider(new LabelProviderAdapter()
        {
            public String getLabel(Object element)
            {
                return element == null ? "" : ((Rue) element).getLibelleClair();
            }
        }, true);
        add(m_cbRue, new AbsoluteConstraints(60, 45, 405, -1));
        m_txtVoie.setToolTipText("Voie");
        // The free-text street field takes the exact bounds of the street combo; updateLocal keeps
        // just one of the two visible.
        add(m_txtVoie, new AbsoluteConstraints(60, 45, 405, -1));

        add(label("Compl\u00e9ment d'adresse"), new AbsoluteConstraints(10, 70, -1, 15));
        m_txtComplement.setToolTipText("Compl\u00e9ment d'adresse (b\u00e2timent, \u00e9tage, ...)");
        add(m_txtComplement, new AbsoluteConstraints(10, 85, 455, -1));

        add(label("Code postal"), new AbsoluteConstraints(10, 110, -1, 15));
        m_txtCodePostal.setToolTipText("Code postal");
        add(m_txtCodePostal, new AbsoluteConstraints(10, 125, 70, -1));

        add(label("Commune"), new AbsoluteConstraints(90, 110, -1, 15));
        m_cbVille.setToolTipText("Commune");
        add(m_cbVille, new AbsoluteConstraints(90, 125, 220, -1));
        m_txtCommune.setToolTipText("Commune");
        // The town uses the same overlap: the combo and the free-text commune field share one
        // spot.
        add(m_txtCommune, new AbsoluteConstraints(90, 125, 220, -1));

        add(label("Pays"), new AbsoluteConstraints(320, 110, -1, 15));
        m_cbPays.setToolTipText("Pays");
        m_cbPays.setLabelProvider(new LabelProviderAdapter()
        {
            public String getLabel(Object element)
            {
                return element == null ? "" : ((Pays) element).getNom();
            }
        }, true);
        add(m_cbPays, new AbsoluteConstraints(320, 125, 145, -1));
    }

    private static LogipolLabel label(String text)
    {
        LogipolLabel label = new LogipolLabel();
        label.setText(text);
        return label;
    }

    /**
     * A list that cannot be loaded is logged and left empty; the address can still be typed.
     */
    private void initLists()
    {
        try
        {
            m_cbVille.setListItems(SwingListProvider.getVilles());
            // No town is selected at start, so the registrations below find a null selection. They
            // neither fill the street list nor write a postal code.
            m_cbVille.setSelectedIndex(-1);
            // If loading the towns throws, these two registrations are skipped, and the street
            // combo and postal code field stay unlinked from the town combo.
            m_cbVille.registerListRues(m_cbRue);
            m_cbVille.registerCpField(m_txtCodePostal);
        }
        catch (DataAccessException e)
        {
            getLogger().log(Level.SEVERE, "Erreur lors de l'affichage de la liste des communes.", e);
        }
        catch (UnauthorizedOperationException e)
        {
            getLogger().log(Level.SEVERE, "Erreur lors de l'affichage de la liste des communes.", e);
        }
        // This is a separate try block, so the country list still loads when the town list fails.
        try
        {
            m_cbPays.setListItems(SwingListProvider.getPays());
            m_cbPays.setSelectedIndex(-1);
        }
        catch (DataAccessException e)
        {
            getLogger().log(Level.SEVERE, "Erreur lors de l'affichage de la liste des pays.", e);
        }
        catch (UnauthorizedOperationException e)
        {
            getLogger().log(Level.SEVERE, "Erreur lors de l'affichage de la liste des pays.", e);
        }
    }

    /**
     * Shows the town and street lists for a local address, the free text fields otherwise.
     */
    private void updateLocal()
    {
        // Each pair (street combo and street text, town combo and commune text) shows exactly one
        // member, depending on the checkbox.
        boolean local = m_ckLocal.isSelected();
        m_cbRue.setVisible(local);
        m_cbVille.setVisible(local);
        m_txtVoie.setVisible(!local);
        m_txtCommune.setVisible(!local);
    }

    /**
     * Same as setAdresse.
     */
    public void setIdentite(Adresse adresse)
    {
        setAdresse(adresse);
    }

    /**
     * Shows the address; null empties every field.
     */
    public void setAdresse(Adresse adresse)
    {
        if (adresse == null)
        {
            adresse = new Adresse();
        }
        m_txtNumVoie.setText(adresse.getNumVoie());
        m_txtComplement.setText(adresse.getComplement());
        m_cbPays.setSelectedItem(adresse.getPays());
        // When this changes the checkbox state, its item listener swaps the visible fields and
        // reports a change.
        m_ckLocal.setSelected(adresse.estLocale());
        // For a local address the free-text street and commune are emptied, so they hold no
        // leftover text if the user switches to free mode.
        m_txtVoie.setText(adresse.estLocale() ? "" : adresse.getLibelleVoie());
        m_txtCommune.setText(adresse.estLocale() ? "" : adresse.getCommune());
        Ville ville = null;
        if (adresse.estLocale() && adresse.getRue() != null)
        {
            try
            {
                // The town is found through the street. If that lookup fails, the error is logged
                // and ville stays null, so no town is selected.
                ville = adresse.getRue().getVille();
            }
            catch (DataAccessException e)
            {
                getLogger().log(Level.SEVERE, "Erreur lors de l'affichage de la commune.", e);
            }
            catch (UnauthorizedOperationException e)
            {
                getLogger().log(Level.SEVERE, "Erreur lors de l'affichage de la commune.", e);
            }
        }
        // Selecting the town reloads its streets and fills the postal code, so the street and the
        // stored postal code are set afterwards.
        m_cbVille.setSelectedItem(ville);
        m_cbRue.setSelectedItem(adresse.estLocale() ? adresse.getRue() : null);
        m_txtCodePostal.setText(adresse.getCodePostal());
    }

    /**
     * @return une nouvelle Adresse faite des valeurs saisies
     */
    public Adresse getAdresse()
    {
        Adresse adresse = new Adresse();
        // The result's fields are set directly; only the fields of the current mode supply the
        // street and town names.
        adresse.isLocal = m_ckLocal.isSelected();
        adresse.numVoie = m_txtNumVoie.getText();
        adresse.complement = m_txtComplement.getText();
        adresse.codePostal = m_txtCodePostal.getText();
        adresse.pays = (Pays) m_cbPays.getSelectedItem();
        if (adresse.isLocal)
        {
            Rue rue = (Rue) m_cbRue.getSelectedItem();
            Ville ville = (Ville) m_cbVille.getSelectedItem();
            adresse.rue = rue;
            // In local mode the names come from the selected street and town, each empty when
            // nothing is selected.
            adresse.nomVoie = rue == null ? "" : rue.getLibelleClair();
            adresse.commune = ville == null ? "" : ville.getLibelleVille();
        }
        else
        {
            // In free mode the typed street and commune are used as they are.
            adresse.nomVoie = m_txtVoie.getText();
            adresse.commune = m_txtCommune.getText();
        }
        // An address counts as filled when a street is set or any text part is non-empty. The
        // country is not checked, so an address with only a country chosen gives remplie false.
        adresse.remplie = (adresse.rue != null) || adresse.numVoie.length() > 0 || adresse.nomVoie.length() > 0
                || adresse.complement.length() > 0 || adresse.codePostal.length() > 0
                || adresse.commune.length() > 0;
        return adresse;
    }

    /**
     * A local address needs its street, chosen in the town's list.
     */
    public void isFormValid(IValidationResult result)
    {
        // Free mode always passes; only a local address with no selected street is rejected.
        if (m_ckLocal.isSelected() && m_cbRue.getSelectedItem() == null)
        {
            result.reject("La rue de l'adresse.");
        }
    }

    /**
     * Editability is handled as enabling, so setEditable(false) and setEnabled(false) have the
     * same effect.
     */
    public void setEditable(boolean editable)
    {
        setEnabled(editable);
    }

    public void setEnabled(boolean enabled)
    {
        // The text fields are made non-editable rather than disabled, while the checkbox and the
        // combos are disabled.
        super.setEnabled(enabled);
        m_ckLocal.setEnabled(enabled);
        m_txtNumVoie.setEditable(enabled);
        m_cbRue.setEnabled(enabled);
        m_txtVoie.setEditable(enabled);
        m_txtComplement.setEditable(enabled);
        m_txtCodePostal.setEditable(enabled);
        m_cbVille.setEnabled(enabled);
        m_txtCommune.setEditable(enabled);
        m_cbPays.setEnabled(enabled);
    }
}
