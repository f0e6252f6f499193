/*
 * Builds the document-server address for a document's template and plugs a PDF word-processor
 * backend into the shared adapter. getTemplatePath reads the document's "document-key" option and
 * looks up the template base name and type through the module's document configuration. It then
 * appends these, with a fixed processor value, as a query string after the host and port taken
 * from system parameters. Configuration lookup failures are rethrown as this package's
 * ImpressionException, keeping the cause.
 */
package com.telroren.logipol.module.impression;

import com.telroren.logipol.common.setting.print.Document;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.module.impression.util.wordProcessor.PdfWSProcessor;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PortableDocumentFormatDocumentGenerator extends WordProcessorAdapter
{
	ModuleImpression module;

	public PortableDocumentFormatDocumentGenerator(ModuleImpression module)
	{
		super(new PdfWSProcessor());
		this.module = module;
	}

	/**************************************************************************
	 * Construit l'URL du serveur de documents pour le modèle du document
	 */
	protected String getTemplatePath(Document doc) throws ImpressionException
	{
		try
		{
			String idDocument = (String) doc.getOption("document-key");
			String documentKey = module.getDocumentConfiguration().getTemplateBaseName(idDocument);
			String documentType = module.getDocumentConfiguration().getTemplateTypeDocument(idDocument);
			
			String strHost = module.getParametreSysteme("web.host");
			String strPort = module.getParametreSysteme("web.port");
			// Both host and port must be non-empty; otherwise the call fails before any address is
			// assembled.
			if (UtilToolkit.isNullOrEmpty(strHost) || UtilToolkit.isNullOrEmpty(strPort))
				throw new ImpressionException("Paramètres de connections au serveur de documents non définis");

			StringBuffer url = new StringBuffer();
			// No scheme or path is added, so host "srv" and port "8080" give an address starting
			// "srv:8080?".
			url.append(strHost).append(':').append(strPort);
			
			// HashMap keeps no fixed order, so the three parameters may appear in any order in the
			// query.
			Map<String,String> params = new HashMap<String,String>();
			params.put("processor", "pdf");
			params.put("documentKey", documentKey);
			params.put("documentType", documentType);
			
			// The first parameter gets '?' and each later one '&'.
			boolean isFirst = true;
			Iterator<Map.Entry<String,String>> itParams = params.entrySet().iterator();
			while (itParams.hasNext())
			{
				if (isFirst)
				{
					url.append('?');
					isFirst = false;
				}
				else
					url.append('&');
				
				Map.Entry<String,String> param = itParams.next();
				String key = param.getKey();
				String value;
				try
				{
					// Only values are encoded; the keys are fixed plain names. UTF-8 is always
					// supported by the platform, so the raw-value fallback is not expected to run.
					value = URLEncoder.encode(param.getValue(),"UTF-8");
				}
				catch (UnsupportedEncodingException e)
				{
					value = param.getValue();
				}
				url.append(key).append('=').append(value);
			}

			return url.toString();
		}
		catch (com.telroren.logipol.common.setting.print.ImpressionException e)
		{
			throw new ImpressionException("Erreur lors de la récupération du type de document",e);
		}
		
	}
}
