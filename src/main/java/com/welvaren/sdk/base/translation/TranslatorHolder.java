/*
 * Enum singleton holding the one Translator returned by getInstance.
 */
package com.welvaren.sdk.base.translation;

enum TranslatorHolder {
	
	INSTANCE;
	private Translator translator = new Translator();
	
	public Translator getTranslator() {
		return translator;
	}
}
