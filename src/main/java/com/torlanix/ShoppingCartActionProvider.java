/*
 * Supplies the cart button shown in the top bar. onCreateActionView inflates a layout that holds a
 * button and a badge, recolors the badge's two-layer background, and shows the cart count stored
 * in CartModule.CartPreferences. A click on the whole view, the button or the badge opens the cart
 * through CartNavigator. The count is read only when the view is inflated, so a change to the
 * stored count appears only once the action view is created again.
 */
package com.torlanix;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v4.view.ActionProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.facebook.R;

import app.core.BadgeTextView;
import app.core.CartModule;
import app.core.CartNavigator;
import app.core.ViewUtils;

/**
 * Shopping cart button on TOPBAR.
 */
public class ShoppingCartActionProvider extends ActionProvider implements View.OnClickListener {

    private final Context context;
    /**
     * Built in the constructor from the same context, so the stored cart count can be read as soon
     * as the view is inflated.
     */
    public CartModule.CartPreferences cartPreferences;
    /**
     * Stays null until onCreateActionView has run, because the badge exists only in the inflated
     * layout.
     */
    public BadgeTextView badgeView;

    public ShoppingCartActionProvider(Context context) {
        super(context);
        this.context = context;
        cartPreferences = new CartModule.CartPreferences(context);
    }

    @Override
    public View onCreateActionView() {
        // Inflate the action view
        View view = LayoutInflater.from(this.context).inflate(R.layout.cart_action, null);

        // set the button style
        ImageButton button = (ImageButton) view.findViewById(R.id.button);
        // Stretches the button to fill the action view, so the whole top bar slot reacts to taps.
        ViewUtils.setSize(button, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // set the badge style
        badgeView = (BadgeTextView) view.findViewById(R.id.text);
        badgeView.setTextColor(-1);
        // The same listener goes on the parent and on both children, because a child that takes
        // clicks keeps its own touches; a tap anywhere in the view therefore opens the cart.
        view.setOnClickListener(this);
        button.setOnClickListener(this);
        badgeView.setOnClickListener(this);

        LayerDrawable d = (LayerDrawable) getContext().getResources().getDrawable(R.drawable.bottombar_comment_bg);
        // Each cast throws ClassCastException if the layer with that id is not a GradientDrawable;
        // both layers are recolored before the drawable becomes the badge background.
        GradientDrawable g = (GradientDrawable) d.findDrawableByLayerId(R.id.inner);
        g.setColor(-1);
        g = (GradientDrawable) d.findDrawableByLayerId(R.id.outter);
        g.setColor(-55472);

        badgeView.setBackgroundDrawable(d);

        // get the count and set the view
        CartModule.CartPreferences prefs = this.cartPreferences;
        // A missing key counts as 0. For example, a stored 3 shows the badge with "3", while an
        // absent key or any value of 0 or below hides it with GONE, so it takes no space.
        int count = prefs.preferences.contains(CartModule.CartPreferences.KEY_CART_COUNT)
                ? prefs.preferences.getInt(CartModule.CartPreferences.KEY_CART_COUNT, 0)
                : 0;
        if (badgeView != null) {
            if (count > 0) {
                badgeView.setVisibility(View.VISIBLE);
                badgeView.setText(String.valueOf(count));
            } else {
                badgeView.setVisibility(View.GONE);
            }
        }
        return view;
    }

    @Override
    public void onClick(View view) {
        // Navigates with the context given at construction, whichever of the three views was
        // tapped.
        CartNavigator.navigate(context);
    }
}
