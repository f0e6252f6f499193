/*
 * A Swing panel that shows and edits the system parameter "planning.heureChangementJour". The
 * constructor builds the widgets, then reads the current value into the text field through the
 * admin module's parameter accessor. The button handler checks that the text is an integer from 0
 * to 23 and writes it back through the same accessor. Validation messages only open a dialog,
 * while data-access and authorization failures are also logged at SEVERE.
 */
package com.telroren.logipol.module.admin.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolCadre;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.module.admin.ModuleAdmin;
import com.telroren.logipol.util.swing.SwingConstants;

import java.util.logging.Level;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class SwingAdminGestionHorairesMain extends JPanel
{
    /**
     * Owning UI that supplies the module, logger, frame and product name; every method here
     * dereferences it, so it must not be null.
     */
    private SwingAdminUI m_adminUI;

    /** Creates new form SwingAdminGestionHorairesMain */
    public SwingAdminGestionHorairesMain(SwingAdminUI adminUI) throws UnauthorizedOperationException
    {
        m_adminUI = adminUI;
        // Must run before initData, which writes into m_txtHeureChangeJour, a field that stays
        // null until it is created here.
        initComponents();
        initData();
    }

    private void initData() throws UnauthorizedOperationException
    {
        //HEURE DE CHANGEMENT DE JOUR
        try
        {
            // The module is cast to ModuleAdmin, so any other module type fails with
            // ClassCastException; UnauthorizedOperationException is not caught and leaves the
            // constructor.
            String strValue = ((ModuleAdmin) m_adminUI.getModule()).getParametreSystemeAccessor().getValue( "planning.heureChangementJour" );
            this.m_txtHeureChangeJour.setText(strValue);
        }
        catch (DataAccessException ex)
        {
            // On a read failure the text field is left empty, so pressing the button without
            // typing reports the value as undefined.
            showError("erreur dans la lecture du paramètre systeme planning.heureChangementJour.", ex);
        }
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {
        m_txtHeureChangeJour = new LogipolTextField();
        jLabel1 = new JLabel();
        logipolLabel2 = new LogipolLabel();
        m_btUpdateHeureChangeJour = new LogipolButton();
        logipolCadre1 = new LogipolCadre();

        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        setOpaque(false);
        // AbsoluteConstraints take x, y, width and height, where -1 means the component's
        // preferred size.
        add(m_txtHeureChangeJour, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 20, 35, -1));

        jLabel1.setBackground(new java.awt.Color(255, 255, 255));
        jLabel1.setFont(SwingConstants.LOGIPOL_FONT);
        jLabel1.setForeground(SwingConstants.LOGIPOL_BLUE);
        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel1.setText("Heure de changement de journée");
        jLabel1.setOpaque(true);
        add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 0, 180, 20));

        logipolLabel2.setText("Heures");
        add(logipolLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 20, -1, 20));

        m_btUpdateHeureChangeJour.setText("Modifier");
        m_btUpdateHeureChangeJour.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                btUpdateHeureChangeJourActionPerformed(evt);
            }
        });

        add(m_btUpdateHeureChangeJour, new org.netbeans.lib.awtextra.AbsoluteConstraints(205, 15, -1, -1));

        logipolCadre1.setFocusable(false);
        // Added last, so it has the highest index and Swing paints it beneath the field, labels
        // and button that it frames.
        add(logipolCadre1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 10, 315, 35));

    }//GEN-END:initComponents

    private void btUpdateHeureChangeJourActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_btUpdateHeureChangeJourActionPerformed
    {//GEN-HEADEREND:event_btUpdateHeureChangeJourActionPerformed
        try
        {
            ModuleAdmin moduleAdmin = (ModuleAdmin) m_adminUI.getModule();
            String heureChangeJour = m_txtHeureChangeJour.getText();
            String errorMessage = null;
            // Empty text is rejected before parsing; any other text goes to Integer.parseInt,
            // where surrounding spaces such as " 5" raise NumberFormatException.
            if (heureChangeJour == null || heureChangeJour.equals("") )
            {
                errorMessage = "L'heure de changement de journée n'est pas définie.";
            }
            else
            {
                try
                {
                    // Only the range is checked, and the text itself is what gets stored: "07"
                    // parses to 7, passes, and is saved as "07", while "24" parses but fails the
                    // 0–23 check.
                    int heure = Integer.parseInt( heureChangeJour );
                    if (heure < 0 || heure > 23)
                        errorMessage = "L'heure de changement de journée doit être compris entre 0 et 23 compris.";
                }
                catch (NumberFormatException ex)
                {
                    errorMessage = "L'heure de changement de journée doit être un numérique.";
                }
            }
            // errorMessage stays null only when every check passed, so this branch alone writes
            // the parameter.
            if (errorMessage == null)
            {
                moduleAdmin.getParametreSystemeAccessor().setValue("planning.heureChangementJour", heureChangeJour);

                showInfo("Heure de changement de journée modifiée.");
            }
            else
            {
                showError(errorMessage);
            }
        }
        catch (DataAccessException ex)
        {
            showError("Erreur dans la lecture du paramètre systeme planning.heureChangementJour.", ex);
        }
        catch (UnauthorizedOperationException ex)
        {
            showError("Erreur dans la lecture du paramètre systeme planning.heureChangementJour.", ex);
        }
    }//GEN-LAST:event_btUpdateHeureChangeJourActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JLabel jLabel1;
    private LogipolButton m_btUpdateHeureChangeJour;
    private LogipolCadre logipolCadre1;
    private LogipolLabel logipolLabel2;
    private LogipolTextField m_txtHeureChangeJour;
    // End of variables declaration//GEN-END:variables

    public void showError(String message, Exception ex)
    {
        // The exception variant logs and then hands off to the UI's error display; the
        // single-argument variant below shows a dialog without logging and is used for validation
        // messages.
        m_adminUI.getLogger().log(Level.SEVERE, message, ex);
        m_adminUI.displayError(message, m_adminUI.getProduct().getName(), ex);
    }

    public void showError(String message)
    {
        // The dialog is modal, parented to the admin frame and titled with the product name, so
        // the handler blocks until it is dismissed.
        JOptionPane.showMessageDialog(m_adminUI.getFrame(), message,
                m_adminUI.getProduct().getName(), JOptionPane.ERROR_MESSAGE);
    }

    public void showInfo(String message)
    {
        JOptionPane.showMessageDialog(m_adminUI.getFrame(), message,
                m_adminUI.getProduct().getName(), JOptionPane.INFORMATION_MESSAGE);
    }
}
