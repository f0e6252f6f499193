/*
 * Serves a zip archive of one configured directory over HTTP and rebuilds it only when needed.
 * init reads the directory and archive name, which every request then shares. GET and POST both
 * run processRequest. processRequest compares the timestamps of date.txt and the archive, deletes
 * and regenerates the archive through zipFile when needed, and then streams it to the client. init
 * must run before any request, because both paths are built from its fields.
 */
package com.telroren.logipol.idsig;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ZipFile extends HttpServlet {
    
    /**
     * Folder that is both archived and where the archive is written, taken from the "directory"
     * init parameter.
     */
    private String m_strDirectory = null;
    /**
     * Base name of the archive; ".zip" is appended wherever it is used.
     */
    private String m_strName = null;
    
    public void init(ServletConfig config) throws ServletException {
        super.init(config);
        m_strDirectory = config.getInitParameter("directory");
        m_strName = config.getInitParameter("name");
    }
    
    public void destroy() {
      
    }
    
    protected void processRequest(HttpServletRequest request, HttpServletResponse response)  throws ServletException, IOException {
        File dd = new File(m_strDirectory + "/date.txt");
        File zip = new File(m_strDirectory + "/" + m_strName + ".zip");
        // Stays false only when both files exist and date.txt is not newer.
        boolean newZip = false;
        
        // Rebuild the archive when date.txt is newer than it, or when either file is missing
        if(dd.exists() && zip.exists()) {
            if(dd.lastModified() > zip.lastModified()) {
                newZip = true;
            }
        }
        else {
            newZip = true;
        }
        
        
        if(newZip) {
            if(zip.exists()) {
                // Deleting first keeps the old archive out of the directory listing that zipFile
                // takes.
                zip.delete();
            }
            zipFile();
        }
        // The archive is sent even when zipFile() failed, since that method only prints errors.
        response.setContentType("application/zip");
        // If the archive is still missing, this throws FileNotFoundException and the response gets
        // no zip body.
        FileInputStream zipIn = new FileInputStream(zip);
        try {
            OutputStream out = response.getOutputStream();
            byte[] buf = new byte[1024];
            int iRead = 0;
            // read returns -1 at end of file, so each pass copies up to 1024 bytes until then.
            while((iRead = zipIn.read(buf)) >= 0) {
                out.write(buf, 0, iRead);
            }
            out.flush();
        }
        finally {
            zipIn.close();
        }
    }
    
    
    protected void doGet(HttpServletRequest request, HttpServletResponse response)  throws ServletException, IOException {
        processRequest(request, response);
    }
    
    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        processRequest(request, response);
    }
    
    public String getServletInfo() {
        return "Short description";
    }
    
    
    
    
    /**
     * Adds every name listed in the directory, date.txt included, as a top-level entry named by
     * that file name, and writes the result to name.zip. Any exception stops the build and is only
     * printed.
     */
    private void zipFile()
    {
        try
        {
            
            
            Vector listFiles = new Vector();
            File repertoireShap = new File(m_strDirectory);
            // Listed before the archive is created, so the new archive is not among its own
            // entries.
            String[] ListShap = repertoireShap.list();
            
            for(int intshap = 0;intshap<ListShap.length;intshap++) {
                listFiles.addElement(ListShap[intshap]);
            }
            
            File fic = new File(m_strDirectory, m_strName + ".zip");
            FileOutputStream flux = new FileOutputStream(fic);
            ZipOutputStream ficZIP = new ZipOutputStream(flux);
            for(int vec = 0; vec < listFiles.size(); ++vec)
            {
                String entreeFichier = (String)listFiles.elementAt(vec);
                ZipEntry entreeZIP = new ZipEntry(entreeFichier);
                ficZIP.putNextEntry(entreeZIP);
                // Fresh wrappers per entry sit on the shared zip stream and are never closed, so
                // the zip stream stays open.
                BufferedOutputStream tamponSortie = new BufferedOutputStream(ficZIP);
                DataOutputStream ficDonnees = new DataOutputStream(tamponSortie);
                FileInputStream fileIn = new FileInputStream(m_strDirectory + "/" + entreeFichier );
                byte[] buf = new byte[1024];
                int iRead = 0;
                while((iRead = fileIn.read(buf)) >= 0)
                {
                    ficDonnees.write(buf, 0, iRead);
                }
                fileIn.close();
                // Pushes buffered bytes into the current entry; without it they would reach the
                // stream after closeEntry.
                ficDonnees.flush();
                ficZIP.closeEntry();
            }
            
            // Closing finishes the archive by writing its central directory.
            ficZIP.close();
            flux.flush();
            flux.close();
            
        }
        catch(Exception e)
        {
            System.out.println("Extract zippage: " + e );
        }
        
    }
    
}
