/*
 * Loads printing parameters into a PrintingSetting as string-keyed entries. These are the default
 * processor, the template and output extensions of the chosen processor, and the custom-template
 * and output base paths of the document configuration. A null setting or any other setting type is
 * ignored without error.
 */
package com.telroren.logipol.module.impression.command;

import com.telroren.logipol.common.setting.PrintingSetting;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.core.command.CommandException;
import com.telroren.logipol.core.module.ModuleCommand;
import com.telroren.logipol.core.util.ISetting;
import com.telroren.logipol.module.impression.DocumentConfiguration;
import com.telroren.logipol.module.impression.ModuleImpression;

/**
 * Charge le paramètrage de l'impression pour un traitement paramètre
 */
public class PrintingSettingsCommand extends ModuleCommand {

	public void execute() throws CommandException {
		ISetting setting = getSetting();

		if (setting == null || !(setting instanceof PrintingSetting)) {
			return;
		}

		PrintingSetting printingSetting = (PrintingSetting) setting;
		ModuleImpression module = (ModuleImpression) getModule();

		try {

			// 1) détermine le processeur utilisé
			String processorKey = printingSetting.getString("processor");

			// The default processor is recorded under "default.processor" even when the setting
			// already names its own processor under "processor".
			String defaultProcessor = module.getDefaultProcessor();
			printingSetting.set("default.processor", defaultProcessor);

			// With no "processor" value, step 2 looks up the default processor key instead.
			if (processorKey == null) {
				processorKey = defaultProcessor;
			}

			// 2) détermine les infos liés au processeur
			ModuleImpression.ProcessorConfiguration processorCfg = module.getProcessorConfiguration(processorKey);

			printingSetting.set("tmpl.ext", processorCfg.getProcessorTemplateExtension());
			printingSetting.set("tmpl.ext_description", processorCfg.getProcessorTemplateDescription());
			printingSetting.set("tmpl.ext_allowed", processorCfg.getProcessorTemplateAllowedExtension());
			printingSetting.set("out.ext", processorCfg.getProcessorOutputExtension());

			// 3) détermine les infos liés au paramètrage des modèles
			DocumentConfiguration docCfg = module.getDocumentConfiguration();

			printingSetting.set("custom_tmpl.path", docCfg.getModelePersonnalisePath());
			printingSetting.set("out.base_path", docCfg.getOutputPath());
		} catch (ImpressionException e) {
			// An ImpressionException from any module lookup skips the remaining steps, keeps the
			// entries already set, and is rethrown as a CommandException.
			throw new CommandException("Erreur lors de la récupération des informations des modéles de document.", e);
		}
	}
}
