/*
 * Fills a print-template setting in place with what the printing module holds for its template
 * key: the default template file, output directory, output file-name pattern and output extension.
 * Since execute returns nothing, these results come back only through the setting object.
 */
package com.telroren.logipol.module.impression.command;

import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.common.setting.print.PrintTemplateSettings;
import com.telroren.logipol.core.command.CommandException;
import com.telroren.logipol.core.module.ModuleCommand;
import com.telroren.logipol.module.impression.ModuleImpression;

import java.io.File;

public class GetPrintTemplateSettingsCommand extends ModuleCommand {

	@Override
	public void execute() throws CommandException {
		PrintTemplateSettings setting;
		// A setting of any other type fails the cast and is reported as a CommandException with an
		// invalid-format message, not as the raw ClassCastException.
		try {
			setting = (PrintTemplateSettings) getSetting();
		} catch (ClassCastException e) {
			throw new CommandException(
					"Le format des paramètres de la commande est invalide");
		}

		ModuleImpression module = (ModuleImpression) getModule();
		String templateKey = setting.getTemplateKey();

		File defaultTemplateFile = null;
		File templateOutputDirectory = null;
		String templateOutputFilePattern = null;
		String templateOutputExtension = null;

		try {
			defaultTemplateFile = module.getTemplateFile(templateKey);
		} catch (ImpressionException e) {
			throw new CommandException("Erreur à la récupération du document type", e);
		}

		// The three output lookups share one failure message. Nothing is written to the setting
		// until every lookup has succeeded, so a failure leaves it unchanged.
		try {
			templateOutputDirectory = module.getOutputPath(templateKey);
			templateOutputFilePattern = module.getPattern(templateKey);
			templateOutputExtension = module.getProcessorOutputExtension(templateKey);
		} catch (ImpressionException e) {
			throw new CommandException("Erreur à la récupération des paramètres d'impressions", e);
		}

		setting.setTemplateFile(defaultTemplateFile);
		setting.setTemplateOutputDirectory(templateOutputDirectory);
		setting.setTemplateOutputFileNamePattern(templateOutputFilePattern);
		setting.setTemplateOutputExtension(templateOutputExtension);
	}

}
