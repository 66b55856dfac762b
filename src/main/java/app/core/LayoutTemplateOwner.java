package app.core;

import com.torlanix.data.model.layout.LayoutTemplateCodeAndData;

import java.util.ArrayList;

/**
 * The shop's layout templates, read from their JSON text.
 */
final class LayoutTemplateOwner {

    final ArrayList<LayoutTemplateCodeAndData> templates;

    LayoutTemplateOwner(String json) {
        templates = MainApplication.getInstance().appComponent.gson.fromJson(json, new LayoutTemplateTypeToken(this).getType());
    }
}
