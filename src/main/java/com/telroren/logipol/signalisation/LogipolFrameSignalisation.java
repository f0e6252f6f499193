/*
 * Carries out one action on a signalisation, chosen by the "action" string given to init. open
 * dispatches on it: "delete" asks for confirmation and then deletes, while "move" saves; both then
 * reload the map through the carto service. "create", "consult" and "modif" open the editing
 * dialog on the instance, and "search" first opens a search dialog, then opens the editor on the
 * chosen entry. The dialogs receive this object and use its getters to reach the carto, print
 * service, tables and read-only flag. Checked errors from the model, map, rights, dialog and print
 * layers come out as LogipolFrameException.
 */
package com.telroren.logipol.signalisation;

import com.telroren.logipol.common.setting.print.ILogipolPrint;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.ILogipolCarto;
import com.telroren.logipol.core.util.ILogipolFrame;
import com.telroren.logipol.core.util.LogipolCartoException;
import com.telroren.logipol.core.util.LogipolFrameException;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.External;
import com.telroren.logipol.model.ExternalException;
import com.telroren.logipol.model.ExternalInstance;
import com.telroren.logipol.signalisation.swing.Signalisation;
import com.telroren.logipol.signalisation.swing.SignalisationException;
import com.telroren.logipol.signalisation.swing.SwingRechercheSignalisation;
import com.telroren.logipol.signalisation.swing.SwingSignalisation;
import com.telroren.logipol.util.swing.ModalDialog;

import java.awt.Cursor;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.WindowConstants;

public class LogipolFrameSignalisation implements ILogipolFrame
{
  /**
   * True only when the action is "consult"; an editor reached through "search" stays writable.
   */
  boolean m_bReadOnly = false;
  
  private ExternalInstance m_instance;
  private External m_external[];
  private String   m_strAction;
  private JFrame   m_frame;
  
  private ILogipolCarto   m_carto;
  private ILogipolPrint   m_print;

  public LogipolFrameSignalisation()
  {
    super();
  }

  /* (non-Javadoc)
   * @see com.telroren.logipol.core.util.ILogipolFrame#init(java.util.Map)
   */
  public void init(Map map) throws LogipolFrameException
  {
    // A key missing from the map leaves its field null; m_carto is used only by delete and move,
    // and "action" is required because equals is called on it.
    m_frame    = (JFrame) map.get(JFrame.class);
    m_instance = (ExternalInstance) map.get(ExternalInstance.class);
    m_external = (External[]) map.get(External[].class);
    m_carto    = (ILogipolCarto) map.get(ILogipolCarto.class);
    m_print    = (ILogipolPrint) map.get(ILogipolPrint.class);
    m_strAction= (String) map.get("action");
    
    if (m_strAction.equals("consult"))
      m_bReadOnly = true;
  }

  /* (non-Javadoc)
   * @see com.telroren.logipol.core.util.ILogipolFrame#open()
   */
  public void open() throws LogipolFrameException
  {
    try
    {
      // Any action not listed below does nothing.
      if (m_strAction.equals("delete"))
      {
        StringBuffer sb = new StringBuffer();
        sb.append("Voulez vous supprimer la signalisation ");
        sb.append(m_instance.getAttributeValue("NUMERO"));
        sb.append("?");
        
        // Nothing is deleted unless the user answers Yes; the message shows the instance's NUMERO
        // attribute.
        if (JOptionPane.showConfirmDialog(m_frame, sb.toString(), "Logipol", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
        {
          m_instance.delete();
          // Reached only if delete() returned normally; on a failure the reload is skipped and the
          // error is wrapped below.
          m_carto.reload();
        }
      }
      else if (m_strAction.equals("move"))
      {
        // As with delete, the map reload runs only after the save succeeds.
        m_instance.save();
        m_carto.reload();
      }
      else if (m_strAction.equals("create") || m_strAction.equals("consult") || m_strAction.equals("modif"))
      {
        Signalisation s = new Signalisation(m_instance);
        openSignalisation(s);
      }
      else if (m_strAction.equals("search"))
      {
        m_frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        ModalDialog dialog = new ModalDialog(m_frame, "S\u00e9lectionner une signalisation");
        dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        SwingRechercheSignalisation swingSa = new SwingRechercheSignalisation(dialog,this);
        dialog.setContentPane(swingSa);
        dialog.setResizable(false);
        dialog.pack();
        m_frame.setCursor(Cursor.getDefaultCursor());
        dialog.show();
        
        // The selection is read once show() returns; if nothing was chosen, open() ends without
        // opening the editor.
        if (swingSa.getSelectedSignalisation() != null)
        {
          Signalisation s = swingSa.getSelectedSignalisation();
          // From here on, m_instance holds the chosen signalisation, not the one given in init.
          m_instance = s.getInstance();
          openSignalisation(s);
        }
      }
    }
    catch (DataAccessException e)
    {
      // Each checked error is wrapped with a message naming its layer and keeps the original as
      // its cause, so callers handle a single exception type.
      throw new LogipolFrameException("Erreur dans la gestion des evenement (DataAcces)", e);
    }
    catch (LogipolCartoException e)
    {
      throw new LogipolFrameException("Erreur dans la gestion des evenement (LogipolCarto)", e);
    }
    catch (ExternalException e)
    {
      throw new LogipolFrameException("Erreur dans la gestion des evenement (External)", e);
    }
    catch (UnauthorizedOperationException e)
    {
      throw new LogipolFrameException("Erreur dans la gestion des evenement (Autorisations)", e);
    }
    catch (SignalisationException e)
    {
      throw new LogipolFrameException("Erreur dans la gestion des evenement (Signalisation)", e);
    }
    catch (ImpressionException e)
    {
      throw new LogipolFrameException("Erreur dans la gestion des evenement (Impression)", e);
    }
  }
  
  private void openSignalisation(Signalisation s) throws SignalisationException, ImpressionException
  {
    // Same pattern as the search dialog: the wait cursor shows while the editor panel is built and
    // packed, and is restored before show().
    m_frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    ModalDialog dialog = new ModalDialog(m_frame, "Gestion des signalisations");
    dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    dialog.setContentPane(new SwingSignalisation(dialog, this, s));
    dialog.setResizable(false);
    
    dialog.pack();
    m_frame.setCursor(Cursor.getDefaultCursor());
    dialog.show();
  }

  public ILogipolCarto getLogipolCarto()
  {
    return m_carto;
  }
  
  public ILogipolPrint getLogipolPrint()
  {
    return m_print;
  }

  /**
   * Retourne la derniere table externe dont l'identtable correspond
   * @param identTable
   * @return External ou null
   */
  public External getExternal(String identTable)
  {
    // Returns the last entry whose identtable equals identTable, since the loop does not stop at
    // the first match; with no match it returns null. init must have run, and identTable must not
    // be null.
    External e = null;
    
    for (int i = 0; i < m_external.length; i++)
      if (identTable.equals((String) m_external[i].getPropertyValue("identtable")))
        e = m_external[i];
    
    return e;
  }
  
  public boolean isReadOnly()
  {
    return m_bReadOnly;
  }
}
