/*
 * Panel that shows one selected offence nature (natinf): its number, its codes, its class and its
 * label, in read-only fields laid out at fixed positions. A number typed into the first field is
 * looked up through the accessor when that field loses focus. The search button opens a modal
 * dialog holding a JPopupRechercheNatinf, and that popup's callback feeds its choice back into
 * displayNatinf. The remove button clears the selection after the user confirms it. Each change
 * made through displayNatinf with the event flag set fires the "natinf" property change, carrying
 * the old and new selection, so callers should listen for that property rather than read the
 * fields. The accessor must be set before typing is used, and both the accessor and the frame must
 * be set before the search button does anything.
 */
package com.telroren.logipol.component.swing;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.NatureInfractions;
import com.telroren.logipol.model.accessor.NatureInfractionsAccessor;
import com.telroren.logipol.model.oid.NatureInfractionsOID;
import com.telroren.logipol.util.swing.ModalDialog;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class JNatinf extends JPanel implements FocusListener {

    private static final long serialVersionUID = -7229150233334998148L;

    /**
     * Property name passed to firePropertyChange by displayNatinf when its event flag is true;
     * listeners register for this name.
     */
    public final static String P_NATINF = "natinf";

    /**
     * Used by doSearch for typed codes and handed to the search popup; set it through
     * setNatureInfractionsAccessor before the code field can lose focus with text in it.
     */
    private NatureInfractionsAccessor m_nia;

    /**
     * Selection last passed to displayNatinf; null means nothing is selected. clearComponent
     * resets it without firing an event.
     */
    private NatureInfractions m_currentNatinf;

    /**
     * Forwarded to the popup's setCkActifVisible each time the search dialog opens.
     */
    private boolean m_bActif;

    private String m_title = "Logipol+ Recherche d'une nature d'infraction";

    /**
     * Owner of the search dialog and parent of the confirmation box; while null, the search button
     * does nothing.
     */
    private JFrame m_frame;

    /**
     * Optional list handed to the popup only when non-null, at the next time the dialog opens.
     */
    private List m_listCodeNatinf;

    /**
     * Presets pushed into the popup's search panel when the dialog opens; null means no preset.
     */
    String m_strSearchText;

    String m_strCodeNatinf;

    private LogipolLabel logipolLabel1;

    private LogipolLabel logipolLabel2;

    private LogipolLabel logipolLabel3;

    private LogipolLabel logipolLabel4;

    private LogipolButton m_bSearchNatinf;

    private LogipolTextField m_txtClasseNatinf;

    private LogipolTextField m_txtCodeNatinf;

    private LogipolTextField m_txtLibelleNatinf;

    private LogipolTextField m_txtNatinf;

    private javax.swing.JButton m_unselectNatinf;

    public JNatinf() {
        // Must come first, because every field used below is created there.
        initComponents();
        addFocusListener(this);
        // Overrides the setFocusable(false) made inside initComponents, so focusGained below can
        // forward focus to the code field.
        setFocusable(true);
        setFocusCycleRoot(false);
        m_bSearchNatinf.setToolTipText("Ouverture du panneau de recherche");
        m_txtLibelleNatinf.setToolTipText("Libellé de la nature d'infraction");
        m_txtCodeNatinf.setToolTipText("Code juridique définissant la nature d'infraction");
        m_txtClasseNatinf.setToolTipText("Classe de la nature d'infraction");
        m_txtNatinf.setName("codeNatinf");

        // initComponents leaves the code field read-only; typing is switched on here afterwards.
        m_txtNatinf.setEditable(true);
        // Leaving the code field, for example with Tab, runs the lookup.
        m_txtNatinf.addFocusListener(new FocusListener() {
            @Override
            public void focusLost(FocusEvent arg0) {
                doSearch();
            }

            @Override
            public void focusGained(FocusEvent arg0) {
            }

        });
        m_txtNatinf.setToolTipText("<html>Saisir le code de la nature d'infractions<br>"
                + "et appuyer sur la touche tabulation pour charger<br>" + "la nature d'infraction correspondante</html>");
    }

    /**
     * Looks up the trimmed code typed by the user. Example: " 1234 " becomes "1234", is set on a
     * new OID and passed to m_nia.get; a match is shown and fires the property event. A read-only
     * field or blank text does nothing and keeps the current selection.
     */
    protected void doSearch() {
        if (!m_txtNatinf.isEditable()) {
            return;
        }
        String code = m_txtNatinf.getText().trim();
        if (code.length() == 0) {
            return;
        }
        try {
            NatureInfractionsOID oid = new NatureInfractionsOID();
            oid.setCodeNatinf(code);
            NatureInfractions infractions = m_nia.get(oid);
            displayNatinf(infractions);
            // No match: displayNatinf(null) has already cleared every field and fired old-to-null,
            // so the user is warned and sent back to an empty field.
            if (infractions == null) {
                JOptionPane.showMessageDialog(this, "Aucune nature d'infraction ne correspond au code '" + code + "'",
                        "Logipol+", JOptionPane.WARNING_MESSAGE);
                m_txtNatinf.setText("");
                m_txtNatinf.grabFocus();
            }
        } catch (DataAccessException e) {
            ErrorDialog.showError(this, "Logipol+", "Erreur à la lecture des natures d'infractions", e);
        } catch (UnauthorizedOperationException e) {
            ErrorDialog.showError(this, "Logipol+", "Erreur à la lecture des natures d'infractions", e);
        }

    }

    public NatureInfractions getCurrentNatinf() {
        return m_currentNatinf;
    }

    /**
     * Only stored; it reaches the popup the next time the search button opens it.
     */
    public void setListCode(List listCodeNatinf) {
        this.m_listCodeNatinf = listCodeNatinf;
    }

    /**
     * A read-only code field also stops doSearch, so this turns off typed lookups as well as both
     * buttons.
     */
    public void setEditable(boolean editable) {
        m_txtNatinf.setEditable(editable);
        m_bSearchNatinf.setEnabled(editable);
        m_unselectNatinf.setEnabled(editable);
    }

    /**
     * Always notifies listeners; use the two-argument form to update the fields without an event.
     */
    public void displayNatinf(NatureInfractions nia) {
        displayNatinf(nia, true);
    }

    /**
     * Fills the fields and tooltips from nia, or blanks them for null, then fires the property
     * event if evenement is true. firePropertyChange sends nothing when the old and new values are
     * equal and both non-null.
     */
    public void displayNatinf(NatureInfractions nia, boolean evenement) {
        // Kept so the event can report the previous selection.
        NatureInfractions oldNatinf = m_currentNatinf;
        m_currentNatinf = nia;

        if (nia != null) {

            m_txtLibelleNatinf.setText(nia.getQualifSimplifiee());
            // Caret at 0 so that long text shows its beginning in the narrow field.
            m_txtLibelleNatinf.setCaretPosition(0);
            m_txtClasseNatinf.setText(nia.getClasse());
            m_txtClasseNatinf.setCaretPosition(0);
            m_txtNatinf.setText(String.valueOf(nia.getCodeNatinf()));
            m_txtNatinf.setCaretPosition(0);

            // The label field's tooltip holds the defining and punishing texts as HTML.
            StringBuffer sb = new StringBuffer();
            sb.append("<html>");
            sb.append("<b>Texte définissant:</b><br>");
            sb.append(nia.getTextesDef());
            sb.append("<br>");
            sb.append("<b>Texte réprimant:</b><br>");
            sb.append(nia.getTextesReprimants());
            sb.append("</html>");
            m_txtLibelleNatinf.setToolTipText(sb.toString());

            // The whole panel's tooltip repeats the number, the simplified label and both texts.
            sb = new StringBuffer();
            sb.append("<html>");
            sb.append("<b>").append("Natinf n°:").append(String.valueOf(nia.getCodeNatinf())).append("  ").append("Classe :")
                    .append("</b><br>");
            sb.append(nia.getQualifSimplifiee()).append("<br>");
            sb.append("<b>Texte définissant:</b><br>");
            sb.append(nia.getTextesDef());
            sb.append("<br>");
            sb.append("<b>Texte réprimant:</b><br>");
            sb.append(nia.getTextesReprimants());
            sb.append("</html>");
            setToolTipText(sb.toString());

            // Joins the label of each code with ", ". Example: labels "A" and "B" give "A, B"; an
            // empty list leaves the field empty.
            List codes = nia.getCodes();
            sb = new StringBuffer();
            for (int i = 0; i < codes.size(); i++) {

				if (i > 0) {
					sb.append(", ");
				}
				NatureInfractions.Code code = (NatureInfractions.Code) codes.get(i);
				String libelleAbrege = code.getLibelle();
				sb.append(libelleAbrege);
			}
            m_txtCodeNatinf.setText(sb.toString());
        } else {
            // Clearing sets the panel tooltip to an empty string but removes the label tooltip
            // with null.
            setToolTipText("");
            m_txtLibelleNatinf.setText("");
            m_txtCodeNatinf.setText("");
            m_txtClasseNatinf.setText("");
            m_txtNatinf.setText("");
            m_txtLibelleNatinf.setToolTipText(null);
        }
        if (evenement) {
            firePropertyChange(P_NATINF, oldNatinf, m_currentNatinf);
        }
    }

    public void setNatureInfractionsAccessor(NatureInfractionsAccessor m_nia) {
        this.m_nia = m_nia;
    }

    public void setFrame(JFrame frame) {
        this.m_frame = frame;
    }

    public void setTitle(String title) {
        this.m_title = title;
    }

    public void setCkActifVisible(boolean m_bActif) {
        this.m_bActif = m_bActif;
    }

    /**
     * Builds the components and places them with absolute x, y, width and height constraints
     * inside a 625-pixel-wide panel; a width or height of -1 uses the component's preferred size.
     */
    private void initComponents() {
        logipolLabel1 = new LogipolLabel();
        m_txtNatinf = new LogipolTextField();
        logipolLabel2 = new LogipolLabel();
        m_txtCodeNatinf = new LogipolTextField();
        logipolLabel3 = new LogipolLabel();
        m_txtClasseNatinf = new LogipolTextField();
        m_bSearchNatinf = new LogipolButton();
        logipolLabel4 = new LogipolLabel();
        m_txtLibelleNatinf = new LogipolTextField();
        m_unselectNatinf = new javax.swing.JButton();

        setLayout(new AbsoluteLayout());

        setAlignmentX(0.0F);

        setAlignmentY(0.0F);

        setFocusable(false);

        setMaximumSize(new Dimension(625, 90));

        setMinimumSize(new java.awt.Dimension(625, 90));

        setOpaque(false);

        setPreferredSize(new Dimension(625, 91));

        logipolLabel1.setForeground(SwingConstants.LOGIPOL_BLUE);

        logipolLabel1.setFont(SwingConstants.LOGIPOL_FONT);

        logipolLabel1.setText("Natinf");

        add(logipolLabel1, new AbsoluteConstraints(5, 0, -1, -1));

        m_txtNatinf.setForeground(SwingConstants.LOGIPOL_BLUE);

        // Read-only here; the constructor makes it editable once initComponents has returned.
        m_txtNatinf.setEditable(false);

        m_txtNatinf.setFont(SwingConstants.LOGIPOL_FONT);

        add(m_txtNatinf, new AbsoluteConstraints(5, 15, 115, -1));

        logipolLabel2.setForeground(SwingConstants.LOGIPOL_BLUE);

        logipolLabel2.setFont(SwingConstants.LOGIPOL_FONT);

        logipolLabel2.setText("Code");

        add(logipolLabel2, new AbsoluteConstraints(130, 0, -1, -1));

        m_txtCodeNatinf.setForeground(SwingConstants.LOGIPOL_BLUE);

        m_txtCodeNatinf.setEditable(false);

        m_txtCodeNatinf.setFont(SwingConstants.LOGIPOL_FONT);

        add(m_txtCodeNatinf, new AbsoluteConstraints(130, 15, 206, -1));

        logipolLabel3.setForeground(SwingConstants.LOGIPOL_BLUE);

        logipolLabel3.setFont(SwingConstants.LOGIPOL_FONT);

        logipolLabel3.setText("Classe");

        add(logipolLabel3, new AbsoluteConstraints(345, 0, -1, -1));

        m_txtClasseNatinf.setForeground(SwingConstants.LOGIPOL_BLUE);

        m_txtClasseNatinf.setEditable(false);

        m_txtClasseNatinf.setFont(SwingConstants.LOGIPOL_FONT);

        add(m_txtClasseNatinf, new AbsoluteConstraints(345, 15, 135, -1));

        m_bSearchNatinf.setForeground(SwingConstants.LOGIPOL_BLUE);

        m_bSearchNatinf.setFont(SwingConstants.LOGIPOL_FONT);

        m_bSearchNatinf.setText("Rechercher");

        m_bSearchNatinf.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                m_bSearchNatinfActionPerformed(evt);
            }
        });

        add(m_bSearchNatinf, new AbsoluteConstraints(492, 15, 100, 20));

        logipolLabel4.setForeground(SwingConstants.LOGIPOL_BLUE);

        logipolLabel4.setFont(SwingConstants.LOGIPOL_FONT);

        logipolLabel4.setText("Libellé Natinf");

        add(logipolLabel4, new AbsoluteConstraints(5, 45, -1, -1));

        m_txtLibelleNatinf.setForeground(SwingConstants.LOGIPOL_BLUE);

        m_txtLibelleNatinf.setEditable(false);

        m_txtLibelleNatinf.setFont(SwingConstants.LOGIPOL_FONT);

        add(m_txtLibelleNatinf, new AbsoluteConstraints(5, 60, 615, -1));

        // The icon is loaded from the classpath, next to this package's resources.
        m_unselectNatinf.setIcon(new javax.swing.ImageIcon(getClass().getResource(
                "/com/telroren/logipol/component/swing/resources/natinf_remove16.gif")));

        m_unselectNatinf.setToolTipText("Permet d'annuler la selection de la nature d'infraction courante");
        m_unselectNatinf.setMaximumSize(new java.awt.Dimension(22, 20));
        m_unselectNatinf.setMinimumSize(new java.awt.Dimension(22, 20));
        m_unselectNatinf.setPreferredSize(new java.awt.Dimension(22, 20));
        m_unselectNatinf.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                m_unselectNatinfActionPerformed(evt);
            }
        });

        add(m_unselectNatinf, new AbsoluteConstraints(600, 15, -1, -1));
    }

    /**
     * Acts only when something is selected. On a Yes answer it clears the fields and fires the
     * event from the old value to null.
     */
    private void m_unselectNatinfActionPerformed(ActionEvent evt) {
        if (getCurrentNatinf() != null) {
            if (JOptionPane.showConfirmDialog(m_frame, "Etes-vous sûr d'annuler la sélection de la nature d'infraction ?",
                    "Confirmation", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                displayNatinf(null, true);
            }
        }
    }

    /**
     * Opens the search popup in a ModalDialog owned by m_frame. The callback routes the chosen
     * natinf through displayNatinf, which fires the property event, and the popup disposes the
     * dialog itself once a choice is made.
     */
    private void m_bSearchNatinfActionPerformed(ActionEvent evt) {
        if (m_frame != null && m_nia != null) {
            ModalDialog dialog = new ModalDialog(m_frame, m_title);
            // Closing with the window button disposes the dialog rather than only hiding it.
            dialog.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

            JPopupRechercheNatinf natinf = new JPopupRechercheNatinf(dialog, m_nia);

            natinf.setCallback(new JPopupRechercheNatinf.ICallback() {

                @Override
                public void natinfChanged(NatureInfractions nia) {
                    displayNatinf(nia);
                }
            });

            dialog.setContentPane(natinf);
            // The active flag, the code list and the search presets are applied on every opening,
            // so setters called earlier take effect here.
            natinf.setCkActifVisible(m_bActif);
            if (m_listCodeNatinf != null) {
                natinf.setListCode(m_listCodeNatinf);

            }

            JRechercheNatinf jRechercheNatinf = natinf.getJRechercheNatinf();

            if (m_strSearchText != null) {
				jRechercheNatinf.setSearchText(m_strSearchText);
			}

            if (m_strCodeNatinf != null) {
				jRechercheNatinf.selectCodeNatinf(m_strCodeNatinf);
			}

            dialog.setResizable(false);
            // pack sizes the dialog to the popup's preferred size before it is shown.
            dialog.pack();
            dialog.show();
        }
    }

    /**
     * Empties the four fields and drops the selection without firing the property event; tooltips
     * keep their previous text.
     */
    public void clearComponent() {
        m_txtClasseNatinf.setText("");
        m_txtCodeNatinf.setText("");
        m_txtLibelleNatinf.setText("");
        m_txtNatinf.setText("");
        m_currentNatinf = null;
    }

    /**
     * Writes the same field as setSearchText, so whichever of the two is called last sets the
     * search preset.
     */
    public void setSearchCode(String strSearchText) {
        this.m_strSearchText = strSearchText;

    }

    public void setSearchText(String strSearchText) {
        this.m_strSearchText = strSearchText;

    }

    /**
     * Stored until the next opening of the search dialog, when it is passed to selectCodeNatinf on
     * the search panel.
     */
    public void selectCodeNatinf(String strCodeNatinf) {
        this.m_strCodeNatinf = strCodeNatinf;

    }

    @Override
    public void focusGained(FocusEvent e) {
        // Focus given to the panel moves straight on to the code field.
        this.m_txtNatinf.requestFocusInWindow();
    }

    @Override
    public void focusLost(FocusEvent e) {
    }

}
