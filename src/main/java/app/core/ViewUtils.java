package app.core;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Sizes and colours of views.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /** Sets the view's layout size (-1 is match_parent, -2 wrap_content). */
    public static void setSize(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        }
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }

    /** Text colour of a button, and its colour while pressed. */
    public static void setButtonColors(TextView button, int normalColor, int pressedColor) {
        button.setTextColor(new ColorStateList(
                new int[][]{{android.R.attr.state_pressed}, {}}, new int[]{pressedColor, normalColor}));
    }

    /** Colours the layer with the given id of the view's layer-list background. */
    public static void setBackground(View view, int layerId, int color) {
        Drawable layer = ((LayerDrawable) view.getBackground()).findDrawableByLayerId(layerId);
        ((GradientDrawable) layer.mutate()).setColor(color);
    }

    /** Text colour of a label, and its colour while selected. */
    public static void setSelectableTextColor(TextView label, int selectedColor, int normalColor) {
        label.setTextColor(new ColorStateList(
                new int[][]{{android.R.attr.state_selected}, {}}, new int[]{selectedColor, normalColor}));
    }
}
