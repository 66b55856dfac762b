package app.core;

import com.torlanix.data.model.JsonParcelable;

import java.util.List;

/**
 * A category of the shop with its sub-categories (nextList, null when it has none).
 */
public class CategoryItem extends JsonParcelable implements SideBarItem {

    /** The category's id and name. */
    public static class ShopCategory {
        public int ShopCategory_Id;
        public String ShopCategory_Name;
    }

    public ShopCategory shopCategory;
    public List<CategoryItem> nextList;

    public List<CategoryItem> getNextList() {
        return nextList;
    }

    @Override
    public String getSideBarTitle() {
        return shopCategory.ShopCategory_Name;
    }

    public static final Creator<CategoryItem> CREATOR = new Creator<>(CategoryItem.class);
}
