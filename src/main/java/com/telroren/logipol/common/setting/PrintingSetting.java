/*
 * Names the keys for printing options kept in the inherited SettingMap; values are read back with
 * get, getString or getInteger.
 */
package com.telroren.logipol.common.setting;

public class PrintingSetting extends SettingMap {
    /**
     * These constants only define keys; the map holds no value for them until set is called, so
     * reads return null before then.
     */
    public static final String PROCESSOR = "processor";
    public static final String DEFAULT_PROCESSOR = "default.processor";
    public static final String OUTPUT_EXTENSION = "out.ext";
    public static final String OUTPUT_BASE_PATH = "out.base_path";
    public static final String TEMPLATE_EXTENSION = "tmpl.ext";
    public static final String TEMPLATE_EXTENSION_ALLOWED = "tmpl.ext_allowed";
    public static final String TEMPLATE_EXTENSION_DESCRIPTION = "tmpl.ext_description";
    public static final String CUSTOM_TEMPLATE_PATH = "custom_tmpl.path";
}
