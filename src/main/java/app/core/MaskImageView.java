/*
 * Stacks a full-size TextView mask over an ImageView inside a frame. The mask's title, title
 * colour, background colour and visibility come from XML attributes. Without attributes the mask
 * keeps TextView defaults and stays visible. Callers reach the image through getImageView and show
 * or hide the mask with setMaskVisibility.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class MaskImageView extends FrameLayout {

    private ImageView imageView;
    private TextView maskText;

    public MaskImageView(Context context) {
        super(context);
        this.initViews(null);
    }

    public MaskImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews(attrs);
    }

    public MaskImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initViews(attrs);
    }

    private void initViews(AttributeSet attrs) {
        // Both children get this same params object, so editing it through one child changes the
        // other's too. Both fill the frame, so the text covers the whole image.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);

        this.imageView = new ImageView(getContext());
        this.imageView.setLayoutParams(layoutParams);

        this.maskText = new TextView(getContext());
        this.maskText.setLayoutParams(layoutParams);
        this.maskText.setGravity(Gravity.CENTER);

        if (attrs != null) {

            // If an attribute is missing, the title colour is white, the mask is transparent and
            // the mask is hidden. The TypedArray is recycled once all values are read.
            TypedArray array = getContext().getTheme().obtainStyledAttributes(attrs,
                    R.styleable.MaskImageView, 0, 0);
            String maskTitle = array.getString(
                    R.styleable.MaskImageView_maskTitle);
            int maskTitleColor = array.getColor(
                    R.styleable.MaskImageView_maskTitleColor, Color.WHITE);
            int maskColor = array.getColor(
                    R.styleable.MaskImageView_maskColor, Color.TRANSPARENT);
            boolean maskIsShow = array.getBoolean(
                    R.styleable.MaskImageView_maskIsShow, false);

            if (maskTitle != null) {
                this.maskText.setText(maskTitle);
            }

            this.maskText.setTextColor(maskTitleColor);
            this.maskText.setBackgroundColor(maskColor);

            if (maskIsShow) {
                this.maskText.setVisibility(View.VISIBLE);
            } else {
                this.maskText.setVisibility(View.GONE);
            }

            array.recycle();
        }

        // Add order sets drawing order: the view added later draws on top, which puts maskText
        // over the image.
        this.addView(imageView);
        this.addView(maskText);
    }

    public final ImageView getImageView() {
        return imageView;
    }

    public void setMaskVisibility(int visibility) {
        if (this.maskText != null) {
            this.maskText.setVisibility(visibility);
        }
    }
}
