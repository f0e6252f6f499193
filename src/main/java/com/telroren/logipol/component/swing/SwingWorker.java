package com.telroren.logipol.component.swing;

import javax.swing.SwingUtilities;

/**
 * Traitement long execute dans un thread a part, pour ne pas bloquer l'interface.<br>
 * construct() s'execute dans le thread du traitement ; finished() puis l'eventuel traitement
 * donne a setPostFinished s'executent ensuite dans le thread de l'interface (event dispatch
 * thread).
 */
public abstract class SwingWorker
{
    private Runnable m_postFinished;
    /**
     * The thread is created once in the constructor, so start() works only once; a second call
     * throws IllegalThreadStateException.
     */
    private final Thread m_thread;

    public SwingWorker()
    {
        final Runnable doFinished = new Runnable()
        {
            public void run()
            {
                finished();
                // Read only when this runs, after finished(); a value set after that is not run
                // for this worker.
                if (m_postFinished != null)
                    m_postFinished.run();
            }
        };
        m_thread = new Thread(new Runnable()
        {
            public void run()
            {
                try
                {
                    // The value construct() returns is not kept.
                    construct();
                }
                finally
                {
                    // finished() runs even when construct() failed, so dialogs waiting on the
                    // worker are always released.
                    SwingUtilities.invokeLater(doFinished);
                }
            }
        });
    }

    /**
     * Le traitement, execute dans le thread du worker.
     * @return la valeur produite par le traitement
     */
    public abstract Object construct();

    /**
     * Appelee dans le thread de l'interface une fois construct() termine. Ne fait rien par
     * defaut.
     */
    public void finished()
    {
    }

    /**
     * Traitement a lancer dans le thread de l'interface apres finished().
     */
    public void setPostFinished(Runnable postFinished)
    {
        m_postFinished = postFinished;
    }

    /**
     * Lance le traitement.
     */
    public void start()
    {
        m_thread.start();
    }
}
