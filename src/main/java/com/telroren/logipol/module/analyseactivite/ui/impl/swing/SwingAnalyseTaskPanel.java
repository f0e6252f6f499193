/*
 * Shows one analysis task as a row: its label on the left, a horizontal line across the middle and
 * its result on the right. update runs the task over a date range and displays the count result,
 * preferring the numeric value and falling back to the task's string form, or blank when neither
 * exists. fillResults copies the label and string result of whatever the task last computed into a
 * results record. Analysis failures are logged, reported to the user and leave the result blank.
 */
package com.telroren.logipol.module.analyseactivite.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.model.AnalyseActiviteResults;
import com.telroren.logipol.module.analyseactivite.AnalyseException;
import com.telroren.logipol.module.analyseactivite.IAnalyseTask;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.Date;
import java.util.logging.Level;

import javax.swing.JPanel;

public class SwingAnalyseTaskPanel
    extends JPanel
    implements IUpdater
{

  private SwingAnalyseActiviteUI moduleUI;

  public SwingAnalyseTaskPanel(SwingAnalyseActiviteUI moduleUI, IAnalyseTask task)
  {
    // Must run first: it creates m_label, which the next lines write to.
    initComponents();
    this.task = task;
    this.moduleUI = moduleUI;

    m_label.setText(task.getLabel());
  }

  public IAnalyseTask getTask()
  {
    return task;
  }

  public String getLabel()
  {
    return task.getLabel();
  }
  public void update(Date start, Date end )
  {
    try
    {
      task.analyse(start, end);
      Number result = task.resultAsNumber(IAnalyseTask.K_COUNT);
      if (result == null)
      {
        String resultString = task.resultToString(IAnalyseTask.K_COUNT);
        if (resultString != null)
        {
          m_result.setText(resultString);
        }
        else
        {
          m_result.setText("");
        }
      }
      else
      {
        // intValue truncates, so a result of 12.7 is shown as "12".
        m_result.setText(String.valueOf(result.intValue()));
      }
    }
    catch (AnalyseException e)
    {
      // Clears the previous value so a stale result is not left on screen after a failure.
      m_result.setText("");
      moduleUI.getLogger().log(Level.SEVERE, "Erreur lors de l'execution de l'analyse (@" + task.getAnalyseID() + ")", e);
      moduleUI.displayError("Erreur lors de l'execution de l'analyse (@" + task.getAnalyseID() + ")", e);
    }
  }
  public void fillResults(AnalyseActiviteResults results)
  {
    // Does not rerun the analysis; it records the string form of the last result, which may be
    // null if the task never produced one.
    results.addRecord(task.getAnalyseID(), task.getLabel(), task.resultToString(IAnalyseTask.K_COUNT));
  }

  private void initComponents()
  {

    m_label = new LogipolLabel();
    jPanel1 = new JPanel();
    logipolHorizontalLine1 = new LogipolHorizontalLine();
    m_result = new LogipolLabel();

    setLayout(new BorderLayout());

    setBackground(new Color(255, 255, 255));
    add(m_label, BorderLayout.WEST);

    jPanel1.setLayout(new BorderLayout());

    jPanel1.setBackground(new Color(255, 255, 255));
    jPanel1.add(logipolHorizontalLine1, BorderLayout.SOUTH);

    add(jPanel1, BorderLayout.CENTER);
    add(m_result, BorderLayout.EAST);
  }

  private IAnalyseTask task;
  private JPanel jPanel1;
  private LogipolHorizontalLine logipolHorizontalLine1;
  private LogipolLabel m_label;
  private LogipolLabel m_result;
  private static final long serialVersionUID = 515565877933618833L;
}
