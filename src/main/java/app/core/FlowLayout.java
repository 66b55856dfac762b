/*
 * Places children left to right in rows and wraps to a new row when the next child plus the margin
 * would pass the width. When this view wraps its content, onMeasure adds up child widths and row
 * heights to size itself. onLayout then uses a similar wrap rule and the children's measured sizes
 * to place them. One childMargin, 10dp by default, separates children in a row and also separates
 * rows.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

public class FlowLayout extends ViewGroup {

  public static final class LayoutParams extends MarginLayoutParams {

    /**
     * Constructs a new LayoutParams object
     * @param context The context
     * @param attrs The attributes from the XML file
     */
    public LayoutParams(Context context, AttributeSet attrs) {
      super(context, attrs);
    }

    /**
     * Creates wrap-content layout parameters; the given sizes are ignored.
     * @param width The requested width
     * @param height The requested height
     */
    public LayoutParams(int width, int height) {
      super(WRAP_CONTENT, WRAP_CONTENT);
    }
  }

  /**
   * Converts 10 dp to pixels for the screen density and rounds the result; for example, density
   * 2.0 gives a 20 px margin.
   */
  private int childMargin = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
      getResources().getDisplayMetrics()));

  @Override
  public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
    return new LayoutParams(getContext(), attrs);
  }

  @Override
  protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
    return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
  }

  public FlowLayout(Context context) {
    super(context);
  }

  public FlowLayout(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }

  public FlowLayout(Context context, AttributeSet attributeSet, int defaultStyle) {
    super(context, attributeSet, defaultStyle);
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    int currentTop = 0;
    int currentLeft = 0;

    int max = getMeasuredWidth();
    int rowHeight = 0;
    int childCount = getChildCount();

    for (int i = 0; i < childCount; i++) {
      View child = getChildAt(i);
      if (child.getVisibility() == View.GONE) {
        continue;
      }
      int childWidth = child.getMeasuredWidth();
      int childHeight = child.getMeasuredHeight();
      // A child starts a new row when it plus the trailing margin would pass the width. For
      // example, with width 300, margin 20 and children 130 wide, the first child goes at 0 and
      // the second at 150, because 150+130+20 = 300 still fits. The third starts a new row,
      // because 300+130+20 > 300.
      if (currentLeft + childWidth + childMargin > max) {
        currentLeft = 0;
        currentTop += rowHeight + childMargin;
        rowHeight = 0;
      }
      if (childHeight > rowHeight) {
        rowHeight = childHeight;
      }
      child.layout(currentLeft, currentTop, currentLeft + childWidth, currentTop + childHeight);
      currentLeft += childWidth + childMargin;
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int widthMode = MeasureSpec.getMode(widthMeasureSpec);
    int heightMode = MeasureSpec.getMode(heightMeasureSpec);

    // An axis grows only when its spec allows it and this view's own params ask for wrap content,
    // so getLayoutParams must be non-null when this runs.
    boolean growHeight = (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED)
        && getLayoutParams().height == LayoutParams.WRAP_CONTENT;
    boolean growWidth = (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.UNSPECIFIED)
        && getLayoutParams().width == LayoutParams.WRAP_CONTENT;

    int width = 0;
    int height = 0;
    // Starts from the sizes set by super.onMeasure, which are kept for any axis that does not
    // grow.
    int currentHeight = getMeasuredHeight();
    int currentWidth = getMeasuredWidth();
    boolean firstSet = true;
    int rowHeight = 0;

    if (growHeight || growWidth) {
      int childCount = getChildCount();
      int rowWidth = 0;
      for (int i = 0; i < childCount; i++) {
        View child = getChildAt(i);
        if (child.getVisibility() == View.GONE) {
          continue;
        }
        measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
        if (firstSet) {
          firstSet = false;
          if (growHeight) {
            // Height starts with the first shown child's height for the first row. Each wrap then
            // adds the height of the child that starts the new row, plus the margin, and a taller
            // child adds what its row grows by.
            height = child.getMeasuredHeight();
            rowHeight = height;
          }
        }

        int childWidth = child.getMeasuredWidth();
        int childHeight = child.getMeasuredHeight();

        // Wraps against the width chosen by super.onMeasure, using the same margin rule as
        // onLayout. A wrapping child starts the new rowWidth with its own width plus the margin.
        if (rowWidth + childWidth + childMargin > currentWidth) {
          rowWidth = childWidth + childMargin;
          height += childHeight + childMargin;
          rowHeight = childHeight;
        } else {
          rowWidth += childWidth + childMargin;
          if (childHeight > rowHeight) {
            height += childHeight - rowHeight;
            rowHeight = childHeight;
          }
        }
        // Width adds up every shown child plus a margin as if all were on one row, and is then
        // capped at currentWidth when that is non-zero.
        width += childWidth + childMargin;
      }
      if (currentWidth != 0 && width > currentWidth) {
        width = currentWidth;
      }
    } else {
      // Nothing grows here, so the children only need measuring so that onLayout has their sizes.
      measureChildren(widthMeasureSpec, heightMeasureSpec);
    }
    if (growHeight) {
      currentHeight = height;
    }
    if (growWidth) {
      currentWidth = width;
    }
    // resolveSize uses the spec size for EXACTLY, the smaller value for AT_MOST, and the computed
    // size for UNSPECIFIED.
    setMeasuredDimension(resolveSize(currentWidth, widthMeasureSpec), resolveSize(currentHeight,
        heightMeasureSpec));
  }

  /**
   * The value is in pixels and is not converted. It applies at the next measure and layout, and
   * this method requests neither.
   */
  public void setChildMargin(int childMargin) {
    this.childMargin = childMargin;
  }
}
