/*
 * Shows a list of info modules with a single row type, each row inflated from the official module
 * layout. One ItemListener, made from the activity, is shared by every holder. Binding stores the
 * module in its holder, and the holder's openAd passes that module to the listener, which opens
 * the module's link as a page.
 */
package app.core;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * The home's official info modules; a tap on one opens its link.
 */
public final class InfoModuleAdapter extends RecyclerView.Adapter<InfoModuleAdapter.BaseViewHolder> {

    /**
     * The list is held as given, not copied. Rows follow its order and size, so a change to it
     * needs a RecyclerView notify call.
     */
    private final List<InfoModuleItem> modules;
    private final ItemListener itemListener;

    public InfoModuleAdapter(FragmentActivity activity, List<InfoModuleItem> modules) {
        this.modules = modules;
        itemListener = new ItemListener(activity);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.info_module_official, parent, false);
        // The view type is ignored, so every row is an official-module holder.
        return new InfoModuleOfficialViewHolder(view, itemListener);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The position is passed on, but the base bind keeps only the module.
        holder.bind(modules.get(position), position);
    }

    @Override
    public int getItemCount() {
        return modules.size();
    }

    /** A module row; openAd hands its module to the item listener. */
    public abstract static class BaseViewHolder extends RecyclerView.ViewHolder {

        private final ItemListener itemListener;
        private InfoModuleItem module;

        BaseViewHolder(View itemView, ItemListener itemListener) {
            super(itemView);
            this.itemListener = itemListener;
        }

        public void bind(InfoModuleItem module, int position) {
            this.module = module;
        }

        void openAd() {
            itemListener.onItemClick(module);
        }
    }
}
