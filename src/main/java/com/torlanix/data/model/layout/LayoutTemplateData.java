package com.torlanix.data.model.layout;

import com.torlanix.data.model.JsonParcelable;

/**
 * One block of a layout template: its title and image, and the page it links to.
 */
public class LayoutTemplateData extends JsonParcelable {
    public String Title;
    public String ImageUrl;
    public String LinkUrl;

    public static final Creator<LayoutTemplateData> CREATOR = new Creator<>(LayoutTemplateData.class);
}
