/*
 * Gson type token that captures the full generic type ArrayList of LayoutTemplateCodeAndData, so
 * that a JSON array can be parsed into that list type.
 */
package app.core;

import com.google.gson.reflect.TypeToken;
import com.torlanix.data.model.layout.LayoutTemplateCodeAndData;

import java.util.ArrayList;

final class LayoutTemplateTypeToken extends TypeToken<ArrayList<LayoutTemplateCodeAndData>> {

	private LayoutTemplateOwner owner;

	LayoutTemplateTypeToken(LayoutTemplateOwner owner) {
		this.owner = owner;
	}
}
